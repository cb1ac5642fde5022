/*
 * There is one instance per process, created when the class loads; getInstance ignores its context
 * and always returns that instance. widgetInfos is a public cache keyed by int that any caller can
 * fill.
 */
package l1;

import android.content.Context;
import android.util.SparseArray;

import r1.WidgetInfo;

/** Keeps the widget infos already read from the widgets' prefs; refresh() drops them so that they are read again. */
public class WidgetDataHelper {
	private static final WidgetDataHelper instance = new WidgetDataHelper();
	public final SparseArray<WidgetInfo> widgetInfos = new SparseArray<>();

	public static WidgetDataHelper getInstance(Context context) {
		return instance;
	}

	public void refresh() {
		widgetInfos.clear();
	}
}
