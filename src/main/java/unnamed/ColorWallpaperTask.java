/*
 * Reads the saved colour each time it runs and paints it on the drag layer's background, so
 * running it again after a change shows the new colour at once.
 */
package unnamed;

import android.graphics.Color;
import android.preference.PreferenceManager;

import com.teltenia.launcher.Launcher;

/**
 * Applies the colour wallpaper ("pref_desktop_kk_color_wallpaper") behind the home screen; 0xFFFFFF
 * means none, so the system wallpaper shows through.
 */
public final class ColorWallpaperTask implements Runnable {
    private final Launcher launcher;

    public ColorWallpaperTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        int color = PreferenceManager.getDefaultSharedPreferences(launcher)
                .getInt("pref_desktop_kk_color_wallpaper", 0xFFFFFF);
        // A saved 0x3366CC becomes 0xFF3366CC, fully opaque; only exactly 0xFFFFFF clears the
        // background to transparent.
        launcher.dragLayer.setBackgroundColor(color == 0xFFFFFF ? Color.TRANSPARENT : color | 0xFF000000);
    }
}
