/*
 * Builds the launcher's data in one pass. startLoader queries launchable activities into a
 * name-sorted list and seeds the favorites table from it when the table is empty. It then reads
 * the screen order, turns the rows into items and hands screens, items and apps to the Launcher in
 * that order. The static helpers reach SQLite through LauncherAppState, so any Context will do.
 * The static workspaceScreens list is cleared and refilled on each load.
 */
package com.teltenia.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import unnamed.AppItemInfo;
import unnamed.FolderInfo;
import unnamed.ItemInfo;
import unnamed.ShortcutInfo;
import unnamed.WidgetItemInfo;

/**
 * The launcher's data: the installed apps for the drawer and the items of the home screen, kept in
 * the favorites table. On the first start the apps are placed on the home screen and written there.
 */
public final class LauncherModel {
    /**
     * These are the containers for items placed directly on a page or in the hotseat.
     * loadWorkspace treats any other container value as a folder's id.
     */
    public static final long CONTAINER_DESKTOP = -100;
    public static final long CONTAINER_HOTSEAT = -101;

    /** Screen ids in page order. */
    public static final ArrayList<Long> workspaceScreens = new ArrayList<>();

    public static final class AllAppsList {
        public final ArrayList<AppItemInfo> data = new ArrayList<>();
    }

    public final AllAppsList allAppsList = new AllAppsList();
    public final IconCache iconCache;

    public LauncherModel(IconCache iconCache) {
        this.iconCache = iconCache;
    }

    public static Comparator<ItemInfo> getAppNameComparator() {
        final Collator collator = Collator.getInstance();
        return (a, b) -> collator.compare(String.valueOf(a.title), String.valueOf(b.title));
    }

    private static SQLiteDatabase db(Context context) {
        LauncherAppState.getInstance(context);
        return LauncherAppState.launcherProvider.getWritableDatabase();
    }

    /**
     * The item writes its own columns and receives the new row id. SQLiteDatabase.insert returns
     * -1 on failure, so a failed insert leaves the item looking unsaved to
     * addOrMoveItemInDatabase.
     */
    public static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        item.id = db(context).insert("favorites", null, values);
    }

    public static void updateItemInDatabase(Context context, ContentValues values, ItemInfo item) {
        db(context).update("favorites", values, "_id=?", new String[] {String.valueOf(item.id)});
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        db(context).delete("favorites", "_id=?", new String[] {String.valueOf(item.id)});
    }

    /**
     * Rewrites the whole screen table in one transaction, with each rank being the list index: [7,
     * 3] gives 7 rank 0 and 3 rank 1. If an insert throws, the old order survives, because
     * endTransaction runs without setTransactionSuccessful.
     */
    public void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        SQLiteDatabase db = db(context);
        db.beginTransaction();
        try {
            db.delete("workspaceScreens", null, null);
            for (int rank = 0; rank < screens.size(); rank++) {
                ContentValues values = new ContentValues();
                values.put("_id", screens.get(rank));
                values.put("screenRank", rank);
                db.insert("workspaceScreens", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Lists the apps, loads the home screen from the database (filling it on the first start) and binds both. */
    public void startLoader(Launcher launcher) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        allAppsList.data.clear();
        for (ResolveInfo info : launcher.getPackageManager().queryIntentActivities(main, 0)) {
            allAppsList.data.add(new AppItemInfo(info, iconCache));
        }
        // loadDefaultFavorites reads this list by index, so it must be filled and sorted before
        // the count check below.
        Collections.sort(allAppsList.data, getAppNameComparator());
        SQLiteDatabase db = db(launcher);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM favorites", null)) {
            // Only an empty table counts as a first start. Any stored row, even one that later
            // fails to load, stops the defaults from being written again.
            if (c.moveToFirst() && c.getLong(0) == 0) {
                loadDefaultFavorites(launcher);
            }
        }
        workspaceScreens.clear();
        try (Cursor c = db.rawQuery("SELECT _id FROM workspaceScreens ORDER BY screenRank", null)) {
            while (c.moveToNext()) {
                workspaceScreens.add(c.getLong(0));
            }
        }
        // Screens are bound before items so each page exists when its items are placed. Copies
        // keep later clears of the shared lists from changing what the Launcher holds.
        launcher.bindAddScreens(new ArrayList<>(workspaceScreens));
        launcher.bindItems(loadWorkspace(db));
        launcher.bindAllApplications(new ArrayList<>(allAppsList.data));
    }

    /**
     * First start: half the apps, at most one hotseat row, go to the hotseat, the rest fill the
     * workspace pages row by row, in name order.
     */
    private void loadDefaultFavorites(Launcher launcher) {
        DeviceProfile grid = launcher.getDeviceProfile();
        int count = allAppsList.data.size();
        // For example, 10 apps and 5 hotseat icons give min(5, 5) = 5, while 3 apps give min(5, 1)
        // = 1. numColumns and numRows must be above zero once any app reaches the workspace, since
        // index is taken modulo perPage.
        int hotseatCount = Math.min(grid.numHotseatIcons, count / 2);
        int perPage = grid.numColumns * grid.numRows;
        ArrayList<Long> screens = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ComponentName component = allAppsList.data.get(i).componentName;
            ShortcutInfo info = new ShortcutInfo(component, iconCache);
            if (i < hotseatCount) {
                addItemToDatabase(launcher, info, CONTAINER_HOTSEAT, i, i, 0);
                continue;
            }
            int index = i - hotseatCount;
            if (index % perPage == 0) {
                // New screens are written only at the end, so fetchNewScreenId returns the same N
                // on every call here. Adding screens.size() makes the ids consecutive: N, N+1,
                // N+2.
                screens.add(LauncherAppState.launcherProvider.fetchNewScreenId() + screens.size());
            }
            // With a 4 by 5 grid (perPage 20), index 25 lands on the second screen at cell 5,
            // which is column 1, row 1.
            int cell = index % perPage;
            addItemToDatabase(launcher, info, CONTAINER_DESKTOP, screens.get(index / perPage),
                    cell % grid.numColumns, cell / grid.numColumns);
        }
        // When every app is in the hotseat, or there are no apps, one page with id 0 is still
        // recorded.
        if (screens.isEmpty()) {
            screens.add(0L);
        }
        updateWorkspaceScreenOrder(launcher, screens);
    }

    /** The items of the workspace and hotseat, with each folder's shortcuts in its contents. */
    private ArrayList<ItemInfo> loadWorkspace(SQLiteDatabase db) {
        ArrayList<ItemInfo> items = new ArrayList<>();
        HashMap<Long, FolderInfo> folders = new HashMap<>();
        ArrayList<ShortcutInfo> inFolders = new ArrayList<>();
        // Ascending container puts hotseat rows (-101) before desktop rows (-100), then orders by
        // page, row and column.
        try (Cursor c = db.rawQuery("SELECT _id, itemType, container, screen, cellX, cellY, spanX, spanY, title, intent"
                + " FROM favorites WHERE itemType IN (0, 1, 2, 4, 5) ORDER BY container, screen, cellY, cellX", null)) {
            while (c.moveToNext()) {
                ItemInfo item;
                if (c.getInt(1) == 2) {
                    item = new FolderInfo();
                    folders.put(c.getLong(0), (FolderInfo) item);
                } else if (c.getInt(1) == 4 || c.getInt(1) == 5) {
                    // An applied widget, named in its title; its type id is not stored (8108 is WidgetApplier's default)
                    WidgetItemInfo widget = new WidgetItemInfo(8108, c.getInt(1));
                    widget.widgetName = c.getString(8);
                    item = widget;
                } else {
                    ShortcutInfo shortcut = new ShortcutInfo();
                    try {
                        // If parsing fails with either caught exception, the row is skipped
                        // entirely and reaches neither the items nor a folder.
                        shortcut.intent = Intent.parseUri(c.getString(9), 0);
                    } catch (URISyntaxException | NullPointerException e) {
                        continue;
                    }
                    if (shortcut.intent.getComponent() != null) {
                        shortcut.iconBitmap = iconCache.getIcon(shortcut.intent.getComponent(), null);
                    }
                    item = shortcut;
                }
                item.id = c.getLong(0);
                item.itemType = c.getInt(1);
                item.container = c.getLong(2);
                item.screenId = c.getLong(3);
                item.cellX = c.getInt(4);
                item.cellY = c.getInt(5);
                item.spanX = c.getInt(6);
                item.spanY = c.getInt(7);
                item.title = c.getString(8);
                // Only items placed directly on a page or in the hotseat are returned. Other
                // folders and widgets are dropped here, while shortcuts are kept for their folder.
                if (item.container == CONTAINER_DESKTOP || item.container == CONTAINER_HOTSEAT) {
                    items.add(item);
                } else if (item instanceof ShortcutInfo) {
                    inFolders.add((ShortcutInfo) item);
                }
            }
        }
        // Every folder row is registered whatever its container, and a container of -200 selects
        // the drawer's table.
        for (FolderInfo folder : folders.values()) {
            (folder.container == -200 ? dataModel.drawerFolders : dataModel.folders).put(folder.id, folder);
        }
        // This runs after the cursor is read, so a shortcut finds its folder regardless of row
        // order. A shortcut whose folder row is absent is dropped.
        for (ShortcutInfo item : inFolders) {
            FolderInfo folder = folders.get(item.container);
            if (folder != null) {
                folder.add(item);
            }
        }
        return items;
    }

    // Folders by id (workspace and drawer) and moving an item into a folder
    public static final class DataModel {
        public final unnamed.FolderTable folders = new unnamed.FolderTable();
        public final unnamed.FolderTable drawerFolders = new unnamed.FolderTable();
    }

    public final DataModel dataModel = new DataModel();

    /** Adds a new item, or moves one already in the table, to the given place. */
    public static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container, long screenId,
            int cellX, int cellY) {
        // An id of -1 marks an item with no row yet. Otherwise only the four position columns are
        // updated, and title, intent and spans stay as stored.
        if (item.id == -1) {
            addItemToDatabase(context, item, container, screenId, cellX, cellY);
            return;
        }
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        updateItemInDatabase(context, values, item);
    }
}
