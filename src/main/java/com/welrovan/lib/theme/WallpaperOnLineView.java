/*
 * A tab that lists wallpapers collected from several config sources and opens
 * WallpaperCropperActivity for the tapped item. resetItems rebuilds the shared item list from the
 * sources switched on by the static flags. onResume rebuilds the list and replaces the adapter
 * only the first time, while onReload rebuilds it and notifies the existing adapter. The empty
 * view is updated after each rebuild that has a base config.
 */
package com.welrovan.lib.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import config.WallpaperConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wallpaper.WallpaperAdapter;
import wallpaper.WallpaperLayoutResources;

import binding.WallpaperBinding;

import utils.ConnectivityChecks;
import utils.ListUtils;

public class WallpaperOnLineView extends TabView implements AdapterView.OnItemClickListener {

    //data
    private final List items = new ArrayList();
    private Context context;

    //views
    private WallpaperAdapter adapter;
    private WallpaperBinding binding;

    /**
     * True until the first onResume fills the list; onDestroy clears it so a later resume does not
     * reload.
     */
    private boolean needsRefresh = true;
    /**
     * Static, so these flags are shared by every instance; they choose which sources
     * loadItemsFromConfig appends, in the order cache, default, extra.
     */
    public static boolean useDefaultSource;
    public static boolean useExtraSource;
    public static boolean useCacheSource;
    public static boolean useBuiltinSource;

    public WallpaperOnLineView(Context context) {
        this(context, null);
    }

    public WallpaperOnLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperOnLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        bindViews();
    }

    /**
     * Only appends, so resetItems clears first. With an empty base config it returns early, adding
     * nothing and leaving the empty view as it was.
     */
    private void loadItemsFromConfig() {
        String jsonTxt = WallpaperConfig.getConfig(context);
        if (TextUtils.isEmpty(jsonTxt)) return;

        if (useCacheSource) {
            String sourceTxt = WallpaperConfig.getCacheConfig();
            if (!TextUtils.isEmpty(sourceTxt)) {
                items.addAll(WallpaperConfig.parseItems(sourceTxt));
            }
        }

        if (useDefaultSource) {
            String sourceTxt = WallpaperConfig.getDefaultConfig();
            if (!TextUtils.isEmpty(sourceTxt)) {
                items.addAll(WallpaperConfig.parseItems(sourceTxt));
            }
        }

        if (useExtraSource) {
            String sourceTxt = WallpaperConfig.getExtraConfig();
            if (!TextUtils.isEmpty(sourceTxt)) {
                items.addAll(WallpaperConfig.parseItems(sourceTxt));
            }
        }

        // Without the builtin source and any connection the config read above is used.
        if ((!useBuiltinSource &&
                !ConnectivityChecks.instance.isWifiConnected() &&
                !ConnectivityChecks.instance.isMobileConnected()) ||
            (!TextUtils.isEmpty(jsonTxt = WallpaperConfig.getOnlineConfig()))) {
            // When the first clause fails, jsonTxt is replaced by the online config and appended
            // only if it is non-empty; when it holds, the assignment is skipped and the base
            // config from getConfig is parsed.
            items.addAll(WallpaperConfig.parseItems(jsonTxt));
        }

        binding.emptyView.setVisibility(ListUtils.isEmpty(items) ? View.VISIBLE : View.GONE);
    }

    private void bindViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToParent is true, so the bound root is added to this view.
        binding = DataBindingUtil.inflate(inflater, WallpaperLayoutResources.wallpaperOnlineView, this, true);
        binding.wallpaperList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The context must be an Activity for startActivityForResult; request code 1.
        Intent intent = new Intent(this.getContext(), WallpaperCropperActivity.class);
        // The row's tag is sent as the item, and a non-Serializable tag throws ClassCastException.
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) this.getContext()).startActivityForResult(intent, 1);
    }

    /**
     * The old adapter is released before the new one is built over the same items list.
     */
    private void refreshAdapter() {
        if (adapter != null)
            adapter.release();
        adapter = new WallpaperAdapter(context, items);
        binding.wallpaperList.setAdapter(adapter);
    }

    /**
     * Does nothing before the first onResume has created an adapter.
     */
    private void notifyAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void resetItems() {
        items.clear();
        loadItemsFromConfig();
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needsRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            resetItems();
            refreshAdapter();
            needsRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onReload(boolean tab) {
        super.onReload(tab);
        // Rebuilds the items list in place; the adapter holds that same list, so notifying is
        // enough.
        resetItems();
        notifyAdapter();
    }
}
