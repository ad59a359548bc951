/*
 * Robolectric tests drive the WordEditor activity the way a user would. Each test writes a short
 * text file under /sdcard/word, opens it with an intent carrying the file name and a 480 by 800
 * view size, then clicks menu items, toolbar views or dialog buttons and checks toasts, dialogs,
 * started intents and the state of wordeditorview. The latest toast and the latest alert dialog
 * are global records, so the helpers reset them before an action when a check must read only that
 * action's result. Tests that change static AppConfig flags put them back in a finally block,
 * because later tests share them.
 */
package com.belralin.word;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.XOfficeRegMobile.R;
import com.android.internal.view.menu.ContextMenuBuilder;
import com.android.internal.view.menu.MenuBuilder;
import com.belralin.AppConfig;
import com.belralin.BookmarkActivity;
import com.belralin.DetailsActivity;
import com.belralin.graphic.PictureBrowser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/** The Word editor's jobs, each started as the user starts it, on the engine stand-in, in the limited version. */
@RunWith(RobolectricTestRunner.class)
public class WordEditorTest {
	/**
	 * Compared by exact equality with toast text, so any change to the message the editor shows
	 * must be copied here.
	 */
	static final String REFUSED = "Editing is not available in this version. Please register to use it.";

	@Before
	public void prepare() {
		// Called before every test, so each one starts from whatever device set-up
		// WordEditorTestDevice.prepare provides.
		com.belralin.WordEditorTestDevice.prepare();
	}

	/**
	 * Runs the main looper five times with 20 ms sleeps between runs, about 100 ms in all, so work
	 * posted back to the main thread from elsewhere gets a chance to run. Tests that wait longer
	 * call this in a loop.
	 */
	static void idle() throws Exception {
		for (int k = 0; k < 5; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
	}

	/** Opens a document the way the explorer does (FileItemClickListener: filename, viewWidth, viewHeight). */
	static WordEditor open(String name, String text) throws Exception {
		// Every document sits directly under /sdcard/word, and the tests compare
		// getCurrentFileName with this full path.
		File f = new File("/sdcard/word/" + name);
		// Creates the directory so the first write on an empty file system succeeds.
		f.getParentFile().mkdirs();
		// Writing "text" gives a file of 4 bytes, and saveAndSaveAsAreRefused checks that length
		// afterwards.
		FileWriter w = new FileWriter(f); w.write(text); w.close();
		Intent i = new Intent();
		i.putExtra("filename", f.getPath());
		i.putExtra("viewWidth", 480);
		i.putExtra("viewHeight", 800);
		// setup() takes the activity through create, start and resume, so the menu and views exist
		// before the test touches them.
		WordEditor e = Robolectric.buildActivity(WordEditor.class, i).setup().get();
		idle();
		return e;
	}

	static String menu(WordEditor e, int id) throws Exception {
		// Resetting first means the returned text is null when the clicked item shows no toast,
		// instead of an older toast.
		ShadowToast.reset();
		shadowOf(e).clickMenuItem(id);
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Walks the menu depth first and collects titles, so checks match the English strings. A
	 * hidden item is skipped before recursion, so its whole submenu is left out too.
	 */
	static List<String> visible(Menu m) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < m.size(); i++) {
			MenuItem it = m.getItem(i);
			if (!it.isVisible()) continue;
			out.add(it.getTitle().toString());
			if (it.hasSubMenu()) out.addAll(visible(it.getSubMenu()));
		}
		return out;
	}

	static List<String> optionsMenu(WordEditor e) {
		// Only onPrepareOptionsMenu runs, on a fresh empty MenuBuilder, so the list holds exactly
		// what that method adds and leaves visible.
		MenuBuilder m = new MenuBuilder(e);
		e.onPrepareOptionsMenu(m);
		return visible(m);
	}

	static AlertDialog dialog() {
		// Returns the newest alert dialog from any test step. A test that must prove no dialog
		// appeared resets ShadowAlertDialog first.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title(AlertDialog d) {
		return shadowOf(d).getTitle().toString();
	}

	@Test
	public void openFromExplorerShowsPageOne() throws Exception {
		WordEditor e = open("open1.doc", "text");
		assertFalse(e.isFinishing());
		// The activity title is the bare file name, without its directory.
		assertEquals("open1.doc", e.getTitle().toString());
		assertTrue(e.wordeditorview.IsInited());
		assertEquals("/sdcard/word/open1.doc", e.wordeditorview.getCurrentFileName());
		assertEquals(1, e.getPageNum());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newFromEachTemplateIsRefused() throws Exception {
		// Type 1 is tried at positions 0 to 4 and type 2 only at position 0, so six editors are
		// built. Each one must toast the refusal and open no file.
		for (int type = 1; type <= 2; type++)
			for (int pos = 0; pos < (type == 1 ? 5 : 1); pos++) {
				ShadowToast.reset();
				Intent i = new Intent();
				i.putExtra("new_type_file", type);
				i.putExtra("new_type_file_pos", pos);
				WordEditor e = Robolectric.buildActivity(WordEditor.class, i).setup().get();
				idle();
				assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
				assertFalse(e.wordeditorview.isFileOpened());
			}
		WordEditor e = open("new1.doc", "text");
		assertEquals(REFUSED, menu(e, R.id.FILE_NEW));
		// A refused New leaves the already open document in place.
		assertEquals("/sdcard/word/new1.doc", e.wordeditorview.getCurrentFileName());
	}

	@Test
	public void saveAndSaveAsAreRefused() throws Exception {
		WordEditor e = open("save1.doc", "text");
		List<String> items = optionsMenu(e);
		assertFalse(items.contains("Save"));
		assertFalse(items.contains("Save as"));
		ShadowAlertDialog.reset();
		// The items are hidden from the menu, yet clicking their ids directly still gives the
		// refusal toast.
		assertEquals(REFUSED, menu(e, R.id.FILE_SAVE));
		assertEquals(REFUSED, menu(e, R.id.FILE_SAVE_AS));
		// ShadowAlertDialog was reset just before, so null proves that neither click opened a save
		// dialog.
		assertNull(dialog());
		// Still 4 bytes, the length of "text", so nothing was written.
		assertEquals(4, new File("/sdcard/word/save1.doc").length());
	}

	@Test
	public void backOffersSaveDiscardCancelWhenChanged() throws Exception {
		WordEditor e = open("close1.doc", "text");
		// Inserting the date marks the document as changed in this mode, which is what makes Back
		// ask before closing.
		menu(e, R.id.INSERT_DATE);
		assertTrue(e.wordeditorview.isChanged());
		e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog d = dialog();
		assertEquals(e.getString(R.string.wordeditor_file_changed), title(d));
		assertEquals("Save", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Discard", d.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Cancel", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// Cancel keeps the editor open. The second Back raises the dialog again, and Discard then
		// finishes the activity without saving.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(e.isFinishing());
		e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(e.isFinishing());
		// an unchanged document closes at once
		WordEditor u = open("close2.doc", "text");
		ShadowAlertDialog.reset();
		u.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		// instanceof is false for null, so the check passes when no dialog exists or when the
		// latest one is a ProgressDialog, but fails on any other alert dialog.
		assertFalse(dialog() instanceof AlertDialog && !(dialog() instanceof android.app.ProgressDialog));
		assertTrue(u.isFinishing());
	}

	@Test
	public void aBackSaveThatCannotWriteKeepsTheEditorOpen() throws Exception {
		WordEditor e = open("close3.doc", "text");
		menu(e, R.id.INSERT_DATE);
		File f = new File("/sdcard/word/close3.doc");
		f.delete();
		// With a directory at the document's path, writing the file fails.
		f.mkdir();	// the document's place can't take a file now
		try {
			e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			idle();
			dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();	// Save
			// Stops as soon as any toast appears, otherwise gives up after 50 rounds of idle(),
			// about five seconds.
			for (int k = 0; k < 50 && ShadowToast.getTextOfLatestToast() == null; k++)
				idle();
			assertEquals(e.getString(R.string.can_not_be_saved), ShadowToast.getTextOfLatestToast());
			assertFalse(e.isFinishing());
		} finally {
			// Removes the directory so a later run can create the file at this path again.
			f.delete();
		}
	}

	@Test
	public void propertiesShowTheFile() throws Exception {
		WordEditor e = open("prop1.doc", "text");
		menu(e, R.id.FILE_PROPERTIES);
		Intent n = shadowOf(e).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName(), n.getComponent().getClassName());
		assertEquals("/sdcard/word/prop1.doc", n.getStringExtra("filename"));
	}

	@Test
	public void sendByEmailOffersTheFile() throws Exception {
		WordEditor e = open("mail1.doc", "text");
		menu(e, R.id.FILE_SEND_VIA_EMAIL);
		Intent n = shadowOf(e).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, n.getAction());
		Intent send = n.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream extra is a Uri whose string form ends with the document's file name.
		assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("mail1.doc"));
	}

	@Test
	public void editModeIsRefusedSelectModeIsNot() throws Exception {
		WordEditor e = open("mode1.doc", "text");
		List<String> items = optionsMenu(e);
		assertFalse(items.contains("Edit mode"));
		assertFalse(items.contains("Insert"));
		assertFalse(items.contains("Format"));
		assertTrue(items.contains("Select mode"));
		// Edit mode is refused here, yet Select mode sets the same isEditMode flag the refusal
		// left false.
		assertEquals(REFUSED, menu(e, R.id.EDIT_MODE));
		assertFalse(e.wordeditorview.isEditMode());
		menu(e, R.id.VIEW_SELECT);
		assertTrue(e.wordeditorview.isEditMode());
	}

	@Test
	public void typedTextReachesTheDocumentAfterTheInputSwitch() throws Exception {
		WordEditor e = open("type1.doc", "text");
		// With this static flag set, EDIT_MODE switches the view into edit mode, unlike in
		// editModeIsRefusedSelectModeIsNot. It is cleared in finally, because other tests rely on
		// its default.
		AppConfig.isTempMode = true;
		try {
			menu(e, R.id.EDIT_MODE);
			assertTrue(e.wordeditorview.isEditMode());
			// The click switches input to the editb field. Text appended there afterwards is
			// expected in ShadowHVnative.wordText and marks the document as changed.
			e.editb.performClick();
			e.editb.append("hello");
			idle();
			assertEquals("hello", com.belralin.ShadowHVnative.wordText.toString());
			assertTrue(e.wordeditorview.isChanged());
		} finally {
			AppConfig.isTempMode = false;
		}
	}

	@Test
	public void characterFormatDialogs() throws Exception {
		WordEditor e = open("char1.doc", "text");
		e.findViewById(R.id.wordeditortoolbar_fontsize).performClick();
		idle();
		assertEquals("Font size", title(dialog()));
		e.findViewById(R.id.wordeditortoolbar_fontcolor).performClick();
		idle();
		assertEquals("Font color", title(dialog()));
	}

	@Test
	public void customFontSizeThatIsNoNumberAsksAgain() throws Exception {
		WordEditor e = open("char2.doc", "text");
		e.findViewById(R.id.wordeditortoolbar_fontsize).performClick();
		idle();
		AlertDialog sizes = dialog();
		// The last entry of the size list leads to the custom size dialog once the positive button
		// is pressed.
		shadowOf(sizes).clickOnItem(sizes.getListView().getCount() - 1);
		sizes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog custom = dialog();
		((EditText) custom.findViewById(R.id.fontsizeEditText)).setText("abc");
		custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// "abc" is not a number, so the editor answers with a message dialog naming the allowed
		// range, 8 to 72.
		assertEquals("Invalid font size. Enter a number from 8 to 72.", shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void paragraphFormatDialog() throws Exception {
		WordEditor e = open("para1.doc", "text");
		menu(e, R.id.FORMAT_PARAPRAPH);
		AlertDialog d = dialog();
		assertEquals("Paragraph", title(d));
		assertTrue(d.isShowing());
	}

	@Test
	public void undoRedoOfferedOnlyWhenAvailable() throws Exception {
		WordEditor e = open("undo1.doc", "text");
		List<String> items = optionsMenu(e);
		assertFalse(items.contains("Undo"));
		assertFalse(items.contains("Redo"));
		assertFalse(e.wordeditorview.IsUndoAvaliable());
		assertFalse(e.wordeditorview.IsForwardAvaliable());
	}

	@Test
	public void clipboardMenuHoldsNoEditingWhileLimited() throws Exception {
		WordEditor e = open("clip1.doc", "text");
		menu(e, R.id.VIEW_SELECT);
		ContextMenuBuilder m = new ContextMenuBuilder(e);
		// The editor view is passed as the target and the menu info is null. Only items that stay
		// visible in select mode are inspected.
		e.onCreateContextMenu(m, e.wordeditorview, null);
		List<String> items = visible(m);
		assertFalse(items.contains("Paste"));
		assertFalse(items.contains("Cut"));
		assertFalse(items.contains("Select all"));
	}

	@Test
	public void insertDateTimeAndPicture() throws Exception {
		WordEditor e = open("ins1.doc", "text");
		menu(e, R.id.INSERT_TIME);
		assertTrue(e.wordeditorview.isChanged());
		menu(e, R.id.INSERT_PICTURE);
		org.robolectric.shadows.ShadowActivity.IntentForResult n = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(PictureBrowser.class.getName(), n.intent.getComponent().getClassName());
		// The picture browser is started for a result with request code 2.
		assertEquals(2, n.requestCode);
	}

	@Test
	public void findWithNoMatchSaysSo() throws Exception {
		WordEditor e = open("find1.doc", "text");
		menu(e, R.id.EDIT_FIND_REPLACE);
		AlertDialog d = dialog();
		assertEquals("Find", title(d));
		((EditText) d.findViewById(R.id.EditTextfind)).setText("zzz");
		// "zzz" does not occur in "text", so the first search runs to the end and asks whether to
		// wrap. Accepting wraps, finds nothing and shows the no-match toast.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog again = dialog();
		assertEquals("The end has been reached. Continue searching from the beginning?", shadowOf(again).getMessage().toString());
		again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("No matches found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void replaceWithNoMatchSaysSo() throws Exception {
		WordEditor e = open("repl1.doc", "text");
		menu(e, R.id.EDIT_FIND_REPLACE);
		AlertDialog d = dialog();
		((EditText) d.findViewById(R.id.EditTextfind)).setText("zzz");
		// The neutral button opens the replace dialog. Confirming it stores the search text in
		// replacesrc before the search runs and reports no match.
		d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		AlertDialog r = dialog();
		assertEquals(e.getString(R.string.excel_replace), title(r));
		r.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("zzz", e.wordeditorview.replacesrc);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(e.getString(R.string.excel_dont_find_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchAndSmsNeedASelection() throws Exception {
		WordEditor e = open("search1.doc", "text");
		assertEquals("Please select some text first.", menu(e, R.id.EDIT_INTERNET_SEARCH));
		assertEquals("Please select some text first.", menu(e, R.id.EDIT_SEND_VIA_SMS));
		// Both actions need selected text, so with nothing selected each click only toasts the
		// same request.
		assertFalse(optionsMenu(e).contains("Local search"));
	}

	@Test
	public void zoomStaysWithinItsLimits() throws Exception {
		WordEditor e = open("zoom1.doc", "text");
		menu(e, R.id.VIEW_ZOOM);
		AlertDialog d = dialog();
		assertEquals("Zoom", title(d));
		// In this dialog item 7 gives 4.0 and item 0 gives 0.5. At 4.0 the zoom-in control is
		// disabled, so a click leaves the zoom unchanged. At 0.5 one zoom-in step gives 1.0.
		shadowOf(d).clickOnItem(7);
		idle();
		assertEquals(4.0f, e.wordeditorview.getZoomValue(), 0.001);
		com.belralin.ZoomControl zc = (com.belralin.ZoomControl) e.getZoomControls();
		// Child 0 of the ZoomControl is zoom-out and child 1 is zoom-in.
		View in = zc.getChildAt(1), out = zc.getChildAt(0);
		assertFalse(in.isEnabled());
		in.performClick();
		assertEquals(4.0f, e.wordeditorview.getZoomValue(), 0.001);
		menu(e, R.id.VIEW_ZOOM);
		shadowOf(dialog()).clickOnItem(0);
		idle();
		assertEquals(0.5f, e.wordeditorview.getZoomValue(), 0.001);
		assertFalse(out.isEnabled());
		in.performClick();
		assertEquals(1.0f, e.wordeditorview.getZoomValue(), 0.001);
	}

	@Test
	public void pageNavigationStopsAtTheLastPage() throws Exception {
		WordEditor e = open("page1.doc", "text");
		// After the switch to page layout, the four-character document fits on one page. Page down
		// and page up therefore each toast a limit, and the page stays at 1.
		menu(e, R.id.VIEW_REFLOW);
		ShadowToast.reset();
		e.findViewById(R.id.wordeditor_pagedown).performClick();
		idle();
		assertEquals("This is the last page.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, e.getPageNum());
		e.findViewById(R.id.wordeditor_pageup).performClick();
		idle();
		assertEquals("This is the first page.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, e.getPageNum());
	}

	@Test
	public void mapViewShowsInPageLayout() throws Exception {
		WordEditor e = open("map1.doc", "text");
		menu(e, R.id.VIEW_REFLOW);
		// Gives the view a 480 by 800 size and one drawn frame before map view is asked for.
		e.wordeditorview.layout(0, 0, 480, 800);
		e.wordeditorview.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		menu(e, R.id.MENU_VIEW_MAPVIEW);
		assertTrue(e.wordeditorview.isMapview());
	}

	@Test
	public void fullScreenAndPin() throws Exception {
		WordEditor e = open("full1.doc", "text");
		menu(e, R.id.VIEW_FULL_SCREEN);
		// Full screen is read from the FLAG_FULLSCREEN bit of the window attributes.
		assertTrue((e.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		boolean auto = AppConfig.autoSaveEnabled;
		// Each click toggles AppConfig.autoSaveEnabled. The value read beforehand lets the check
		// pass whatever the flag started as.
		e.findViewById(R.id.toolbar_gravity).performClick();
		assertEquals(!auto, AppConfig.autoSaveEnabled);
	}

	@Test
	public void bookmarkAddedThenListed() throws Exception {
		WordEditor e = open("mark1.doc", "text");
		menu(e, R.id.MENU_BOOKMARK_APPEND);
		AlertDialog d = dialog();
		assertEquals("Bookmark name", title(d));
		((EditText) d.findViewById(R.id.rename_content)).setText("mark" + System.nanoTime());
		// rename_bok confirms the name and closes the dialog.
		d.findViewById(R.id.rename_bok).performClick();
		idle();
		assertFalse(d.isShowing());
		menu(e, R.id.MENU_BOOKMARK_VIEW);
		Intent list = shadowOf(e).getNextStartedActivity();
		assertEquals(BookmarkActivity.class.getName(), list.getComponent().getClassName());
		// a bookmark of another document opens that document in the same editor
		File other = new File("/sdcard/word/mark2.doc");
		FileWriter w = new FileWriter(other); w.write("text"); w.close();
		Intent data = new Intent();
		data.putExtra("bk_fileName", other.getPath());
		data.putExtra("bk_pagenumber", 0);
		// Delivers the bookmark list's answer to the editor as an activity result, naming another
		// file at page 0.
		shadowOf(e).receiveResult(list, Activity.RESULT_OK, data);
		// Four rounds of idle(), about 400 ms, give the editor time to load the other document.
		// The editor stays open and switches to that file.
		for (int k = 0; k < 4; k++) idle();
		assertFalse(e.isFinishing());
		assertEquals(other.getPath(), e.wordeditorview.getCurrentFileName());
	}

	@Test
	public void sdCardRemovalClosesTheEditor() throws Exception {
		WordEditor e = open("sd1.doc", "text");
		e.sendBroadcast(new Intent("android.intent.action.MEDIA_EJECT", android.net.Uri.parse("file:///sdcard")));
		idle();
		assertEquals("No storage card found.", ShadowToast.getTextOfLatestToast());
		assertTrue(e.isFinishing());
	}
}
