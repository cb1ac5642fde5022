/*
 * Shows the app drawer as a grid with one column per home-screen column. setApps rebuilds every
 * child from a list of AppItemInfo; each child is a BubbleTextView whose click goes to the hosting
 * Launcher. reloadApps rebuilds from the launcher model, leaving out apps already filed in drawer
 * folders and adding one view per folder after the apps. The view's context must be the Launcher,
 * as both casts rely on it.
 */
package com.teltenia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import java.util.ArrayList;

import unnamed.AppItemInfo;

/** The drawer's grid of all apps, in the order given (by name). */
public class AppsCustomizePagedView extends GridLayout {

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The column count is read once, at construction.
        setColumnCount(new DeviceProfile(context).numColumns);
    }

    public void setApps(ArrayList<AppItemInfo> apps) {
        removeAllViews();
        for (AppItemInfo app : apps) {
            BubbleTextView icon = new BubbleTextView(getContext());
            icon.applyFromApplicationInfo(app);
            icon.setOnClickListener((Launcher) getContext());
            // Undefined row and column let GridLayout place icons in order. The column weight 1,
            // with the width of 0 set next, shares each row's width equally among the columns.
            addView(icon, new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f)));
            icon.getLayoutParams().width = 0;
        }
    }

    // Drawer folders and custom icons, for LauncherActionReceiver
    /** All apps less those in a drawer folder, each with its custom icon if set, then the drawer folders. */
    public void reloadApps() {
        Launcher launcher = (Launcher) getContext();
        unnamed.FolderTable folders = launcher.model.dataModel.drawerFolders;
        // Gathers the components held in any drawer folder first, so the app loop can skip them.
        java.util.HashSet<android.content.ComponentName> grouped = new java.util.HashSet<>();
        for (int i = 0; i < folders.size(); i++) {
            for (unnamed.ShortcutInfo info : folders.valueAt(i).contents) {
                grouped.add(info.intent.getComponent());
            }
        }
        ArrayList<AppItemInfo> apps = new ArrayList<>();
        for (AppItemInfo app : launcher.model.allAppsList.data) {
            if (!grouped.contains(app.componentName)) {
                apps.add(unnamed.AppListProvider.getInstance(launcher).apply(app));
            }
        }
        // setApps clears every child, so the folders must be added after it; they always end up
        // after all apps.
        setApps(apps);
        for (int i = 0; i < folders.size(); i++) {
            android.view.View folder = launcher.createShortcut(folders.valueAt(i));
            addView(folder, new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f)));
            folder.getLayoutParams().width = 0;
        }
    }

    /** Takes the icons of these apps out of the drawer. */
    public void removeComponents(ArrayList<android.content.ComponentName> components,
            ArrayList<unnamed.ShortcutInfo> removed) {
        // Walks backwards so removing a child does not shift indices still to visit. Only views
        // tagged with a matching AppItemInfo go; folders stay.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof AppItemInfo && components.contains(((AppItemInfo) tag).componentName)) {
                removeViewAt(i);
            }
        }
    }

    /** Back to the top of the list. */
    public void resetPages(int page, int tab, boolean immediate) {
        // Scrolls the parent, not this grid, back to its origin; nothing happens when the parent
        // is not a View.
        if (getParent() instanceof android.view.View) {
            ((android.view.View) getParent()).scrollTo(0, 0);
        }
    }
}
