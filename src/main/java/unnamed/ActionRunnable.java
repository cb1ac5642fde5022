/*
 * Runnable that runs one RefreshController action on the stored controller: kind 0 calls refresh,
 * and every other kind calls reset.
 */
package unnamed;

public final class ActionRunnable implements Runnable
{
    /**
     * Fixed at construction; 0 is the only value with its own branch.
     */
    public final int kind;
    public final RefreshController controller;
    
    public ActionRunnable(final RefreshController controller, final int kind) {
        this.kind = kind;
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                RefreshController.reset(this.controller);
                return;
            }
            case 0: {
                RefreshController.refresh(this.controller);
                return;
            }
        }
    }
}
