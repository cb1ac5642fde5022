/*
 * Both methods cut a picture to a shape and return a new ARGB bitmap of the source's size.
 * roundCorners paints the source through a shader inside a rounded rectangle. applyMask draws the
 * shape first, then draws the source with SRC_IN, so pixels survive only where the shape has
 * alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/** Bitmap masks. */
public final class BitmapMaskUtils {
    private BitmapMaskUtils() {
    }

    /** A copy of bitmap with corners of the radius that dimension gives; null stays null. */
    public static Bitmap roundCorners(int radiusDimen, Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // getDimension returns pixels, so an 8 dp radius at density 3 is 24 px.
        float r = context.getResources().getDimension(radiusDimen);
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle matches the bitmap exactly, so the shader maps pixel for pixel and CLAMP
        // never reaches its edge rule.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), r, r, paint);
        return out;
    }

    // The clock dials' backgrounds
    /** The picture kept where the mask is opaque (a null mask: the circle that fits it). */
    public static Bitmap applyMask(Bitmap source, Bitmap mask) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mask == null) {
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        } else {
            // The mask is stretched to the source's size, whatever its own size.
            canvas.drawBitmap(mask, null, new Rect(0, 0, w, h), paint);
        }
        // SRC_IN keeps the source color weighted by the alpha already drawn, so soft mask edges
        // give soft picture edges. A source smaller than the mask leaves the rest transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }
}
