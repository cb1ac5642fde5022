package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Small settings helpers. */
public final class SettingsUtils {
    public static final String PREF_PICK_OPTION = "pref_pick_option";

    private SettingsUtils() {
    }

    /** Records the option a picture pick was started for. */
    public static void putOption(Context context, String option) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PICK_OPTION, option).apply();
    }
}
