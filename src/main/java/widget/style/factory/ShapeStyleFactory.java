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
                        double a = -Math.PI / 2 + 2 * Math.PI * index / count;
                        return new PointF((float) (0.5 + 0.38 * Math.cos(a)), (float) (0.5 + 0.38 * Math.sin(a)));
                    }
                };
            case 1:
                return new FullCountShapeStyle(102, 8, 16, 4) {
                    @Override
                    public PointF getPosition(int index, int count) {
                        // The heart curve x = 16 sin^3 t, y = 13 cos t - 5 cos 2t - 2 cos 3t - cos 4t
                        // (y from -17 to 12), from the top notch round.
                        double t = 2 * Math.PI * index / count;
                        double x = 16 * Math.pow(Math.sin(t), 3);
                        double y = 13 * Math.cos(t) - 5 * Math.cos(2 * t) - 2 * Math.cos(3 * t) - Math.cos(4 * t);
                        return new PointF((float) (0.5 + x / 16 * 0.4), (float) (0.5 - (y + 2.5) / 14.5 * 0.4));
                    }
                };
            default:
                return null;
        }
    }
}
