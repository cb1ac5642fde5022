/*
 * Shared animator update listener whose kind selects how target is cast and what it updates on
 * each frame. Most kinds turn the animated value or fraction into a property of the target, such
 * as an offset, alpha, angle, progress or translation; some then request a redraw or a layout.
 * Kind and target are fixed at construction and must match, or the first update throws
 * ClassCastException. The casts from getAnimatedValue also require the animator to produce Float
 * values.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.welrovan.videowallpaper.view.CircleRing;
import com.welrovan.videowallpaper.view.DownloadProgressButton;
import com.teltenia.kkwidget.ClearAdCircle;
import com.teltenia.launcher.DragLayer;
import com.teltenia.launcher.Launcher;
import com.teltenia.launcher.Workspace;
import com.teltenia.slidingmenu.ShimmerFrameLayout;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int kind;
    public final Object target;
    
    public ViewAnimatorListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (kind) {
            // This kind ignores valueAnimator and reads the animated value of the animator held in
            // the source's payload, so the drawable follows that animator.
            case 13: {
                final ObjectPair pair = (ObjectPair)target;
                final DrawableHolder drawableHolder = (DrawableHolder)pair.first;
                final SourceHolder sourceHolder = (SourceHolder)pair.second;
                final AnimatedDrawable drawable = (AnimatedDrawable)drawableHolder.drawable;
                drawable.progress = (float)((ValueAnimator)((Logger)sourceHolder.source).payload).getAnimatedValue();
                drawable.invalidateSelf();
                return;
            }
            case 12: {
                // The value is clamped to 0..1 before interpolating. With fromX 0, toX 200 and a
                // value of 0.25, the x offset is 50; a value of 1.3 clamps to 1 and gives 200.
                final float fraction = Math.max(0.0f, Math.min(1.0f, ((Float)valueAnimator.getAnimatedValue()).floatValue()));
                final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout)target;
                final MaskRange range = shimmerFrameLayout.maskRange;
                final int offsetX = (int)(range.fromX * (1.0f - fraction) + range.toX * fraction);
                ShimmerFrameLayout.setMaskOffsetX(shimmerFrameLayout, offsetX);
                final MaskRange range2 = shimmerFrameLayout.maskRange;
                final int offsetY = (int)(range2.fromY * (1.0f - fraction) + range2.toY * fraction);
                ShimmerFrameLayout.setMaskOffsetY(shimmerFrameLayout, offsetY);
                return;
            }
            case 11: {
                // Uses the animated fraction rather than the value, so the animator's own value
                // range has no effect here.
                final float animatedFraction = valueAnimator.getAnimatedFraction();
                final AnimatedPoint point = (AnimatedPoint)target;
                final float endX = point.endX;
                final float startX = point.startX;
                point.currentX = FloatMath.interpolate(endX, startX, animatedFraction, startX);
                final float endY = point.endY;
                final float startY = point.startY;
                point.currentY = FloatMath.interpolate(endY, startY, animatedFraction, startY);
                return;
            }
            case 10: {
                // null check only
                ((Launcher)((ImeHolder)target).host).stateController.getClass();
                return;
            }
            // Requests a new layout on every frame without reading the animated value.
            case 9: {
                ((com.teltenia.launcher.AnimatedContainerView)target).requestLayout();
                return;
            }
            // Stores the animated fraction only; nothing is redrawn here.
            case 8: {
                ((FractionState)target).fraction = valueAnimator.getAnimatedFraction();
                return;
            }
            case 7: {
                // The value is scaled to 0..255 and truncated, so 0.5 gives 127 rather than 128.
                // The same alpha goes to both c and d before the call on s.
                final int alpha = (int)(255.0f * (float)valueAnimator.getAnimatedValue());
                final androidx.recyclerview.widget.d decoration = (androidx.recyclerview.widget.d)target;
                decoration.c.setAlpha(alpha);
                decoration.d.setAlpha(alpha);
                decoration.s.invalidate();
                return;
            }
            case 6: {
                ((com.teltenia.launcher.TransitionState)target).progress = valueAnimator.getAnimatedFraction();
                return;
            }
            case 5: {
                // The overlay fades as the value rises: a value of 0.25 gives an alpha of 0.75.
                final float alpha = 1.0f - (float)valueAnimator.getAnimatedValue();
                ((DragLayer)target).overlayView.setAlpha(alpha);
                return;
            }
            case 4: {
                final float fraction = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                final DownloadProgressButton downloadProgressButton = (DownloadProgressButton)target;
                // currentProgress is recomputed through FloatMath.interpolate from targetProgress,
                // itself and the animated value. Because it feeds back into itself, each frame
                // starts from the previous frame's result.
                final float targetProgress = downloadProgressButton.targetProgress;
                final float currentProgress = downloadProgressButton.currentProgress;
                downloadProgressButton.currentProgress = FloatMath.interpolate(targetProgress, currentProgress, fraction, currentProgress);
                downloadProgressButton.invalidate();
                return;
            }
            case 3: {
                final float value = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                final ClearAdCircle clearAdCircle = (ClearAdCircle)target;
                clearAdCircle.setCurrentValue(value);
                // The animator is cancelled only on an exact float match between the value and
                // targetValue.
                if (value == clearAdCircle.targetValue) {
                    clearAdCircle.animator.cancel();
                }
                return;
            }
            case 2: {
                // A value of 0.5 gives a 180-degree sweep, and 1.0 gives a full circle.
                final float angle = (float)valueAnimator.getAnimatedValue() * 360.0f;
                final CircleRing circleRing = (CircleRing)target;
                CircleRing.setSweepAngle(circleRing, angle);
                circleRing.invalidate();
                return;
            }
            case 1: {
                final float fraction = (float)valueAnimator.getAnimatedValue();
                final ViewTransition transition = (ViewTransition)target;
                // Translation and scale blend linearly from the from values to the to values.
                // fromX 0, toX 100 and a value of 0.3 give translationX 30. One scale value is
                // applied to both axes.
                final float translationX = transition.toX * fraction + transition.fromX * (1.0f - fraction);
                final float translationY = transition.toY * fraction + transition.fromY * (1.0f - fraction);
                final View view = transition.view;
                view.setTranslationX(translationX);
                view.setTranslationY(translationY);
                final float scale = transition.toScale * fraction + transition.fromScale * (1.0f - fraction);
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
            }
            // Same as kind 9, for an AnimatedFrameLayout.
            case 0: {
                ((com.teltenia.launcher.AnimatedFrameLayout)target).requestLayout();
                return;
            }
            // Any kind without its own case, including negative ones, sets the Workspace
            // background alpha directly from the animated value.
            default: {
                ((Workspace)target).setBackgroundAlpha((float)valueAnimator.getAnimatedValue());
                return;
            }
        }
    }
}
