/*
 * Serves a list of recent files as a read-only content provider, one cursor row per file with a
 * name, description, icon and a launch intent. query reads the list from RecentFileStore, looks up
 * each file's icon by extension, and picks the activity class for the intent from AppConfig's file
 * type code. Insert, update and delete change nothing and return null or 0.
 */
package com.belralin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.belralin.excel.ExcelEditActivity;
import com.belralin.image.ImageActivity;
import com.belralin.powerpoint.PPTActivity;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

import java.io.File;
import java.util.Iterator;

public class LiveFolderProvider extends ContentProvider {

    /**
     * Maps the authority's paths to the codes that getType switches on: "recentfiles" to 1 and
     * "recentfile/" to 3.
     */
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.belralin.provider.recentfilecode",
                "recentfiles", 1);
        uriMatcher.addURI("com.belralin.provider.recentfilecode",
                "recentfile/", 3);
    } 

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Code 1 gives the list MIME type and code 2 the single-item type; any other code, including
     * NO_MATCH, throws IllegalArgumentException.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.hfysoft.cursor.dir/recentfiles";
            case 2:
                return "vnd.hfysoft.cursor.item/recentfile";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Builds the cursor fresh on each call from the current recent-file list; selection,
     * projection and sort order are ignored.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
    		String sortOrder) {
        Cursor cursor = null;
        Iterator<FileEntry> recentfile = null;
        String columns[] = new String[] {
                "_id", "name", "description", 
                "icon_package", "icon_resource","intent"
        };
        cursor = new MatrixCursor(columns);
        try {
            // One array is reused for every row, filled in place before each addRow call.
            Object values[] = new Object[6];
              
            String stringUri = uri.toString();
            String recentFileUri = RecentFilesUris.RECENT_FILES_URI.toString();
                Log.i("good",stringUri+"  "+recentFileUri);
            // The list is loaded only when the full URI string equals the recent-files URI; for
            // any other URI the iterator stays null, the next line throws, and the catch returns
            // the closed cursor.
            if(stringUri.equals(recentFileUri)){
                RecentFileStore.getInstance(this.getContext());
                recentfile = RecentFileStore.getRecentFiles().iterator();
            }
                Log.i("good","localiterator"+recentfile.toString());
            
            while (recentfile.hasNext()) {
                FileEntry appItem = recentfile.next();
                // The file's type value fills the _id column and its last-modified value fills the
                // description column.
                values[0] = appItem.type;
                values[1] = appItem.name;
                values[2] = appItem.lastModified;
                values[3] =this.getContext().getPackageName();
                String name = appItem.name;
                // Text after the last dot, so "notes.doc" gives "doc"; a name with no dot yields
                // the whole name, since lastIndexOf returns -1.
                String fileExtension = name.substring(name.lastIndexOf(".") + 1, name.length());
                FileIconCache.getInstance(this.getContext());
                values[4] = FileIconCache.getIconForExtension(fileExtension);
                
                String filename= appItem.path;
                Class<?> cls = null;
                // Pick the viewer or editor activity by file type
                switch (AppConfig.getFileType(appItem.name)) {
                case 1:
                case 5:
                    cls = WordEditor.class;
                    break;
                case 2:
                	cls = ExcelEditActivity.class;
                    break;
                case 3:
                	cls = PPTActivity.class;
                    break;
                case 4:
                case 6:
                	cls = HYFDocviewer.class;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                	cls = ImageActivity.class;
                    break;
                }
                Intent intent = new Intent(this.getContext(), cls);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("filename", filename);
                // Here the type string keeps the dot, so "/sdcard/a.xls" gives ".xls".
                intent.setDataAndType(Uri.fromFile(new File(filename)), filename.substring(filename.lastIndexOf("."), filename.length()));

                intent.putExtra("recentfiles", 1);
                
                // The intent is stored as its URI string, so the activity can be rebuilt from the
                // row's intent column.
                values[5] = intent.toURI();
              
                ((MatrixCursor)cursor).addRow(values);
                
            }
            Log.i("good", "meiyoushuji");

            // Lets observers of this URI be told when its content changes.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        catch (Exception e) {
            e.printStackTrace();
            // On any failure the cursor is closed but still returned, not null.
            if ((cursor != null) && (!cursor.isClosed())) {
                ((MatrixCursor)cursor).close();
            }
        }
        return cursor;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
