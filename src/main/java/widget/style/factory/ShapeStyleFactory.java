/*
 * Returns a shape style for a style number, or null for any style other than 0 or 1. Its
 * getPosition places slot index out of count inside a unit square. Style 0 spaces the slots evenly
 * round a circle. Style 1 spaces them at equal arc lengths along a heart curve.
 */
package widget.style.factory;

import android.content.Context;
import android.graphics.PointF;

import com.teltenia.kkwidget.freestyle.util.FullCountShapeStyle;
import com.teltenia.kkwidget.freestyle.util.ShapeView;

/** Makes the free-style widget shapes: style 0 is a ring (pattern 101), style 1 a heart (pattern 102). */
public class ShapeStyleFactory {

    public static ShapeView.ShapeStyle create(Context context, int style) {
        switch (style) {
            case 0:
                return new ShapeView.ShapeStyle(101, 4, 12, 4) {
                    @Override
                    public PointF getPosition(int index, int count) {
                        // Starts at -pi/2, the top, and moves clockwise because y grows downward.
                        // With 4 slots, index 0 is (0.5, 0.12) and index 1 is (0.88, 0.5).
                        double angle = -Math.PI / 2 + 2 * Math.PI * index / count;
                        return new PointF((float) (0.5 + 0.38 * Math.cos(angle)), (float) (0.5 + 0.38 * Math.sin(angle)));
                    }
                };
            case 1:
                return new FullCountShapeStyle(102, 8, 16, 4) {
                    @Override
                    public PointF getPosition(int index, int count) {
                        // Slots lie at equal steps along the heart curve, from its top notch round.
                        PointF[] curve = new PointF[361];
                        float[] length = new float[361];
                        // length[i] is the polyline length from sample 0 to sample i, over 361
                        // samples one degree apart. The table is rebuilt on every call.
                        for (int i = 0; i <= 360; i++) {
                            curve[i] = heartPoint(2 * Math.PI * i / 360);
                            if (i > 0) length[i] = length[i - 1] + (float) Math.hypot(curve[i].x - curve[i - 1].x, curve[i].y - curve[i - 1].y);
                        }
                        float at = length[360] * index / count;
                        // The scan stops at the first sample at or past the target length, with no
                        // interpolation between samples.
                        int i = 0;
                        while (length[i] < at) i++;
                        return curve[i];
                    }
                };
            default:
                return null;
        }
    }

    /** The heart x = 16 sin^3 t, y = 13 cos t - 5 cos 2t - 2 cos 3t - cos 4t (y -17..12), in a unit square. */
    private static PointF heartPoint(double t) {
        double x = 16 * Math.pow(Math.sin(t), 3);
        double y = 13 * Math.cos(t) - 5 * Math.cos(2 * t) - 2 * Math.cos(3 * t) - Math.cos(4 * t);
        // Both coordinates map into 0.1..0.9. x runs from -16 to 16 and is scaled by 0.4/16. y is
        // shifted by 2.5, so -17..12 becomes -14.5..14.5, and then flipped. t = 0 (x 0, y 5) lands
        // at (0.5, about 0.29).
        return new PointF((float) (0.5 + x / 16 * 0.4), (float) (0.5 - (y + 2.5) / 14.5 * 0.4));
    }
}
