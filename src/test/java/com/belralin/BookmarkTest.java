/*
 * Drives the Bookmarks screen against the static BookmarkWriter it shares with this test, so
 * bookmarks added here are the ones the screen lists. Each test adds text bookmarks for a file
 * path unique to its instance, opens the screen with Robolectric and reads the rows as "name file"
 * strings. Results are checked on the screen (rows, result intent extras) and through a separately
 * built BookmarkUtil. prepare selects the file type before each test because the writer is shared,
 * and the @After pass strips this file's entries and saves.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.belralin.viewer.HVException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Bookmarks screen over the bookmark store (bookmark.xml) that the viewer and the editors write through. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
	/**
	 * The bookmark file type every test here works under; prepare and the rereading store both
	 * select it, so reads and writes see the same list.
	 */
	static final int TYPE = 2;
	/**
	 * System.nanoTime in base 36 gives each test instance its own file name, e.g. a time of 1000
	 * becomes "rs", so its bookmarks do not mix with entries from other tests or runs.
	 */
	final String file = "/sdcard/bookmark/" + Long.toString(System.nanoTime(), 36) + ".xls";
	final BookmarkUtil store = BookmarkActivity.BookmarkWriter;

	@Before
	public void prepare() {
		Device.prepare();
		store.setFileType(TYPE);
	}

	// leaves bookmark.xml as it was found, without this test's file
	@After
	public void removeThisFilesBookmarks() {
		// Walking indexes backwards keeps lower ones valid while entries are removed; the inner
		// loop keeps deleting bookmark 0 at index f while that entry still has this test's path,
		// and the bounds check stops it past the end.
		for (int f = store.getFileCount() - 1; f >= 0; f--)
			if (store.getFilePath(f).equals(file))
				while (f < store.getFileCount() && store.getFilePath(f).equals(file))
					store.removeBookmark(f, 0);
		store.save();
	}

	/**
	 * Each adapter item is a map with "name" and "file" keys; the file value is the bare file
	 * name, which is why tests compare against name().
	 */
	List<String> rows(Activity screen) {
		ListAdapter adapter = ((BookmarkActivity) screen).getListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) adapter.getItem(i);
			rows.add(row.get("name") + " " + row.get("file"));
		}
		return rows;
	}

	BookmarkActivity open() {
		// setup() runs create, start and resume, so the adapter is filled when rows() reads it.
		return Robolectric.buildActivity(BookmarkActivity.class, new Intent().putExtra("isPortrait", true)).setup().get();
	}

	/**
	 * Text after the last slash, e.g. "rs.xls" for "/sdcard/bookmark/rs.xls", matching the list's
	 * file column.
	 */
	String name() {
		return file.substring(file.lastIndexOf('/') + 1);
	}

	@Test
	public void anAddedBookmarkIsListedAndKeptInTheStore() throws Exception {
		// After the page (7) come the x offset, y offset and font size that
		// tappingABookmarkOpensItsPlace sees returned as bk_txtoffsetx, bk_txtoffsety and
		// bk_txtfontsize.
		store.addTextBookmark(file, "Chapter 2", 7, 0, 0, 0);
		assertTrue(rows(open()).contains("Chapter 2 " + name()));
		// A second BookmarkUtil set to the same type shows the bookmark is visible beyond the
		// shared writer object.
		BookmarkUtil reread = new BookmarkUtil();
		reread.setFileType(TYPE);
		boolean found = false;
		for (int f = 0; f < reread.getFileCount(); f++)
			found |= reread.getFilePath(f).equals(file) && reread.getBookmarkName(f, 0).equals("Chapter 2");
		assertTrue(found);
	}

	@Test
	public void tappingABookmarkOpensItsPlace() throws Exception {
		store.addTextBookmark(file, "Totals", 3, 12, 40, 18);
		BookmarkActivity screen = open();
		int position = rows(screen).indexOf("Totals " + name());
		// The row index serves as both position and id; the screen answers with setResult, so the
		// place comes back in the result intent.
		screen.getListView().performItemClick(null, position, position);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(file, result.getStringExtra("bk_fileName"));
		assertEquals(3, result.getIntExtra("bk_pagenumber", -1));
		assertEquals(12, result.getIntExtra("bk_txtoffsetx", -1));
		assertEquals(40, result.getIntExtra("bk_txtoffsety", -1));
		assertEquals(18, result.getIntExtra("bk_txtfontsize", -1));
	}

	@Test
	public void deletingABookmarkRemovesItFromTheListAndTheStore() throws Exception {
		store.addTextBookmark(file, "Old", 1, 0, 0, 0);
		store.addTextBookmark(file, "Keep", 2, 0, 0, 0);
		BookmarkActivity screen = open();
		final int position = rows(screen).indexOf("Old " + name());
		// Context item id 1 is the delete entry; the anonymous RoboMenuItem supplies the
		// AdapterContextMenuInfo a long-press would, pointing at the "Old" row.
		screen.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, position);
			}
		});
		// The same screen proves the adapter was refreshed; a fresh screen afterwards proves the
		// deletion reached the store.
		assertFalse(rows(screen).contains("Old " + name()));
		assertTrue(rows(screen).contains("Keep " + name()));
		assertFalse(rows(open()).contains("Old " + name()));
	}

	@Test
	public void aNameTakenInTheFileAndTheEleventhBookmarkAreRefused() throws Exception {
		store.addTextBookmark(file, "Intro", 1, 0, 0, 0);
		try {
			store.addTextBookmark(file, "Intro", 5, 0, 0, 0);
			fail();
		} catch (HVException e) {
			assertEquals(HVException.ERR_BOOKMARKNAME_EXIST, e.EBRESULT);
		}
		// Word's form answers false, and its "replace" form moves the name to the new page
		assertFalse(store.addBookmark("Intro", 5, file, false, 0));
		// The path-first form is the replace form from the comment above; the new page 5 is then
		// confirmed through the result intent.
		store.addBookmark(file, "Intro", 5);
		BookmarkActivity screen = open();
		int position = rows(screen).indexOf("Intro " + name());
		screen.getListView().performItemClick(null, position, position);
		assertEquals(5, shadowOf(screen).getResultIntent().getIntExtra("bk_pagenumber", -1));

		// Intro plus Mark 2 to Mark 10 make ten bookmarks for the file, so the next add is the
		// eleventh and must fail with ERR_BOOKMARK_OVERFLOW.
		for (int i = 2; i <= 10; i++)
			store.addTextBookmark(file, "Mark " + i, i, 0, 0, 0);
		try {
			store.addTextBookmark(file, "Mark 11", 11, 0, 0, 0);
			fail();
		} catch (HVException e) {
			assertEquals(HVException.ERR_BOOKMARK_OVERFLOW, e.EBRESULT);
		}
	}
}
