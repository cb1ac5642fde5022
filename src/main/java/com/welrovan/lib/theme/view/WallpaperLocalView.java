/*
 * Shows local wallpapers from WallpaperUtil in a two-column grid. The constructor only inflates
 * the layout; setupViews loads the list and builds an adapter and a touch listener, each given
 * this view, plus a spacing decoration. getAdapter, getWallpapers and getSelectedOverlay return
 * null until setupViews runs.
 */
package com.welrovan.lib.theme.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.lib.theme.databinding.TabListBinding;
import com.welrovan.lib.theme.util.WallpaperUtil;

import java.util.List;

public class WallpaperLocalView extends TabView {
    private WallpaperLocalAdapter adapter;
    private TabListBinding binding;
    private ColorDrawable selectedOverlay;
    private Activity activity;
    private List wallpapers;

    public final WallpaperLocalAdapter getAdapter() {
        return this.adapter;
    }

    public final TabListBinding getBinding() {
        return this.binding;
    }

    public final List getWallpapers() {
        return this.wallpapers;
    }

    public final void setWallpapers(List list) {
        this.wallpapers = list;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final ColorDrawable getSelectedOverlay() {
        return this.selectedOverlay;
    }

    public WallpaperLocalView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WallpaperLocalView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The context must be an Activity; otherwise this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.binding = TabListBinding.inflate(LayoutInflater.from(this.activity), this, true);
    }

    public void setupViews(Bundle bundle) {
        this.wallpapers = WallpaperUtil.getLocalWallpapers();
        // Built once per setupViews call and shared through getSelectedOverlay.
        this.selectedOverlay = new ColorDrawable(Color.parseColor("#55666666"));
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.adapter = new WallpaperLocalAdapter(this);
        this.binding.recyclerView.setAdapter(this.adapter);
        // 10 dp becomes pixels by screen density, and the cast truncates: at density 2.625 that is
        // 26.25, so 26 pixels.
        this.binding.recyclerView.addItemDecoration(new LocalSpacingDecoration((int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10.0f, getContext().getResources().getDisplayMetrics())));
        // Decorations and touch listeners accumulate, so a second setupViews call adds another of
        // each.
        this.binding.recyclerView.addOnItemTouchListener(new LocalWallpaperTouchListener(this));
    }
}
