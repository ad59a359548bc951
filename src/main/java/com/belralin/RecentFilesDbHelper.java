/*
 * SQLite helper for a database at schema version 1 holding one RecentFiles table: name, path and
 * two timestamps, keyed by an autoincrement id.
 */
package com.belralin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RecentFilesDbHelper extends SQLiteOpenHelper {
    public RecentFilesDbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS RecentFiles (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,path TEXT,last_modified LONG,last_accessed LONG)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all its rows, then recreates the same empty
        // schema.
        db.execSQL("DROP TABLE IF EXISTS RecentFiles");
        db.execSQL("CREATE TABLE IF NOT EXISTS RecentFiles (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,path TEXT,last_modified LONG,last_accessed LONG)");
    }
}
