/*
 * Keeps one process-wide instance, created lazily. Each update() call reads the current wallpaper
 * drawable and draws it into a fresh bitmap, which readers take from the public field. The field
 * becomes null whenever no drawable with a positive size is available.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A small (1/8 size) copy of the wallpaper, which blurred backdrops scale up; rebuilt on update(). */
public final class WallpaperBlurState {
    private static WallpaperBlurState instance;
    private final Context context;
    public Bitmap bitmap;

    private WallpaperBlurState(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two first callers cannot build two instances. Once the instance exists,
     * the context argument is ignored.
     */
    public static synchronized WallpaperBlurState getInstance(Context context) {
        if (instance == null) {
            instance = new WallpaperBlurState(context.getApplicationContext());
        }
        return instance;
    }

    public void update() {
        Drawable wallpaper;
        try {
            wallpaper = WallpaperManager.getInstance(context).getDrawable();
        } catch (RuntimeException e) {
            wallpaper = null;
        }
        if (wallpaper == null || wallpaper.getIntrinsicWidth() <= 0 || wallpaper.getIntrinsicHeight() <= 0) {
            bitmap = null;
            return;
        }
        // Integer division by 8 with a floor of 1: a 1080x2340 drawable gives 135x292, and a 5x5
        // drawable gives 1x1.
        bitmap = Bitmap.createBitmap(Math.max(1, wallpaper.getIntrinsicWidth() / 8),
                Math.max(1, wallpaper.getIntrinsicHeight() / 8), Bitmap.Config.ARGB_8888);
        wallpaper.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        wallpaper.draw(new Canvas(bitmap));
    }
}
