/*
 * Only type 25 reacts. For it, owner must be a Context, which is used both for the preferences and
 * to start the service.
 */
package switchchange;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.material.widget.Switch;
import com.teltenia.notificationtoolbar.NotificationToolbarService;

/**
 * Switch change listener; type 25: the notification toolbar's master switch saves
 * pref_enable_notification_toolbar and posts (on) or closes (off) the toolbar.
 */
public class SwitchChangeListener implements Switch.OnCheckedChangeListener {
    private final Object owner;
    private final int type;

    public SwitchChangeListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean isChecked) {
        if (type == 25) {
            Context context = (Context) owner;
            // apply() updates the in-memory preferences at once, so any read in this process after
            // this line already gets the new value.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("pref_enable_notification_toolbar", isChecked).apply();
            // Operation 8 is also what the toolbar settings' done button sends to rebuild a
            // toolbar that is shown.
            context.startService(new Intent(context, NotificationToolbarService.class)
                    .setAction("com.teltenia.launcher.ACTION_NOTIFICATION_TOOLBAR")
                    .putExtra("extra_tools_notify_operation", isChecked ? 8 : 9));
        }
    }
}
