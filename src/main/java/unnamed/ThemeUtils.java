package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** The launcher's theme and security settings, kept in the default preferences. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The saved unlock pattern of hidden apps and settings, "" when none is set. */
    public static String getUnlockPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_unlock_pattern", "");
    }
}
