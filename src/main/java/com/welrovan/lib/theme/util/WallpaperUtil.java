/*
 * Gathers the wallpaper helpers: a lazily fetched online list, a scan of the local folders, and
 * the steps to fit a bitmap to the screen and set it. The online list is shared static state
 * guarded by the class lock. Every call made while the list is null starts its own background
 * fetch, and the string is returned once a fetch has stored it. Fitting takes the screen size from
 * getWallpaperSuggest into cropWallpaperBitmap, and setWallpaper hands the result to
 * WallpaperManager.
 */
package com.welrovan.lib.theme.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import com.welrovan.lib.theme.config.ThemeConfigService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Wallpaper files, the online wallpaper list and setting the wallpaper. */
public final class WallpaperUtil {
    public static final String wallpaperPath = Environment.getExternalStorageDirectory().getPath() + "/ThemeStore/wallpaper/";
    /**
     * Written under the class lock by the fetch thread and read under it by getWallpaperConfig. It
     * stays null if every fetch fails.
     */
    private static String wallpaperConfig;

    private WallpaperUtil() {
    }

    /**
     * The online wallpapers as {"wallpapers": [...]}. The first call starts reading them from the
     * catalogue and returns null; when they are in, com.welrovan.lib.theme_WALLPAPER_ONLINE_ACTION is sent.
     */
    public static synchronized String getWallpaperConfig(Context context) {
        if (wallpaperConfig == null) {
            // The application context keeps the thread from holding on to an activity.
            Context app = context.getApplicationContext();
            new Thread(() -> {
                try {
                    String config = ThemeConfigService.fetch(app, "wallpaper", "wallpapers");
                    synchronized (WallpaperUtil.class) {
                        wallpaperConfig = config;
                    }
                    app.sendBroadcast(new Intent("com.welrovan.lib.theme_WALLPAPER_ONLINE_ACTION"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
        // Null on the first call, since the thread has only just started; callers learn of the
        // result through the broadcast and call again.
        return wallpaperConfig;
    }

    /** The image files in the wallpaper folder and its Net/ folder of downloads, by name. */
    public static List getLocalWallpapers() {
        List<File> files = new ArrayList<>();
        for (File dir : new File[] {new File(wallpaperPath), new File(wallpaperPath, "Net")}) {
            // A case-insensitive match on the extension with at least one character before the
            // dot. A.JPG and b.webp pass; .png and c.gif do not.
            File[] found = dir.listFiles((d, name) -> name.matches("(?i).+\\.(png|jpe?g|webp)"));
            if (found != null) {
                // Sorted by path within each folder, with the main folder first and then Net/. A
                // missing folder gives null and is skipped.
                Arrays.sort(found);
                files.addAll(Arrays.asList(found));
            }
        }
        return files;
    }

    /** The screen size in pixels, which a wallpaper is cut to. */
    public static PointF getWallpaperSuggest(Resources resources, WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new PointF(metrics.widthPixels, metrics.heightPixels);
    }

    /** Scales the bitmap to cover size and cuts the middle of it (or of crop, when given). */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, PointF size, Rect crop) {
        Rect src = crop != null ? crop : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The larger ratio makes the scaled source cover the target on both sides. Example: a
        // 1000x1000 source for 1080x1920 gives scale 1.92, so the cut is 563x1000 at left 218 and
        // top 0, then scaled to 1080x1920.
        float scale = Math.max(size.x / src.width(), size.y / src.height());
        int w = Math.round(size.x / scale), h = Math.round(size.y / scale);
        int left = src.left + (src.width() - w) / 2, top = src.top + (src.height() - h) / 2;
        Bitmap cut = Bitmap.createBitmap(bitmap, left, top, w, h);
        // The float size is truncated to whole pixels for the final bitmap.
        return Bitmap.createScaledBitmap(cut, (int) size.x, (int) size.y, true);
    }

    public static void setWallpaper(Context context, Bitmap bitmap, PointF size) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            // The desired size is set before the bitmap. An IOException from either step is
            // rethrown unchecked, so callers see IllegalStateException.
            manager.suggestDesiredDimensions((int) size.x, (int) size.y);
            manager.setBitmap(bitmap);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void saveWallpaperSize(Context context, PointF size) {
        // Stored as truncated ints; apply writes to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("wallpaper_width", (int) size.x).putInt("wallpaper_height", (int) size.y).apply();
    }
}
