/*
 * Acts according to the type given at construction. Only type 27 does anything, and it treats
 * owner as a NotificationToolbarService.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.teltenia.notificationtoolbar.NotificationToolbarService;

import probe.DataStateProbe;
import state.ConnectionState;

/** Connectivity changes for its owner; type 27: the notification toolbar's Wi-Fi and data tiles. */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final Object owner;
    private final int type;

    public ConnectivityReceiver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (type == 27) {
            NotificationToolbarService service = (NotificationToolbarService) owner;
            service.wifiEnabled = ((WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
            DataStateProbe probe = ConnectionState.dataStateProbe;
            // While ConnectionState has no probe, mobileDataEnabled keeps its old value.
            if (probe != null) {
                service.mobileDataEnabled = probe.isEnabled();
            }
            // The toolbar is redrawn once, after both flags have been updated.
            service.refreshToolbar();
        }
    }
}
