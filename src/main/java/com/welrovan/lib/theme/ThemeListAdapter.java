/*
 * Binds ThemeDataBean entries into the store's grid items, reusing ThemeOnlineAdapter.Holder and
 * its store_item layout. A tap passes the item's current position to the click listener.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.bean.ThemeDataBean;
import com.welrovan.lib.theme.view.ThemeClickListener;

import java.util.ArrayList;

/** The installed tab's grid: an installed theme shows its app icon, a downloaded one its preview. */
public class ThemeListAdapter extends RecyclerView.Adapter<ThemeOnlineAdapter.Holder> {
    private final Context context;
    private final ArrayList<ThemeDataBean> themes;
    private ThemeClickListener listener;

    public ThemeListAdapter(Context context, ArrayList<ThemeDataBean> themes) {
        this.context = context;
        this.themes = themes;
    }

    public void setItemClickListener(ThemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ThemeOnlineAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeOnlineAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeOnlineAdapter.Holder holder, int position) {
        ThemeDataBean theme = themes.get(position);
        // The listener is set again on every bind, null when none is set, because a recycled
        // holder keeps its old one; the position is read at tap time, so it follows moves.
        holder.itemView.setOnClickListener(listener == null ? null : v -> listener.onItemClick(v, holder.getAdapterPosition()));
        // An applied theme named "Ocean" shows as "✓ Ocean".
        holder.name.setText(theme.isApplied() ? "✓ " + theme.getThemeName() : theme.getThemeName());
        // A downloaded theme's preview goes through the holder's loader, which resolves catalogue
        // paths to URLs.
        if (theme.isDownloaded()) {
            holder.load(theme.getPreviewUrl());
            return;
        }
        try {
            // Otherwise the app icon of the package of that name is shown; with no such package,
            // null goes to the loader and only the placeholder appears.
            holder.preview.setImageDrawable(context.getPackageManager().getApplicationIcon(theme.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.load(null);
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }
}
