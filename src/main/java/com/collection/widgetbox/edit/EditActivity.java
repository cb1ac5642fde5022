/*
 * Looks up a widget's type through a per-id cache kept in the shared WidgetDataHelper map, reading
 * the widget's own prefs only when the id has no entry yet.
 */
package com.collection.widgetbox.edit;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import l1.WidgetDataHelper;
import r1.WidgetInfo;
import unnamed.WidgetDataUtils;

/** The widget editor; only its lookup of a widget's stored type is in this build. */
public class EditActivity extends Activity {
	/** The type saved under "CATEGORY" in prefs "widget_data_<id>" (e.g. "X_Panel5"), or null when none is saved. */
	public static WidgetInfo getWidgetInfo(Context context, int widgetId) {
		SparseArray<WidgetInfo> infos = WidgetDataHelper.getInstance(context).widgetInfos;
		// indexOfKey tells a stored null apart from no entry, so a widget with no type is read
		// only once: id 5 with nothing saved stores null, and later calls return null without
		// reading prefs.
		if (infos.indexOfKey(widgetId) < 0) {
			String type = WidgetDataUtils.getSharedPreferences(context, widgetId, Context.MODE_PRIVATE, "widget_data_").getString("CATEGORY", null);
			infos.put(widgetId, type == null ? null : new WidgetInfo(type));
		}
		return infos.get(widgetId);
	}
}
