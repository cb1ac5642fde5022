/*
 * Deferred action for a LauncherActionReceiver, chosen by type. Type 7 starts HideAppsShowActivity
 * from the receiver's launcher, type 8 calls updateUnreadCounts(true), and any other type does
 * nothing.
 */
package unnamed;

import android.content.Intent;

import com.teltenia.launcher.HideAppsShowActivity;

/** LauncherActionReceiver's delayed work: type 7 opens the hidden apps, type 8 (after boot) counts unread items. */
public final class ReceiverRunnable implements Runnable {
    private final LauncherActionReceiver receiver;
    private final int type;

    public ReceiverRunnable(LauncherActionReceiver receiver, int type) {
        this.receiver = receiver;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 7) {
            receiver.launcher.startActivity(new Intent(receiver.launcher, HideAppsShowActivity.class));
        } else if (type == 8) {
            receiver.launcher.updateUnreadCounts(true);
        }
    }
}
