/*
 * A Runnable that saves its path under "wallpaper_path" in the "parallax_pref_name" prefs, but
 * only when type is 4; any other type does nothing.
 */
package unnamed;

import android.content.Context;

import com.teltenia.launcher.Launcher;

/**
 * Wallpaper bookkeeping posted by the launcher. Type 4 (the system wallpaper changed): the parallax
 * preferences record the wallpaper path the theme set, the one the live effects start from.
 */
public final class WallpaperUpdateTask implements Runnable {
    private final Context context;
    private final int type;
    private final String path;

    public WallpaperUpdateTask(Context context, int type, String path, Launcher launcher) {
        this.context = context;
        this.type = type;
        this.path = path;
    }

    @Override
    public void run() {
        if (type == 4) {
            // commit() writes synchronously, so the value is on disk when run() returns, and it
            // blocks whichever thread runs the task.
            context.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE).edit().putString("wallpaper_path", path).commit();
        }
    }
}
