/*
 * One drawer entry, built from a resolved launcher activity. The resolving constructor takes the
 * title and icon from IconCache and builds the launch intent from the component. title comes from
 * ItemInfo.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.teltenia.launcher.IconCache;

/** One installed launcher activity, as the all-apps drawer lists it. */
public class AppItemInfo extends ItemInfo {
    public Intent intent;
    public ComponentName componentName;
    public Bitmap iconBitmap;
    /** Set on the notification toolbar's tool entries, which are no app. */
    public String toolTag;

    /**
     * Leaves every field unset, for callers that fill the fields themselves, such as
     * AppListProvider.apply when it builds a copy.
     */
    public AppItemInfo() {
    }

    public AppItemInfo(ResolveInfo info, IconCache iconCache) {
        componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        intent = makeLaunchIntent(componentName);
        title = iconCache.getTitle(componentName, info);
        iconBitmap = iconCache.getIcon(componentName, info);
    }

    public static Intent makeLaunchIntent(ComponentName componentName) {
        // NEW_TASK is needed to start the app from outside an activity. RESET_TASK_IF_NEEDED makes
        // an already running app come forward the way a home-screen tap brings it.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    // The app's flags, as the icon-shape preview hands them on
    public int flags;
}
