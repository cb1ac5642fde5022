package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on a background thread, then its follow-up on the main thread. */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void runTask(Runnable background, Runnable ui) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            background.run();
            main.post(ui);
        }, "TaskRunner").start();
    }
}
