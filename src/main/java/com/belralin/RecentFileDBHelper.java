/*
 * Creates and upgrades the SQLite table that stores recently opened files: an autoincrement id,
 * file name, path, last-modified time and last-accessed time. The string constants name those
 * columns, and the index constants give column positions for reading cursors from SELECT *
 * queries. onCreate runs the first time the database is opened. onUpgrade drops the table, erasing
 * all stored entries, before recreating it.
 */
package com.belralin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecentFileDBHelper extends SQLiteOpenHelper
{
	public static final String		FILENAME	= "name";
	public static final String	    PATH	    = "path";
	public static final String	    DATA	    = "last_modified";
	public static final String	    M_BITMAP        = "mBitmap";
	public static final String	    ID	       = "_id";
	public static final String	    DATE_ACCESSED	    = "last_accessed";
	public static final String	    TB_NAME	       = "RecentFiles";


	// fields of database
	public static final int		RECENT_FILE_DB_FIELDIDX_PKEY	    = 0;
	/**
	 * The indexes for _id, name, path and last_modified follow the CREATE TABLE column order, so
	 * cursor.getX(index) on a SELECT * row reads the named column.
	 */
	public static final int		RECENT_FILE_DB_FIELDIDX_NAME	    = 1;
	public static final int		RECENT_FILE_DB_FIELDIDX_PATH	    = 2;
	public static final int		RECENT_FILE_DB_FIELDIDX_DATA	    = 3;
	public static final int     RECENT_FILE_DB_FIELDIDX_DATE_MODIFIED        = 4;
	public static final int      RECENT_FILE_DB_FIELDIDX_DATE_ACCESSED        = 5;
	public RecentFileDBHelper(Context context,String DBName,SQLiteDatabase.CursorFactory factory,int version)
	{
		super(context,DBName,factory,version);
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
			
			db.execSQL("CREATE TABLE IF NOT EXISTS RecentFiles ("+
							ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
							FILENAME+" TEXT,"+
							PATH+" TEXT,"+
							DATA+" LONG,"+
							DATE_ACCESSED+" LONG)");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// An upgrade keeps no rows, so the recent-file list starts empty after any version change.
		db.execSQL("DROP TABLE IF EXISTS RecentFiles");
		onCreate(db);
		
	}
	
}
