/*
 * Sizes and draws an ImagePainter inside a layout node. Measuring passes the incoming constraints
 * through constrainSize. When sizeToIntrinsics is set and the painter reports an intrinsic size,
 * constrainSize scales that size with contentScale and fits it into the constraints. The
 * intrinsic-size methods use the same path and never report less than the wrapped child. Drawing
 * scales the painter the same way into the canvas, places it with alignment, paints it with alpha
 * and colorFilter, then draws the node's content. Fields are read on each measure and draw call,
 * so changes take effect on the next pass.
 */
package unnamed;

public final class PainterModifier extends BaseModifierNode implements MeasuringNode, DrawingNode
{
    public ContentAlignment alignment;
    /**
     * Opacity passed unchanged to painter.paint on each draw; measurement does not use it.
     */
    public float alpha;
    public ColorTint colorFilter;
    public ContentScaling contentScale;
    public ImagePainter painter;
    /**
     * Has an effect only while the painter's intrinsic size differs from the unspecified marker;
     * see useIntrinsicSize.
     */
    public boolean sizeToIntrinsics;
    
    /**
     * Returns true only when n is not the unspecified marker and its height is neither infinite
     * nor NaN; fallback never changes, so every other case returns false. A height of 48.0 gives
     * true, and an infinite height gives false.
     */
    public static final boolean hasFiniteHeight(final long n) {
        final boolean unspecified = PackedSize.equal(n, 9205357640488583168L);
        boolean fallback = false;
        boolean result = false;
        if (!unspecified) {
            final float height = PackedSize.getHeight(n);
            result = fallback;
            if (!Float.isInfinite(height)) {
                result = fallback;
                if (!Float.isNaN(height)) {
                    result = true;
                }
            }
        }
        return result;
    }
    
    /**
     * Same test as hasFiniteHeight, applied to the width half of n.
     */
    public static final boolean hasFiniteWidth(final long n) {
        final boolean unspecified = PackedSize.equal(n, 9205357640488583168L);
        boolean fallback = false;
        boolean result = false;
        if (!unspecified) {
            final float width = PackedSize.getWidth(n);
            result = fallback;
            if (!Float.isInfinite(width)) {
                result = fallback;
                if (!Float.isNaN(width)) {
                    result = true;
                }
            }
        }
        return result;
    }
    
    @Override
    public final void L() {
    }
    
    /**
     * With intrinsic sizing off, the child's G value is returned as is. Otherwise constraints from
     * ConstraintsFactory.create(0, n, 7) go through constrainSize, and the larger of their
     * Constraints.j value and the child's G value is returned, so the result never drops below the
     * child's own figure.
     */
    @Override
    public final int a(final IntrinsicScope scope, final Measurable measurable, final int n) {
        if (!this.useIntrinsicSize()) {
            return measurable.G(n);
        }
        final long constrainSize = this.constrainSize(ConstraintsFactory.create(0, n, 7));
        return Math.max(Constraints.j(constrainSize), measurable.G(n));
    }
    
    /**
     * Same pattern as a, but it builds constraints with create(n, 0, 13), reads Constraints.i and
     * compares against the child's b value.
     */
    @Override
    public final int b(final IntrinsicScope scope, final Measurable measurable, final int n) {
        if (!this.useIntrinsicSize()) {
            return measurable.b(n);
        }
        final long constrainSize = this.constrainSize(ConstraintsFactory.create(n, 0, 13));
        return Math.max(Constraints.i(constrainSize), measurable.b(n));
    }
    
    /**
     * Mirrors a, using the child's D value in place of G.
     */
    @Override
    public final int c(final IntrinsicScope scope, final Measurable measurable, final int n) {
        if (!this.useIntrinsicSize()) {
            return measurable.D(n);
        }
        final long constrainSize = this.constrainSize(ConstraintsFactory.create(0, n, 7));
        return Math.max(Constraints.j(constrainSize), measurable.D(n));
    }
    
    /**
     * Measures the child under the painter-adjusted constraints, then lays out this node at
     * exactly the child's measured width and height and places the child through a PlacementBlock.
     */
    @Override
    public final MeasuredLayout e(final MeasureContext context, final Measurable measurable, final long constraints) {
        final MeasuredItem item = measurable.H(this.constrainSize(constraints));
        final int width = item.width;
        final int height = item.height;
        return MeasurePolicyUtils.layout(context, width, height, new PlacementBlock(item, 4));
    }
    
    @Override
    public final boolean e0() {
        return false;
    }
    
    /**
     * Mirrors b, using the child's u value.
     */
    @Override
    public final int f(final IntrinsicScope scope, final Measurable measurable, final int n) {
        if (!this.useIntrinsicSize()) {
            return measurable.u(n);
        }
        final long constrainSize = this.constrainSize(ConstraintsFactory.create(n, 0, 13));
        return Math.max(Constraints.i(constrainSize), measurable.u(n));
    }
    
    /**
     * Paints the painter first and then the node's content, so the content appears on top of it.
     */
    @Override
    public final void h(final NodeDrawScope drawScope) {
        final CanvasScope canvas = drawScope.canvasScope;
        final long intrinsicSize = this.painter.getIntrinsicSize();
        // Each source axis comes from the painter where that axis is finite and from the canvas
        // otherwise. A painter 24 wide with infinite height on a 100 by 300 canvas gives a 24 by
        // 300 source.
        final boolean hasFiniteWidth = hasFiniteWidth(intrinsicSize);
        float width;
        if (hasFiniteWidth) {
            width = PackedSize.getWidth(intrinsicSize);
        }
        else {
            width = PackedSize.getWidth(canvas.drawContext.getSize());
        }
        final long srcSize = SizeFactory.of(width, hasFiniteHeight(intrinsicSize) ? PackedSize.getHeight(intrinsicSize) : PackedSize.getHeight(canvas.drawContext.getSize()));
        long dstSize;
        // A canvas with a zero width or height skips scaling and uses a packed zero size, so
        // computeScaleFactor is never asked to fit into a zero area.
        if (PackedSize.getWidth(canvas.drawContext.getSize()) == 0.0f || PackedSize.getHeight(canvas.drawContext.getSize()) == 0.0f) {
            dstSize = 0L;
        }
        else {
            dstSize = ToastFactory.scale(srcSize, this.contentScale.computeScaleFactor(srcSize, canvas.drawContext.getSize()));
        }
        final ContentAlignment alignment = this.alignment;
        // Sizes are rounded to whole pixels before alignment, so a scaled width of 10.5 is aligned
        // as 11.
        final int scaledWidth = Math.round(PackedSize.getWidth(dstSize));
        final int scaledHeight = Math.round(PackedSize.getHeight(dstSize));
        final long scaledSize = IntArrays.pack(scaledWidth, scaledHeight);
        final int canvasWidth = Math.round(PackedSize.getWidth(canvas.drawContext.getSize()));
        final int canvasHeight = Math.round(PackedSize.getHeight(canvas.drawContext.getSize()));
        final long offset = alignment.align(scaledSize, IntArrays.pack(canvasWidth, canvasHeight), drawScope.getLayoutDirection());
        // The packed offset holds x in the high 32 bits and y in the low 32 bits; each int cast
        // recovers one signed half.
        final float dx = (int)(offset >> 32);
        final float dy = (int)(offset & 0xFFFFFFFFL);
        ((AppListProvider)canvas.drawContext.transform).translate(dx, dy);
        // The translate-back in finally keeps the offset out of drawContent and later drawing,
        // even if paint throws.
        try {
            this.painter.paint(drawScope, dstSize, this.alpha, this.colorFilter);
        }
        finally {
            ((AppListProvider)canvas.drawContext.transform).translate(-dx, -dy);
        }
        drawScope.drawContent();
    }
    
    /**
     * True only when sizeToIntrinsics is set and the intrinsic size differs from the same marker
     * that hasFiniteWidth and hasFiniteHeight treat as unspecified.
     */
    public final boolean useIntrinsicSize() {
        boolean result = false;
        if (this.sizeToIntrinsics && this.painter.getIntrinsicSize() != 9205357640488583168L) {
            result = true;
        }
        return result;
    }
    
    /**
     * Turns the incoming constraints n into the constraints used for the child, taking the
     * painter's intrinsic size into account where it applies.
     */
    public final long constrainSize(final long n) {
        final boolean hasBoundedSize = Constraints.d(n) && Constraints.c(n);
        final boolean hasFixedSize = Constraints.f(n) && Constraints.e(n);
        // When hasFixedSize holds, or when hasBoundedSize holds while intrinsic sizing is off, the
        // painter is not consulted and the constraints are rebuilt from n's own values.
        if ((!this.useIntrinsicSize() && hasBoundedSize) || hasFixedSize) {
            return Constraints.a(Constraints.h(n), 0, Constraints.g(n), 0, 10, n);
        }
        // An axis with no finite intrinsic size falls back to a value read from n. constrainWidth
        // and constrainHeight then clamp both axes into n.
        final long intrinsicSize = this.painter.getIntrinsicSize();
        final int width = hasFiniteWidth(intrinsicSize) ? Math.round(PackedSize.getWidth(intrinsicSize)) : Constraints.j(n);
        final int height = hasFiniteHeight(intrinsicSize) ? Math.round(PackedSize.getHeight(intrinsicSize)) : Constraints.i(n);
        long size = SizeFactory.of(ConstraintsFactory.constrainWidth(width, n), ConstraintsFactory.constrainHeight(height, n));
        // Scaling runs only with intrinsic sizing on. The painter's finite axes form the source,
        // and contentScale fits that source into the clamped size. A zero axis gives a packed zero
        // size instead.
        if (this.useIntrinsicSize()) {
            final long srcSize = SizeFactory.of(
                    !hasFiniteWidth(this.painter.getIntrinsicSize()) ? PackedSize.getWidth(size) : PackedSize.getWidth(this.painter.getIntrinsicSize()),
                    !hasFiniteHeight(this.painter.getIntrinsicSize()) ? PackedSize.getHeight(size) : PackedSize.getHeight(this.painter.getIntrinsicSize()));
            if (PackedSize.getWidth(size) == 0.0f || PackedSize.getHeight(size) == 0.0f) {
                size = 0L;
            }
            else {
                size = ToastFactory.scale(srcSize, this.contentScale.computeScaleFactor(srcSize, size));
            }
        }
        // The result is clamped into n again, because scaling can move an axis outside it.
        return Constraints.a(ConstraintsFactory.constrainWidth(Math.round(PackedSize.getWidth(size)), n), 0, ConstraintsFactory.constrainHeight(Math.round(PackedSize.getHeight(size)), n), 0, 10, n);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("PainterModifier(painter=");
        sb.append(this.painter);
        sb.append(", sizeToIntrinsics=");
        sb.append(this.sizeToIntrinsics);
        sb.append(", alignment=");
        sb.append(this.alignment);
        sb.append(", alpha=");
        sb.append(this.alpha);
        sb.append(", colorFilter=");
        sb.append(this.colorFilter);
        sb.append(')');
        return sb.toString();
    }
}
