/*
 * create hands out a new, empty AnimatorSet on every call.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorSetFactory {
    public static AnimatorSet create() {
        return new AnimatorSet();
    }
}
