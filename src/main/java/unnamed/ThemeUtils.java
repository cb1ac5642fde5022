package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.teltenia.launcher.cool.R;

import theme.ThemeHelper;
import android.preference.PreferenceManager;

/** The launcher's theme and security settings, kept in the default preferences. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The saved unlock pattern of hidden apps and settings, "" when none is set. */
    public static String getUnlockPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_unlock_pattern", "");
    }

    /** Gives a screen the launcher's light or dark theme; call before setContentView. */
    public static void apply(Activity activity) {
        activity.setTheme(TextUtils.equals("dark", ThemeHelper.getThemeMode(activity))
                ? R.style.drawer_sort_dark_theme : R.style.drawer_sort_theme);
    }
}
