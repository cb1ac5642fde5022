/*
 * Pairs a forward and an inverse DoubleTransform with a min and a max. The constructor stores all
 * four as given, with no check between min and max.
 */
package unnamed;

/**
 * A forward and an inverse transform with the min..max range that ClampingFunction clamps to.
 */
public class RangedTransform {
    public final DoubleTransform forwardTransform;
    public final DoubleTransform inverseTransform;
    public final double min;
    public final double max;

    public RangedTransform(DoubleTransform forwardTransform, DoubleTransform inverseTransform, double min, double max) {
        this.forwardTransform = forwardTransform;
        this.inverseTransform = inverseTransform;
        this.min = min;
        this.max = max;
    }
}
