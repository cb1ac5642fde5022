/*
 * Reads pref_theme_mode from the default shared preferences.
 */
package theme;

import android.content.Context;
import android.preference.PreferenceManager;

/** The light or dark mode that the settings screens follow. */
public final class ThemeHelper {
    public static final String PREF_THEME_MODE = "pref_theme_mode";

    private ThemeHelper() {
    }

    /** "dark" or "light" (the default). */
    public static String getThemeMode(Context context) {
        // Only a missing key gives "light"; a stored value is returned as it is, without any
        // check.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_THEME_MODE, "light");
    }
}
