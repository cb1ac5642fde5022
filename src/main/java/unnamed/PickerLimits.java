/*
 * On Android 13 and later returns MediaStore's pick limit; on earlier versions returns
 * Integer.MAX_VALUE, which makes MediaPickRequest allow multiple picks.
 */
package unnamed;

import android.os.Build;
import android.provider.MediaStore;

/** How many items the system's media picker lets one pick. */
public final class PickerLimits {
    private PickerLimits() {
    }

    public static int getMaxItems() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE;
    }
}
