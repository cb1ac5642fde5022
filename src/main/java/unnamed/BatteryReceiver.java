/*
 * Receives battery broadcasts for one of two owners, chosen by the constructor: the island service
 * or a weather widget. The level becomes a percent of the scale. With a widget set, only layout
 * kind 7 is redrawn, and the method returns before touching the service. Otherwise it writes the
 * percent and the charging text into the service's views and shows the message window with
 * layoutParams.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.collection.widgetbox.widgets.FloatingWindowService;
import com.teltenia.launcher.cool.R;

/** Shows the battery level and charging state in the island's message view. */
public final class BatteryReceiver extends BroadcastReceiver {
    public final FloatingWindowService service;
    public final WindowManager.LayoutParams layoutParams;

    public BatteryReceiver(FloatingWindowService service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer math, so level 37 of scale 50 gives 74. A broadcast without a scale uses 100.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
        if (widget != null) {
            if (kind == 7) {
                ImageView[] bars = {widget.batteryIcon1, widget.batteryIcon2, widget.batteryIcon3, widget.batteryIcon4,
                        widget.batteryIcon5, widget.batteryIcon6, widget.batteryIcon7, widget.batteryIcon8, widget.batteryIcon9};
                for (int i = 0; i < bars.length; i++) {
                    // Bar i shows while the level is above i*100/9. At 50% the thresholds 0, 11,
                    // 22, 33 and 44 pass, so bars 0 to 4 show. At 0% no bar shows.
                    bars[i].setVisibility(level > i * 100 / bars.length ? View.VISIBLE : View.INVISIBLE);
                }
            }
            return;
        }
        // Any nonzero plug type counts as charging.
        boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        service.batteryText.setText(level + "%");
        service.batteryStatus.setText(charging ? R.string.island_charging : R.string.island_battery);
        service.batteryLayout.setVisibility(View.VISIBLE);
        IslandSettingsReceiver.showMessageView(service, layoutParams);
    }

    // The battery of a WidgetSet widget (WeatherWidgetView)
    public WeatherWidgetView widget;
    public int kind;

    /** kind is the widget layout: 7 is the nine-segment bar in batteryIcon1..9; other layouts have no battery view fields. */
    public BatteryReceiver(WeatherWidgetView widget, int kind) {
        // The island fields stay null here, so onReceive must take the widget branch before it
        // reaches service.
        this.service = null;
        this.layoutParams = null;
        this.widget = widget;
        this.kind = kind;
    }
}
