/*
 * Writes the icon style and its variant under two separate string keys; apply updates memory at
 * once and saves to disk in the background, so set both when both change.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** The applied icon style, in the default preferences. */
public final class LauncherPrefs {
    public static final int[] values = new int[0];

    private static void put(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setIconStyle(Context context, String style) {
        put(context, "pref_icon_style", style);
    }

    public static void setIconStyleVariant(Context context, String variant) {
        put(context, "pref_icon_style_variant", variant);
    }
}
