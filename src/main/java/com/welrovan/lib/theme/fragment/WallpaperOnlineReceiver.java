/*
 * Reacts only to the online-wallpaper broadcast by refreshing the fragment's online tab with
 * false; every other action is ignored.
 */
package com.welrovan.lib.theme.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welrovan.lib.theme.view.WallpaperOnlineView;

public final class WallpaperOnlineReceiver extends BroadcastReceiver {
    final WallpaperFragment fragment;

    WallpaperOnlineReceiver(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "com.welrovan.lib.theme_WALLPAPER_ONLINE_ACTION")) {
            WallpaperOnlineView onlineView = WallpaperFragment.getTabWallpaperOnlineView(this.fragment);
            // If either tab view is still null, the receiver throws Kotlin's
            // UninitializedPropertyAccessException naming that view. The local view is checked
            // only after the refresh.
            if (onlineView != null) {
                onlineView.refresh(false);
                if (WallpaperFragment.getTabWallpaperLocalView(this.fragment) == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabWallpaperLocalView");
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabWallpaperOnlineView");
            }
        }
    }
}
