package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.image.ImageActivity;
import com.belralin.powerpoint.PPTActivity;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list explorer as the main screen opens it: browse, open each type, manage files, sort and filter. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {
	String dir;
	HYFFileExplore explorer;

	@Before
	public void prepare() {
		Device.prepare();
		// The nanoTime suffix gives each test its own folder, so the starred and recent lists,
		// which outlive a test, never mix entries from two tests.
		dir = "/sdcard/explorer/t" + System.nanoTime();
		new File(dir).mkdirs();
	}

	@After
	public void removeTheFolder() {
		// Runs after every test so the shared card holds no folders from earlier runs.
		HYFFileExplore.deleteRecursive(dir);
	}

	static File make(String path, String text) throws Exception {
		File file = new File(path);
		// Creates the missing parents, so paths such as "inner/b.pdf" work without making the
		// folder first.
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	File make(String name) throws Exception {
		// Every file made this way holds the single character "x", which the rename test reads
		// back to prove a file was not overwritten.
		return make(dir + "/" + name, "x");
	}

	/** Opens the explorer as MainActivity's buttons do, and for local files walks down to this test's folder. */
	HYFFileExplore open(int mode) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFFileExplore.class)
				.putExtra("exploremde", mode).putExtra("current_dir", "/sdcard");
		explorer = Robolectric.buildActivity(HYFFileExplore.class, intent).setup().get();
		// Mode 0 starts at /sdcard. It clicks "explorer", waits for that listing, then enters this
		// test's folder. Modes 1 and 2 are the shared starred and recent lists and stay where they
		// open.
		if (mode == 0) {
			click("explorer");
			idleUntilListed();
			click(new File(dir).getName());
		}
		return explorer;
	}

	List<String> names() {
		List<String> names = new ArrayList<String>();
		for (Object item : explorer.fileItems) {
			names.add(((FileItem) item).name);
		}
		return names;
	}

	/** The listed files of this test's folder, in list order (the starred and recent lists are shared). */
	List<String> mine() {
		List<String> names = new ArrayList<String>();
		for (Object item : explorer.fileItems) {
			// The trailing "/" keeps a sibling folder out. For dir ".../t12" it stops
			// ".../t123/a.doc" from counting as this test's file.
			if (((FileItem) item).fullPath.startsWith(dir + "/")) {
				names.add(((FileItem) item).name);
			}
		}
		return names;
	}

	/** The row of a name in this test's folder (folders of the local list carry no path). */
	int row(String name) {
		for (int row = 0; row < explorer.fileItems.size(); row++) {
			FileItem item = (FileItem) explorer.fileItems.get(row);
			// A folder (null path) or any row of the local list matches by name alone, because
			// only this folder is listed. In the starred and recent lists the path must also be
			// this test's file, so another test's file with the same name is never picked.
			if (item.name.equals(name) && (item.fullPath == null || item.fullPath.equals(dir + "/" + name)
					|| explorer.exploreMode == 0)) {
				return row;
			}
		}
		throw new AssertionError(name + " not listed in " + names());
	}

	ListView list() {
		return (ListView) explorer.findViewById(R.id.fileexplore_list);
	}

	void click(String name) {
		int row = row(name);
		// Each click builds a fresh row view. The position and id are both the row index.
		list().performItemClick(explorer.fileAdapter.getView(row, null, list()), row, row);
	}

	void star(String name) {
		// A fresh row view is enough, because clicking its mark toggles the starred state. The
		// tests check this through the toasts and the starred list.
		explorer.fileAdapter.getView(row(name), null, list()).findViewById(R.id.importantMarkAndSize).performClick();
	}

	/** Long-presses a row: the titles of the context menu it shows. */
	List<String> menu(String name) {
		int row = row(name);
		// The long click must come first so the explorer knows which row the context menu is for.
		// The menu then appears as the latest dialog.
		list().getOnItemLongClickListener().onItemLongClick(list(), null, row, row);
		assertTrue(list().showContextMenu());
		List<String> titles = new ArrayList<String>();
		android.widget.ListAdapter items = dialog().getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			titles.add(items.getItem(i).toString());
		}
		return titles;
	}

	/** Long-presses a row and picks the context menu item with this title. */
	void menu(String name, int title) {
		int item = menu(name).indexOf(explorer.getString(title));
		assertTrue("menu item " + explorer.getString(title), item >= 0);
		shadowOf(dialog()).clickOnItem(item);
		// Lets work posted by the menu item run, such as dialogs, toasts and relisting, before the
		// test checks it.
		ShadowLooper.idleMainLooper();
	}

	AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	Intent started() {
		// Each call takes the next started intent off the queue, and returns null when nothing was
		// started.
		return shadowOf(explorer).getNextStartedActivity();
	}

	@Test
	public void browsingEntersFoldersAndBackGoesUp() throws Exception {
		make("a.doc");
		make("inner/b.pdf");
		open(0);
		// Folders are listed ahead of files.
		assertEquals(Arrays.asList("inner", "a.doc"), names());
		assertEquals(explorer.getString(R.string.local_files), explorer.getTitle().toString());
		click("inner");
		assertEquals(dir + "/inner", HYFFileExplore.currentDir);
		assertEquals(Arrays.asList("b.pdf"), names());
		// Back goes up one level instead of leaving while the explorer is below its top.
		explorer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(dir, HYFFileExplore.currentDir);
		assertEquals(Arrays.asList("inner", "a.doc"), names());
	}

	@Test
	public void openingEachTypeStartsItsScreen() throws Exception {
		// Only .ppt goes to PPTActivity. .pptx opens in HYFDocviewer, and .txt opens in
		// WordEditor.
		String[] files = {"w.docx", "t.txt", "s.xls", "p.ppt", "d.pdf", "x.pptx", "i.png"};
		Class<?>[] screens = {WordEditor.class, WordEditor.class, ExcelEditActivity.class, PPTActivity.class,
				HYFDocviewer.class, HYFDocviewer.class, ImageActivity.class};
		for (String name : files) {
			make(name);
		}
		open(0);
		for (int i = 0; i < files.length; i++) {
			click(files[i]);
			// started() takes one intent per click, so each pass reads the intent its own click
			// started.
			Intent intent = started();
			assertEquals(files[i], screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(dir + "/" + files[i], intent.getStringExtra("filename"));
			if (screens[i] == WordEditor.class) {
				assertTrue(intent.hasExtra("viewHeight") && intent.hasExtra("viewWidth"));
			} else if (screens[i] != ExcelEditActivity.class) {
				assertTrue(intent.getBooleanExtra("FromOffReader", false));
			}
			if (screens[i] == ImageActivity.class) {
				assertEquals(dir + "/i.png", intent.getStringExtra("imagePath"));
			}
		}
	}

	@Test
	public void detailsShowTheChosenFileOrFolder() throws Exception {
		make("report.doc");
		make("box/a.txt");
		make("box/b.txt");
		new File(dir + "/box/sub").mkdirs();
		open(0);
		menu("report.doc", R.string.wordeditor_menu_details);
		Intent intent = started();
		assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
		assertEquals("report.doc", text(details, R.id.attrvalue_filename));
		// The path is the parent folder with a trailing "/".
		assertEquals(dir + "/", text(details, R.id.attrvalue_filepath));
		assertEquals("MS Word", text(details, R.id.attrvalue_filetype));
		menu("box", R.string.wordeditor_menu_details);
		details = Robolectric.buildActivity(DetailsActivity.class, started()).setup().get();
		// Only direct children of box count: a.txt and b.txt as files, sub as the one folder.
		assertEquals("2", text(details, R.id.attrvalue_containsfile));
		assertEquals("1", text(details, R.id.attrvalue_containsfold));
		assertEquals(details.getString(R.string.viewer_details_folder), text(details, R.id.attrvalue_filetype));
	}

	static String text(android.app.Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void renameKeepsTheExtension() throws Exception {
		make("old.doc");
		open(0);
		menu("old.doc", R.string.menu_rename);
		AlertDialog rename = dialog();
		((EditText) rename.findViewById(R.id.leirename_content)).setText("new");
		press(rename, DialogInterface.BUTTON_POSITIVE);
		assertTrue(new File(dir + "/new.doc").exists());
		assertFalse(new File(dir + "/old.doc").exists());
		assertEquals(explorer.getString(R.string.renamesucceed), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("new.doc"), names());
	}

	@Test
	public void renameRefusesAnExistingEmptyOrIllegalName() throws Exception {
		make("a.doc");
		make("b.doc");
		open(0);
		// Each name pairs with the message at the same index. "b" clashes with b.doc because the
		// extension is added first.
		String[] names = {"b", "", "x?y", ".hidden"};
		int[] messages = {R.string.wordeditor_file_exists, R.string.empty_file_rename,
				R.string.Alert_Dialog_illegal_symbol, R.string.file_begin_with_point};
		for (int i = 0; i < names.length; i++) {
			menu("a.doc", R.string.menu_rename);
			AlertDialog rename = dialog();
			((EditText) rename.findViewById(R.id.leirename_content)).setText(names[i]);
			press(rename, DialogInterface.BUTTON_POSITIVE);
			assertEquals(explorer.getString(messages[i]), shadowOf(dialog()).getMessage().toString());
			dialog().dismiss();
		}
		assertTrue(new File(dir + "/a.doc").exists());
		// b.doc still holds the "x" that make wrote, so the refused rename left it alone.
		assertEquals("x", read(dir + "/b.doc"));
	}

	static String read(String path) throws Exception {
		return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void copyAndPasteIntoAnotherFolder() throws Exception {
		make(dir + "/src.xls", "cells");
		new File(dir + "/dest").mkdirs();
		open(0);
		menu("src.xls", R.string.fileexplore_copy);
		// After a copy, the bottom bar with the paste button stays visible while the user moves to
		// the target folder.
		assertEquals(View.VISIBLE, explorer.findViewById(R.id.fileexplore_test_bottom).getVisibility());
		click("dest");
		explorer.findViewById(R.id.fileexplore_paste).performClick();
		assertEquals("cells", read(dir + "/dest/src.xls"));
		// After the paste the list shows dest, where the copy now is.
		assertEquals(Arrays.asList("src.xls"), names());
		assertEquals(explorer.getString(R.string.fileexplore_copy_complete), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pastingOverAnExistingNameAsksForANewOne() throws Exception {
		make(dir + "/memo.txt", "memo");
		open(0);
		menu("memo.txt", R.string.fileexplore_copy);
		// This pastes into the source file's own folder, so the name is already taken.
		explorer.findViewById(R.id.fileexplore_paste).performClick();
		AlertDialog exists = dialog();
		assertEquals(explorer.getString(R.string.fileexplore_file_exist), shadowOf(exists).getTitle().toString());
		press(exists, DialogInterface.BUTTON_POSITIVE);
		// Confirming with the name unchanged repeats the warning and keeps the same dialog open.
		assertEquals(explorer.getString(R.string.fileexplore_file_exist), ShadowToast.getTextOfLatestToast());
		// The dialog's view is the field for the new name. Its ".txt" is added back on paste.
		EditText name = (EditText) shadowOf(exists).getView();
		name.setText("memo2");
		press(exists, DialogInterface.BUTTON_POSITIVE);
		assertEquals("memo", read(dir + "/memo2.txt"));
		assertEquals("memo", read(dir + "/memo.txt"));
	}

	@Test
	public void copyingAFolderCopiesItsFiles() throws Exception {
		make(dir + "/album/one.jpg", "1");
		make(dir + "/album/deep/two.jpg", "2");
		new File(dir + "/dest").mkdirs();
		open(0);
		menu("album", R.string.fileexplore_copy);
		click("dest");
		explorer.findViewById(R.id.fileexplore_paste).performClick();
		// A folder paste runs behind the progress dialog.
		idleUntilListed();
		assertEquals("1", read(dir + "/dest/album/one.jpg"));
		assertEquals(Arrays.asList("album"), names());
	}

	/** Sorting by size lists on a thread behind a progress dialog. */
	void idleUntilListed() throws InterruptedException {
		// Waits at most 100 × 20 ms, about two seconds. If the dialog is still showing it returns
		// without failing, and the assertions that follow catch the stale list.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			if (!explorer.progressDialog.isShowing()) {
				return;
			}
			Thread.sleep(20);
		}
	}

	@Test
	public void deletingOneFileAfterConfirming() throws Exception {
		make("gone.pdf");
		make("kept.pdf");
		open(0);
		menu("gone.pdf", R.string.viewer_menu_fileexplore_filedelete);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(dir + "/gone.pdf").exists());
		assertEquals(Arrays.asList("kept.pdf"), names());
	}

	@Test
	public void batchDeleteInMultiSelect() throws Exception {
		make("a.txt");
		make("b.txt");
		make("c.txt");
		open(0);
		// In multi-select, clicking a row selects it instead of opening it.
		explorer.findViewById(R.id.multiselect_doc).performClick();
		click("a.txt");
		click("c.txt");
		explorer.findViewById(R.id.delete_doc).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(dir + "/a.txt").exists());
		assertFalse(new File(dir + "/c.txt").exists());
		assertEquals(Arrays.asList("b.txt"), names());
	}

	@Test
	public void deleteButtonFirstEntersMultiSelectAndAsksForAChoice() throws Exception {
		make("a.txt");
		open(0);
		explorer.findViewById(R.id.delete_doc).performClick();
		// The first press only switches to multi-select, with nothing deleted.
		assertEquals(1, explorer.selectionMode);
		explorer.findViewById(R.id.delete_doc).performClick();
		// A second press with no row chosen asks for a choice, and the file stays.
		assertEquals(explorer.getString(R.string.delete), shadowOf(dialog()).getMessage().toString());
		assertTrue(new File(dir + "/a.txt").exists());
	}

	@Test
	public void sendSharesTheFileButNotAFolder() throws Exception {
		make("send.pdf");
		new File(dir + "/folder").mkdirs();
		open(0);
		menu("send.pdf", R.string.viewer_menu_sendby);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent, which carries the file's URI as its stream.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/send.pdf"));
		assertFalse(menu("folder").contains(explorer.getString(R.string.viewer_menu_sendby)));
	}

	@Test
	public void starringARowKeepsItInTheStarredList() throws Exception {
		make("star.docx");
		open(0);
		star("star.docx");
		assertEquals(explorer.getString(R.string.add_file_to_important), ShadowToast.getTextOfLatestToast());
		open(1);
		assertEquals(explorer.getString(R.string.starred_files), explorer.getTitle().toString());
		// mine() is used because the starred list also shows other tests' entries.
		assertEquals(Arrays.asList("star.docx"), mine());
		star("star.docx");
		assertEquals(explorer.getString(R.string.delete_file_from_important), ShadowToast.getTextOfLatestToast());
		open(1);
		assertEquals(Arrays.asList(), mine());
	}

	@Test
	public void removingFromTheStarredListKeepsTheFile() throws Exception {
		File file = make("keep.doc");
		new ImportantFileStore().addPath(file.getPath());
		open(1);
		// In the starred list, confirming delete only drops the entry. The file stays on the card.
		menu("keep.doc", R.string.viewer_menu_fileexplore_filedelete);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(file.exists());
		assertEquals(Arrays.asList(), mine());
		assertFalse(new ImportantFileStore().containsPath(file.getPath()));
	}

	@Test
	public void recentFilesAreKeptAcrossRunsAndCanBeRemoved() throws Exception {
		make("seen.png");
		make("other.png");
		open(0);
		click("seen.png");
		click("other.png");
		open(2);
		assertEquals(explorer.getString(R.string.recent_files), explorer.getTitle().toString());
		// Newest first: other.png was opened last.
		assertEquals(Arrays.asList("other.png", "seen.png"), mine());
		menu("seen.png", R.string.viewer_menu_fileexplore_filedelete);
		// Item 0 of the delete dialog removes the entry from the list, and item 1 deletes the file
		// as well.
		shadowOf(dialog()).clickOnItem(0);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(new File(dir + "/seen.png").exists());
		open(2);
		assertEquals(Arrays.asList("other.png"), mine());
		menu("other.png", R.string.viewer_menu_fileexplore_filedelete);
		shadowOf(dialog()).clickOnItem(1);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(dir + "/other.png").exists());
		// Deleting the file also removes it from the recent list.
		assertFalse(new RecentFilesStore(false).containsFile(dir + "/other.png"));
	}

	@Test
	public void eachDeleteDialogStartsOnRemoveFromTheList() throws Exception {
		File gone = make("gone.doc");
		File kept = make("kept.doc");
		File also = make("also.doc");
		for (File f : new File[] { gone, kept, also })
			new ImportantFileStore().addPath(f.getPath());
		open(1);
		menu("gone.doc", R.string.viewer_menu_fileexplore_filedelete);
		// Choosing item 1 here must not carry over. The next dialog, confirmed without a choice,
		// has to keep kept.doc.
		shadowOf(dialog()).clickOnItem(1);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(gone.exists());
		menu("kept.doc", R.string.viewer_menu_fileexplore_filedelete);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(kept.exists());
		menu("also.doc", R.string.viewer_menu_fileexplore_filedelete);
		// This choice of item 1 is dismissed. The batch delete that follows still only removes
		// entries.
		shadowOf(dialog()).clickOnItem(1);
		dialog().dismiss();
		explorer.findViewById(R.id.multiselect_doc).performClick();
		click("also.doc");
		explorer.findViewById(R.id.delete_doc).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(also.exists());
		assertEquals(Arrays.asList(), mine());
	}

	@Test
	public void batchRemovalFromTheStarredListKeepsTheFiles() throws Exception {
		File a = make("a.doc");
		File b = make("b.doc");
		new ImportantFileStore().addPath(a.getPath());
		new ImportantFileStore().addPath(b.getPath());
		open(1);
		explorer.findViewById(R.id.multiselect_doc).performClick();
		click("a.doc");
		click("b.doc");
		explorer.findViewById(R.id.delete_doc).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList(), mine());
		assertTrue(a.exists() && b.exists());
		assertFalse(new ImportantFileStore().containsPath(a.getPath()));
	}

	@Test
	public void aFolderIsNotPastedIntoItself() throws Exception {
		new File(dir + "/album/inner").mkdirs();
		open(0);
		menu("album", R.string.fileexplore_copy);
		// Enters the copied folder itself as the paste target.
		click("album");
		explorer.findViewById(R.id.fileexplore_paste).performClick();
		assertEquals(explorer.getString(R.string.fileexplore_invalid_path), ShadowToast.getTextOfLatestToast());
		assertFalse(new File(dir + "/album/album").exists());
	}

	@Test
	public void sortDialogOrdersTheList() throws Exception {
		make(dir + "/b.txt", "xxxxx");
		make(dir + "/a.xls", "xxx");
		make(dir + "/c.doc", "x");
		// These millisecond times make c.doc the oldest, a.xls next and b.txt the newest. Sizes
		// are 1, 3 and 5 bytes in the same order.
		new File(dir + "/c.doc").setLastModified(1000000000000L);
		new File(dir + "/a.xls").setLastModified(1100000000000L);
		new File(dir + "/b.txt").setLastModified(1200000000000L);
		open(0);
		// The list opens sorted by name.
		assertEquals(Arrays.asList("a.xls", "b.txt", "c.doc"), names());
		for (int item = 1; item <= 3; item++) { // by time, by type, by size: each puts c.doc, a.xls, b.txt
			explorer.findViewById(R.id.sort_doc).performClick();
			shadowOf(dialog()).clickOnItem(item);
			idleUntilListed();
			assertEquals(Arrays.asList("c.doc", "a.xls", "b.txt"), names());
		}
	}

	@Test
	public void filterDialogNarrowsTheList() throws Exception {
		make("a.doc");
		make("b.xls");
		make("c.pdf");
		make("d.jpg");
		open(0);
		explorer.findViewById(R.id.filter_doc).performClick();
		assertEquals(explorer.getString(R.string.filter), shadowOf(dialog()).getTitle().toString());
		// Filter items by index: 2 keeps spreadsheets, 6 images, 0 shows all again, 7 only starred
		// files.
		shadowOf(dialog()).clickOnItem(2);
		assertEquals(Arrays.asList("b.xls"), names());
		explorer.findViewById(R.id.filter_doc).performClick();
		shadowOf(dialog()).clickOnItem(6);
		assertEquals(Arrays.asList("d.jpg"), names());
		explorer.findViewById(R.id.filter_doc).performClick();
		// Show all again before starring, so c.pdf has a row to click.
		shadowOf(dialog()).clickOnItem(0);
		star("c.pdf");
		explorer.findViewById(R.id.filter_doc).performClick();
		shadowOf(dialog()).clickOnItem(7);
		assertEquals(Arrays.asList("c.pdf"), names());
	}

	@Test
	public void newFilesAreRefusedWhileTheLicenceGateIsClosed() throws Exception {
		open(0);
		explorer.findViewById(R.id.new_doc).performClick();
		AlertDialog choose = dialog();
		// The same chooser dialog is used for all four items. Each one is refused with a toast and
		// starts nothing.
		for (int item = 0; item < 4; item++) {
			shadowOf(choose).clickOnItem(item);
			ShadowLooper.idleMainLooper();
			assertEquals(explorer.getString(R.string.edit_function_word), ShadowToast.getTextOfLatestToast());
			assertNull(started());
		}
	}

	@Test
	public void backButtonAndBackAtTheTopLeaveTheExplorer() throws Exception {
		open(1);
		explorer.findViewById(R.id.back_main).performClick();
		assertTrue(explorer.isFinishing());
		open(0);
		// The test folder is /sdcard/explorer/tN. The first back goes to /sdcard/explorer and the
		// second to /sdcard, the top. Only the third back leaves.
		explorer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		explorer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(explorer.isFinishing());
		explorer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(explorer.isFinishing());
	}

	@Test
	public void emptyListsSayWhatIsEmpty() throws Exception {
		open(0);
		assertEquals(View.VISIBLE, explorer.findViewById(R.id.file_empty).getVisibility());
		assertEquals(explorer.getString(R.string.file_list_empty), text(explorer, R.id.file_empty));
		explorer.findViewById(R.id.multiselect_doc).performClick();
		// Multi-select does not switch on for an empty list.
		assertEquals(0, explorer.selectionMode);
	}

	@Test
	public void aMissingFileIsReportedInsteadOfOpened() throws Exception {
		File file = make("vanish.doc");
		open(0);
		// The file is removed after it was listed, so its row is stale.
		file.delete();
		click("vanish.doc");
		assertEquals(explorer.getString(R.string.wordeditor_alert_dialog_file_not_exists),
				ShadowToast.getTextOfLatestToast());
		assertNull(started());
		// A missing file's menu drops details and send, and keeps only rename, copy and delete.
		assertEquals(Arrays.asList(explorer.getString(R.string.menu_rename), explorer.getString(R.string.fileexplore_copy),
				explorer.getString(R.string.viewer_menu_fileexplore_filedelete)), menu("vanish.doc"));
	}
}
