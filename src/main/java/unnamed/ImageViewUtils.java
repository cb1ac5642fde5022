/*
 * Static helpers: setTint goes through ImageViewCompat so the tint also applies on older platform
 * versions, and handlePreferenceClick reports every click as not handled.
 */
package unnamed;

import android.app.Activity;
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

    // The settings entries past the listed actions: none is handled
    public static boolean handlePreferenceClick(Activity activity) {
        return false;
    }
}
