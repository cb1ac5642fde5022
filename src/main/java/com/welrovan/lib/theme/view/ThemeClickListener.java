/*
 * Routes item clicks according to the constructor that made it, since exactly one of the two views
 * is non-null. Clicks on the installed tab are forwarded unchanged. Clicks on the online tab look
 * the theme up by position in the online view's list, pass the Prime check, and open a dialog
 * whose button calls the online view's downloadTheme.
 */
package com.welrovan.lib.theme.view;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teltenia.launcher.cool.R;
import com.welrovan.lib.theme.model.ThemeItem;

import unnamed.CollectionUtils;

/**
 * A tap on a theme. On the installed tab it goes to the view's item click; on the online tab a
 * Prime theme needs a Prime user, and any other theme gets a dialog whose button downloads it.
 */
public final class ThemeClickListener {
    private final ThemeOnlineView onlineView;
    private final ThemeInstalledView installedView;

    public ThemeClickListener(ThemeOnlineView view) {
        this.onlineView = view;
        this.installedView = null;
    }

    public ThemeClickListener(ThemeInstalledView view) {
        this.onlineView = null;
        this.installedView = view;
    }

    public void onItemClick(View view, int position) {
        if (installedView != null) {
            // No parent view is passed, and the position also serves as the item id.
            installedView.onItemClick(null, view, position, position);
            return;
        }
        ThemeItem theme = (ThemeItem) ThemeOnlineView.getThemes(onlineView).get(position);
        // Any nonzero prime tag counts. For example, tag 2 with a non-Prime user ends here with
        // the toast and no dialog.
        if (theme.getPrimeTag() != 0 && !CollectionUtils.isPrimeUser(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.theme_prime_only, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(view.getContext())
                .setTitle(theme.getThemeName())
                .setPositiveButton(R.string.theme_download, (dialog, which) -> ThemeOnlineView.downloadTheme(onlineView,
                        theme.getApkUrl(), theme.getPackageName(), theme.getThemeName(), dialog, which))
                .show();
    }
}
