/*
 * Applies the installed theme at a given position of the view's list when run. The order is: the
 * wallpaper, then the view's current package, then the apply broadcast on this app's own action,
 * then a synchronous save of the name and package, so later reads of pref_theme_package_name, as
 * in ThemeFragment, see the new value. Finally, exactly this entry is marked applied, the dialog
 * is closed and the adapter redrawn.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.welrovan.lib.theme.ThemeApplyDialog;
import com.welrovan.lib.theme.bean.ThemeDataBean;

/**
 * Applies an installed theme app: its wallpaper, when it names one, then the apply broadcast and
 * the theme prefs, as for a downloaded theme; the list is marked and the dialog closed.
 */
public final class ApplyThemeRunnable implements Runnable {
    private final ThemeInstalledView view;
    private final int position;

    public ApplyThemeRunnable(ThemeInstalledView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        Context context = view.getContext();
        // position must still index the list when this runs; if the list changed in between, this
        // throws IndexOutOfBoundsException or picks another theme.
        ThemeDataBean theme = view.getThemeDataList().get(position);
        view.applyThemeWallpaper(theme.getPackageName());
        view.setCurrentPackage(theme.getPackageName());
        context.sendBroadcast(new Intent(context.getPackageName() + ".ACTION_APPLY_THEME")
                .putExtra("EXTRA_THEME_PKG", theme.getPackageName())
                .putExtra("EXTRA_THEME_NAME", theme.getThemeName()));
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_theme_app_name", theme.getThemeName())
                .putString("pref_theme_package_name", theme.getPackageName()).commit();
        for (ThemeDataBean other : view.getThemeDataList()) {
            // Compared by identity, so an equal copy elsewhere in the list is not marked.
            other.setApplied(other == theme);
        }
        ThemeApplyDialog.dismissShowing();
        view.getThemeAdapter().notifyDataSetChanged();
    }
}
