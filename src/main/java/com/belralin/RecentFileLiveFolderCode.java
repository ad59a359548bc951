/*
 * Gathers shared names for the recent-files store. These are the database file name and version
 * that RecentFileManager hands to RecentFileDBHelper, the table and column names used in its SQL,
 * and a content authority with MIME types and URIs built from it. It holds only constants and no
 * state.
 */
package com.belralin;

import android.net.Uri;

public class RecentFileLiveFolderCode {
	public static final String ID = "_id";
	public static final String FILENAME = "name";
	public static final String PATH = "filepath";
	public static final String DATE_MODIFIED = "last_modified";
	public static final String DATE_ACCESSED = "last_accessed";
	public static final String ICON = "icon";
	public static final String DATA = "last_modified";
	public static final String M_BITMAP = "mBitmap";

	public static final String DB_NAME = "recentfile.db";
	public static final String TB_NAME = "RecentFiles";
	/**
	 * This is passed as the helper's version, and raising it triggers onUpgrade, which drops the
	 * stored entries.
	 */
	public static final int VERSION = 1;
	public static final String AUTHORITY = "com.belralin.provider.recentfilecode";
	public static final String CONTENT_TYPE = "vnd.hfysoft.cursor.dir/recentfiles";
	public static final String CONTENT_ITEM_TYPE = "vnd.hfysoft.cursor.item/recentfile";
	/**
	 * CONTENT_URI and LIVE_FOLDER_URI parse the same string, so both address the same path under
	 * the authority.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/recentfiles");
	public static final Uri LIVE_FOLDER_URI = Uri.parse("content://"
			+ AUTHORITY + "/recentfiles");

	public static final int ITEM = 1;
	public static final int ITEM_ID = 2;
	public static final int LIVE_FOLDER = 3;

	
}
