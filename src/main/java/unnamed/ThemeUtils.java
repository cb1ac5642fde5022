package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.teltenia.launcher.cool.R;

import theme.ThemeHelper;

/** The launcher's theme and display settings, kept in the default preferences. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getThemeStyle(Context context) {
        return prefs(context).getInt("pref_theme_style", 0);
    }

    public static String getWallpaperPath(Context context) {
        return prefs(context).getString("pref_wallpaper_path", "");
    }

    public static void setThemePackage(Context context, String packageName) {
        prefs(context).edit().putString("pref_theme_package_name", packageName).commit();
    }

    public static void setThemeName(Context context, String name) {
        prefs(context).edit().putString("pref_theme_app_name", name).commit();
    }

    public static String getPrefString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static boolean isMissedCallCountEnabled(Context context) {
        return prefs(context).getBoolean("pref_more_missed_call_count", false);
    }

    public static boolean isUnreadSmsCountEnabled(Context context) {
        return prefs(context).getBoolean("pref_more_unread_sms_count", false);
    }

    /** The stored unlock pattern of the hidden apps, "" when none is set. */
    public static String getUnlockPattern(Context context) {
        return prefs(context).getString("pref_unlock_pattern", "");
    }

    /** The all-apps drawer's colour. */
    public static int getAllAppsColor(Context context) {
        return context.getColor(R.color.drawer_bg);
    }

    /** This build's drawer draws its own colour, over no blurred wallpaper. */
    public static boolean isAllAppsBlur(Context context) {
        return false;
    }

    /** The drawer lists its apps in a vertical scroll ("Vertical"), not in horizontal pages ("Horizontal"). */
    public static String getLayoutMode(Context context) {
        return "Vertical";
    }

    // The settings screens' theme
    /** Gives a screen the launcher's light or dark theme; call before setContentView. */
    public static void apply(Activity activity) {
        activity.setTheme(TextUtils.equals("dark", ThemeHelper.getThemeMode(activity))
                ? R.style.drawer_sort_dark_theme : R.style.drawer_sort_theme);
    }
}
