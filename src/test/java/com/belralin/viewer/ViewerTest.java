/*
 * Robolectric tests that open HYFDocviewer the way the explorer does, or through an ACTION_VIEW
 * intent, with HVnative shadowed by ShadowHVnative, which formats every document into 2 pages.
 * Three nested shadows each replace one engine call: they report every PDF as encrypted, record
 * text layout values, or make searches fail. open() starts the viewer and polls until the pages
 * are counted and drawn. menu() builds a fresh options menu for every pick, and click() waits out
 * any rendering the click sets off. After each test, close() ends the activity's lifecycle and
 * restores the static AppConfig font settings.
 */
package com.belralin.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.BookmarkActivity;
import com.belralin.DetailsActivity;
import com.belralin.HVnative;
import com.belralin.HYFFileExplore;
import com.belralin.ShadowHVnative;
import com.belralin.ViewerTestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

/** The document viewer started as the explorer starts it (extras filename, FromOffReader) on the engine stand-in's 2 pages. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
	/**
	 * Kept so close() can take the activity down; it stays null in tests that never start a
	 * viewer.
	 */
	ActivityController<HYFDocviewer> controller;
	HYFDocviewer viewer;

	/** The engine stand-in answering that every PDF is encrypted and no password fits. */
	@Implements(HVnative.class)
	public static class EncryptedPdfEngine extends ShadowHVnative {
		@Implementation
		protected static int HVebIsPdfEncrypt(byte[] paths) {
			return 1;
		}
	}

	/** The engine stand-in noting the font size and colour a text is laid out with. */
	@Implements(HVnative.class)
	public static class TextEngine extends ShadowHVnative {
		/**
		 * These are static because the shadowed engine call is static; the test reads them after
		 * the viewer has laid out its text.
		 */
		static int fontSize, textColor;

		@Implementation
		protected static int HVebLoadTxtDocument(HVEBDOCUMENT doc, byte[] url, int width, int height, int fontSize, int textColor, int backgroundColor, int leftMargin, int topMargin, int lineHeight, int paragraphSpacing, HVCallBack back, int threadid, int rotated) {
			// The parameters have the same names as the fields, so the class name is needed to
			// store into the statics.
			TextEngine.fontSize = fontSize;
			TextEngine.textColor = textColor;
			// Passes the call on to the base shadow, so the text still loads into 2 pages after
			// the values are recorded.
			return ShadowHVnative.HVebLoadTxtDocument(doc, url, width, height, fontSize, textColor, backgroundColor, leftMargin, topMargin, lineHeight, paragraphSpacing, back, threadid, rotated);
		}
	}

	/** The engine stand-in failing the search of every page after the first. */
	@Implements(HVnative.class)
	public static class FailingSearchEngine extends ShadowHVnative {
		/**
		 * Static, so it keeps counting across calls; the test that uses it sets it to 0 before
		 * opening.
		 */
		static int searches;

		@Implementation
		protected static int HVebSearchText(char[] text, boolean forward, SearchTextResult result, int option) throws HVException {
			// The first search returns 0; the second and every later one throws.
			if (++searches > 1)
				throw new HVException(1);
			return 0;
		}
	}

	@Before
	public void prepare() {
		ViewerTestDevice.prepare();
		// Cleared before every test, so no test depends on a value left by an earlier one.
		AppConfig.isLoaded = false;
	}

	@After
	public void close() {
		// Skipped when no viewer was started or when a test has already destroyed it.
		if (controller != null && !viewer.isDestroyed())
			controller.pause().stop().destroy();
		// Puts back the font size of 16 and the colour index of 0 that the text settings test
		// changes, since these are statics shared by every test.
		AppConfig.setFontSize(16);
		AppConfig.fontColorIndex = 0;
		AppConfig.updateColors();
	}

	static File newFile(String name) throws Exception {
		// The nanoTime prefix keeps paths unique even when two tests use the same name; only the
		// file's extension varies from test to test.
		File file = new File("/sdcard/viewer/" + System.nanoTime() + name);
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write("%stand-in document\n");
		writer.close();
		return file;
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 250 times, 20 ms apart (about 5 s), idling the looper each round so
		// results posted by worker threads are delivered. A timeout does not fail the wait itself;
		// the asserts that follow do.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}

	HYFDocviewer start(File file) {
		Intent intent = new Intent();
		intent.putExtra("filename", file.getPath());
		intent.putExtra("FromOffReader", true);
		// setup() takes the activity through create, start and resume, as a real launch does.
		controller = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
		viewer = controller.get();
		return viewer;
	}

	/** Starts the viewer as the explorer does and waits until the stand-in's pages are formatted. */
	HYFDocviewer open(String name) throws Exception {
		start(newFile(name));
		// Waits for three things: a page count of 2, the page field ending in "/2", and no page
		// pictures still being rendered.
		waitFor(() -> viewer.msumPageCount == 2 && pageField().endsWith("/2") && !rendering());
		return viewer;
	}

	boolean rendering() {
		return viewer.mscreenView.mpagePictures.isRendering();
	}

	String pageField() {
		return viewer.mtoolBar.mPageNumber.getText().toString();
	}

	String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Opens the options menu as the user does and picks the item. */
	void menu(int id) {
		// A new RoboMenu on every call makes onPrepareOptionsMenu decide visibility from the
		// viewer's current state. The asserts fail early if the item is missing or hidden.
		RoboMenu menu = new RoboMenu(viewer);
		viewer.onCreateOptionsMenu(menu);
		viewer.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(id);
		assertNotNull(item);
		assertTrue(item.isVisible());
		viewer.onMenuItemSelected(0, item);
		ShadowLooper.idleMainLooper();
	}

	/** Clicks and waits until the page pictures the click asked for are made. */
	void click(View view) throws InterruptedException {
		view.performClick();
		ShadowLooper.idleMainLooper();
		// The null check keeps the wait from failing when no viewer is set.
		waitFor(() -> viewer == null || !rendering());
	}

	String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	Intent started() {
		return shadowOf(viewer).getNextStartedActivity();
	}

	@Test
	public void aPdfOpensOnPageOneOfTwo() throws Exception {
		open("report.pdf");
		assertEquals("1/2", pageField());
		// The page field and mcurPageNumber are both 1-based.
		assertEquals(1, viewer.mscreenView.mcurPageNumber);
		assertTrue(viewer.mtoolBar instanceof PdfQuickToolbar);
	}

	@Test
	public void nextPreviousAndGoToPageChangeThePageShown() throws Exception {
		open("pages.pdf");
		click(viewer.mtoolBar.mGoRight);
		assertEquals("2/2", pageField());
		click(viewer.mtoolBar.mGoLeft);
		assertEquals("1/2", pageField());
		viewer.mtoolBar.mPageNumber.setText("2");
		// A page number typed into the field is used by the next arrow in place of moving one page
		// on.
		click(viewer.mtoolBar.mGoRight);
		assertEquals("2/2", pageField());
	}

	@Test
	public void zoomButtonsChangeTheScaleWithinItsLimits() throws Exception {
		open("zoom.pdf");
		ViewGroup zoom = viewer.mzoomContr;
		View zoomOut = zoom.getChildAt(0), zoomIn = zoom.getChildAt(1);
		// The scale starts at whatever fits the width, so the asserts are relative to it.
		int fitWidth = viewer.mzoomContinue;
		click(zoomIn);
		// One press of plus adds 10 to mzoomContinue.
		assertEquals(fitWidth + 10, viewer.mzoomContinue);
		// Limited to 10 presses, so a zoom-out button that never disables cannot loop for ever.
		for (int i = 0; i < 10 && zoomOut.isEnabled(); i++)
			click(zoomOut);
		// The scale stops at 50; the press that reaches it shows the minimum-size toast and
		// disables zoom-out.
		assertEquals(50, viewer.mzoomContinue);
		assertEquals(string(R.string.zoom_in_min_size), toast());
		assertFalse(zoomOut.isEnabled());
	}

	@Test
	public void findWithNoMatchSaysSo() throws Exception {
		open("find.pdf");
		click(viewer.mtoolBar.mSearch);
		assertEquals(View.VISIBLE, viewer.msearchBar.getVisibility());
		viewer.msearchBar.mcontents.setText("nowhere");
		click(viewer.msearchBar.findViewById(R.id.searchtoolbar_next));
		// The search runs in the background, so the test waits for the toast instead of checking
		// it at once.
		waitFor(() -> string(R.string.excel_dont_find_message).equals(toast()));
		assertEquals(string(R.string.excel_dont_find_message), toast());
	}

	@Test
	public void theOutlineSaysThereIsNone() throws Exception {
		open("outline.pdf");
		menu(R.id.MENU_VIEW_PDFOUTLINE);
		assertEquals(string(R.string.viewer_warn_not_pdfoutline), toast());
	}

	@Test
	public void aBookmarkAddedIsListedAndReopensItsPage() throws Exception {
		open("marked.pdf");
		click(viewer.mtoolBar.mGoRight);
		menu(R.id.MENU_BOOKMARK_APPEND);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The nanoTime suffix lets the row be found among any other bookmarks that are listed.
		String name = "mark" + System.nanoTime();
		((EditText) dialog.findViewById(R.id.rename_content)).setText(name);
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(string(R.string.bookmark_name_save_successfully), toast());

		click(viewer.mtoolBar.mGoLeft);
		menu(R.id.MENU_BOOKMARK_VIEW);
		Intent list = started();
		assertEquals(BookmarkActivity.class.getName(), list.getComponent().getClassName());
		BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class, list).setup().get();
		ListView rows = bookmarks.getListView();
		int row = -1;
		// Scans every row and keeps the last one that contains the name.
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if (rows.getAdapter().getItem(i).toString().contains(name))
				row = i;
		assertTrue(row >= 0);
		shadowOf(rows).performItemClick(row);
		Intent result = shadowOf(bookmarks).getResultIntent();
		// The bookmark list's result is handed to the viewer by hand, which then moves back to
		// page 2.
		shadowOf(viewer).receiveResult(list, shadowOf(bookmarks).getResultCode(), result);
		waitFor(() -> viewer.mscreenView.mcurPageNumber == 2);
		assertEquals(2, viewer.mscreenView.mcurPageNumber);
	}

	@Test
	public void menuOpensDetailsSendAndAnotherFile() throws Exception {
		open("menu.pdf");
		menu(R.id.MENU_DETAILS);
		Intent details = started();
		assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(2, details.getIntExtra("SumPage", 0));
		menu(R.id.MENU_SEND);
		// Send goes through a system chooser rather than a fixed app.
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		menu(R.id.MENU_OPEN_ID);
		assertEquals(HYFFileExplore.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void fullScreenAndMapFromTheToolbar() throws Exception {
		open("screen.pdf");
		click(viewer.mtoolBar.mFullscreen);
		assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		click(viewer.mtoolBar.mFullscreen);
		assertEquals(0, viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		click(viewer.mtoolBar.mThumbnail);
		assertTrue(viewer.mscreenView.misMapview);
		assertEquals(View.VISIBLE, viewer.mmapView.getVisibility());
	}

	@Test
	public void selectModeIsSwitchedOnAndOffFromTheMenu() throws Exception {
		open("select.pdf");
		menu(R.id.MENU_VIEW_MODESELECT);
		assertTrue(viewer.mscreenView.misSelectMode);
		menu(R.id.MENU_VIEW_MODEVIEW);
		assertFalse(viewer.mscreenView.misSelectMode);
	}

	@Test
	public void removingTheSdCardClosesTheViewer() throws Exception {
		open("eject.pdf");
		// Removing the card is simulated with a MEDIA_EJECT broadcast for the card's path.
		viewer.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, android.net.Uri.parse("file:///sdcard")));
		ShadowLooper.idleMainLooper();
		assertEquals(string(R.string.sd_removed), toast());
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void aPptxPlaysAsASlideShowAndOpensItsSettings() throws Exception {
		open("slides.pptx");
		assertTrue(viewer.mtoolBar instanceof PptQuickToolbar);
		click(viewer.mtoolBar.mPptPlay);
		assertTrue(viewer.mscreenView.misPptslide);
		assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		menu(R.id.MENU_VIEW_SETTING);
		assertFalse(viewer.mscreenView.misPptslide);
		assertEquals(PPTSlidePreferences.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void pageRules() throws Exception {
		open("rules.pdf");
		// 5 is beyond the 2 pages, so the viewer warns and stays on page 1.
		viewer.mtoolBar.mPageNumber.setText("5");
		click(viewer.mtoolBar.mGoRight);
		assertEquals(string(R.string.viewer_warn_not_input_pagenumber), toast());
		assertEquals("1/2", pageField());
		click(viewer.mtoolBar.mGoRight);
		// The first press moves to page 2; the second, on the last page, only shows the last-page
		// toast.
		click(viewer.mtoolBar.mGoRight);
		assertEquals(string(R.string.viewer_msg_lastpage), toast());
		assertEquals("2/2", pageField());
		// A field holding only "/" has no number, so the previous arrow refuses and the page stays
		// at 2/2.
		viewer.mtoolBar.mPageNumber.setText("/");	// the page number erased, its separator left
		click(viewer.mtoolBar.mGoLeft);
		assertEquals(string(R.string.viewer_warn_not_input_pagenumber), toast());
		assertEquals("2/2", pageField());
	}

	/** A search the engine fails on page 2 ends, keeps page 1 and closes. */
	@Test
	@Config(shadows = FailingSearchEngine.class)
	public void aSearchTheEngineFailsEndsOnTheSamePageAndCloses() throws Exception {
		FailingSearchEngine.searches = 0;
		open("failing.pdf");
		click(viewer.mtoolBar.mSearch);
		viewer.msearchBar.mcontents.setText("word");
		click(viewer.msearchBar.findViewById(R.id.searchtoolbar_next));
		// Waits until the second search has thrown and the viewer has stopped finding.
		waitFor(() -> FailingSearchEngine.searches > 1 && !viewer.mscreenView.isFindingText());
		assertFalse(viewer.mscreenView.isFindingText());
		assertEquals(1, viewer.mscreenView.mcurPageNumber);
		// After the failure the Next button is enabled again, so a new search can start.
		assertTrue(viewer.msearchBar.findViewById(R.id.searchtoolbar_next).isEnabled());
		click(viewer.msearchBar.findViewById(R.id.searchtoolbar_close));
		assertEquals(View.GONE, viewer.msearchBar.getVisibility());
	}

	@Test
	public void bookmarkRulesEmptyNameAndMissingFile() throws Exception {
		open("rulesmark.pdf");
		menu(R.id.MENU_BOOKMARK_APPEND);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// OK with an empty name warns and leaves the dialog open for input.
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(string(R.string.viewer_warn_not_input_bookmark_name), toast());
		assertTrue(dialog.isShowing());

		Intent gone = new Intent().putExtra("bk_fileName", "/sdcard/viewer/gone.pdf").putExtra("bk_pagenumber", 2);
		// A bookmark result whose file no longer exists is refused, and the current page stays at
		// 1.
		viewer.onActivityResult(HYFDocviewer.ACTIVITY_RESULT_BOOKMARK, Activity.RESULT_OK, gone);
		assertEquals(string(R.string.wordeditor_alert_dialog_file_not_exists), toast());
		assertEquals(1, viewer.mscreenView.mcurPageNumber);
	}

	@Test
	public void onlyOneViewerAtATimeAndBackCloses() throws Exception {
		open("once.pdf");
		HYFDocviewer first = viewer;
		ActivityController<HYFDocviewer> second = Robolectric.buildActivity(HYFDocviewer.class,
				new Intent().putExtra("filename", newFile("twice.pdf").getPath())).create();
		assertEquals(string(R.string.viewer_only_once), toast());
		assertTrue(second.get().isFinishing());
		first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(first.isFinishing());
		// Back closes the first viewer with RESULT_OK for whoever started it.
		assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
	}

	@Test
	public void aPptFromAnotherAppOpensWithThePresentationMenu() throws Exception {
		File ppt = newFile("other.ppt");
		controller = Robolectric.buildActivity(HYFDocviewer.class,
				new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.fromFile(ppt), "application/vnd.ms-powerpoint")).setup();
		viewer = controller.get();
		waitFor(() -> viewer.msumPageCount == 2 && !rendering());
		assertTrue(viewer.mtoolBar instanceof PptQuickToolbar);
		menu(R.id.MENU_VIEW_SETTING);
		assertEquals(PPTSlidePreferences.class.getName(), started().getComponent().getClassName());
	}

	@Test
	@Config(shadows = EncryptedPdfEngine.class)
	public void anEncryptedPdfAsksForAPasswordAndRefusesAnEmptyOne() throws Exception {
		// Uses start() rather than open(), because an encrypted file never gets its pages
		// formatted.
		start(newFile("locked.pdf"));
		ShadowLooper.idleMainLooper();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		click(prompt.findViewById(R.id.rename_bok));
		assertEquals(string(R.string.viewer_warn_password_empty), toast());
		// With the empty password refused, no pages are loaded.
		assertEquals(0, viewer.msumPageCount);
	}

	@Test
	@Config(shadows = TextEngine.class)
	public void aTxtOpensAndItsTextSettingsChangeTheFontSizeAndColour() throws Exception {
		open("notes.txt");
		assertTrue(viewer.mtoolBar instanceof TextQuickToolbar);
		assertEquals(16, TextEngine.fontSize);
		menu(HYFDocviewer.MENU_TEXT_SETTING);
		Intent settings = started();
		TextSetActivity set = Robolectric.buildActivity(TextSetActivity.class, settings).setup().get();
		((Spinner) set.findViewById(R.id.textsetting_fontsize)).setSelection(4);
		((Spinner) set.findViewById(R.id.textsetting_fontcolor)).setSelection(6);
		set.findViewById(R.id.textsetting_ok).performClick();
		// The result has no data intent; the viewer lays the text out again from the settings.
		shadowOf(viewer).receiveResult(settings, shadowOf(set).getResultCode(), null);
		waitFor(() -> TextEngine.fontSize == 24 && !rendering());
		assertEquals(24, TextEngine.fontSize);
		assertEquals(0xffff0000, TextEngine.textColor);
	}

	@Test
	public void aTapShowsTheZoomButtonsAndPlusZoomsIn() throws Exception {
		open("tap.pdf");
		// The zoom buttons stay hidden until the page is tapped.
		assertEquals(View.GONE, viewer.mzoomContr.getVisibility());
		long now = SystemClock.uptimeMillis();
		viewer.mscreenView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		viewer.mscreenView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals(View.VISIBLE, viewer.mzoomContr.getVisibility());
		int fitWidth = viewer.mzoomContinue;
		click(viewer.mzoomContr.getChildAt(1));
		assertEquals(fitWidth + 10, viewer.mzoomContinue);
	}

	@Test
	public void openFileShowsThePickedDocument() throws Exception {
		open("first.pdf");
		File picked = newFile("picked.pptx");
		menu(R.id.MENU_OPEN_ID);
		Intent pick = ViewerTestDevice.pick(started(), picked);
		// The picked viewer is launched singleTask, so the new file arrives as a new intent to
		// this same activity. The controller plays that out with pause, stop, newIntent, restart
		// and resume.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, viewer.getPackageManager().getActivityInfo(pick.getComponent(), 0).launchMode);
		controller.pause().stop().newIntent(pick).restart().resume();
		waitFor(() -> viewer.mtoolBar instanceof PptQuickToolbar && viewer.msumPageCount == 2 && !rendering());
		// The screen view now holds the picked file's path, and its .pptx type gives the
		// presentation toolbar.
		assertEquals(picked.getPath(), viewer.mscreenView.getmCurFileName());
		assertTrue(viewer.mtoolBar instanceof PptQuickToolbar);
	}

	/** a path from the engine: stroked in its pen's colour and width; a clip path deeper than the clip stack still joins it */
	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void aPathUsesItsPenAndKeepsItsClip() {
		android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888);
		page.eraseColor(android.graphics.Color.WHITE);
		android.graphics.Canvas canvas = new android.graphics.Canvas(page);
		ElementGraphicPath line = new ElementGraphicPath();
		line.setall(new float[] { 10, 50, 90, 50 }, new int[] { 4, 0 }, 2, 2, ElementGraphicPath.OPT_PATH_STROKE, 0, 0, 0xff0000, 0, 9, 0);
		line.draw(canvas, new android.graphics.Paint(), new int[1], new java.util.Vector());
		// The pen colour is given without alpha but is drawn fully opaque red. The stroke along y
		// = 50 reaches y = 53 but not y = 60.
		assertEquals(0xffff0000, page.getPixel(50, 53));
		assertEquals(android.graphics.Color.WHITE, page.getPixel(50, 60));
		ElementGraphicPath clip = new ElementGraphicPath();
		clip.setall(new float[] { 10, 10, 90, 90 }, new int[] { 5 }, 2, 1, ElementGraphicPath.OPT_PATH_CLIP, 0, 0, 0, 0, 1, 0);
		java.util.Vector clips = new java.util.Vector();
		clip.draw(canvas, new android.graphics.Paint(), new int[] { 2 }, clips);
		// The clip vector starts empty, yet after the draw it holds at least two entries, and the
		// one at index 1 holds exactly one path.
		assertEquals(1, ((ClipPath) clips.get(1)).cPath.size());
	}
}
