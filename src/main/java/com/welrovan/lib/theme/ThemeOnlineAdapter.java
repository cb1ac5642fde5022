/*
 * Binds ThemeItem entries into store grid items and defines Holder, the holder the installed-theme
 * and wallpaper adapters also use. Previews load through Glide only while online is true;
 * otherwise each item shows only the placeholder. A tap passes the item's position at that moment
 * to the click listener.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.config.ThemeConfigService;
import com.welrovan.lib.theme.model.ThemeItem;
import com.welrovan.lib.theme.view.ThemeClickListener;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.ThemePreviewDrawable;

/** The online tab's grid: each theme's preview and name; a tap goes to the click listener. */
public class ThemeOnlineAdapter extends RecyclerView.Adapter<ThemeOnlineAdapter.Holder> {
    private final Context context;
    /**
     * A raw list: every entry has to be a ThemeItem, or binding throws ClassCastException.
     */
    private final ArrayList themes;
    private ThemeClickListener listener;
    /**
     * False until setOnline(true), so a new adapter loads no previews.
     */
    private boolean online;

    public ThemeOnlineAdapter(Context context, ArrayList themes) {
        this.context = context;
        this.themes = themes;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOnItemClickListener(ThemeClickListener listener) {
        this.listener = listener;
    }

    /** Pauses the preview loads still running. */
    public void release() {
        // This pauses every request of the Glide request manager for this context, not only this
        // adapter's; resumeRequests starts them again.
        Glide.with(context).pauseRequests();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ThemeItem theme = (ThemeItem) themes.get(position);
        // Reset on every bind because a recycled holder keeps its old listener; null when no
        // listener is set.
        holder.itemView.setOnClickListener(listener == null ? null : v -> listener.onItemClick(v, holder.getAdapterPosition()));
        holder.name.setText(theme.getThemeName());
        // While offline, null goes to the loader, so the placeholder stays.
        holder.load(online ? theme.getPreviewUrl() : null);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    /** One grid item of the store: a preview and a name. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.preview);
            name = itemView.findViewById(R.id.name);
        }

        /** Shows the image at a catalogue path (a file when model is a File) over a placeholder. */
        public void load(Object model) {
            Context context = itemView.getContext();
            try {
                // Only a non-empty String is resolved through ThemeConfigService.url; an empty
                // string, a File or null goes to Glide unchanged.
                if (model instanceof String && !((String) model).isEmpty()) {
                    model = ThemeConfigService.url(context, (String) model).toString();
                }
            } catch (IOException e) {
                // A path that can't be resolved loads null, which leaves the placeholder.
                model = null;
            }
            // Each load gets its own new placeholder drawable.
            Glide.with(context).load(model).placeholder(new ThemePreviewDrawable(context)).into(preview);
        }
    }
}
