/*
 * Turns theme broadcasts into refreshes of the ThemeFragment it was built with. Install and
 * uninstall reload both tabs, a removed package reloads only the installed tab, and test mode
 * forces both tabs to refresh and sets the fragment's static test flag.
 */
package com.welrovan.lib.theme.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class ThemeChangeReceiver extends BroadcastReceiver {
    /**
     * Held for the receiver's whole life; ThemeFragment unregisters the receiver in onDestroyView.
     */
    final ThemeFragment fragment;

    ThemeChangeReceiver(ThemeFragment themeFragment) {
        this.fragment = themeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // These action strings must match the literals used by the senders exactly.
        if (TextUtils.equals(action, "action_uninstalled_theme") || TextUtils.equals(action, "com.welrovan.lib.themeaction_installed_theme")) {
            this.fragment.setLoading(true);
            this.fragment.getThemeLocalView().reloadThemes(ThemeFragment.isThemeChanged());
            this.fragment.getThemeOnlineView().refresh(ThemeFragment.isThemeChanged());
        } else if (TextUtils.equals(action, "android.intent.action.PACKAGE_REMOVED")) {
            this.fragment.setLoading(true);
            this.fragment.getThemeLocalView().reloadThemes(ThemeFragment.isThemeChanged());
        } else if (TextUtils.equals(action, "action_test_mode")) {
            // Test mode refreshes with true whatever themeChanged holds, and returns without
            // showing or hiding the loading view.
            this.fragment.getThemeOnlineView().refresh(true);
            this.fragment.getThemeLocalView().reloadThemes(true);
            ThemeFragment.setTestMode(true);
            return;
        } else {
            return;
        }
        // Reached only from the first two branches, so loading is cleared after their refreshes.
        this.fragment.setLoading(false);
    }
}
