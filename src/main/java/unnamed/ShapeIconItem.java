package unnamed;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.UserHandle;

import java.util.ArrayList;

/** One app icon as the icon-shape screen previews it. */
public final class ShapeIconItem {
    /** Desktop icons kept from the last icon-shape preview. */
    public static final ArrayList<ShapeIconItem> cachedItems = new ArrayList<>();

    public final String title;
    public final Bitmap icon;
    public final String packageName;
    public final UserHandle user;
    public final int flags;
    public final ComponentName componentName;

    public ShapeIconItem(String title, Bitmap icon, String packageName, UserHandle user, int flags, ComponentName componentName) {
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
        this.user = user;
        this.flags = flags;
        this.componentName = componentName;
    }
}
