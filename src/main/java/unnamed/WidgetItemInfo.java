/*
 * A widget item whose save step fills in a missing title and records its app widget id.
 */
package unnamed;

import android.content.ContentValues;

/** A widget on the home screen; widgetName names the view that shows it (e.g. "Clock3", "Calendar2"). */
public class WidgetItemInfo extends ItemInfo {
    public final int typeId;
    public int appWidgetId = -1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    public String widgetName;

    public WidgetItemInfo(int typeId, int itemType) {
        this.typeId = typeId;
        this.itemType = itemType;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        if (title == null) {
            // The title is set before super.onAddToDatabase so that the fallback is already in
            // place when the base class fills values.
            title = widgetName;
        }
        super.onAddToDatabase(values);
        // This is put after super, so it replaces any appWidgetId the base call may have written;
        // the field defaults to -1.
        values.put("appWidgetId", appWidgetId);
    }
}
