/*
 * A Callable that synchronously loads a Lottie composition from a raw resource. When the view's j
 * flag is true it passes a cache key built from the resource; otherwise it passes none.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class LottieCompositionCallable implements Callable {
    public final LottieAnimationView animationView;
    public final int resId;

    public LottieCompositionCallable(LottieAnimationView animationView, int resId) {
        this.animationView = animationView;
        this.resId = resId;
    }

    @Override
    public final Object call() {
        if (animationView.j) {
            Context context = animationView.getContext();
            return LottieUtils.loadRawResSync(context, resId, LottieUtils.cacheKeyFor(resId, context));
        }
        return LottieUtils.loadRawResSync(animationView.getContext(), resId, null);
    }
}
