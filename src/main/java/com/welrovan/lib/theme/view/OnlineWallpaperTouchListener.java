/*
 * Reuses the base listener's tap detection for the online grid, without a press overlay. On a tap
 * it gets the WallpaperItem from the adapter. A file already at the save path is set at once;
 * otherwise it is downloaded on a task, whose callback sets it or shows the failure toast.
 */
package com.welrovan.lib.theme.view;

import android.widget.Toast;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.WallpaperOnlineAdapter;
import com.welrovan.lib.theme.config.ThemeConfigService;
import com.welrovan.lib.theme.model.WallpaperItem;

import java.io.File;
import java.io.IOException;

import util.thread.task.TaskRunner;

/** A tap downloads the online wallpaper to its save path, unless it is there, and sets it. */
public class OnlineWallpaperTouchListener extends LocalWallpaperTouchListener {
    private final WallpaperOnlineView onlineView;

    public OnlineWallpaperTouchListener(WallpaperOnlineView view) {
        // A null overlay turns off the press highlight. localView stays null, and this onTap never
        // reads it.
        super(WallpaperOnlineView.getBinding(view).recyclerView, null);
        this.onlineView = view;
    }

    @Override
    protected void onTap(int position) {
        WallpaperItem wallpaper = ((WallpaperOnlineAdapter) WallpaperOnlineView.getBinding(onlineView).recyclerView.getAdapter()).getItem(position);
        File file = new File(wallpaper.getSavePath());
        if (file.exists()) {
            setWallpaper(onlineView.getContext(), onlineView, file);
            return;
        }
        TaskRunner.runTask(() -> {
            try {
                ThemeConfigService.download(onlineView.getContext(), wallpaper.getWallpaperUrl(), file);
            } catch (IOException e) {
                // The partial file is removed so that a later tap's exists() check does not take
                // it for a finished download.
                file.delete();
                throw new IllegalStateException(e);
            }
        }, (name, code) -> onlineView.post(() -> {
            if (code == 0) {
                setWallpaper(onlineView.getContext(), onlineView, file);
            } else {
                Toast.makeText(onlineView.getContext(), R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
