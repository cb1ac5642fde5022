/*
 * Runs the end-of-close steps on the LibraryController when its animation finishes normally, and
 * skips them when the animation was cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.teltenia.launcher.library.LibraryController;

/** Finishes a close animation built by LibraryController.animateToWorkspace (the twin of PullAnimationListener). */
public final class WorkspaceTransitionListener extends AnimatorListenerAdapter {
    private boolean cancelled;
    private final LibraryController controller;

    public WorkspaceTransitionListener(LibraryController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this flag is what stops
        // a cancelled animation from finishing. The flag is never reset, so each listener serves
        // one run.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            controller.finishPullRight();
            LibraryController.clearAnimation(controller);
            LibraryController.getDetector(controller).state = 1;
        }
    }
}
