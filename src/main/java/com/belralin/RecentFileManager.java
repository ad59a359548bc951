/*
 * Keeps a list of recently opened files in SQLite, one row per absolute path, and returns it
 * newest first. getInstance creates a single manager that sets up the shared RecentFileDBHelper.
 * InsertFileInfoToDB and deleteFile look the path up with checkDuplicateFile and then insert,
 * update or delete that row. getRecentFiles first trims the table to the 20 most recently accessed
 * rows, then reads them and keeps only files still on disk. Each database method closes the helper
 * in its finally block, and the next getReadableDatabase or getWritableDatabase call reopens it.
 */
package com.belralin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RecentFileManager {
	/**
	 * volatile makes the double-checked locking in getInstance hand a fully built instance to
	 * other threads.
	 */
	private volatile static RecentFileManager mRecentFileManager = null;
	/**
	 * This is static and set only by the private constructor, so every instance shares it,
	 * including any built with the public constructor.
	 */
	private static RecentFileDBHelper mRecentFileDBHelper = null;
	private static final HashMap<String, String> LIVE_FOLDER_PROJECTION_MAP = new HashMap<String, String>();
	Bitmap mBitmap;

	static {
		LIVE_FOLDER_PROJECTION_MAP.put("_id", "_id AS _id");
		LIVE_FOLDER_PROJECTION_MAP.put("name", "filename AS name");
		LIVE_FOLDER_PROJECTION_MAP.put("description", "last_modified AS description");
	}

	/**
	 * Sets nothing, so the database methods use whatever helper getInstance has already created.
	 */
	public RecentFileManager()
	{
	}

	private RecentFileManager(Context _mContext) 
	{
		mRecentFileDBHelper = new RecentFileDBHelper(_mContext,
				RecentFileLiveFolderCode.DB_NAME, null,
				RecentFileLiveFolderCode.VERSION);
	}
	public static RecentFileManager getInstance(Context _mContext) 
	{
		
		// The outer check skips locking once the instance exists. The inner check, under the class
		// lock, stops two threads that both saw null from building two managers.
		if (mRecentFileManager == null)// 判断第一层
		{
			synchronized (RecentFileManager.class)// 判断第二层
			{
				if (mRecentFileManager == null) {
					// Only the first caller's Context is used, and later calls return this same
					// manager whatever Context they pass.
					mRecentFileManager = new RecentFileManager(_mContext);
				}
			}
		}
		
		return mRecentFileManager;
	}


	/**
	 * 将文件信息写入数据库，已有记录时更新时间
	 * @param path
	 */
	public void InsertFileInfoToDB(String path)
	{
		File file = new File(path);
		// checkDuplicateFile returns the row _id for this absolute path, or -1. For example,
		// opening /sdcard/a.xls twice inserts a row on the first call and on the second only
		// refreshes that row's modified and accessed times.
		int flag = checkDuplicateFile(file);
		if(flag == -1)
			insertFile(file);
		else 
			updateFile(file, flag);
	}

	/**
	 * 从数据库中删除指定文件的记录
	 * @param path
	 */
	public void deleteFile(String path)
	{
		// delete file from DB
		File file = new File(path);
		// Nothing is deleted when no row matches or when the lookup fails and returns -1.
		int flag = checkDuplicateFile(file);
		
		if(flag != -1)
		{
			try
			{
				SQLiteDatabase database = mRecentFileDBHelper.getWritableDatabase();			
				
				String sql_delete =	" DELETE FROM " +
						RecentFileLiveFolderCode.TB_NAME +
						" WHERE " +
						RecentFileLiveFolderCode.ID +
						"=" +
						flag;
				
				database.execSQL(sql_delete);	
				
						
			}
			 catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (mRecentFileDBHelper != null)
				{
					mRecentFileDBHelper.close();
				}
			}
		}
	}

	public ArrayList<ListItemData> getRecentFiles()
	{
		ArrayList<ListItemData> results = new ArrayList<ListItemData>();
		
		Cursor cursor = null;

        try
        {
        	//先缩减数据库的内容
        	shrinkRecentDB();
        	
    		// shrinkRecentDB has just cut the table to the 20 most recently accessed rows, so this
    		// query normally reads no more than 20.
    		SQLiteDatabase database = mRecentFileDBHelper.getReadableDatabase();
    	
    	    String sql =    " SELECT * " +
    						" FROM "	+
    						RecentFileLiveFolderCode.TB_NAME +
    						" ORDER BY " +
    						RecentFileLiveFolderCode.DATE_ACCESSED +
    						" DESC";			

	
    		cursor = database.rawQuery(sql, null);
    		// Rows arrive in descending last_accessed order, so results lists the most recent file
    		// first.
    		while (cursor.moveToNext())
    		{
    			int recentKey = cursor.getInt(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PKEY);
    			String fileName = cursor.getString(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_NAME);
    			String filePath = cursor.getString(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_PATH);
    			long lastMdified = cursor.getLong(RecentFileDBHelper.RECENT_FILE_DB_FIELDIDX_DATA);
    			// last_accessed is the fifth column
    			long lastAccesed = cursor.getLong(4);
    			ListItemData item = makeFileItem(recentKey, fileName, filePath, lastAccesed, lastMdified);
    			// check if a file exists
    			File f = new File(item.fileAbolutelyPath);
    			// Rows for files that no longer exist are skipped here but stay in the table until
    			// they are trimmed or deleted.
    			if (f.exists())
    			{
    				results.add(item);
    			}
    		}
    		
        }
 		catch (Exception e)
 		{
 			e.printStackTrace();
 		}
 		finally
 		{
 			// This runs even when the query throws, so the cursor and helper are released and the
 			// caller gets whatever items were collected before the failure.
 			if (cursor != null && (!cursor.isClosed()) )
 			{
 				cursor.close();
 				cursor = null;
 			}

 			if (mRecentFileDBHelper != null)
			{
 				mRecentFileDBHelper.close();
			}
 		}
		
		return results;
	}
	
	/**
	 * 根据数据库记录生成列表Item数据
	 * @return
	 */
	private ListItemData makeFileItem(int areCode, String fileName, String filePath, long lastAccesed, long lastModified) 
	{
		ListItemData item = new ListItemData();
		item.recentKey = areCode;
		item.fileAbolutelyPath = filePath;
		item.fileName = fileName;
		
		Date dt = new Date(lastModified);
		// The shown date is the file's last-modified time. kk is the 1 to 24 hour field, so a file
		// modified at 00:30 shows as 24:30, in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   kk:mm");
		
		item.fileDate = sdf.format(dt);

		return item;
	}
	
	private int checkDuplicateFile(File file)
	{
		Cursor cursor = null;
		int fileCode = -1;
		try 
		{
			SQLiteDatabase database = mRecentFileDBHelper.getReadableDatabase();
			// The lookup uses the absolute path, the same form insertFile stores, so relative and
			// absolute spellings of one file match the same row.
			String path = file.getAbsolutePath();
			Log.i("good", "checkFile");
			String sql = "SELECT * " + "FROM " + RecentFileDBHelper.TB_NAME
					+ " WHERE " + RecentFileDBHelper.PATH + "=?";
			Log.i("good", sql);
	
			cursor = database.rawQuery(sql, new String[] { path });
			// File's record saved in DB
			if (cursor.getCount() > 0) 
			{
				cursor.moveToFirst();
				
				// Column 0 is _id, and if several rows shared a path only the first one returned
				// is used.
				fileCode = cursor.getInt(0);
				if (cursor != null && (!cursor.isClosed()) )
				{
					cursor.close();
					cursor = null;
				}

				if (mRecentFileDBHelper != null)
				{
					mRecentFileDBHelper.close();
				}

				return fileCode;
			} 
			else 
			{
				return fileCode;
			}
		}
		catch (Exception e)
		{
			Log.i("good", e.toString());
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null && (!cursor.isClosed()) )
			{
				cursor.close();
				cursor = null;
			}
			if (mRecentFileDBHelper != null)
			{
				mRecentFileDBHelper.close();
			}
		}
		// Reached only when an exception was caught, so a failed lookup reports -1 just like a
		// missing record.
		return -1;
	}
	private void insertFile(File file)
	{
		try
		{
			SQLiteDatabase database = mRecentFileDBHelper.getWritableDatabase();
			
			String fileName = file.getName();
			String path = file.getAbsolutePath();
			// last_accessed is set to now, so the new entry sorts first in getRecentFiles.
			long curTime = System.currentTimeMillis();
			long lastModifidedTime = file.lastModified();
			String sql_insert =	"INSERT INTO " +
								RecentFileLiveFolderCode.TB_NAME +
					            " VALUES (null, ?, ?, ?, ?);";
			
			// The null in VALUES lets AUTOINCREMENT assign _id, and the four arguments fill name,
			// path, last_modified and last_accessed in table column order.
			database.execSQL(sql_insert, new Object[] { fileName, path, lastModifidedTime, curTime });
			
			Log.i("good", "插入成功");
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			Log.i("good", e.toString());
		}
		finally
		{
			if (mRecentFileDBHelper != null)
			{
				mRecentFileDBHelper.close();
			}
		}
	}
	//缩减最新打开文件数据库个数
	private void shrinkRecentDB()
	{
		try
		{
			SQLiteDatabase database = mRecentFileDBHelper.getWritableDatabase();
			
    		// Deletes every row whose _id is not among the 20 with the latest last_accessed, so
    		// with 25 rows the 5 least recently accessed are removed.
    		String sql =    " DELETE FROM " +
    						RecentFileLiveFolderCode.TB_NAME + "  " +
    						"WHERE " + RecentFileLiveFolderCode.ID + " NOT IN " +
    						"(SELECT " + RecentFileLiveFolderCode.ID + "  " +
    						" FROM " +
    						RecentFileLiveFolderCode.TB_NAME + "  " +
    						" ORDER BY " +
    						RecentFileLiveFolderCode.DATE_ACCESSED + " DESC" + " " + " LIMIT " 
    						+ 20 +")";
    		
				
			database.execSQL(sql);			
    						
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (mRecentFileDBHelper != null)
			{
				mRecentFileDBHelper.close();
			}
		}
	}
	private void updateFile(File file, int fileCode)
	{
		try
		{
			SQLiteDatabase database = mRecentFileDBHelper.getWritableDatabase();
			
			long lastModifidedTime = file.lastModified();
			long curTime = System.currentTimeMillis();
			
			// The numbers are concatenated straight into the SQL, and only the two timestamps
			// change while name and path stay as stored.
			String sql = "UPDATE " + 
					RecentFileDBHelper.TB_NAME +
							"   SET " +
							RecentFileDBHelper.DATA + "=" + lastModifidedTime + ", " + 
							RecentFileDBHelper.DATE_ACCESSED + "=" + curTime +
							" WHERE " +
							RecentFileDBHelper.ID + "=" + fileCode;
			
			database.execSQL(sql);			
					
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if (mRecentFileDBHelper != null)
			{
				mRecentFileDBHelper.close();
			}
		}
	}
}
