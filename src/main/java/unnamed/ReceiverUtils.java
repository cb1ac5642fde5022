/*
 * Wraps receiver registration and drawable lookup. registerReceiver passes flags only from Android
 * 13, where that overload exists; older versions register without them. Both paths return the
 * first matching sticky intent or null.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** Registers a receiver with export flags (4 = RECEIVER_NOT_EXPORTED) where the platform takes them. */
public final class ReceiverUtils {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? context.registerReceiver(receiver, filter, flags) : context.registerReceiver(receiver, filter);
    }

    // Drawables of the weather widgets
    public static Drawable getDrawable(Context context, int id) {
        // Resolves through ContextCompat, so the context's theme applies on every supported
        // version.
        return ContextCompat.getDrawable(context, id);
    }
}
