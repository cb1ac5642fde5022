/*
 * Holds an item's type and position and writes them as favorites-table columns; subclasses such as
 * FolderInfo set itemType in their constructors. Positions start at -1 and spans at 1 until
 * assigned.
 */
package unnamed;

import android.content.ContentValues;

/** One item of the launcher: where it sits (container, screen, cell, span) and its row in the favorites table. */
public class ItemInfo {
    public long id = -1;
    /** 0 application, 1 shortcut, 2 folder, 4 and 5 widgets. */
    public int itemType;
    /** -100 the workspace, -101 the hotseat, -200 a drawer folder, else the id of the folder holding it. */
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;

    /** The columns of the favorites table for this item. */
    public void onAddToDatabase(ContentValues values) {
        // id is not among the written columns.
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        // A null title is written as SQL NULL; any other CharSequence is stored as its plain
        // string, losing any styling.
        values.put("title", title == null ? null : title.toString());
    }

    // The widget id column and the icon blob that LauncherActionReceiver writes
    public int appWidgetId = -1;

    /** A bitmap as PNG bytes for the favorites table's icon column; null when it can't be written. */
    public static byte[] flattenBitmap(android.graphics.Bitmap bitmap) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            // Quality 100 makes no difference for PNG, which is lossless; a null bitmap throws
            // NullPointerException here, and the method returns null.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return out.toByteArray();
        } catch (java.io.IOException | NullPointerException e) {
            return null;
        }
    }
}
