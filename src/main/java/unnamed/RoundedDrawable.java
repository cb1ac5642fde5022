/*
 * Paints a bitmap through a clamped BitmapShader inside a rounded rectangle that matches the
 * bounds. Each draw rebuilds the shader matrix that maps the bitmap onto the current bounds.
 */
package unnamed;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Draws a bitmap drawable stretched to the bounds with corners of the given radius in px. */
public class RoundedDrawable extends Drawable {
    private final BitmapDrawable source;
    private final int radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedDrawable(BitmapDrawable source, int radius) {
        this.source = source;
        this.radius = radius;
        // CLAMP repeats edge pixels outside the bitmap, though the matrix in draw keeps the bitmap
        // covering the whole rectangle.
        paint.setShader(new BitmapShader(source.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        Matrix matrix = new Matrix();
        // FILL scales each axis separately: a 100x50 bitmap in 200x200 bounds scales by 2 across
        // and 4 down, so the aspect ratio is not kept.
        matrix.setRectToRect(new RectF(0, 0, source.getBitmap().getWidth(), source.getBitmap().getHeight()), rect,
                Matrix.ScaleToFit.FILL);
        paint.getShader().setLocalMatrix(matrix);
        // The same radius is used for x and y, so the corners are circular arcs.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's pixel size.
        return source.getBitmap().getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return source.getBitmap().getHeight();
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
        // Reported as translucent because the cut corners show what lies beneath.
        return PixelFormat.TRANSLUCENT;
    }
}
