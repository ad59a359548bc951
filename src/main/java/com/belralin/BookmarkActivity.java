/*
 * Lists every bookmark of the shared bookmark store as two-line rows, with the bookmark name over
 * the file name. showBookmarks walks each file and each of its bookmarks, building the rows and,
 * in the same order, the entries list that maps a row position back to its file and bookmark
 * index. A tap returns the bookmark's place to the caller as result extras. A long press offers
 * delete, which removes the bookmark, saves and rebuilds the list.
 */
package com.belralin;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.XOfficeRegMobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The bookmark list of the current file type: a tap opens the bookmark, a long press deletes it.
public class BookmarkActivity extends ListActivity {
	// the bookmark store (bookmark.xml); the editors and explorers call it by these four names
	public static final BookmarkUtil BookmarkWriter = new BookmarkUtil();
	/**
	 * All four names refer to one instance, so a change made through any of them is seen through
	 * the others.
	 */
	public static final BookmarkUtil bookmarkWriter = BookmarkWriter;
	public static final BookmarkUtil bookmarkDb = BookmarkWriter;
	public static final BookmarkUtil bookmarkManager = BookmarkWriter;

	private static final int MENU_DELETE = 1;

	// {file index, bookmark index} of each row
	private final List<int[]> entries = new ArrayList<int[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// keeps the orientation of the editor that opened it
		if (getIntent().hasExtra("isPortrait"))
			setRequestedOrientation(getIntent().getBooleanExtra("isPortrait", true)
					? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setTitle(R.string.viewer_menu_bookmark);
		showBookmarks();
		registerForContextMenu(getListView());
	}

	private void showBookmarks() {
		// Entries are cleared because positions are rebuilt from scratch, and after a delete later
		// bookmarks shift down. Example: file 0 with two bookmarks and file 1 with one give
		// entries [0,0], [0,1], [1,0], so row 2 is file 1, bookmark 0.
		entries.clear();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int f = 0; f < BookmarkWriter.getFileCount(); f++) {
			String path = BookmarkWriter.getFilePath(f);
			int count = ((BookmarkFile) BookmarkWriter.currentList.get(f)).bookmarks.size();
			for (int b = 0; b < count; b++) {
				entries.add(new int[] { f, b });
				Map<String, String> row = new HashMap<String, String>();
				row.put("name", BookmarkWriter.getBookmarkName(f, b));
				// Keeps only the part after the last '/': "/sdcard/docs/a.doc" shows "a.doc". A
				// path with no '/' is shown whole, because lastIndexOf gives -1 and the substring
				// starts at 0.
				row.put("file", path.substring(path.lastIndexOf('/') + 1));
				rows.add(row);
			}
		}
		setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "file" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		int f = entries.get(position)[0];
		int b = entries.get(position)[1];
		Intent data = new Intent();
		data.putExtra("bk_fileName", BookmarkWriter.getFilePath(f));
		data.putExtra("bk_pagenumber", BookmarkWriter.getBookmarkPage(f, b));
		data.putExtra("bk_isreflow", BookmarkWriter.isBookmarkReflow(f, b));
		data.putExtra("bk_txtoffsetx", BookmarkWriter.getBookmarkMoveX(f, b));
		data.putExtra("bk_txtoffsety", BookmarkWriter.getBookmarkMoveY(f, b));
		data.putExtra("bk_txtfontsize", BookmarkWriter.getBookmarkFontSize(f, b));
		// The caller reads the place from the bk_ extras; finishing right after makes a tap a
		// single choice.
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, MENU_DELETE, 0, R.string.viewer_menu_fileexplore_filedelete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() != MENU_DELETE)
			return super.onContextItemSelected(item);
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		// The indexes are read before showBookmarks rebuilds entries. save is called after the
		// removal, so what is saved already lacks the deleted bookmark.
		BookmarkWriter.removeBookmark(entries.get(position)[0], entries.get(position)[1]);
		BookmarkWriter.save();
		showBookmarks();
		return true;
	}
}
