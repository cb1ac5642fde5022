/*
 * Reads a picture effect's screen, size and processed paths from the default SharedPreferences,
 * using keys suffixed with the effect name that SettingTask writes.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/** A picture effect's saved settings, by effect name. */
public final class PictureEffectPrefs {
    private PictureEffectPrefs() {
    }

    /** -2 all screens, -1 the home page, else a page index. */
    public static int getScreenSelection(Context context, String name) {
        // With nothing saved, -2 is returned, so all screens is the default.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_picture_effect_screen_" + name, -2);
    }

    /** 0 small, 1 medium, 2 large. */
    public static int getSizeIndex(Context context, String name) {
        // Defaults to 1, medium.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_picture_effect_size_" + name, 1);
    }

    /** The processed pictures the effect shows, null when none is saved. */
    public static String[] getPicturePaths(Context context, String name) {
        String paths = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_picture_effect_picture_path_" + name, "");
        // SettingTask joins paths with ";", so "a.png;b.png" splits back into two entries. An
        // empty or missing value returns null, not an empty array.
        return TextUtils.isEmpty(paths) ? null : paths.split(";");
    }
}
