package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.WindowManager;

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
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
        boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        service.batteryText.setText(level + "%");
        service.batteryStatus.setText(charging ? R.string.island_charging : R.string.island_battery);
        service.batteryLayout.setVisibility(View.VISIBLE);
        IslandSettingsReceiver.showMessageView(service, layoutParams);
    }
}
