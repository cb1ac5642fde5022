/*
 * Maps the input to progress by table lookup instead of solving the curve. It finds the first
 * sample whose x reaches the input and blends y linearly with the sample before it.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/** A cubic Bezier easing curve; its owner fills the points and the samples of x and y along it. */
public class BezierInterpolator implements Interpolator {
    public PointF startPoint;
    public PointF controlPoint1;
    public PointF controlPoint2;
    public PointF endPoint;
    public float[] xSamples;
    public float[] ySamples;

    /** The curve's y where its x is the input, between the two nearest samples. */
    @Override
    public float getInterpolation(float input) {
        int i = 1;
        // Needs at least two samples with rising x. For x {0, 0.5, 1} and y {0, 0.8, 1}, input
        // 0.25 gives i 1 and t 0.5, so the result is 0.4.
        while (i < xSamples.length - 1 && xSamples[i] < input) {
            i++;
        }
        float dx = xSamples[i] - xSamples[i - 1];
        float t = dx <= 0 ? 1 : (input - xSamples[i - 1]) / dx;
        return ySamples[i - 1] + (ySamples[i] - ySamples[i - 1]) * BitmapUtils.clamp(t, 0, 1);
    }
}
