package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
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
        float r = context.getResources().getDimension(radiusDimen);
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), r, r, paint);
        return out;
    }
}
