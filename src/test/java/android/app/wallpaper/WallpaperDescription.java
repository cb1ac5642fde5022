// Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the
// SDK 35 android-all lacks, so WallpaperManager cannot load under Robolectric without it. It has no members.
package android.app.wallpaper;

/**
 * It lives in android.app.wallpaper so that its fully qualified name matches the one the shadow
 * refers to.
 */
public final class WallpaperDescription {
}
