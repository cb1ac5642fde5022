/*
 * Draws a round color swatch in three layers: an optional tiled bitmap pattern behind translucent
 * colors, a thin outline, and a filled circle in the chosen color. The constructor builds all
 * three paints, taking the inset from screen density, and draw sizes every circle from the current
 * bounds.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.teltenia.launcher.cool.R;

public final class ColorPickerDrawable extends Drawable {
    public final Paint borderPaint;
    public float borderWidth;
    public int color;
    public Paint highlightPaint;
    public Paint alphaPaint;

    public ColorPickerDrawable(Resources resources, int color) {
        this.highlightPaint = null;
        this.alphaPaint = null;
        this.borderPaint = new Paint();
        this.borderWidth = 2.5f;
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        Bitmap bitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.colorpicker_item_alpha)).getBitmap();
        this.alphaPaint = new Paint();
        this.alphaPaint.setAntiAlias(true);
        this.alphaPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Replaces the 2.5 default with density. At density 3.0, the circles are inset 3 px and
        // the color paint's stroke width is 6 px.
        this.borderWidth = resources.getDisplayMetrics().density;
        paint.setStrokeWidth(this.borderWidth * 2.0f);
        paint.setColor(color);
        this.highlightPaint = paint;
        this.color = color;
        paint.setColor(color);

        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int centerX = bounds.centerX();
        int centerY = bounds.centerY();
        // Worked example: bounds of 40x30 at density 2 give min 30, half of that 15, minus 2, for
        // a radius of 13.
        int radius = (int) (Math.min(bounds.width(), bounds.height()) / 2 - this.borderWidth);

        // The tiled pattern is drawn only under colors whose alpha is below 255; fully opaque
        // colors skip this pass.
        if (Color.alpha(color) < 255) {
            canvas.drawCircle(centerX, centerY, radius - 0.6f, this.alphaPaint);
        }
        canvas.drawCircle(centerX, centerY, radius, this.borderPaint);
        Paint paint = this.highlightPaint;
        if (paint != null) {
            float paintWidth = paint.getStrokeWidth();
            // The color circle is shrunk by half the stroke width, so with width 4 and radius 13
            // it is drawn at radius 11.
            canvas.drawCircle(centerX, centerY, radius - paintWidth / 2.0f, paint);
        }
    }

    @Override
    public final int getOpacity() {
        // Translucent colors and anti-aliased edges leave partly see-through pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final boolean onStateChange(int[] state) {
        // Reports no visual change for any state, so no redraw follows a state change.
        return false;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.borderPaint.setAlpha(alpha);
        this.alphaPaint.setAlpha(alpha);
        // The color circle fades from the color's own alpha, so a translucent color stays so.
        this.highlightPaint.setAlpha(Color.alpha(color) * alpha / 255);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // The color paint gets no filter, so the swatch color itself stays unfiltered.
        this.borderPaint.setColorFilter(colorFilter);
        this.alphaPaint.setColorFilter(colorFilter);
    }

}
