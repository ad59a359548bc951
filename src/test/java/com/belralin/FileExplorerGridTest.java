/*
 * Drives HYFFileExploreGridView as an editor opens it: a folder, isStartFromReciver and an
 * optional type extra that chooses which files appear and which editor a tap starts. Helpers find
 * cells by name in the grid's fileList, click them or long-press and pick a context item by title,
 * then read the next started activity. Options items are sent by numeric id straight to
 * onMenuItemSelected: 1 and 4 sort, 7 switches to the list, 9 opens bookmarks. prepare points
 * external storage at /sdcard and runs AppConfig.checkStorageState before any grid exists.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.Arrays;

/** The grid explorer the editors open when "StartGrid" is set: open, sort, delete, details, send, list, bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerGridTest {
	String dir;
	/**
	 * Last grid built by open(); every helper acts on it, so each open() replaces the screen they
	 * target.
	 */
	HYFFileExploreGridView grid;

	@Before
	public void prepare() {
		Device.prepare();
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
		AppConfig.checkStorageState(); // as the editor that opens the grid has done
		dir = "/sdcard/explorer/g" + System.nanoTime();
		new File(dir).mkdirs();
	}

	@After
	public void removeTheFolder() {
		HYFFileExplore.deleteRecursive(dir);
	}

	File make(String name, String text) throws Exception {
		return FileExplorerTest.make(dir + "/" + name, text);
	}

	/** Opens the grid as an editor does: its folder, "isStartFromReciver", the editor's type. */
	HYFFileExploreGridView open(String typeExtra) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFFileExploreGridView.class)
				.putExtra("current_dir", dir).putExtra("isStartFromReciver", true);
		// A null type leaves the default filter, which lists only folders and PDFs here.
		if (typeExtra != null) {
			intent.putExtra(typeExtra, true);
		}
		grid = Robolectric.buildActivity(HYFFileExploreGridView.class, intent).setup().get();
		return grid;
	}

	GridView view() {
		return (GridView) grid.findViewById(R.id.fileGrid);
	}

	void click(String name) {
		// The fileList index is used as the cell position, so the grid must show entries in
		// fileList order; the message lists the cells when the name is absent.
		int cell = grid.fileList.indexOf(name);
		assertTrue(name + " in " + grid.fileList, cell >= 0);
		view().performItemClick(null, cell, cell);
	}

	/** Long-presses a cell and picks the context menu item with this title. */
	void menu(String name, int title) {
		int cell = grid.fileList.indexOf(name);
		// The long-click listener is called directly to mark the cell; the context menu then
		// appears as an AlertDialog whose rows are matched by text.
		view().getOnItemLongClickListener().onItemLongClick(view(), null, cell, cell);
		assertTrue(view().showContextMenu());
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
			if (menu.getListView().getAdapter().getItem(i).toString().equals(grid.getString(title))) {
				// Idling lets the grid handle the chosen item before the caller checks its
				// effects.
				shadowOf(menu).clickOnItem(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		// Throwing keeps a test from passing when the menu lacks the item.
		throw new AssertionError("no menu item " + grid.getString(title));
	}

	Intent started() {
		// Each call consumes one started intent, so calls pair with the taps that caused them.
		return shadowOf(grid).getNextStartedActivity();
	}

	@Test
	public void showsTheEditorsTypeAndOpensIt() throws Exception {
		make("a.doc", "x");
		make("b.txt", "x");
		make("c.xls", "x");
		make("d.pdf", "x");
		new File(dir + "/sub").mkdirs();
		open("isWord");
		// Folders come first, then names in order; with isWord only .doc and .txt show, so c.xls
		// and d.pdf are hidden.
		assertEquals(Arrays.asList("sub", "a.doc", "b.txt"), grid.fileList);
		click("b.txt");
		Intent intent = started();
		assertEquals(WordEditor.class.getName(), intent.getComponent().getClassName());
		assertEquals(dir + "/b.txt", intent.getStringExtra("filename"));
		open("isExcel");
		click("c.xls");
		assertEquals(ExcelEditActivity.class.getName(), started().getComponent().getClassName());
		open(null);
		assertEquals(Arrays.asList("sub", "d.pdf"), grid.fileList);
		click("d.pdf");
		intent = started();
		assertEquals(HYFDocviewer.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("FromOffReader", false));
		// Tapping a folder enters it instead of starting an activity; BACK returns to the parent.
		click("sub");
		assertEquals(dir + "/sub", grid.currentDir);
		grid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(dir, grid.currentDir);
	}

	@Test
	public void sortMenuOrdersAndTappingAgainReverses() throws Exception {
		// Sizes of 8, 4 and 1 bytes make size order differ from name order.
		make("big.pdf", "xxxxxxxx");
		make("a.pdf", "xxxx");
		make("small.pdf", "x");
		open(null);
		assertEquals(Arrays.asList("a.pdf", "big.pdf", "small.pdf"), grid.fileList);
		// Item 4 sorts by size ascending (1, 4, 8 bytes: small, a, big); choosing it again
		// reverses the order, and item 1 returns to name order.
		grid.onMenuItemSelected(0, new RoboMenuItem(4));
		assertEquals(Arrays.asList("small.pdf", "a.pdf", "big.pdf"), grid.fileList);
		grid.onMenuItemSelected(0, new RoboMenuItem(4));
		assertEquals(Arrays.asList("big.pdf", "a.pdf", "small.pdf"), grid.fileList);
		grid.onMenuItemSelected(0, new RoboMenuItem(1));
		assertEquals(Arrays.asList("a.pdf", "big.pdf", "small.pdf"), grid.fileList);
	}

	@Test
	public void deleteAfterConfirming() throws Exception {
		make("gone.pdf", "x");
		make("kept.pdf", "x");
		open(null);
		// Delete asks first; the file and its cell go only after the positive button and an idle
		// looper.
		menu("gone.pdf", R.string.viewer_menu_fileexplore_filedelete);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(new File(dir + "/gone.pdf").exists());
		assertEquals(Arrays.asList("kept.pdf"), grid.fileList);
	}

	@Test
	public void detailsSendAndShowAsList() throws Exception {
		make("doc.pdf", "x");
		open(null);
		menu("doc.pdf", R.string.wordeditor_menu_details);
		Intent details = started();
		assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(dir + "/doc.pdf", details.getStringExtra("filename"));
		menu("doc.pdf", R.string.viewer_menu_sendby);
		// The started intent wraps the ACTION_SEND intent in EXTRA_INTENT, and that inner intent
		// carries the PDF MIME type.
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/pdf", send.getType());
		// Item 7 opens the list explorer at the same folder and finishes the grid.
		grid.onMenuItemSelected(0, new RoboMenuItem(7));
		Intent list = started();
		assertEquals(HYFFileExplore.class.getName(), list.getComponent().getClassName());
		assertEquals(dir, list.getStringExtra("current_dir"));
		assertTrue(grid.isFinishing());
	}

	@Test
	public void bookmarksListOpensOrSaysItIsEmpty() throws Exception {
		open(null);
		// switchType(4) selects the list the grid checks, and clearing currentList makes item 9
		// show the empty-bookmarks toast.
		BookmarkActivity.BookmarkWriter.switchType(4);
		BookmarkActivity.BookmarkWriter.currentList.clear();
		grid.onMenuItemSelected(0, new RoboMenuItem(9));
		assertEquals(grid.getString(R.string.viewer_warn_bookmark_empty), ShadowToast.getTextOfLatestToast());
		// One BookmarkFile entry is enough for item 9 to start BookmarkActivity.
		BookmarkActivity.BookmarkWriter.currentList.add(new BookmarkFile(BookmarkActivity.BookmarkWriter, dir + "/book.pdf"));
		grid.onMenuItemSelected(0, new RoboMenuItem(9));
		Intent bookmarks = started();
		assertEquals(BookmarkActivity.class.getName(), bookmarks.getComponent().getClassName());
		// Cleared again so no entry stays in the shared writer for later tests.
		BookmarkActivity.BookmarkWriter.currentList.clear();
		Intent chosen = new Intent().putExtra("bk_fileName", dir + "/book.pdf");
		// Returning RESULT_OK with bk_fileName, as BookmarkActivity does on a tap, makes the grid
		// open that path in HYFDocviewer flagged isBookmarkStart.
		shadowOf(grid).receiveResult(bookmarks, android.app.Activity.RESULT_OK, chosen);
		Intent viewer = started();
		assertEquals(HYFDocviewer.class.getName(), viewer.getComponent().getClassName());
		assertTrue(viewer.getBooleanExtra("isBookmarkStart", false));
		assertEquals(dir + "/book.pdf", viewer.getStringExtra("filename"));
	}
}
