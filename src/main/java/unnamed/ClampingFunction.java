/*
 * Adapts a RangedTransform to DoubleTransform, reading the owner's min, max and forward or inverse
 * transform on each call.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class ClampingFunction implements DoubleTransform {
    public final int mode;
    public final RangedTransform owner;

    public ClampingFunction(RangedTransform owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final double apply(double value) {
        // mode 0 clamps the transformed value, any other mode clamps the input first
        switch (mode) {
            case 0:
                // Example: with min 0 and max 1, a forward result of 1.4 returns 1.0.
                return RangesKt.coerceIn(owner.forwardTransform.apply(value), owner.min, owner.max);
            default:
                // Example: input -2 with min 0 becomes 0 before the inverse runs, so the returned
                // value itself is not clamped.
                return owner.inverseTransform.apply(RangesKt.coerceIn(value, owner.min, owner.max));
        }
    }
}
