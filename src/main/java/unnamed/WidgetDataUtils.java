/*
 * Static helpers that open the SharedPreferences file of a single widget and put a themed image,
 * loaded through WeatherWidgetView, onto an ImageView.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalnorio.lib.base.bean.WidgetCfgBean;

/**
 * Per-widget prefs (TimeWidget$EmojiClickReceiver, TimeWidget, EditActivity) and themed widget images
 * (WeatherWidgetView).
 */
public final class WidgetDataUtils {
    private WidgetDataUtils() {
    }

    /**
     * The prefs file of one widget: prefix plus widget id, e.g. "widget_data_7".
     */
    public static SharedPreferences getSharedPreferences(Context context, int widgetId, int mode, String prefix) {
        // The same id under different prefixes opens different files. With the prefix
        // "widget_data_", this is the file that UpdateServiceTest writes "CATEGORY" into.
        return context.getSharedPreferences(prefix + widgetId, mode);
    }

    // A WidgetSet widget's themed image
    /** Shows the file from the widget type's image folder; the layout's own image stays when it is missing. */
    public static void loadWidgetImage(WidgetCfgBean cfg, Context context, String file, ImageView view) {
        Bitmap bitmap = WeatherWidgetView.loadWallpaper(context, cfg.getType(), file);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
