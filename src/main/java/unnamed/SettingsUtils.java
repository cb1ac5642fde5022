package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Launcher settings read by its views. */
public final class SettingsUtils {

    /** The theme style ("black", "dark", ...), default prefs key "theme_style"; "" when unset. */
    public static String getThemeStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("theme_style", "");
    }

    // The option a picture pick was started for
    public static final String PREF_PICK_OPTION = "pref_pick_option";

    public static void putOption(Context context, String option) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PICK_OPTION, option).apply();
    }
}
