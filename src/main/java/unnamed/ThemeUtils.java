package unnamed;

import android.content.Context;

import com.teltenia.launcher.cool.R;

/** The theme's choices for the launcher's views. */
public final class ThemeUtils {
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
}
