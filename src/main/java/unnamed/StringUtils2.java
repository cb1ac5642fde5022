package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-widget prefs (TimeWidget$EmojiClickReceiver, TimeWidget, EditActivity).
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /**
     * The prefs file of one widget: prefix plus widget id, e.g. "widget_data_7".
     */
    public static SharedPreferences getSharedPreferences(Context context, int widgetId, int mode, String prefix) {
        return context.getSharedPreferences(prefix + widgetId, mode);
    }
}
