/*
 * Shows the view's wallpaper files using ThemeOnlineAdapter's holder and the store_item layout.
 * Each cell's name is set to the file name, and the file is passed to the holder's load.
 */
package com.welrovan.lib.theme.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.ThemeOnlineAdapter;

import java.io.File;

/** The local wallpaper grid: each wallpaper file and its name. */
public class WallpaperLocalAdapter extends RecyclerView.Adapter<ThemeOnlineAdapter.Holder> {
    private final WallpaperLocalView view;

    public WallpaperLocalAdapter(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public ThemeOnlineAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeOnlineAdapter.Holder(LayoutInflater.from(view.getContext()).inflate(R.layout.store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeOnlineAdapter.Holder holder, int position) {
        // This method and getItemCount both read the view's list on every call, so after that list
        // changes the adapter has to be notified.
        File file = (File) view.getWallpapers().get(position);
        holder.name.setText(file.getName());
        holder.load(file);
    }

    @Override
    public int getItemCount() {
        return view.getWallpapers().size();
    }
}
