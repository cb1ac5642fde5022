/*
 * Deferred call that hands a stored target and callback to one of three static dispatch methods
 * when run.
 */
package unnamed;

import com.ironsource.ct$a;

public final class DispatchRunnable implements Runnable {
    public final com.ironsource.ns target;
    public final com.ironsource.ts callback;
    // Selects which dispatch call run() makes.
    public final int mode;

    /**
     * This constructor fixes mode at 2, which run() sends to the default branch, as it would any
     * value other than 0 or 1.
     */
    public DispatchRunnable(com.ironsource.ns target, com.ironsource.ts callback) {
        this.mode = 2;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                com.ironsource.bt.l(target, callback);
                break;
            case 1:
                com.ironsource.ct.h(target, callback);
                break;
            default:
                ct$a.b(target, callback);
                break;
        }
    }

    public DispatchRunnable(com.ironsource.ts callback, com.ironsource.ns target, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.target = target;
    }
}
