/*
 * Renders a drawable into a new ARGB bitmap scaled from the drawable's intrinsic size.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Turns an icon drawable into a bitmap (used by IconSingleListItemView).
 */
public final class IconBitmaps {
    private IconBitmaps() {
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size times scale (at least 1x1).
     */
    public static Bitmap fromDrawable(Drawable drawable, float scale, Context context) {
        // 48 px at scale 1.5 gives 72. A drawable with no intrinsic size (-1) rounds to -1 and is
        // raised to 1.
        int width = Math.max(1, Math.round(drawable.getIntrinsicWidth() * scale));
        int height = Math.max(1, Math.round(drawable.getIntrinsicHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The drawable keeps these bounds after the call returns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
