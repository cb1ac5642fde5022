package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver for its owner: a switch widget fills its switches again; a switch item shows its new
 * state (attaches its tile again).
 */
public final class SwitchUpdateReceiver extends BroadcastReceiver {
    public final Object owner;

    public SwitchUpdateReceiver(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (owner instanceof SwitchWidgetHostView) {
            ((SwitchWidgetHostView) owner).populateSwitches();
        } else if (owner instanceof ConnectivitySwitchItem) {
            ConnectivitySwitchItem item = (ConnectivitySwitchItem) owner;
            item.detachView();
            item.attachView(item.switchView);
        }
    }
}
