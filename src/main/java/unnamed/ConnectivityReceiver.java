/*
 * Redraws the item's tile on every broadcast it receives, whatever the intent carries.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Shows a switch item's new state when the connectivity changes: attaches its tile again. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    private final ConnectivitySwitchItem item;

    public ConnectivityReceiver(ConnectivitySwitchItem item) {
        this.item = item;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Detaching must come before attaching, because the same switchView is attached again.
        item.detachView();
        item.attachView(item.switchView);
    }
}
