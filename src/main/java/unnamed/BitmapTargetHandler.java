/*
 * Image-load target that puts a loaded bitmap into imageView and calls the callback only when a
 * bitmap arrived.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapTargetHandler extends ImageLoadTarget
{
    public final ImageView imageView;
    public final BitmapCallback callback;
    
    public BitmapTargetHandler(final ImageView view, final ImageView imageView, final BitmapCallback callback) {
        super(view);
        this.imageView = imageView;
        this.callback = callback;
    }
    
    @Override
    public final void setResult(final Object result) {
        // A null result still goes to setImageBitmap, which clears the view, but it skips the
        // callback; a result that is not a Bitmap throws ClassCastException here.
        final Bitmap bitmap = (Bitmap)result;
        this.imageView.setImageBitmap(bitmap);
        if (bitmap != null) {
            this.callback.onBitmapLoaded();
        }
    }
}
