/*
 * Abstract hook that computes a transition delay from the scene root, the transition and a view's
 * start and end values.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public abstract class TransitionDelayProvider {
    public abstract long getDelay(ViewGroup sceneRoot, Transition transition,
            TransitionValues startValues, TransitionValues endValues);
}
