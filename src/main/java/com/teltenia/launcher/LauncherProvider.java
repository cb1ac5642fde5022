/*
 * SQLite helper for the launcher database at version 1, creating the item table and the
 * screen-order table on first open.
 */
package com.teltenia.launcher;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The launcher database: the favorites table (one row an item) and the order of the workspace screens. */
public final class LauncherProvider extends SQLiteOpenHelper {

    public LauncherProvider(Context context) {
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every item row lives here. container, screen, cellX and cellY give its place, and
        // LauncherModel reads title and intent back to rebuild shortcuts and widgets.
        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
                + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER,"
                + " appWidgetId INTEGER NOT NULL DEFAULT -1, iconType INTEGER, iconPackage TEXT, iconResource TEXT,"
                + " icon BLOB)");
        db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER PRIMARY KEY, screenRank INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** One more than the largest screen id in use. */
    public long fetchNewScreenId() {
        // A MAX aggregate always yields one row, so moveToFirst succeeds. The caller must insert
        // the screen before asking again, or it gets the same id back.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT MAX(_id) FROM workspaceScreens", null)) {
            return c.moveToFirst() ? c.getLong(0) + 1 : 0;
        }
    }
}
