/*
 * Drives the search-results list activity under Robolectric as a user would. Each test starts it
 * with three newly written files of different sizes, then taps rows, toolbar buttons, dialog items
 * and context-menu entries. It then checks the files on disk, the names the adapter holds, toasts,
 * and the result handed back to the caller. All helpers share the one activity in list and the
 * per-run folder in dir; ok presses the positive button and then drains the main looper, so queued
 * work has finished before any assertion runs.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.XOfficeRegMobile.R;
import com.belralin.ViewAllResult.FileItem2;
import com.belralin.excel.ExcelEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/** The full list of a search's results: open, filter, sort, rename, delete, multi-delete, new file, up. */
@RunWith(RobolectricTestRunner.class)
public class ViewAllResultTest {
	/**
	 * A folder unique to each run, so earlier runs' files never show up: nanoTime in base 36, e.g.
	 * 1234567890 becomes "kf12oi", giving /sdcard/search/Vkf12oi.
	 */
	final File dir = new File("/sdcard/search/V" + Long.toString(System.nanoTime(), 36));
	ViewAllResult list;

	/**
	 * The file's length equals size, since one 'x' is written per step; mkdirs runs on every call
	 * and does nothing when the folder already exists.
	 */
	File newFile(String name, int size) throws Exception {
		File file = new File(dir, name);
		dir.mkdirs();
		FileWriter writer = new FileWriter(file);
		for (int i = 0; i < size; i++)
			writer.write('x');
		writer.close();
		return file;
	}

	// opened as SearchResult's "view all" opens it: the found paths in filePathList
	@Before
	public void openTheList() throws Exception {
		// Runs before any file is written under /sdcard.
		Device.prepare();
		ArrayList<String> paths = new ArrayList<String>();
		// Added out of name order with sizes 30, 10 and 20, so name order (alpha, beta, gamma) and
		// size order (alpha, gamma, beta) differ and the sort test can tell them apart.
		paths.add(newFile("beta.doc", 30).getPath());
		paths.add(newFile("alpha.xls", 10).getPath());
		paths.add(newFile("gamma.pdf", 20).getPath());
		// setup runs create, start and resume, so the list is filled before a test touches
		// listView.
		list = Robolectric.buildActivity(ViewAllResult.class,
				new Intent().putStringArrayListExtra("filePathList", paths)).setup().get();
	}

	/**
	 * Reads the adapter rather than the disk, so it reflects filtering, sorting and removals
	 * exactly as displayed.
	 */
	List<String> names() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.listView.getAdapter().getCount(); i++)
			names.add(((FileItem2) list.listView.getAdapter().getItem(i)).name);
		return names;
	}

	AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	void ok() {
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the tasks the click posted, such as the toast and the list refresh.
		ShadowLooper.idleMainLooper();
	}

	void contextMenu(int position, int item) {
		// The long-press comes first because the RoboMenuItem carries no row; position is passed
		// as both the position and the id, with no view.
		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, position, position);
		list.onContextItemSelected(new RoboMenuItem(item));
	}

	@Test
	public void tappingAResultOpensItsEditor() {
		// Row 0 is alpha.xls in the opening name order, so the tap must start the Excel editor
		// with its path.
		list.listView.performItemClick(null, 0, 0);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(ExcelEditActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(new File(dir, "alpha.xls").getPath(), started.getStringExtra("filename"));
	}

	@Test
	public void theFilterButtonKeepsOneType() {
		list.findViewById(R.id.filter_doc).performClick();
		// Item 2 of the filter dialog leaves only the .xls file.
		shadowOf(latestDialog()).clickOnItem(2);
		assertEquals(List.of("alpha.xls"), names());
	}

	@Test
	public void theSortButtonOrdersBySize() {
		assertEquals(List.of("alpha.xls", "beta.doc", "gamma.pdf"), names());
		list.findViewById(R.id.sort_doc).performClick();
		// Item 3 sorts by size, smallest first: 10, 20, 30 bytes.
		shadowOf(latestDialog()).clickOnItem(3);
		assertEquals(List.of("alpha.xls", "gamma.pdf", "beta.doc"), names());
	}

	@Test
	public void renamingAResultRenamesTheFile() {
		// Row 1 is beta.doc, and menu item 0 renames it; the box offers the name without its
		// extension, which is kept on rename.
		contextMenu(1, 0);
		assertEquals("beta", list.nameInput.getText().toString());
		list.nameInput.setText("delta");
		ok();
		assertTrue(new File(dir, "delta.doc").exists());
		assertFalse(new File(dir, "beta.doc").exists());
		// The renamed file keeps its row.
		assertEquals(List.of("alpha.xls", "delta.doc", "gamma.pdf"), names());
		assertEquals(list.getString(R.string.renamesucceed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletingAResultDeletesTheFile() {
		// Row 2 is gamma.pdf; item 1 deletes it after confirmation.
		contextMenu(2, 1);
		ok();
		assertFalse(new File(dir, "gamma.pdf").exists());
		assertEquals(List.of("alpha.xls", "beta.doc"), names());
	}

	@Test
	public void ticksThenDeleteRemoveTheTickedFiles() {
		// The first press switches to tick mode, where taps tick rows instead of opening them; the
		// second press asks to delete the ticked ones.
		list.findViewById(R.id.delete_doc).performClick();
		list.listView.performItemClick(null, 0, 0);
		list.listView.performItemClick(null, 2, 2);
		list.findViewById(R.id.delete_doc).performClick();
		ok();
		assertFalse(new File(dir, "alpha.xls").exists());
		assertFalse(new File(dir, "gamma.pdf").exists());
		assertEquals(List.of("beta.doc"), names());
	}

	@Test
	public void theNewButtonIsRefusedInTheLimitedVersion() {
		// Item 0 is refused with a toast while editing is disabled, and no activity starts.
		list.findViewById(R.id.new_doc).performClick();
		shadowOf(latestDialog()).clickOnItem(0);
		assertEquals(list.getString(R.string.edit_function_word), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void upReturnsTheFilesThatAreLeft() {
		// Removed behind the list's back, so up must return only the files that still exist, in
		// displayed order.
		new File(dir, "gamma.pdf").delete();
		list.findViewById(R.id.up_doc).performClick();
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertEquals(List.of(new File(dir, "alpha.xls").getPath(), new File(dir, "beta.doc").getPath()),
				shadowOf(list).getResultIntent().getStringArrayListExtra("fileList"));
	}

	@Test
	public void renameRefusesEmptyDottedIllegalAndTakenNames() throws Exception {
		// A 5-byte file to collide with; its unchanged length at the end proves the rename to
		// "taken" did not overwrite it.
		newFile("taken.doc", 5);
		String[] names = { "", ".hidden", "a*b", "taken" };
		int[] messages = { R.string.empty_file_rename, R.string.file_begin_with_point,
				R.string.Alert_Dialog_illegal_symbol, R.string.wordeditor_file_exists };
		for (int i = 0; i < names.length; i++) {
			// Finds beta.doc by name on each pass, so the loop does not depend on its row.
			contextMenu(names().indexOf("beta.doc"), 0);
			list.nameInput.setText(names[i]);
			ok();
			// Each refused name raises an error dialog and leaves the typed text in the box for
			// correction.
			assertEquals(list.getString(messages[i]), shadowOf(latestDialog()).getMessage().toString());
			assertEquals(names[i], list.nameInput.getText().toString());
			latestDialog().dismiss();
		}
		// None of the four attempts renamed the file.
		assertTrue(new File(dir, "beta.doc").exists());
		assertEquals(5, new File(dir, "taken.doc").length());
		assertEquals(List.of("alpha.xls", "beta.doc", "gamma.pdf"), names());
	}

	@Test
	public void emptyListsNoTicksAndVanishedFilesAreReported() {
		new File(dir, "gamma.pdf").delete();
		// Row 2 is gamma.pdf, deleted on disk above, so the tap reports it missing instead of
		// opening it.
		list.listView.performItemClick(null, 2, 2);
		assertEquals(list.getString(R.string.wordeditor_alert_dialog_file_not_exists), ShadowToast.getTextOfLatestToast());

		// Entering tick mode and pressing delete with nothing ticked gives the delete toast.
		list.findViewById(R.id.delete_doc).performClick();
		list.findViewById(R.id.delete_doc).performClick();
		assertEquals(list.getString(R.string.delete), ShadowToast.getTextOfLatestToast());

		list.findViewById(R.id.filter_doc).performClick();
		// Item 3 matches none of the three files, so the list empties, and sorting an empty list
		// is refused with a warning.
		shadowOf(latestDialog()).clickOnItem(3);
		assertEquals(0, names().size());
		list.findViewById(R.id.sort_doc).performClick();
		assertEquals(list.getString(R.string.warn_filelist_null), ShadowToast.getTextOfLatestToast());
	}
}
