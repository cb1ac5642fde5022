/*
 * When run, posts its wrapped task to a fresh main-looper handler instead of running it, so the
 * task executes later on the main thread whatever thread calls run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs its task on the main thread. */
public final class MainThreadRunnable implements Runnable {
    private final Runnable task;
    private final int kind;

    public MainThreadRunnable(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
