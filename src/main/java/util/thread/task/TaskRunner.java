/*
 * Queues every task on one shared background thread, so tasks run in submission order and never in
 * parallel.
 */
package util.thread.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one at a time off the main thread. */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void runTask(Runnable task, TaskCallback callback) {
        EXECUTOR.execute(() -> {
            int code = 0;
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 1;
            }
            callback.onTaskDone(task.getClass().getName(), code);
        });
    }
}
