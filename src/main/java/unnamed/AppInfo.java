/*
 * Holds one launchable app, and in its static lists holds the set the clock app picker offers.
 * load queries every activity that answers the launcher intent and draws each icon into a bitmap.
 * It then sorts by label, ignoring case, and calls back on the same thread. AppPickListener takes
 * the dialog row as an index into apps, so the rows must follow this order.
 */
package unnamed;

import android.content.ComponentName;
import android.graphics.Bitmap;

import java.util.ArrayList;

/** An app shown by the island: its label, launch component and icon; the static lists hold the loaded ones. */
public final class AppInfo {
    public static final ArrayList<AppInfo> apps = new ArrayList<>();
    public static final ArrayList<Bitmap> icons = new ArrayList<>();

    public String label;
    public ComponentName component;
    public Bitmap icon;

    // The clock widgets' app picker
    /** Lists the launcher apps into apps (label order), then runs done. */
    public static void load(android.content.Context context, Runnable done) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        android.content.Intent main = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        // Cleared first, so a repeated load replaces the list instead of appending to it.
        apps.clear();
        for (android.content.pm.ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            AppInfo app = new AppInfo();
            app.label = String.valueOf(info.loadLabel(pm));
            app.component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            android.graphics.drawable.Drawable icon = info.loadIcon(pm);
            // A drawable with no intrinsic size reports -1, for example a plain color. Math.max
            // still gives it a 1x1 bitmap, because createBitmap rejects sizes of zero or less.
            app.icon = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()),
                    Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(app.icon);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            apps.add(app);
        }
        java.util.Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        done.run();
    }
}
