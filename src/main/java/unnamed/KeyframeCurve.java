/*
 * Subclasses map a progress value onto the given view on each call.
 */
package unnamed;

import android.view.View;

/**
 * Applies a progress value to a view (NoOpTransformation does nothing).
 */
public abstract class KeyframeCurve {
    public abstract void apply(float progress, View transformedView);
}
