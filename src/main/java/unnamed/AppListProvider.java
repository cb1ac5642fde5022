/*
 * A process-wide map from "package/class" keys to an {icon, title} pair. Nothing is written to
 * storage, so entries last only while the process lives. putCustomIcon and removeCustomIcon build
 * the same key that apply reads. A second put for one component replaces the first.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

/** The icons and titles the user gave drawer apps in the icon editor, by component, for this run. */
public final class AppListProvider {
    private static AppListProvider instance;
    private final HashMap<String, Object[]> customIcons = new HashMap<>();

    /**
     * synchronized, so two threads making the first call cannot each create an instance.
     */
    public static synchronized AppListProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AppListProvider();
        }
        return instance;
    }

    public void putCustomIcon(ComponentName cn, Bitmap icon, String title) {
        customIcons.put(cn.getPackageName() + "/" + cn.getClassName(), new Object[] {icon, title});
    }

    public void removeCustomIcon(String packageName, String className) {
        customIcons.remove(packageName + "/" + className);
    }

    /** The app as the drawer shows it: a copy with its custom icon and title, or the app itself. */
    public AppItemInfo apply(AppItemInfo app) {
        Object[] custom = customIcons.get(app.componentName.getPackageName() + "/" + app.componentName.getClassName());
        if (custom == null) {
            return app;
        }
        // Returns a copy, so the cached app object keeps its own icon and title. Fields other than
        // component, intent, icon and title keep their defaults.
        AppItemInfo copy = new AppItemInfo();
        copy.componentName = app.componentName;
        copy.intent = app.intent;
        copy.iconBitmap = (Bitmap) custom[0];
        // A null custom title falls back to the app's title. The icon is taken as stored, even
        // when it is null.
        copy.title = custom[1] == null ? app.title : (String) custom[1];
        return copy;
    }
}
