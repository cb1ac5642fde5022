/*
 * Posts runnables to one shared main-looper handler from any thread; even when called on the main
 * thread, the work runs later rather than inline.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, after what is already queued there. */
public final class MainThreadPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
