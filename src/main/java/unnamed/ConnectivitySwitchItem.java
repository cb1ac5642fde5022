/*
 * A quick-settings switch whose type selects one of three targets: 0 for mobile data, 1 for GPS
 * location, and any other value for Wi-Fi. The manager, listener and icons fields are assigned
 * nowhere in this class. Before attachView runs, they must hold the matching system service, the
 * matching observer or receiver, and a two-entry icon array. attachView shows the current state
 * and starts listening, detachView stops listening, and toggle opens the relevant settings screen
 * or flips Wi-Fi directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.teltenia.switchwidget.SwitchViewImageView;

public final class ConnectivitySwitchItem extends SwitchItem {
    /**
     * Cast according to type: ConnectivityManager for 0, LocationManager for 1, and WifiManager
     * otherwise; a mismatch throws ClassCastException.
     */
    public Object manager;
    public Object listener;
    /**
     * Index 0 holds the off icon and index 1 the on icon.
     */
    public int[] icons;
    public SwitchViewImageView switchView;
    public final int type;

    public ConnectivitySwitchItem(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    public final String getLabel() {
        // Every branch returns the same inherited label, so type does not change it.
        switch (type) {
            case 0:
                return label;
            case 1:
                return label;
            default:
                return label;
        }
    }

    @Override
    public final void attachView(SwitchViewImageView switchViewImageView) {
        boolean enabled = false;
        switch (type) {
            case 0:
                this.switchView = switchViewImageView;
                try {
                    // Any failure, such as no info for that type, leaves the icon showing off.
                    enabled = ((ConnectivityManager) manager).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switchViewImageView.setImageResource(icons[enabled ? 1 : 0]);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registered as not exported, so only broadcasts from the system or this app reach
                // the receiver.
                ReceiverUtils.registerReceiver(context, (ConnectivityReceiver) listener, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                return;
            case 1:
                this.switchView = switchViewImageView;
                try {
                    // A swallowed failure leaves enabled false, which shows the off icon.
                    enabled = ((LocationManager) manager).isProviderEnabled("gps");
                } catch (Exception unused) {
                }
                switchViewImageView.setImageResource(icons[enabled ? 1 : 0]);
                // Watches only the location providers setting itself, not its descendants; the
                // observer is notified on each change.
                context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"), false, (LocationObserver) listener);
                return;
            default:
                this.switchView = switchViewImageView;
                // Every state other than enabled, including enabling, shows off.
                if (((WifiManager) manager).getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    enabled = true;
                }
                switchViewImageView.setImageResource(icons[enabled ? 1 : 0]);
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                ReceiverUtils.registerReceiver(context, (SwitchUpdateReceiver) listener, intentFilter2, Context.RECEIVER_NOT_EXPORTED);
                return;
        }
    }

    @Override
    public final void detachView() {
        switch (type) {
            case 0:
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException, so attachView must have run first.
                context.unregisterReceiver((ConnectivityReceiver) listener);
                return;
            case 1:
                LocationObserver locationObserver = (LocationObserver) listener;
                // Only the location branch tolerates a null listener.
                if (locationObserver != null) {
                    context.getContentResolver().unregisterContentObserver(locationObserver);
                    return;
                }
                return;
            default:
                context.unregisterReceiver((SwitchUpdateReceiver) listener);
                return;
        }
    }

    @Override
    public final void toggle() {
        switch (type) {
            case 0:
                // Falls back to the wireless settings screen when the data roaming screen cannot
                // be started.
                if (!BitmapUtils.startActivitySafely(context, new Intent("android.settings.DATA_ROAMING_SETTINGS"))) {
                    context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
                return;
            case 1:
                Intent intent = new Intent();
                // Opens the location settings screen instead of switching GPS directly.
                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            default:
                WifiManager wifiManager = (WifiManager) this.manager;
                // Decides from the live Wi-Fi state. Enabled turns Wi-Fi off with state 0; any
                // other state, including enabling, turns it on with state 1.
                if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    this.state = 0;
                    wifiManager.setWifiEnabled(false);
                    return;
                } else {
                    this.state = 1;
                    wifiManager.setWifiEnabled(true);
                    return;
                }
        }
    }
}
