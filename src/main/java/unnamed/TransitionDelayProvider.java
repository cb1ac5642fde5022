package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * Supplies the delay for one transition from the values captured under sceneRoot.
 */
public abstract class TransitionDelayProvider {
    public abstract long getDelay(ViewGroup sceneRoot, Transition transition,
            ViewTransitionValues startValues, ViewTransitionValues endValues);
}
