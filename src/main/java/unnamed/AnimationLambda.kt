/*
 * Wraps a frame time into a FrameAnimation that starts from the target's current value and
 * velocity, runs its first frame, then publishes it through resultRef.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class AnimationLambda(
    val resultRef: Ref.ObjectRef<Any?>,
    val key: Any?,
    val spec: AnimationTarget,
    val interpolator: ValueConverter,
    val endValue: FrameSpec,
    val frameDelay: Float,
    val callback: Function1<Any, Any>
) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(time: Any): Any {
        // The frame time comes in boxed, so it is cast to Number first; it is passed as both of
        // FrameAnimation's time arguments.
        val frameTime = (time as Number).toLong()
        val initialValue = spec.currentValue()
        val animation = FrameAnimation(
            key,
            initialValue,
            interpolator,
            frameTime,
            spec.currentVelocity(),
            frameTime,
            AnimationEndCallback(endValue, 0)
        )
        FrameAnimations.runFrame(
            animation, frameTime, frameDelay, spec, endValue, callback
        )
        // Set after runFrame, so a reader of resultRef only sees the animation once its first
        // frame has run.
        resultRef.element = animation
        return Unit
    }
}
