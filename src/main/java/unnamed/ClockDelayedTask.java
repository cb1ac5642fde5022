/*
 * Sets isReady before calling onTimeChange, so that update already sees the clock as ready.
 */
package unnamed;

/** Run by a clock widget 2 s after it is attached: from then on its second hand moves. */
public final class ClockDelayedTask implements Runnable {
    private final ClockWidgetView view;
    private final int kind;

    public ClockDelayedTask(ClockWidgetView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.isReady = true;
        view.onTimeChange();
    }
}
