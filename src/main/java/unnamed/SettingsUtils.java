package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Launcher settings read by its views. */
public final class SettingsUtils {

    /** The theme style ("black", "dark", ...), default prefs key "theme_style"; "" when unset. */
    public static String getThemeStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("theme_style", "");
    }
}
