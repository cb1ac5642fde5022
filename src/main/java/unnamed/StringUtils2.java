package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class StringUtils2 {
	/** The prefs file of one widget: prefix plus widget id, e.g. "widget_data_7". */
	public static SharedPreferences getSharedPreferences(Context context, int widgetId, int mode, String prefix) {
		return context.getSharedPreferences(prefix + widgetId, mode);
	}
}
