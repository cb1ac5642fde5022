/*
 * Implements Density by reading density and font scale from the delegate on every call.
 * Conversions are done inline or through helper classes, and buildHost creates a WrapperHost for a
 * target function and keeps it as builder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DensityScope implements Density {
    public DensityProvider delegate;
    public WrapperHost builder;

    @Override
    public final int roundDpToPx(float dp) {
        return DensityHelpers.roundToPx(this, dp);
    }

    @Override
    public final float spToPx(long sp) {
        return DensityHelpers.spToPx(sp, this);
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
    public final long sizeToDpSize(long size) {
        return DensityHelpers.toDpSize(size, this);
    }

    @Override
    public final float spToDp(long sp) {
        return MeasurePolicyUtils.spToDp(sp, this);
    }

    @Override
    public final long pxToSp(float px) {
        // Converts px to dp first, then dp to the packed sp value.
        return MeasurePolicyUtils.dpToSp(this, pxToDp(px));
    }

    @Override
    public final float dpToPx(float dp) {
        // Worked example: at density 2.5, 8 dp becomes 20 px, and pxToDp divides it back to 8.
        return getDensity() * dp;
    }

    @Override
    public final float pxToDp(float px) {
        return px / getDensity();
    }

    @Override
    public final float intToDp(int px) {
        return ((float) px) / getDensity();
    }

    @Override
    public final long dpSizeToSize(long dpSize) {
        return DensityHelpers.toSize(dpSize, this);
    }

    public final WrapperHost buildHost(Function1 target) {
        WrapperHost host = new WrapperHost(23);
        host.target = target;
        // Each new host replaces any earlier one in builder.
        this.builder = host;
        return host;
    }
}
