/*
 * Material shape drawable that, once bitmap is set, draws the bitmap instead of its fill, scaled
 * to the bounds and clipped to the shape model's outline. With no bitmap it draws as a normal
 * MaterialShapeDrawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

/** A material shape filled with bitmap, stretched to the bounds and clipped to the shape. */
public class RoundedShapeDrawable extends MaterialShapeDrawable {
    public Bitmap bitmap;
    private final Path path = new Path();

    public RoundedShapeDrawable(ShapeAppearanceModel model) {
        super(model);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            super.draw(canvas);
            return;
        }
        Rect bounds = getBounds();
        // The Path field is reused, so it is reset before each outline is built.
        path.reset();
        // An interpolation of 1f builds the corners at full size.
        new ShapeAppearancePathProvider().calculatePath(getShapeAppearanceModel(), 1f, new RectF(bounds), path);
        // save and restore keep the clip from reaching later drawing on the canvas.
        canvas.save();
        canvas.clipPath(path);
        // A null source rect uses the whole bitmap.
        canvas.drawBitmap(bitmap, null, bounds, null);
        canvas.restore();
    }
}
