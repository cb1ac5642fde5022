package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

/** Draws its bitmap stretched over its bounds, cut to the shape (e.g. rounded corners). */
public class RoundedShapeDrawable extends Drawable {
    public Bitmap bitmap;
    private final ShapeAppearanceModel shape;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();

    public RoundedShapeDrawable(ShapeAppearanceModel shape) {
        this.shape = shape;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF bounds = new RectF(getBounds());
        path.reset();
        new ShapeAppearancePathProvider().calculatePath(shape, 1f, bounds, path);
        canvas.save();
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, null, bounds, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
