package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Registers a receiver with export flags (4 = RECEIVER_NOT_EXPORTED) where the platform takes them. */
public final class ReceiverUtils {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= 33 ? context.registerReceiver(receiver, filter, flags) : context.registerReceiver(receiver, filter);
    }
}
