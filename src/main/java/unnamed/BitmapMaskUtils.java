package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/** Cuts a picture to a shape. */
public final class BitmapMaskUtils {
    private BitmapMaskUtils() {
    }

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
            canvas.drawBitmap(mask, null, new Rect(0, 0, w, h), paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }
}
