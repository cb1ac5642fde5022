/*
 * Draws a theme preview tile: a rounded rectangle filled with a color from resources, with a
 * fixed-size icon bitmap centered on it. The constructor loads the icon size, corner radius,
 * bitmap and fill color. onBoundsChange, and the first draw with non-empty bounds, lay out the
 * rectangle and the centered icon box, which draw then paints.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.teltenia.launcher.cool.R;

public final class ThemePreviewDrawable extends BitmapDrawable {
    public final Paint mPaint;
    public float mCornerRadius;
    public final RectF mRoundRect;
    public final Rect mBitmapBounds;
    public final int mIconSize;
    public Bitmap mBitmap;

    public ThemePreviewDrawable(Context context) {
        // FILTER_BITMAP_FLAG smooths the icon when drawBitmap scales it into the mIconSize box.
        mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        mRoundRect = new RectF();
        mBitmapBounds = new Rect();
        mIconSize = (int) context.getResources().getDimension(R.dimen.preview_icon_size);
        mCornerRadius = context.getResources().getDimension(R.dimen.preview_corner);
        // The drawable resource must be a BitmapDrawable, or this cast throws ClassCastException.
        mBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.theme_preview_ic)).getBitmap();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(R.color.wallpaper_bg_color));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        final Rect bounds = getBounds();

        // Layout is filled in here at most once, while mBitmapBounds is still empty.
        // onBoundsChange recomputes it on every bounds change.
        if (bounds.width() > 0 && mBitmapBounds.width() == 0) {
            // Has a valid size
            final int left = (bounds.width() - mIconSize) / 2;
            // Integer division centers the icon: a bounds 100 px wide with a 48 px icon gives left
            // = (100 - 48) / 2 = 26, so the box spans 26 to 74. Bounds smaller than the icon give
            // a negative offset.
            final int top = (bounds.height() - mIconSize) / 2;
            mBitmapBounds.set(left, top, left + mIconSize, top + mIconSize);
            mRoundRect.set(bounds);
        }
        canvas.drawRoundRect(mRoundRect, mCornerRadius, mCornerRadius, mPaint);

        if (mBitmap != null) {
            // The fill color is saved and restored around the bitmap draw because both draws share
            // mPaint, and the next rounded rect must use the original fill color.
            final int color = mPaint.getColor();
            mPaint.setColor(Color.WHITE);
            canvas.drawBitmap(mBitmap, null, mBitmapBounds, mPaint);
            mPaint.setColor(color);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRoundRect.set(bounds);
        // Repeats the centering done in draw on every resize, so the icon box follows the new
        // size.
        int left = (bounds.width() - mIconSize) / 2;
        int top = (bounds.height() - mIconSize) / 2;
        mBitmapBounds.set(left, top, left + mIconSize, top + mIconSize);
    }
}
