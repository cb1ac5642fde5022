/*
 * Measures a box of children. Every child is measured with the same constraints. The box takes the
 * largest child size, but never less than the incoming minimums. Placement goes to a placement
 * block that receives the placeables, the final size and this policy. With no children the box is
 * just the minimum size. Intrinsic sizes are delegated to MeasurePolicyUtils, and equality covers
 * both constructor fields.
 */
package unnamed

import kotlin.jvm.internal.Ref

class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {

    override fun measure(
        scope: MeasureResultScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // With no children nothing is measured, and the result is minWidth by minHeight with an
        // empty placement block.
        if (measurables.isEmpty()) {
            return MeasurePolicyUtils.layout(
                scope,
                Constraints.minWidth(constraints),
                Constraints.minHeight(constraints),
                PlacementLambdas.EMPTY
            )
        }

        // When propagateMinConstraints is false, every child gets the copy built by
        // Constraints.copy instead of the parent constraints themselves.
        val childConstraints =
            if (propagateMinConstraints) constraints else Constraints.copy(0, 0, 0, 0, 10, constraints)

        return if (measurables.size == 1) {
            val measurable = measurables[0]
            measurable.parentData()
            val placeable = measurable.measure(childConstraints)
            // The box size is the child's size raised to the minimums: minWidth 200 with a
            // 120-wide child gives 200, while minWidth 0 gives 120.
            val width = Math.max(Constraints.minWidth(constraints), placeable.width)
            val height = Math.max(Constraints.minHeight(constraints), placeable.height)
            MeasurePolicyUtils.layout(
                scope,
                width,
                height,
                PlacementBlockSingle(placeable, measurable, scope, width, height, this)
            )
        } else {
            // Each slot is filled by the loop below, in the same order as measurables, before the
            // placement block is built from the array.
            val placeables = arrayOfNulls<Placeable>(measurables.size)
            val width = Ref.IntRef()
            width.element = Constraints.minWidth(constraints)

            val height = Ref.IntRef()
            height.element = Constraints.minHeight(constraints)

            val count = measurables.size
            var i = 0
            while (i < count) {
                val measurable = measurables[i]
                measurable.parentData()
                val placeable = measurable.measure(childConstraints)
                placeables[i] = placeable
                // This is a running maximum seeded with the minimums: children 80 and 150 wide
                // under minWidth 100 end at 150.
                width.element = Math.max(width.element, placeable.width)
                height.element = Math.max(height.element, placeable.height)
                i += 1
            }

            // The IntRef holders themselves are handed to the placement block, so it reads the
            // final maxima reached by the loop.
            MeasurePolicyUtils.layout(
                scope,
                width.element,
                height.element,
                PlacementBlockMulti(placeables, measurables, scope, width, height, this)
            )
        }
    }

    override fun maxIntrinsicWidth(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        height: Int
    ): Int =
        MeasurePolicyUtils.maxIntrinsicWidth(this, measureScope, measurables, height)

    override fun maxIntrinsicHeight(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        width: Int
    ): Int =
        MeasurePolicyUtils.maxIntrinsicHeight(this, measureScope, measurables, width)

    override fun minIntrinsicWidth(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        height: Int
    ): Int =
        MeasurePolicyUtils.minIntrinsicWidth(this, measureScope, measurables, height)

    override fun minIntrinsicHeight(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        width: Int
    ): Int =
        MeasurePolicyUtils.minIntrinsicHeight(this, measureScope, measurables, width)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMeasurePolicy) return false

        return alignment == other.alignment &&
            propagateMinConstraints == other.propagateMinConstraints
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        // 1231 and 1237 are the values java.lang.Boolean.hashCode uses for true and false.
        result = 31 * result + if (propagateMinConstraints) 1231 else 1237
        return result
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=" +
            "$alignment, propagateMinConstraints=" +
            "$propagateMinConstraints" +
            ')'
    }
}
