package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

/**
 * Loads a Lottie composition from a raw resource for the given view.
 */
public final class LottieCompositionCallable implements Callable {
    public final LottieAnimationView animationView;
    public final int resId;

    public LottieCompositionCallable(LottieAnimationView lottieAnimationView, int i) {
        this.animationView = lottieAnimationView;
        this.resId = i;
    }

    @Override
    public final Object call() {
        LottieAnimationView lottieAnimationView = this.animationView;
        boolean z = lottieAnimationView.j;
        int i = this.resId;
        // When the view's j flag is set, the load uses a cache key built from resId and context.
        // Otherwise it passes null as the key.
        if (z) {
            Context context = lottieAnimationView.getContext();
            return LottieUtils.loadRawResSync(context, i, LottieUtils.cacheKeyFor(i, context));
        }
        return LottieUtils.loadRawResSync(lottieAnimationView.getContext(), i, null);
    }
}
