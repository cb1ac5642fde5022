/*
 * Decodes the file at path into a full-size bitmap. BitmapFactory.decodeFile returns null when it
 * cannot decode the file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Loads a picture the user chose from its file path. */
public final class AppInfoRepository {
    private AppInfoRepository() {
    }

    public static Bitmap loadBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }
}
