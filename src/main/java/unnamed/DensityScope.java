package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Reads density and font scale from the delegate on every call, so density changes take effect at
 * once.
 */
public final class DensityScope implements DensityScope2 {
    public DensityProvider delegate;
    public WrapperHost builder;

    @Override
    public final int roundDpToPx(float f) {
        return DensityHelpers.roundToPx(this, f);
    }

    @Override
    public final float spToPx(long j) {
        return DensityHelpers.spToPx(j, this);
    }

    @Override
    public final float getFontScale() {
        return this.delegate.currentDensity().getFontScale();
    }

    @Override
    public final float getDensity() {
        return this.delegate.currentDensity().getDensity();
    }

    @Override
    public final long sizeToDpSize(long j) {
        return DensityHelpers.toDpSize(j, this);
    }

    @Override
    public final float spToDp(long j) {
        return MeasurePolicyUtils.spToDp(j, this);
    }

    @Override
    public final long pxToSp(float f) {
        // Pixels are converted to dp first, then dp to sp.
        return MeasurePolicyUtils.dpToSp(this, pxToDp(f));
    }

    @Override
    public final float dpToPx(float f) {
        // For example, 4dp at density 2.5 is 10px.
        return getDensity() * f;
    }

    @Override
    public final float pxToDp(float f) {
        // Density must be nonzero. For example, 10px at density 2.0 is 5dp.
        return f / getDensity();
    }

    @Override
    public final float intToDp(int i) {
        return ((float) i) / getDensity();
    }

    @Override
    public final long dpSizeToSize(long j) {
        return DensityHelpers.toSize(j, this);
    }

    public final WrapperHost buildHost(Function1 function1) {
        WrapperHost e = new WrapperHost(23);
        e.target = function1;
        // Each call replaces the previously built host.
        this.builder = e;
        return e;
    }
}
