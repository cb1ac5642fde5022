/*
 * Shows online wallpapers in a grid: entries in WallpaperUtil's JSON config are parsed into
 * WallpaperItem objects, each with a save path derived from its URL, and listed by a
 * WallpaperOnlineAdapter. setupViews supplies the two-column layout manager and spacing,
 * initAdapterIfNeeded loads the list and attaches the adapter and touch listener once, and refresh
 * reloads the same list and notifies the adapter.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.lib.theme.WallpaperOnlineAdapter;
import com.welrovan.lib.theme.databinding.TabListBinding;
import com.welrovan.lib.theme.model.WallpaperItem;
import com.welrovan.lib.theme.util.WallpaperUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperOnlineView extends TabView {
    private WallpaperOnlineAdapter adapter;
    private TabListBinding binding;
    private Context context;
    /**
     * Guards initAdapterIfNeeded so the adapter and touch listener are attached only once.
     */
    private boolean needsInit = true;
    private ArrayList wallpapers;

    private final void loadWallpapers() {
        // The list object is created once and then cleared and refilled, so the one handed to the
        // adapter is never replaced.
        if (this.wallpapers != null) {
            this.wallpapers.clear();
        } else {
            this.wallpapers = new ArrayList();
        }
        String config = WallpaperUtil.getWallpaperConfig(this.context);
        if (config != null) {
            // A null or empty config leaves the list empty.
            if (config.length() != 0) {
                ArrayList loaded = new ArrayList();
                try {
                    // The array is read from the "wallpapers" key; without that key this throws
                    // and nothing is added.
                    JSONArray data = new JSONObject(config).getJSONArray("wallpapers");
                    int length = data.length();
                    for (int i = 0; i < length; i++) {
                        WallpaperItem wallpaper = new WallpaperItem();
                        JSONObject item = data.getJSONObject(i);
                        wallpaper.setWallpaperUrl(item.optString("wallpaper_url"));
                        wallpaper.setPreviewUrl(item.optString("wallpaper_preview_url"));
                        // Takes the name between the last "/" and the last ".": ".../img/sky.jpg"
                        // gives "sky", saved as wallpaperPath + "Net/sky.png". A URL with no "."
                        // after its last "/" keeps the whole rest: ".../img/sky" gives "sky".
                        int nameStart = wallpaper.getWallpaperUrl().lastIndexOf("/") + 1;
                        int nameEnd = wallpaper.getWallpaperUrl().lastIndexOf(".");
                        String name = wallpaper.getWallpaperUrl().substring(nameStart, nameEnd < nameStart ? wallpaper.getWallpaperUrl().length() : nameEnd);
                        // A missing "wallpaper_url" gives "", so the name is "" and the path ends
                        // in "Net/.png"; the folder path is joined by plain concatenation.
                        wallpaper.setSavePath(WallpaperUtil.wallpaperPath + "Net/" + name + ".png");
                        wallpaper.setDescription(item.optString("describtion"));
                        loaded.add(wallpaper);
                    }
                } catch (JSONException e) {
                    // Entries parsed before a bad one are kept, since they are added after the
                    // catch: if the third entry fails, the first two still appear.
                    e.printStackTrace();
                }
                this.wallpapers.addAll(loaded);
            }
        }
    }

    public WallpaperOnlineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WallpaperOnlineView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        this.binding = TabListBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Static accessor that takes the view explicitly and returns its binding.
     */
    public static final TabListBinding getBinding(WallpaperOnlineView view) {
        return view.binding;
    }

    /**
     * Items show only once setupViews has given the RecyclerView a layout manager, which this
     * method does not set.
     */
    public void initAdapterIfNeeded() {
        if (this.needsInit) {
            loadWallpapers();
            this.adapter = new WallpaperOnlineAdapter(getContext(), this.wallpapers);
            this.binding.recyclerView.setAdapter(this.adapter);
            this.binding.recyclerView.addOnItemTouchListener(new OnlineWallpaperTouchListener(this));
            this.needsInit = false;
        }
    }

    /**
     * forceRefresh is not used; every refresh reloads from WallpaperUtil's config.
     */
    public void refresh(boolean forceRefresh) {
        // Before initAdapterIfNeeded the adapter is null, so only the list is filled, and
        // initAdapterIfNeeded reloads it anyway.
        loadWallpapers();
        WallpaperOnlineAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    public void setupViews(Bundle bundle) {
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 10 dp is converted to whole pixels, and each call adds one more decoration.
        this.binding.recyclerView.addItemDecoration(new OnlineSpacingDecoration((int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10.0f, getContext().getResources().getDisplayMetrics())));
    }
}
