/*
 * An image source for a Uri whose rotation comes from ImageUtils reading mFilePath. mFilePath is
 * not set here, so getRotation sees null until a caller assigns it.
 */
package unnamed;

import android.net.Uri;

import com.android.wallpaperpicker.WallpaperCropActivity;

public final class WallpaperCropLoader extends UriImageSource {

    public String mFilePath;

    public WallpaperCropLoader(WallpaperCropActivity context, Uri raw) {
        super(context, raw);
    }

    @Override
    public final int getRotation() {
        return ImageUtils.getRotation(mFilePath);
    }
}
