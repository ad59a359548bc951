/*
 * Keeps a small SQLite table of recently opened files. recordAccess looks a path up by its
 * absolute form and either inserts a row or updates its timestamps. getRecentFiles trims the table
 * to the 20 most recently accessed rows and returns those whose files still exist, and
 * removeRecord deletes a row by path. Every method works through the static dbHelper, which only
 * the private constructor sets, so getInstance must run first. Each operation closes the helper in
 * its finally block, and the next one reopens the database.
 */
package com.belralin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RecentFileStore {
    /**
     * This instance is created once in getInstance. Its main effect is that creating it sets
     * dbHelper.
     */
    private static volatile RecentFileStore instance = null;

    /**
     * This field is shared by all static methods. It stays null until the private constructor
     * runs.
     */
    private static RecentFilesDbHelper dbHelper = null;
    /**
     * Maps result column names to SQL select expressions. For example, name becomes "filename AS
     * name" and description becomes "last_modified AS description".
     */
    private static final HashMap columnAliases = new HashMap();
    static {
        columnAliases.put("_id", "_id AS _id");
        columnAliases.put("name", "filename AS name");
        columnAliases.put("description", "last_modified AS description");
    }

    /**
     * This constructor does not touch dbHelper. Creating an object this way does not prepare the
     * static methods for use.
     */
    public RecentFileStore() {}

    private RecentFileStore(Context context) {
        /*打开dbHelper*/
    	dbHelper = new RecentFilesDbHelper(context, "recentfile.db");
    }

    /**
     * 查询更改记录，如果有则返回
     * @param file
     * @return 有记录则返回id无记录返回-1
     */
    private static int findIdByPath(File file) {
        // The method returns -1 when no row matches, and also when any step throws.
        int id = -1;
        
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String currPath = file.getAbsolutePath();
            Log.i("good", "checkFile");
            /*执行SQL语句*/
            String sql = "SELECT * FROM RecentFiles WHERE path=?";
            Log.i("good", sql);
            // The lookup uses the absolute path, so a relative and an absolute form of the same
            // file find the same row.
            cursor = db.rawQuery(sql, new String[] { currPath });
            
            /*检查是否有当前打开的文档的记录*/
            if (cursor.getCount() > 0)
            {
            	/*将指针置于记录的首位*/
            	cursor.moveToFirst();
            	// Column 0 is the row id. If several rows share the path, only the first one
            	// returned is used.
            	id = cursor.getInt(0);//获得"_id"项
            }
        } 
        catch (Exception e) {
        	Log.i("good", e.toString());
            e.printStackTrace();
            id = -1;
        }
        finally {
        	// The helper is closed here as well, so recordAccess and removeRecord reopen the
        	// database after the lookup.
        	if (cursor != null && cursor.isClosed() == false) {
        		cursor.close();
        	}
		if(dbHelper != null)
		{
			dbHelper.close();
		}
        }

        return id;
    }

    /**
     * Creation is synchronized on the class, so concurrent first calls build only one instance.
     * Later calls return it and ignore their context.
     */
    public static RecentFileStore getInstance(Context context) {
    	synchronized(RecentFileStore.class) {
    		if (instance == null)
    			instance = new RecentFileStore(context);
    		return instance;
    	}
    }

    public static ArrayList getRecentFiles() {
        Cursor cursor = null;
        ArrayList sqlResults = new ArrayList();

        try
        {
			// 只保留最近访问的20条记录
			try
			{
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// Keeps the 20 rows with the newest last_accessed and deletes the rest. With 25
				// rows, the 5 least recently accessed are removed. A failure here is only printed,
				// and reading still goes ahead.
				String deleteSql = "DELETE FROM RecentFiles  WHERE _id NOT IN (SELECT _id   FROM RecentFiles   ORDER BY last_accessed DESC LIMIT 20)";
				db.execSQL(deleteSql);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			} finally {
				if (dbHelper != null) dbHelper.close();
			}
        	
            // The helper was closed just above, so this opens the database again for the read.
            SQLiteDatabase readable_db = dbHelper.getReadableDatabase();
            String sql = "SELECT *   FROM RecentFiles  ORDER BY last_accessed DESC";
            cursor = readable_db.rawQuery(sql, null);

            while (cursor.moveToNext())
            {
                FileEntry entry = new FileEntry();
                // Column positions follow the INSERT in recordAccess: 0 id, 1 file name, 2 path, 3
                // last-modified millis, 4 last-accessed millis. The row id goes into entry.type.
                int type = cursor.getInt(0);
                String name = cursor.getString(1);
                String path = cursor.getString(2);
                long lastMod = cursor.getLong(3);
                cursor.getLong(4);
                entry.type = type;
                entry.path = path;
                entry.name = name;
                
                Date lastModDate = new Date(lastMod);
                // kk counts hours from 1 to 24, so half past midnight is shown as 24:30.
                String lastModDateStr = new SimpleDateFormat("yyyy-MM-dd   kk:mm").format(lastModDate);
                entry.lastModified = lastModDateStr;
                
                /*只添加仍然存在的文件*/
                if (new File(entry.path).exists())
                {
                	sqlResults.add(entry);
                }
            }
        } 
        catch (Exception e) {
			e.printStackTrace();
        } finally {
        	if (cursor != null && cursor.isClosed() == false) {
        		cursor.close();
        	}
		if(dbHelper != null)
		{
			dbHelper.close();
		}
        }
        
        return sqlResults;
    }
    
    public static void recordAccess(String path)
    {
    	File file = new File(path);
    	// A result of -1 covers both "no row" and "lookup failed", so either case leads to an
    	// insert.
    	int id = findIdByPath(file);

        /*执行SQL语句*/
        if (id == -1) // 没有查到相应的记录，所以需要做插入操作
        {
        	try {
        		 SQLiteDatabase db = dbHelper.getWritableDatabase();

     	        String fileName = file.getName();
     	        String filePath = file.getAbsolutePath();
     	        long currTime = System.currentTimeMillis();
     	        // File.lastModified returns 0 when the file does not exist, so a missing path is
     	        // stored with 0.
     	        long lastModTime = file.lastModified();
     	        /*插入SQL*/
     	        String insertSql = "INSERT INTO RecentFiles VALUES (null"
     	                           + ", ?"
     	                           + ", ?"
     	                           + ", " + lastModTime
     	                           + ", " + currTime
     	                           + ");";
     	        // The values must follow the table's five-column order. Name and path are bound as
     	        // arguments, while the two times are written into the SQL text as numbers.
     	        db.execSQL(insertSql, new Object[] { fileName, filePath });
     	        Log.i("good", "插入成功");
        	}
        	catch (Exception e) {
             e.printStackTrace();
           			 Log.i("good", e.toString());
        	}
        	finally {
   			if (dbHelper != null) dbHelper.close();
        	}
        }
        else // 找到记录
        {
        	try {
        		
        		// An existing row keeps its name and path; only the two timestamps are refreshed.
        		SQLiteDatabase db = dbHelper.getWritableDatabase();
      	        
      	        long lastModTime = file.lastModified();
      	        long currTime = System.currentTimeMillis();
      	        /*更新SQL*/
      	        String updateSql = "UPDATE RecentFiles   SET last_modified=" + lastModTime
      	                           + ", last_accessed=" + currTime
      	                           + " WHERE _id=" + id;

      	        db.execSQL(updateSql);
         	}
         	catch (Exception e) {
              e.printStackTrace();
        	}
         	finally {
    			if (dbHelper != null) dbHelper.close();
         	}
        }
    }

    public static void removeRecord(String path)
    {
    	File file = new File(path);
    	int id = findIdByPath(file);
    	
    	// A path with no row, or a failed lookup, leaves the table unchanged.
    	if (id != -1)
    	{
    		try {
    			SQLiteDatabase db = dbHelper.getWritableDatabase();
    			String deleteSql = "DELETE FROM RecentFiles WHERE _id=" + id;
    			db.execSQL(deleteSql);
    		}
    		catch (Exception e) {
    			e.printStackTrace();
    		}
    		finally {
    			if (dbHelper != null) dbHelper.close();
    		}
    	}
    }
}
