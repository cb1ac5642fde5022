package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teltenia.launcher.cool.R;

/** Makes the switch item of a name ("data", "gps", "wifi"); null for any other name. */
public final class TemplateLoader {

    public static SwitchItem getSwitchItem(Activity activity, String name) {
        ConnectivitySwitchItem item;
        switch (name) {
            case "data":
                item = new ConnectivitySwitchItem(activity, 0);
                item.manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                item.listener = new ConnectivityReceiver(item);
                item.icons = new int[] {R.drawable.switch_data_off, R.drawable.switch_data_on};
                item.label = activity.getString(R.string.switch_data);
                return item;
            case "gps":
                item = new ConnectivitySwitchItem(activity, 1);
                item.manager = activity.getSystemService(Context.LOCATION_SERVICE);
                item.listener = new LocationObserver(new Handler(Looper.getMainLooper()), item);
                item.icons = new int[] {R.drawable.switch_gps_off, R.drawable.switch_gps_on};
                item.label = activity.getString(R.string.switch_gps);
                return item;
            case "wifi":
                item = new ConnectivitySwitchItem(activity, 2);
                item.manager = activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                item.listener = new SwitchUpdateReceiver(item);
                item.icons = new int[] {R.drawable.switch_wifi_off, R.drawable.switch_wifi_on};
                item.label = activity.getString(R.string.switch_wifi);
                return item;
            default:
                return null;
        }
    }
}
