/*
 * Builds the wallpaper page from wallpaper_fragment: two tabs toggle the local and online views,
 * and both views are set up from the saved state. A receiver for the online-list broadcast is
 * registered before the online view's adapter is prepared, and it is unregistered in
 * onDestroyView.
 */
package com.welrovan.lib.theme.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.view.ThemeTab;
import com.welrovan.lib.theme.view.WallpaperLocalView;
import com.welrovan.lib.theme.view.WallpaperOnlineView;

/** The store's wallpaper page: the local and the online tab; the receiver fills the online one. */
public class WallpaperFragment extends Fragment {
    private ThemeTab wallpaperTab;
    private WallpaperLocalView tabWallpaperLocalView;
    private WallpaperOnlineView tabWallpaperOnlineView;
    private BroadcastReceiver receiver;

    /**
     * Static accessors that take the fragment, used by WallpaperOnlineReceiver. They return null
     * until onCreateView has run.
     */
    public static WallpaperOnlineView getTabWallpaperOnlineView(WallpaperFragment fragment) {
        return fragment.tabWallpaperOnlineView;
    }

    public static WallpaperLocalView getTabWallpaperLocalView(WallpaperFragment fragment) {
        return fragment.tabWallpaperLocalView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wallpaper_fragment, container, false);
        wallpaperTab = root.findViewById(R.id.wallpaper_tab);
        tabWallpaperLocalView = root.findViewById(R.id.wallpaper_local_view);
        tabWallpaperOnlineView = root.findViewById(R.id.wallpaper_online_view);
        wallpaperTab.addTab(0, getString(R.string.wallpaper_tab_local), v -> showTab(0));
        wallpaperTab.addTab(1, getString(R.string.wallpaper_tab_online), v -> showTab(1));
        showTab(0);
        tabWallpaperLocalView.setupViews(savedInstanceState);
        tabWallpaperOnlineView.setupViews(savedInstanceState);
        // Registering before initAdapterIfNeeded means any list broadcast sent from that point on
        // already has a receiver.
        registerRev();
        tabWallpaperOnlineView.initAdapterIfNeeded();
        return root;
    }

    private void showTab(int index) {
        wallpaperTab.selectTab(index);
        tabWallpaperLocalView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        tabWallpaperOnlineView.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    private void registerRev() {
        receiver = new WallpaperOnlineReceiver(this);
        IntentFilter filter = new IntentFilter("com.welrovan.lib.theme_WALLPAPER_ONLINE_ACTION");
        // Exported from Android 13 on, as on the theme page, so the action is received from any
        // sender.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            requireContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        // Each onCreateView registers a new receiver, and this call removes the one from the same
        // view lifetime.
        requireContext().unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
