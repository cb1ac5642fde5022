/*
 * Holds one static check on WallpaperManager that answers instead of throwing: any runtime
 * exception from the two wallpaper calls is reported as false.
 */
package com.welrovan.videowallpaper;

import android.app.WallpaperManager;
import android.content.Context;

public class VideoWallpaperUtils {

    /** Whether a still wallpaper can be drawn: no live (video) wallpaper runs and the image is readable. */
    public static boolean isWallpaperAvailable(Context context) {
        WallpaperManager wm = WallpaperManager.getInstance(context);
        try {
            return wm.getWallpaperInfo() == null && wm.getDrawable() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
