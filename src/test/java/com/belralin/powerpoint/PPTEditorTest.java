/*
 * Robolectric tests of PPTActivity and the activities it starts: NewSlide, InsertShape,
 * InsertTable and BookmarkActivity. Each test opens an editor in one of two ways: as the explorer
 * does, on an empty .ppt under /sdcard/ppt/, or as a new presentation through NewSlide's layouts.
 * It then waits for PPTSurfaceView.pptLoadFinish. Tests press toolbar buttons, menus and dialogs,
 * tap the surface view, and type through its input connection. They check the document model
 * reached through PPTActivity.getDoument(), the thumbnail list and toasts. Helper activities are
 * built on their own, and their answers are handed to the editor with receiveResult. Every editor
 * a test starts is recorded in started and torn down after the test, and AppConfig.editorDir is
 * pointed at a folder under /sdcard/ppt/ for the test and restored afterwards.
 */
package com.belralin.powerpoint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.InsertShape;
import com.belralin.InsertTable;
import com.belralin.PPTTestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The PowerPoint editor's jobs, each started as the user starts it (explorer or new presentation). */
@RunWith(RobolectricTestRunner.class)
public class PPTEditorTest {
	/**
	 * Every file these tests create lives under this folder.
	 */
	static final String DIR = "/sdcard/ppt/";

	@Before
	public void prepare() {
		PPTTestDevice.prepare();
		AppConfig.checkStorageState();	// MainActivity's preparation: editorDir exists
		AppConfig.editorDir = DIR + "editor";	// this area's own copy: other areas' tests clean the shared one
		// Creates the overridden editor folder, which the overriding assignment does not do
		// itself.
		new File(AppConfig.editorDir).mkdirs();
		new File(DIR).mkdirs();
	}

	/**
	 * Ten rounds of running the main looper and sleeping 10 ms give background threads time to
	 * post their results and let those posts run.
	 */
	static void idle() throws InterruptedException {
		for (int k = 0; k < 10; k++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}

	/** The explorer's start: a .ppt under /sdcard/ppt/, FromOffReader. */
	static PPTActivity openFromExplorer() throws Exception {
		// A zero-byte file with a unique name; the editor opens it as a presentation of one slide.
		File f = new File(DIR + "t" + System.nanoTime() + ".ppt");
		new FileOutputStream(f).close();
		Intent i = new Intent();
		i.putExtra("filename", f.getPath());
		i.putExtra("FromOffReader", true);
		return start(i);
	}

	/**
	 * Static so the static start helper can add to it. close() empties it after each test.
	 */
	static final java.util.List<org.robolectric.android.controller.ActivityController<PPTActivity>> started = new java.util.ArrayList<>();

	/** Closes the editors a test opened (their threads stop, the save-as flag is reset). */
	@org.junit.After
	public void close() {
		for (org.robolectric.android.controller.ActivityController<PPTActivity> c : started)
			if (!c.get().isDestroyed())
				c.pause().stop().destroy();
		started.clear();
		// Puts editorDir back to the shared folder, undoing the override made before the test.
		AppConfig.initEditorDir();	// the shared folder again, for the tests after these
	}

	static PPTActivity start(Intent i) throws Exception {
		org.robolectric.android.controller.ActivityController<PPTActivity> c = Robolectric.buildActivity(PPTActivity.class, i).setup();
		started.add(c);
		PPTActivity a = c.get();
		// Waits up to 200 rounds of 10 ms for the document to finish loading, then runs idle for
		// whatever the load posted.
		for (int k = 0; k < 200 && !PPTSurfaceView.pptLoadFinish; k++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		idle();
		return a;
	}

	/**
	 * Coordinates are view pixels, not slide units; tapSlide does the conversion. The down and up
	 * are 50 ms apart, so they count as a tap rather than a long press.
	 */
	static void tap(View v, int x, int y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void click(Activity a, int id) throws InterruptedException {
		// performClick returns true only when a click listener ran, so the assertion catches a
		// button that does nothing.
		assertTrue(a.findViewById(id).performClick());
		idle();
	}

	/** Slide -> New -> the title-only layout, handed back to the editor */
	static void addSlide(PPTActivity a) throws InterruptedException {
		// The new-slide button starts NewSlide. The layout is picked in a NewSlide built from the
		// same intent. The editor then gets RESULT_OK with no data, as the real hand-back delivers
		// it.
		click(a, R.id.ppteditortoolbar_slide);
		click(a, R.id.ppteditorslide_iconslide_03);
		Intent req = nextStarted(a);
		click(Robolectric.buildActivity(NewSlide.class, req).setup().get(), R.id.slidelayout_02);
		shadowOf(a).receiveResult(req, Activity.RESULT_OK, null);
		idle();
	}

	static Intent nextStarted(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static PPTSlide slide(PPTActivity a) {
		// Slide numbers start at 1, and the current number selects the slide.
		return PPTActivity.getDoument().getSlide(a.mSurfaceView.mcurrentSlideNumber);
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void press(AlertDialog d, int which) throws InterruptedException {
		d.getButton(which).performClick();
		idle();
	}

	/** Taps on the slide, then inserts a text box there (Insert toolbar, text box button). */
	static TextBox insertTextBox(PPTActivity a) throws InterruptedException {
		// The tap sets the point where the text box is inserted.
		tap(a.mSurfaceView, 60, 60);
		click(a, R.id.ppteditortoolbar_insert);
		click(a, R.id.ppteditorslide_icon_format);
		// The new box is expected to be the last object of the current slide.
		Object last = slide(a).getobjs().lastElement();
		assertTrue(last instanceof TextBox);
		return (TextBox) last;
	}

	@Test
	public void openShowsSlideOneAndItsThumbnail() throws Exception {
		PPTActivity a = openFromExplorer();
		assertFalse(a.isFinishing());
		// The first slide is numbered 1.
		assertEquals(1, a.mSurfaceView.mcurrentSlideNumber);
		assertEquals(1, PPTActivity.getDoument().getAllSlide().size());
		// The thumbnail is written in the background, so this waits up to 100 idle rounds for its
		// path to appear.
		for (int k = 0; k < 100 && a.picPathList.isEmpty(); k++)
			idle();
		assertEquals(1, a.picPathList.size());
		assertTrue(a.picPathList.get(0).endsWith("/thumbnail_1.jpeg"));
		assertTrue(new File(a.picPathList.get(0)).exists());
		assertEquals(1, a.mthumAdapter.getCount());
	}

	@Test
	public void newPresentationOpensTheTemplate() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewSlide.class);
		// newppt 1 asks NewSlide to start a whole new presentation. From inside the editor the
		// same activity is started with newppt 0.
		i.putExtra("newppt", 1);
		NewSlide n = Robolectric.buildActivity(NewSlide.class, i).setup().get();
		click(n, R.id.slidelayout_01);
		assertTrue(n.isFinishing());
		Intent started = nextStarted(n);
		assertEquals(PPTActivity.class.getName(), started.getComponent().getClassName());
		String name = started.getStringExtra("filename");
		// The chosen layout is opened from a template file under the .ppteditor folder, and that
		// file exists.
		assertTrue(name.endsWith("/.ppteditor/two_title.ppt"));
		assertTrue(new File(name).exists());
		PPTActivity a = start(started);
		assertEquals(1, a.mSurfaceView.mcurrentSlideNumber);
		assertTrue(AppConfig.isNewPresentation);	// a new presentation is saved through Save As
	}

	@Test
	public void newSlideWithALayoutIsAddedAfterTheCurrent() throws Exception {
		PPTActivity a = openFromExplorer();
		click(a, R.id.ppteditortoolbar_slide);
		click(a, R.id.ppteditorslide_iconslide_03);
		Intent req = nextStarted(a);
		assertEquals(NewSlide.class.getName(), req.getComponent().getClassName());
		assertEquals(0, req.getIntExtra("newppt", -1));
		NewSlide n = Robolectric.buildActivity(NewSlide.class, req).setup().get();
		click(n, R.id.slidelayout_04);
		assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
		// The editor is handed RESULT_OK with no data, just as the NewSlide result is delivered in
		// the real flow.
		shadowOf(a).receiveResult(req, Activity.RESULT_OK, null);
		idle();
		assertEquals(2, PPTActivity.getDoument().getAllSlide().size());
		// The new slide goes after the current one and becomes current, so it is number 2 of 2.
		assertEquals(2, a.mSurfaceView.mcurrentSlideNumber);
		int boxes = 0;
		TextBox title = null;
		for (Object o : slide(a).getobjs())
			if (o instanceof TextBox && boxes++ == 0)
				title = (TextBox) o;
		assertEquals(3, boxes);	// title, left and right boxes
		// typing into the empty title placeholder
		draw(a);
		tapSlide(a, 200, 80);
		// Committing text through the view's input connection is how typed text reaches the
		// editor.
		a.mSurfaceView.onCreateInputConnection(new EditorInfo()).commitText("Title", 1);
		draw(a);
		assertTrue(title.getmText().contains("Title"));
		assertTrue(shown(title).contains("Title"));
		for (int k = 0; k < 100 && a.picPathList.size() < 2; k++)
			idle();
		// A new slide's thumbnail file name carries the thumbnail_newslide_ prefix.
		assertTrue(a.picPathList.toString(), a.picPathList.get(1).contains("thumbnail_newslide_"));
		// Showing a slide toasts its number over the slide count.
		assertEquals("2/2", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void textBoxTakesTypedTextAndBold() throws Exception {
		PPTActivity a = openFromExplorer();
		TextBox box = insertTextBox(a);
		// Taps inside the new box to place the text cursor before typing.
		tap(a.mSurfaceView, 70, 70);
		a.mSurfaceView.onCreateInputConnection(new EditorInfo()).commitText("Hello", 1);
		idle();
		assertTrue(box.getmText().contains("Hello"));
		click(a, R.id.ppteditortoolbar_bold);
		// Bold sets the lowest bit of the first character run's flag, and the view marks the
		// document as needing a save.
		assertEquals(1, box.getmCas().get(0).getflag() & 1);
		assertTrue(a.mSurfaceView.misNeedToBeSave);
	}

	@Test
	public void insertShapeAddsTheShape() throws Exception {
		PPTActivity a = openFromExplorer();
		tap(a.mSurfaceView, 60, 60);
		click(a, R.id.ppteditortoolbar_insert);
		click(a, R.id.ppteditorslide_icotoolbar_shape);
		Intent req = nextStarted(a);
		assertEquals(InsertShape.class.getName(), req.getComponent().getClassName());
		InsertShape s = Robolectric.buildActivity(InsertShape.class, req).setup().get();
		click(s, R.id.pptinsertshape_b01);
		// The shape picker finishes once a shape is chosen, and the editor is then handed
		// RESULT_OK.
		assertTrue(s.isFinishing());
		shadowOf(a).receiveResult(req, Activity.RESULT_OK, null);
		Object last = slide(a).getobjs().lastElement();
		assertTrue(last instanceof PPTAutoShape);
		assertEquals(1, ((PPTAutoShape) last).getmshapeID());
		draw(a);
		tap(a.mSurfaceView, 70, 70);	// the shape takes typed text
		a.mSurfaceView.onCreateInputConnection(new EditorInfo()).commitText("Shape", 1);
		draw(a);
		assertTrue(((PPTAutoShape) last).getmTextBox().getmText().contains("Shape"));
		assertTrue(shown(((PPTAutoShape) last).getmTextBox()).contains("Shape"));
	}

	@Test
	public void insertTableAddsRowsTimesColumnsCells() throws Exception {
		PPTActivity a = openFromExplorer();
		tap(a.mSurfaceView, 60, 60);
		click(a, R.id.ppteditortoolbar_insert);
		click(a, R.id.ppteditorslide_iconinsert_04);
		Intent req = nextStarted(a);
		InsertTable t = Robolectric.buildActivity(InsertTable.class, req).setup().get();
		((EditText) t.findViewById(R.id.EditTextfind01)).setText("3");	// rows
		((EditText) t.findViewById(R.id.EditTextfind02)).setText("2");	// columns
		// With 3 rows and 2 columns the slide gets a frame plus six cell boxes.
		click(t, R.id.ppt_ok);
		// the frame and 3 x 2 cells; a row's cells share its top
		assertEquals(7, slide(a).getobjs().size());
		// Objects after the frame are the cells, row by row: items 1 and 2 form the first row and
		// share a top, and item 3 starts the second row, lower down.
		TextBox c1 = (TextBox) slide(a).getobjs().get(1), c2 = (TextBox) slide(a).getobjs().get(2);
		assertEquals(c1.mposy, c2.mposy);
		assertTrue(((TextBox) slide(a).getobjs().get(3)).mposy > c1.mposy);
	}

	@Test
	public void insertPictureFromAFile() throws Exception {
		PPTActivity a = openFromExplorer();
		tap(a.mSurfaceView, 60, 60);
		File png = insertPicture(a);
		Object last = slide(a).getobjs().lastElement();
		assertTrue(last instanceof PPTImage);
		assertEquals(png.getPath(), ((PPTImage) last).getimageName());
	}

	/** Insert toolbar, picture button, a PNG file picked. */
	static File insertPicture(PPTActivity a) throws Exception {
		File png = new File(DIR + "p" + System.nanoTime() + ".png");
		FileOutputStream out = new FileOutputStream(png);
		// A 4 × 4 PNG, just enough for the editor to decode and place.
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Opens the Insert bar only when it is not already shown, so the picture button is
		// reachable in either case.
		if (!a.mEditInsert.isShown())
			click(a, R.id.ppteditortoolbar_insert);
		click(a, R.id.ppteditorslide_iconinsert_01);
		Intent req = nextStarted(a);
		// The picture button asks for content through ACTION_GET_CONTENT. The answer carries the
		// file's URI as its data.
		assertEquals(Intent.ACTION_GET_CONTENT, req.getAction());
		shadowOf(a).receiveResult(req, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
		idle();
		return png;
	}

	@Test
	public void deleteSlideRemovesIt() throws Exception {
		PPTActivity a = openFromExplorer();
		PPTDocument doc = PPTActivity.getDoument();
		addSlide(a);
		assertEquals(2, doc.getAllSlide().size());
		click(a, R.id.ppteditorslide_iconslide_07);
		// Confirming the delete of slide 2 leaves one slide, and the current number falls back to
		// 1.
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, doc.getAllSlide().size());
		assertEquals(1, a.mSurfaceView.mcurrentSlideNumber);
	}

	@Test
	public void findWithNoMatchSaysSo() throws Exception {
		PPTActivity a = openFromExplorer();
		// Menu item 1 opens a list dialog, and its second entry shows the search bar.
		shadowOf(a).clickMenuItem(1);
		idle();
		shadowOf(latestDialog()).clickOnItem(1);	// Find
		idle();
		assertEquals(View.VISIBLE, a.msearchBar.getVisibility());
		a.msearchBar.mcontents.setText("nowhere");
		clickFind(a);
		for (int k = 0; k < 50 && ShadowToast.getTextOfLatestToast() == null; k++)
			idle();
		assertEquals(a.getString(R.string.wordeditor_not_found_key_word), ShadowToast.getTextOfLatestToast());
	}

	static void clickFind(PPTActivity a) throws InterruptedException {
		// Calls PPTActivityClosure61's onClick directly with the search bar as its view, then
		// idles so the search can report its result.
		new PPTActivityClosure61(a).onClick(a.msearchBar);
		idle();
	}

	@Test
	public void slideShowPlaysAndBackStopsIt() throws Exception {
		PPTActivity a = openFromExplorer();
		click(a, R.id.ppteditortoolbar_slide);
		click(a, R.id.ppteditorslide_iconslide_01);
		// Starting the show sets the slide-show flag and creates the show's view.
		assertTrue(a.mSurfaceView.misPptslide);
		assertNotNull(a.mSurfaceView.minSlide);
		// Back during a show only leaves the show; the editor does not finish.
		a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		assertFalse(a.mSurfaceView.misPptslide);
		assertFalse(a.isFinishing());
	}

	@Test
	public void saveAsWritesTheFile() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewSlide.class);
		i.putExtra("newppt", 1);
		NewSlide n = Robolectric.buildActivity(NewSlide.class, i).setup().get();
		click(n, R.id.slidelayout_03);
		PPTActivity a = start(nextStarted(n));
		shadowOf(a).clickMenuItem(1);
		idle();
		// Entry 0 of the same menu dialog is Save As, which asks for a file name.
		shadowOf(latestDialog()).clickOnItem(0);	// Save As
		idle();
		AlertDialog d = latestDialog();
		String name = "s" + System.nanoTime();
		((EditText) d.findViewById(R.id.saveasfilename)).setText(name);
		press(d, DialogInterface.BUTTON_POSITIVE);
		// Saving runs in the background, so this waits up to 50 idle rounds for the result toast.
		for (int k = 0; k < 50 && ShadowToast.getTextOfLatestToast() == null; k++)
			idle();
		System.out.println("SAVEAS " + a.curFileName + " " + ShadowToast.getTextOfLatestToast());
		// The file is written under the typed name with a .ppt extension, and curFileName points
		// at it.
		assertTrue(new File(a.curFileName).exists());
		assertTrue(a.curFileName.endsWith(name + ".ppt"));
		assertEquals(a.getString(R.string.save_ling_complete), ShadowToast.getTextOfLatestToast());
	}

	/** A text box holding typed text, its cursor in place. */
	static TextBox typed(PPTActivity a, String text) throws InterruptedException {
		// Inserts a box, taps into it, types, and draws once so the box's lines are laid out
		// before the caller checks them.
		TextBox box = insertTextBox(a);
		tap(a.mSurfaceView, 70, 70);
		a.mSurfaceView.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
		idle();
		draw(a);
		return box;
	}

	/** A frame of the slide view, as the display draws it (text boxes lay out their lines). */
	static void draw(PPTActivity a) {
		View v = a.mSurfaceView;
		// At least one pixel each way, because Bitmap.createBitmap throws for zero sizes and the
		// view may not be measured yet.
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()),
				Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
		v.draw(new android.graphics.Canvas(b));
	}

	@Test
	public void formatItalicUnderlineSizeAndAlignment() throws Exception {
		PPTActivity a = openFromExplorer();
		TextBox box = typed(a, "Hi");
		// Each style button must change the first run's flag, so the value before each press is
		// kept for comparison.
		int flag = box.getmCas().get(0).getflag();
		click(a, R.id.ppteditortoolbar_italic);
		int italic = box.getmCas().get(0).getflag();
		assertNotEquals(flag, italic);
		click(a, R.id.ppteditortoolbar_underline);
		assertNotEquals(italic, box.getmCas().get(0).getflag());
		click(a, R.id.ppteditortoolbar_fontsize);
		AlertDialog sizes = latestDialog();
		// The first entry of the size list gives 8 pt once confirmed with OK.
		shadowOf(sizes).clickOnItem(0);
		press(sizes, DialogInterface.BUTTON_POSITIVE);
		assertEquals(8, box.getmCas().get(0).getFontSize());
		click(a, R.id.ppteditortoolbar_center);
		// Centring sets the first paragraph's flag to H_OWF_QC.
		assertEquals(PPTParaGraph.H_OWF_QC, box.getmParas().get(0).getflag());
		click(a, R.id.ppteditortoolbar_fontcolor);
		// Font colour opens a dialog titled for colour selection.
		assertEquals(a.getString(R.string.viewer_selectfontcolor), shadowOf(latestDialog()).getTitle().toString());
	}

	@Test
	public void undoAndRedoTyping() throws Exception {
		PPTActivity a = openFromExplorer();
		TextBox box = typed(a, "Undo");
		// The delete button opens a bar whose first button undoes the typing and whose second
		// redoes it.
		click(a, R.id.delete);
		click(a, R.id.pptediterdelte1);
		assertFalse(box.getmText().contains("Undo"));
		click(a, R.id.pptediterdelte2);
		assertTrue(box.getmText().contains("Undo"));
	}

	@Test
	public void copyAndPasteSlide() throws Exception {
		PPTActivity a = openFromExplorer();
		typed(a, "Copy me");
		click(a, R.id.ppteditortoolbar_slide);
		click(a, R.id.ppteditorslide_iconslide_04);
		// The copy is confirmed in a dialog, then pasted, which adds it after the current slide as
		// slide 2, with the typed box as its last object.
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		click(a, R.id.ppteditorslide_iconslide_06);
		assertEquals(2, PPTActivity.getDoument().getAllSlide().size());
		assertEquals(2, a.mSurfaceView.mcurrentSlideNumber);
		assertTrue(((TextBox) slide(a).getobjs().lastElement()).getmText().contains("Copy me"));
	}

	@Test
	public void backWithChangesSavesOverTheOriginal() throws Exception {
		PPTActivity a = openFromExplorer();
		File original = new File(a.curFileName);
		// The original is removed first, so its existence afterwards proves the save wrote it.
		original.delete();
		typed(a, "Saved");
		// Back with unsaved changes asks whether to save. Saving writes over the original, toasts
		// completion and finishes the editor.
		a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		idle();
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);	// Save
		for (int k = 0; k < 50 && !a.isFinishing(); k++)
			idle();
		assertTrue(a.isFinishing());
		assertTrue(com.belralin.AppConfig.currentFilePath + " " + original + " " + ShadowToast.getTextOfLatestToast(), original.exists());
		assertEquals(a.getString(R.string.save_ling_complete), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backSaveThatCannotWriteTheOriginalKeepsTheEditorOpen() throws Exception {
		// The folder's unique name lets it and its file be deleted after opening. Copying over the
		// original then cannot succeed.
		File dir = new File(DIR + "gone" + System.nanoTime());
		dir.mkdirs();
		File f = new File(dir, "t.ppt");
		new FileOutputStream(f).close();
		PPTActivity a = start(new Intent().putExtra("filename", f.getPath()).putExtra("FromOffReader", true));
		f.delete();
		dir.delete();	// the original's folder is gone: the copy over it fails
		typed(a, "Lost");
		back(a);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);	// Save
		for (int k = 0; k < 50 && ShadowToast.getTextOfLatestToast() == null; k++)
			idle();
		// A failed save keeps the editor open and toasts that the file cannot be saved.
		assertFalse(a.isFinishing());
		assertEquals(a.getString(R.string.can_not_be_saved), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anUnreadableCustomFontSizeAsksAgain() throws Exception {
		PPTActivity b = openFromExplorer();
		typed(b, "Hi");
		click(b, R.id.ppteditortoolbar_fontsize);
		AlertDialog sizes = latestDialog();
		// The last entry of the size list is the custom size.
		shadowOf(sizes).clickOnItem(shadowOf(sizes).getItems().length - 1);	// custom
		press(sizes, DialogInterface.BUTTON_POSITIVE);
		AlertDialog custom = latestDialog();
		((EditText) custom.findViewById(R.id.fontsizeEditText)).setText("abc");
		press(custom, DialogInterface.BUTTON_POSITIVE);
		assertEquals(b.getString(R.string.fontSizeInputError), shadowOf(latestDialog()).getMessage().toString());
	}

	@Test
	public void fullScreenAndZoom() throws Exception {
		PPTActivity a = openFromExplorer();
		// Menu item 2 opens a view menu: its first entry is full screen, which hides the edit
		// toolbar.
		shadowOf(a).clickMenuItem(2);
		shadowOf(latestDialog()).clickOnItem(0);	// full screen
		idle();
		assertEquals(View.GONE, a.mEditToolBar.getVisibility());
		float zoom = a.mSurfaceView.mZoom;
		shadowOf(a).clickMenuItem(2);
		shadowOf(latestDialog()).clickOnItem(1);	// zoom
		idle();
		// Zoom entry 4 doubles mZoom relative to the zoom the slide was fitted at.
		shadowOf(latestDialog()).clickOnItem(4);	// 200 %
		idle();
		assertEquals(zoom * 2, a.mSurfaceView.mZoom, 0.001);
	}

	@Test
	public void bookmarkTheSlideAndGoBackToIt() throws Exception {
		PPTActivity a = openFromExplorer();
		addSlide(a);
		assertEquals(2, a.mSurfaceView.mcurrentSlideNumber);
		shadowOf(a).clickMenuItem(1);
		// The bookmark menu's entry 1 adds a bookmark under the typed name, and entry 0 lists the
		// bookmarks.
		shadowOf(latestDialog()).clickOnItem(0);	// bookmarks
		idle();
		shadowOf(latestDialog()).clickOnItem(1);	// add
		idle();
		AlertDialog d = latestDialog();
		String name = "b" + System.nanoTime();
		((EditText) d.findViewById(R.id.rename_content)).setText(name);
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals(a.getString(R.string.bookmark_name_save_successfully), ShadowToast.getTextOfLatestToast());
		long t = SystemClock.uptimeMillis();	// a swipe down back to slide 1, then the bookmark list
		a.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// A swipe downward of 200 pixels moves to the previous slide, here slide 1, so returning
		// to slide 2 can only come from the bookmark.
		a.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));
		assertEquals(1, a.mSurfaceView.mcurrentSlideNumber);
		shadowOf(a).clickMenuItem(1);
		shadowOf(latestDialog()).clickOnItem(0);
		idle();
		shadowOf(latestDialog()).clickOnItem(0);	// view
		idle();
		Intent list = nextStarted(a);
		com.belralin.BookmarkActivity b = Robolectric.buildActivity(com.belralin.BookmarkActivity.class, list).setup().get();
		// The list's items are maps whose name key holds the bookmark name, so the row is matched
		// by the unique name given above.
		for (int i = 0; i < b.getListAdapter().getCount(); i++)
			if (name.equals(((java.util.Map<?, ?>) b.getListAdapter().getItem(i)).get("name")))
				b.getListView().performItemClick(null, i, i);
		assertTrue(b.isFinishing());
		// BookmarkActivity's result is handed back to the editor, which moves to the bookmarked
		// slide and toasts 2/2.
		shadowOf(a).receiveResult(list, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		idle();
		assertEquals(2, a.mSurfaceView.mcurrentSlideNumber);
		assertEquals("2/2", ShadowToast.getTextOfLatestToast());
	}

	static PPTActivity newPresentation(int layout) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewSlide.class);
		i.putExtra("newppt", 1);
		NewSlide n = Robolectric.buildActivity(NewSlide.class, i).setup().get();
		// The layout id picks which template NewSlide opens as the new presentation.
		click(n, layout);
		return start(nextStarted(n));
	}

	static void back(PPTActivity a) throws InterruptedException {
		a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Types a name into the Save As dialog and presses OK; waits for the save to end. */
	static String saveAs(PPTActivity a, AlertDialog d) throws InterruptedException {
		// A unique name avoids clashes with earlier saves. Clearing the toasts makes the wait loop
		// end only on this save's toast.
		String name = "s" + System.nanoTime();
		((EditText) d.findViewById(R.id.saveasfilename)).setText(name);
		ShadowToast.reset();
		press(d, DialogInterface.BUTTON_POSITIVE);
		for (int k = 0; k < 50 && ShadowToast.getTextOfLatestToast() == null; k++)
			idle();
		return name;
	}

	@Test
	public void backSaveOnANewPresentationWritesItAndCloses() throws Exception {
		PPTActivity a = newPresentation(R.id.slidelayout_03);
		typed(a, "Kept");
		back(a);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);	// Save: a new presentation asks its name
		String name = saveAs(a, latestDialog());
		// The new presentation is written under the typed name and the editor finishes.
		assertTrue(a.curFileName.endsWith(name + ".ppt"));
		assertTrue(new File(a.curFileName).exists());
		assertTrue(a.isFinishing());
		// Tears down the first editor before the second starts; close() later skips it as already
		// destroyed.
		started.get(0).pause().stop().destroy();
		PPTActivity b = newPresentation(R.id.slidelayout_03);	// a cancelled Save leaves a later Save As in the editor
		typed(b, "Draft");
		back(b);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		// Cancelling the name dialog cancels the Save. The editor stays open, and a later Save As
		// from the menu still writes the file.
		press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		shadowOf(b).clickMenuItem(1);
		shadowOf(latestDialog()).clickOnItem(0);	// Save As
		idle();
		saveAs(b, latestDialog());
		assertTrue(new File(b.curFileName).exists());
		assertFalse(b.isFinishing());
	}

	/** Taps the view where slide point (x, y) is drawn. */
	static void tapSlide(PPTActivity a, int x, int y) {
		PPTSurfaceView v = a.mSurfaceView;
		// View position = pos + slide coordinate × mZoom, rounded. At a zoom of 0.42, slide point
		// 120 lands 50.4 pixels past pos, which becomes 50 pixels after rounding.
		tap(v, Math.round(v.pos.x + x * v.mZoom), Math.round(v.pos.y + y * v.mZoom));
	}

	/** The text a box's laid-out lines show. */
	static String shown(TextBox box) {
		StringBuilder b = new StringBuilder();
		// The text comes only from laid-out lines, so it is empty until the view has drawn the
		// box.
		for (Line line : box.getmLines())
			for (Object block : line.getmblocks())
				b.append(((TextBlock) block).getmText());
		return b.toString();
	}

	/** Insert toolbar, table button, rows and columns typed, OK. */
	static void insertTable(PPTActivity a, String rows, String columns) throws InterruptedException {
		if (!a.mEditInsert.isShown())
			click(a, R.id.ppteditortoolbar_insert);
		click(a, R.id.ppteditorslide_iconinsert_04);
		// The table dialog is built from the intent the editor started, and its OK inserts the
		// table.
		InsertTable t = Robolectric.buildActivity(InsertTable.class, nextStarted(a)).setup().get();
		((EditText) t.findViewById(R.id.EditTextfind01)).setText(rows);
		((EditText) t.findViewById(R.id.EditTextfind02)).setText(columns);
		click(t, R.id.ppt_ok);
	}

	@Test
	public void insertedObjectsLandWhereTheSlideWasTapped() throws Exception {
		PPTActivity a = openFromExplorer();
		assertEquals(0.42, a.mSurfaceView.mZoom, 0.01);	// the slide fitted to the view
		tapSlide(a, 120, 120);
		click(a, R.id.ppteditortoolbar_insert);
		click(a, R.id.ppteditorslide_icon_format);
		TextBox box = (TextBox) slide(a).getobjs().lastElement();
		// Rounding the tap to a whole pixel can miss by half a pixel, about 1.2 slide units at
		// zoom 0.42, which is inside the tolerance of 2.
		assertEquals(120, box.mposx, 2);
		assertEquals(120, box.mposy, 2);
		tapSlide(a, 450, 350);
		insertTable(a, "1", "1");
		TextBox frame = (TextBox) slide(a).getobjs().get(1);
		assertEquals(450, frame.mposx, 2);
		assertEquals(350, frame.mposy, 2);
		tapSlide(a, 500, 60);
		insertPicture(a);
		PPTImage picture = (PPTImage) slide(a).getobjs().lastElement();
		assertEquals(500, picture.mposx, 2);
		assertEquals(60, picture.mposy, 2);
	}

	@Test
	public void tableAfterATapBesideTheSlideIsPlacedAsATextBox() throws Exception {
		PPTActivity a = openFromExplorer();
		// x = 3 lies left of the slide's drawn area.
		tap(a.mSurfaceView, 3, 100);	// left of the slide
		click(a, R.id.ppteditortoolbar_insert);
		click(a, R.id.ppteditorslide_icon_format);
		TextBox box = (TextBox) slide(a).getobjs().lastElement();
		tap(a.mSurfaceView, 3, 100);
		insertTable(a, "2", "2");
		// The slide holds the box from the first tap, the table frame, and the 2 × 2 cells. The
		// frame is placed where that box was.
		assertEquals(1 + 1 + 4, slide(a).getobjs().size());
		TextBox frame = (TextBox) slide(a).getobjs().get(1);
		assertEquals(box.mposx, frame.mposx);
		assertEquals(box.mposy, frame.mposy);
	}

	@Test
	public void propertiesShowTheFileDetails() throws Exception {
		PPTActivity a = openFromExplorer();
		shadowOf(a).clickMenuItem(1);
		// Entry 2 of menu 1 opens DetailsActivity for the current file.
		shadowOf(latestDialog()).clickOnItem(2);
		idle();
		Intent details = nextStarted(a);
		assertEquals(com.belralin.DetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(a.curFileName, details.getStringExtra("filename"));
	}

	@Test
	public void deleteTheSelectedObject() throws Exception {
		PPTActivity a = openFromExplorer();
		typed(a, "Gone");
		long t = SystemClock.uptimeMillis();
		a.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 70, 70, 0));
		// Holding for 1000 ms makes a long press on the typed box, which asks to delete it.
		// Confirming empties the slide and toasts success.
		a.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 70, 70, 0));
		idle();
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, slide(a).getobjs().size());
		assertEquals(a.getString(R.string.hyf_delete_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void findAndReplace() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewSlide.class);
		i.putExtra("newppt", 1);
		NewSlide n = Robolectric.buildActivity(NewSlide.class, i).setup().get();
		click(n, R.id.slidelayout_02);
		PPTActivity a = start(nextStarted(n));
		TextBox box = typed(a, "red fox");
		shadowOf(a).clickMenuItem(1);
		shadowOf(latestDialog()).clickOnItem(1);	// find and replace
		idle();
		// Find and replace shows the replace row of the search bar.
		assertEquals(View.VISIBLE, a.msearchBar.r4.getVisibility());
		a.msearchBar.mcontents.setText("red");
		a.msearchBar.mreplaceContents.setText("blue");
		clickFind(a);
		// Waits until the search has counted a match, then runs PPTActivityClosure62's onClick to
		// replace it.
		for (int k = 0; k < 50 && a.msearchCount == 0; k++)
			idle();
		new PPTActivityClosure62(a).onClick(a.msearchBar);
		idle();
		assertTrue(box.getmText().contains("blue fox"));
	}

	@Test
	public void sdCardRemovedClosesTheEditor() throws Exception {
		PPTActivity a = openFromExplorer();
		// A media-removed broadcast for the card finishes the editor.
		a.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, android.net.Uri.parse("file:///sdcard")));
		idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void bulletsAndLineSpacing() throws Exception {
		PPTActivity a = openFromExplorer();
		TextBox box = typed(a, "Line");
		click(a, R.id.ppteditortoolbar_bullet);
		click(a, R.id.ppteditorslide_iconbulletlist_02);
		// The bullet style inserts the bullet character into the box's text.
		assertTrue(box.getmText(), box.getmText().contains("\u25cf"));
		String spacing = spacings(box);
		click(a, R.id.ppteditortoolbar_linespacing);	// opening the bar drops the cursor: the user taps the text again
		tap(a.mSurfaceView, 70, 70);
		click(a, R.id.ppteditorslide_iconlinespacing_02);
		// The line-spacing choice changes the line-space count of at least one character run.
		assertNotEquals(spacing, spacings(box));
	}

	static String spacings(TextBox box) {
		// Lists each character run's number and line-space count, so any change in spacing changes
		// the string.
		StringBuilder b = new StringBuilder();
		for (PPTCharater c : box.getmCas())
			b.append(c.getNumber()).append(':').append(c.getLineSpaceCount()).append(' ');
		return b.toString();
	}

	@Test
	public void slideNavigationBySwipeAndThumbnail() throws Exception {
		PPTActivity a = openFromExplorer();
		addSlide(a);
		long t = SystemClock.uptimeMillis();
		a.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		a.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));	// down: back
		idle();
		assertEquals(1, a.mSurfaceView.mcurrentSlideNumber);
		// Moving back to slide 1 toasts 1/2.
		assertEquals("1/2", ShadowToast.getTextOfLatestToast());
		// Waits for the second thumbnail before tapping it, since thumbnails are added in the
		// background.
		for (int k = 0; k < 100 && a.mthumAdapter.getCount() < 2; k++)
			idle();
		a.listview.performItemClick(null, 1, 1);
		for (int k = 0; k < 100 && a.mSurfaceView.mcurrentSlideNumber != 2; k++)
			idle();
		idle();
		assertEquals(2, a.mSurfaceView.mcurrentSlideNumber);
		assertEquals("2/2", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraPictureAndSavingAnEmbeddedPicture() throws Exception {
		PPTActivity a = openFromExplorer();
		tap(a.mSurfaceView, 60, 60);
		click(a, R.id.ppteditortoolbar_insert);
		click(a, R.id.ppteditorslide_iconinsert_06);
		Intent req = nextStarted(a);
		// The camera button starts an image-capture intent; its answer carries a Bitmap in the
		// data extra.
		assertEquals("android.media.action.IMAGE_CAPTURE", req.getAction());
		Intent photo = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
		shadowOf(a).receiveResult(req, Activity.RESULT_OK, photo);
		idle();
		assertTrue(slide(a).getobjs().lastElement() instanceof PPTImage);
		long t = SystemClock.uptimeMillis();	// a long press on the picture offers to save it
		a.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 70, 70, 0));
		// A long press on the picture opens a save dialog whose name field is txtpath. The picture
		// is written as a PNG under editorDir.
		a.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 70, 70, 0));
		idle();
		String name = "img" + System.nanoTime();
		a.mSurfaceView.txtpath.setText(name);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(new File(AppConfig.editorDir + "/" + name + ".png").length() > 0);
	}

	@Test
	public void deletingTheLastSlideDropsItsOwnThumbnail() throws Exception {
		PPTActivity a = openFromExplorer();
		addSlide(a);
		// Waits for both thumbnails, so the first one's path is known before the delete.
		for (int k = 0; k < 100 && a.picPathList.size() < 2; k++)
			idle();
		String first = a.picPathList.get(0);
		click(a, R.id.ppteditorslide_iconslide_07);	// delete slide 2, the current one
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		// Deleting slide 2 drops its thumbnail, leaving slide 1's path in place.
		assertEquals(1, a.picPathList.size());
		assertEquals(first, a.picPathList.get(0));
	}

	@Test
	public void undoAndRedoOfAnInsertionAfterMovingToAnotherSlide() throws Exception {
		PPTActivity a = openFromExplorer();
		TextBox box = insertTextBox(a);
		PPTSlide one = slide(a);
		addSlide(a);
		PPTSlide two = slide(a);
		// Slide 2's object count is recorded so the test can show the redo added nothing there.
		int onTwo = two.getobjs().size();
		click(a, R.id.delete);
		// Undo removes the box from slide 1 even though slide 2 is now current.
		click(a, R.id.pptediterdelte1);	// undo takes the box off slide 1
		assertFalse(one.getobjs().contains(box));
		click(a, R.id.pptediterdelte2);	// redo puts it back there, not on slide 2
		assertTrue(one.getobjs().contains(box));
		assertEquals(onTwo, two.getobjs().size());
	}

	@Test
	public void fontSizeListWithoutASelectedBoxHasNoZeroSize() throws Exception {
		PPTActivity a = openFromExplorer();
		click(a, R.id.ppteditortoolbar_fontsize);
		// With no box selected the size list has no 0 pt entry, and the custom entry is last.
		android.widget.ListAdapter sizes = latestDialog().getListView().getAdapter();
		for (int i = 0; i < sizes.getCount(); i++)
			assertNotEquals("0 pt", sizes.getItem(i).toString());
		assertEquals(a.getString(R.string.wordeditor_custom), sizes.getItem(sizes.getCount() - 1).toString());
	}
}
