package unnamed;

import android.app.Activity;

/** The settings entries past the listed actions: none is handled. */
public final class ImageViewUtils {
    private ImageViewUtils() {
    }

    public static boolean handlePreferenceClick(Activity activity) {
        return false;
    }
}
