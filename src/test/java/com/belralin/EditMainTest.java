/*
 * Exercises the per-type home screen by building it as the tab would: home() starts EditMainTab
 * with a type extra, takes the intent its tab holds, seeds that type's history in Persistence,
 * then builds EditMainActivity from that intent. tap() clicks a row and returns the activity it
 * started, or null when it started none. Word shows history from row 3 and PDF from row 2, the
 * last path added first. Each instance has its own folder under /sdcard/editmain, so history paths
 * never repeat between tests.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** The per-type home (EditMainTab hosting EditMainActivity): new, open, history, clear history. */
@RunWith(RobolectricTestRunner.class)
public class EditMainTest {
	/**
	 * Folder named from nanoTime in base 36, giving each test distinct file and history paths.
	 */
	final File dir = new File("/sdcard/editmain/" + Long.toString(System.nanoTime(), 36));

	/**
	 * Makes the folder, then an empty file; history rows need real files because the screen
	 * refuses missing ones, as the PDF test shows.
	 */
	File newFile(String name) throws Exception {
		File file = new File(dir, name);
		dir.mkdirs();
		new FileWriter(file).close();
		return file;
	}

	// EditMainTab opens EditMainActivity in its one tab with the type's extra
	// (persistence.xml is shared: the history is written just before the screen reads it)
	EditMainActivity home(String typeExtra, int type, File... history) {
		// Device.prepare empties the app's data folder on its first call in a run, so the history
		// must be written after it.
		Device.prepare();
		// the phone's external storage directory is /sdcard, where Device.prepare gives room
		ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get("/sdcard"));
		EditMainTab tab = Robolectric.buildActivity(EditMainTab.class,
				new Intent().putExtra(typeExtra, true)).setup().get();
		// Robolectric's TabHost keeps the tab's intent without starting it: start it as the tab would
		Intent content = shadowOf(shadowOf(tab.getTabHost()).getSpecByTag("tab1")).getContentAsIntent();
		// Confirms the tab really targets EditMainActivity before that intent is reused to build
		// the screen.
		assertEquals(EditMainActivity.class.getName(), content.getComponent().getClassName());
		Persistence store = new Persistence();
		// Entries go in argument order; the screen lists the last one first (b.pdf above a.pdf in
		// oneHistoryEntryIsCleared).
		for (File file : history)
			store.addToRecent(file.getPath(), type);
		store.WritePersistence();
		return Robolectric.buildActivity(EditMainActivity.class, content).setup().get();
	}

	/**
	 * Returns the next started activity, or null when the tap started none, as with a missing file
	 * or no card.
	 */
	Intent tap(EditMainActivity home, int position) {
		ListView list = home.getListView();
		list.performItemClick(null, position, position);
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * Builds the row's view through the adapter and reads its R.id.text label, the name the user
	 * sees.
	 */
	String row(EditMainActivity home, int position) {
		return ((TextView) home.getListAdapter().getView(position, null, null)
				.findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void wordHomeStartsANewDocument() {
		EditMainActivity home = home("isWord", Persistence.FILE_WORD);
		assertEquals("Word", home.getTitle().toString());
		assertEquals("New", row(home, 0));
		assertEquals(WordEditor.class.getName(), tap(home, 0).getComponent().getClassName());
	}

	@Test
	public void wordHomeOpensTheExplorerForWordFiles() {
		Intent open = tap(home("isWord", Persistence.FILE_WORD), 1);
		assertEquals(HYFFileExplore.class.getName(), open.getComponent().getClassName());
		// The explorer learns the type through the same boolean extra the home was started with.
		assertTrue(open.getBooleanExtra("isWord", false));
	}

	@Test
	public void aHistoryEntryOpensItsFile() throws Exception {
		File doc = newFile("minutes.doc");
		EditMainActivity home = home("isWord", Persistence.FILE_WORD, doc);
		// Word has three fixed rows, so the single history entry is at index 3 and shows only the
		// file name.
		assertEquals("minutes.doc", row(home, 3));
		Intent open = tap(home, 3);
		assertEquals(WordEditor.class.getName(), open.getComponent().getClassName());
		assertEquals(doc.getPath(), open.getStringExtra("filename"));
	}

	@Test
	public void clearHistoryEmptiesTheList() throws Exception {
		EditMainActivity home = home("isExcel", Persistence.FILE_EXCEL, newFile("budget.xls"));
		RoboMenu menu = new RoboMenu();
		// onPrepareOptionsMenu fills the menu; item 0 is Remove all history, and selecting it
		// raises a confirmation whose positive button does the clearing.
		home.onPrepareOptionsMenu(menu);
		assertEquals(home.getString(R.string.Remove_all_history), menu.getItem(0).getTitle().toString());
		home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the dialog click before the list and the store are
		// checked.
		ShadowLooper.idleMainLooper();
		// Only the three fixed Excel rows remain, and a freshly read Persistence shows the history
		// empty in storage too.
		assertEquals(3, home.getListAdapter().getCount());
		assertEquals(0, new Persistence().getSortArrayList(Persistence.FILE_EXCEL).size());
	}

	@Test
	public void oneHistoryEntryIsCleared() throws Exception {
		File keep = newFile("a.pdf");
		File drop = newFile("b.pdf");
		EditMainActivity home = home("isPDF", Persistence.FILE_PDF, keep, drop);
		assertEquals("b.pdf", row(home, 2));
		// The long click on row 2 (b.pdf) marks the entry; context item id 3 then clears just that
		// one, once confirmed.
		home.getListView().getOnItemLongClickListener().onItemLongClick(home.getListView(), null, 2, 2);
		home.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(3));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("a.pdf", row(home, 2));
		// A new Persistence reads storage, proving the change was written and not only shown.
		assertTrue(new Persistence().getSortArrayList(Persistence.FILE_PDF).contains(keep));
		assertTrue(!new Persistence().getSortArrayList(Persistence.FILE_PDF).contains(drop));
	}

	@Test
	public void pdfHomeOpensFromTheExplorerOrHistoryAndRefusesMissingFilesAndNoCard() throws Exception {
		File gone = newFile("gone.pdf");
		File doc = newFile("c.pdf");
		EditMainActivity home = home("isPDF", Persistence.FILE_PDF, gone, doc);
		// Deleted after the history was written, so its row remains but points at a missing file.
		gone.delete();
		// For PDF, row 0 opens the explorer with is_from_history set, unlike Word whose row 0 is
		// New.
		Intent open = tap(home, 0);
		assertEquals(HYFFileExplore.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("isPDF", false) && open.getBooleanExtra("is_from_history", false));
		Intent view = tap(home, 2);
		assertEquals(HYFDocviewer.class.getName(), view.getComponent().getClassName());
		assertEquals(doc.getPath(), view.getStringExtra("filename"));

		// Row 3 is gone.pdf (added first, so listed second); tapping it starts nothing and shows
		// the file-not-exists toast.
		assertNull(tap(home, 3));
		assertEquals(home.getString(R.string.wordeditor_alert_dialog_file_not_exists), ShadowToast.getTextOfLatestToast());
		// With the card reported removed even the explorer row starts nothing, and a no-SD-card
		// toast appears.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(tap(home, 0));
		assertEquals(home.getString(R.string.viewer_alert_dialog_nosdcard), ShadowToast.getTextOfLatestToast());
	}
}
