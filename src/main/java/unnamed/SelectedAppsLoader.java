/*
 * Turns package names into AppInfo entries, each with a label, a launch component and a rendered
 * icon bitmap. It then posts to the main thread to append them to AppInfo's static lists and fill
 * the island's icon and title. Package lookups run on whichever thread runs this; only the list
 * and view updates are posted.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.collection.widgetbox.widgets.FloatingWindowService;

import java.util.ArrayList;

/**
 * Loads the watched apps (package names) off the main thread, then publishes them to AppInfo's
 * lists and shows the app at {@code index} in the island's message row. Uninstalled packages are skipped.
 */
public final class SelectedAppsLoader implements Runnable {
    public final FloatingWindowService service;
    public final int index;
    public final PackageManager packageManager;
    public final String[] packages;

    public SelectedAppsLoader(FloatingWindowService service, int index, PackageManager packageManager, String[] packages) {
        this.service = service;
        this.index = index;
        this.packageManager = packageManager;
        this.packages = packages;
    }

    @Override
    public void run() {
        ArrayList<AppInfo> loaded = new ArrayList<>();
        for (String packageName : packages) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                AppInfo app = new AppInfo();
                app.label = packageManager.getApplicationLabel(info).toString();
                Intent launch = packageManager.getLaunchIntentForPackage(packageName);
                // A package without a launcher activity keeps a null component.
                app.component = launch == null ? null : launch.getComponent();
                Drawable drawable = packageManager.getApplicationIcon(info);
                // Drawables without a size report -1, so both sides are floored at 1, because
                // createBitmap rejects zero or negative sizes.
                int size = Math.max(drawable.getIntrinsicWidth(), 1);
                app.icon = Bitmap.createBitmap(size, Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
                // The bounds equal the bitmap, so the icon is drawn scaled to fill it.
                drawable.setBounds(0, 0, app.icon.getWidth(), app.icon.getHeight());
                drawable.draw(new Canvas(app.icon));
                loaded.add(app);
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed (or the empty entry of an empty list): nothing to watch.
            }
        }
        // The lists are only appended to here, so running twice adds every app twice.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AppInfo app : loaded) {
                AppInfo.apps.add(app);
                AppInfo.icons.add(app.icon);
            }
            // index counts loaded apps, so skipped packages shift it: for [a, missing, c] with
            // index 1, c is shown. Too few loaded apps leaves the row unchanged.
            if (loaded.size() > index) {
                service.wechatIcon.setImageBitmap(loaded.get(index).icon);
                service.wechatTitle.setText(loaded.get(index).label);
            }
        });
    }
}
