/*
 * Immutable value: all seven fields are public final and set once in the constructor, with no
 * checks, so a null icon, label or component is kept as given.
 */
package toolbar;

import android.graphics.Bitmap;

/** One tile of the notification toolbar: what it shows, which operation it sends and its views. */
public class ToolbarItem {
    public final Bitmap icon;
    public final String label;
    public final int type;
    public final String component;
    public final int parentId;
    public final int imageId;
    public final int textId;

    public ToolbarItem(Bitmap icon, String label, int type, String component, int parentId, int imageId, int textId) {
        this.icon = icon;
        this.label = label;
        this.type = type;
        this.component = component;
        this.parentId = parentId;
        this.imageId = imageId;
        this.textId = textId;
    }
}
