package unnamed;

/**
 * Kind 0 runs refresh on the controller. Any other kind runs reset.
 */
public final class ActionRunnable implements Runnable
{
    public final int kind;
    public final RefreshController controller;
    
    public ActionRunnable(final RefreshController controller, final int kind) {
        this.kind = kind;
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final RefreshController controller = this.controller;
        switch (kind) {
            default: {
                RefreshController.reset(controller);
                return;
            }
            case 0: {
                RefreshController.refresh(controller);
                return;
            }
        }
    }
}
