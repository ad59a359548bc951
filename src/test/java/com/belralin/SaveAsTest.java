/*
 * Tests the Save As dialog and the SaveAsFile folder picker against real empty files in a folder
 * made for each test instance. The saveAsDialog helper shows a dialog for that folder, and the
 * listener records every accepted save as "type path/name" in saved. The picker helper starts
 * SaveAsFile with the three extras the editors pass. The rows, tap and ok helpers read the
 * listing, tap an entry by its name and confirm the latest dialog. Tests check the returned
 * intents and results, toasts and the folders on disk.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/** The Save As dialog's folder button and the folder picker it opens (SaveAsFile). */
@RunWith(RobolectricTestRunner.class)
public class SaveAsTest {
	/**
	 * The base-36 nanoTime gives each instance its own folder, so files from other runs never show
	 * up in the listings. For example, a nanoTime of 1295 gives "zz".
	 */
	final File dir = new File("/sdcard/saveas/" + Long.toString(System.nanoTime(), 36));
	final List<String> saved = new ArrayList<String>();

	// the answers an editor's Save As dialog hands to its OnFileSavedListener (Excel's form)
	final SaveAsDialog.OnFileSavedListener listener = new SaveAsDialog.OnFileSavedListener() {
		// Only the type, path and name are kept. The typed name and mode are ignored.
		public void onFileSaved(int type, String name, String path, String typed, int mode) {
			saved.add(type + " " + path + "/" + name);
		}

		public void onCancel() {
		}
	};

	File newFile(String name) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		new FileWriter(file).close();
		return file;
	}

	AlertDialog saveAsDialog(Activity editor, String name) {
		// The dialog opens on dir with the given file name. The latest dialog is taken to be the
		// one just shown.
		new SaveAsDialog(editor, listener, 0).show2(dir.getPath(), name, 0, 0);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	// started as the editors start it: LastPathName, typedSaveAsFileName, isImage
	SaveAsFile picker(String lastPath) {
		// These three extras are the ones SaveAsFile reads at start.
		Intent intent = new Intent().putExtra("LastPathName", lastPath)
				.putExtra("typedSaveAsFileName", "report").putExtra("isImage", false);
		return Robolectric.buildActivity(SaveAsFile.class, intent).setup().get();
	}

	List<String> rows(SaveAsFile picker) {
		List<String> rows = new ArrayList<String>();
		// getView builds a fresh row for each adapter position, so the list follows adapter order
		// and not what is on screen. Each row must hold a TextView with id text.
		for (int i = 0; i < picker.getListAdapter().getCount(); i++)
			rows.add(((TextView) picker.getListAdapter().getView(i, null, null).findViewById(R.id.text)).getText().toString());
		return rows;
	}

	void tap(SaveAsFile picker, String name) {
		// List positions match adapter positions, so a name's index in rows is the position to
		// click.
		int position = rows(picker).indexOf(name);
		picker.getListView().performItemClick(null, position, position);
	}

	void ok() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs posted work, such as toasts or a dialog shown again, before the test
		// asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theFolderButtonOpensTheFolderPickerWithThePathAndName() throws Exception {
		Device.prepare();
		dir.mkdirs();
		Activity editor = Robolectric.setupActivity(Activity.class);
		AlertDialog dialog = saveAsDialog(editor, "report.xls");
		// The dialog's filelist text shows the folder the file will be saved in.
		assertEquals(dir.getPath(), ((TextView) dialog.findViewById(R.id.filelist)).getText().toString());
		dialog.findViewById(R.id.otherdir).performClick();
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(SaveAsFile.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(dir.getPath(), started.intent.getStringExtra("LastPathName"));
		// The typed name goes out without its extension: "report.xls" becomes "report". The result
		// comes back under request code 3000, and the dialog closes.
		assertEquals("report", started.intent.getStringExtra("typedSaveAsFileName"));
		assertEquals(3000, started.requestCode);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theDialogsOkSavesUnderTheShownFolderAndRefusesIllegalNames() throws Exception {
		Device.prepare();
		dir.mkdirs();
		Activity editor = Robolectric.setupActivity(Activity.class);
		AlertDialog dialog = saveAsDialog(editor, null);
		((EditText) dialog.findViewById(R.id.saveasfilename)).setText("book.xlsx");
		ok();
		// "book.xlsx" is saved with type XLSX under the folder shown, with "/" joining folder and
		// name.
		assertEquals(List.of(SaveAsDialog.XLSX + " " + dir.getPath() + "/book.xlsx"), saved);

		dialog = saveAsDialog(editor, null);
		((EditText) dialog.findViewById(R.id.saveasfilename)).setText("a:b");
		ok();
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotSame(dialog, again);
		assertEquals(editor.getString(R.string.Alert_Dialog_illegal_symbol), shadowOf(again).getMessage().toString());
		assertEquals(1, saved.size());
	}

	@Test
	public void thePickerBrowsesIntoAFolderAndReturnsIt() throws Exception {
		Device.prepare();
		new File(dir, "sub").mkdirs();
		newFile("a.doc");
		newFile("b.zip");
		SaveAsFile picker = picker(dir.getPath());
		// The folder is listed before the document, and b.zip is left out of the listing.
		assertEquals(List.of("sub", "a.doc"), rows(picker));
		tap(picker, "sub");
		assertEquals(dir.getPath() + "/sub", ((TextView) picker.findViewById(R.id.saveasheader)).getText().toString());
		// Clicking the header returns the current folder with a trailing slash, together with the
		// typed name.
		picker.findViewById(R.id.saveasheader).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(dir.getPath() + "/sub/", result.getStringExtra("SaveAsFileName"));
		assertEquals("report", result.getStringExtra("typedSaveAsFileName"));
	}

	@Test
	public void tappingADocumentReturnsIt() throws Exception {
		Device.prepare();
		newFile("a.doc");
		SaveAsFile picker = picker(dir.getPath());
		tap(picker, "a.doc");
		// Tapping a document finishes the picker at once and returns that document's full path.
		assertTrue(picker.isFinishing());
		assertEquals(dir.getPath() + "/a.doc", shadowOf(picker).getResultIntent().getStringExtra("SaveAsFileName"));
	}

	@Test
	public void theMenuMakesANewFolder() throws Exception {
		Device.prepare();
		dir.mkdirs();
		SaveAsFile picker = picker(dir.getPath());
		picker.onOptionsItemSelected(new RoboMenuItem(R.id.FILE_CREATEDIR));
		// The test reads newFolderDialog directly. The name field starts with the saveas_createdir
		// text.
		EditText name = (EditText) picker.newFolderDialog.findViewById(R.id.EditTextPos);
		assertEquals(picker.getString(R.string.saveas_createdir), name.getText().toString());
		name.setText("Letters");
		ok();
		assertTrue(new File(dir, "Letters").isDirectory());
		// The folder is created on disk, and the listing is refreshed to show it.
		assertEquals(List.of("Letters"), rows(picker));
	}

	@Test
	public void folderNamesThatAreEmptyTakenOrIllegalAreRefused() throws Exception {
		Device.prepare();
		new File(dir, "Taken").mkdirs();
		SaveAsFile picker = picker(dir.getPath());
		// Each name is paired by index with its message: blank spaces, an existing folder, and a
		// '?' that is an illegal symbol.
		String[] names = { "  ", "Taken", "a?b" };
		int[] messages = { R.string.empty_folder_name, R.string.saveas_direxists, R.string.Alert_Dialog_illegal_symbol };
		for (int i = 0; i < names.length; i++) {
			picker.onOptionsItemSelected(new RoboMenuItem(R.id.FILE_CREATEDIR));
			AlertDialog dialog = picker.newFolderDialog;
			((EditText) dialog.findViewById(R.id.EditTextPos)).setText(names[i]);
			ok();
			assertEquals(picker.getString(messages[i]), ShadowToast.getTextOfLatestToast());
		}
		// the empty name opens the dialog again
		assertEquals(List.of("Taken"), rows(picker));
		// None of the three attempts created anything, so dir still holds only Taken.
		assertEquals(1, dir.list().length);
	}

	@Test
	public void backClimbsToTheRootThenLeavesWithTheTypedName() throws Exception {
		Device.prepare();
		new File(dir, "sub").mkdirs();
		SaveAsFile picker = picker(dir.getPath() + "/sub");
		// Back from sub climbs to its parent and keeps the picker open.
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(dir.getPath(), picker.currentDir);
		assertFalse(picker.isFinishing());

		// a path off the storage card starts at its root, where back leaves
		picker = picker("/data/data/com.XOfficeRegMobile");
		// A path outside the storage card starts at AppConfig.getStorageRoot(). Back from there
		// cancels, but the typed name is still returned.
		assertEquals(AppConfig.getStorageRoot(), picker.currentDir);
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertEquals("report", shadowOf(picker).getResultIntent().getStringExtra("typedSaveAsFileName"));
	}
}
