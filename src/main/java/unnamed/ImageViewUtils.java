package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/** Image view helpers. */
public final class ImageViewUtils {
    private ImageViewUtils() {
    }

    /** Tints the image (null clears the tint). */
    public static void setTint(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
