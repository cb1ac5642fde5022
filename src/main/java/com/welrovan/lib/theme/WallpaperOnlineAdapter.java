/*
 * Binds WallpaperItem entries into store grid items with ThemeOnlineAdapter.Holder, using the
 * description as the name and loading the preview through the holder. No click listener is set
 * here; getItem maps a position back to its item.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.model.WallpaperItem;

import java.util.ArrayList;

/** The online wallpaper grid: each wallpaper's preview and description. */
public class WallpaperOnlineAdapter extends RecyclerView.Adapter<ThemeOnlineAdapter.Holder> {
    private final Context context;
    /**
     * A raw list, cast on every access; an entry that is not a WallpaperItem throws
     * ClassCastException.
     */
    private final ArrayList wallpapers;

    public WallpaperOnlineAdapter(Context context, ArrayList wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public ThemeOnlineAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeOnlineAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeOnlineAdapter.Holder holder, int position) {
        WallpaperItem wallpaper = getItem(position);
        holder.name.setText(wallpaper.getDescription());
        // Holder.load turns a non-empty path into a full URL before Glide loads it.
        holder.load(wallpaper.getPreviewUrl());
    }

    public WallpaperItem getItem(int position) {
        return (WallpaperItem) wallpapers.get(position);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }
}
