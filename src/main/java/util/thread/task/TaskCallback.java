/*
 * Called on TaskRunner's worker thread, with the task's class name as taskName.
 */
package util.thread.task;

/** Told when a task run by TaskRunner has ended: code 0 when it ran through, 1 when it threw. */
public interface TaskCallback {
    void onTaskDone(String taskName, int code);
}
