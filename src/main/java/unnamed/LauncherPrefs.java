package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** The applied theme and icon style, in the default preferences (theme keys as the theme store writes them). */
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

    public static void setThemeName(Context context, String name) {
        put(context, "pref_theme_app_name", name);
    }

    public static void setThemePackageName(Context context, String packageName) {
        put(context, "pref_theme_package_name", packageName);
    }
}
