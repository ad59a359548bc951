/*
 * Exercises the PowerPoint editor's guard paths under Robolectric: inserting with no place picked,
 * leaving with and without edits, Save As and bookmark name checks, copying a slide, and find or
 * replace with no text or match. Each test drives the real activities through the helpers imported
 * statically from PPTEditorTest, then checks toasts, dialogs, started activities and activity
 * state. Set-up and tear-down are delegated to a fresh PPTEditorTest instance, so both test
 * classes run in the same environment around every test.
 */
package com.belralin.powerpoint;

import static com.belralin.powerpoint.PPTEditorTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The rules and error paths the PowerPoint editor's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PPTRulesTest {
	@Before
	public void prepare() {
		new PPTEditorTest().prepare();
	}

	@After
	public void close() {
		new PPTEditorTest().close();
	}

	/**
	 * Sends a back key-down straight to onKeyDown, then idles so any dialog or finish it causes
	 * has happened before the caller checks.
	 */
	static void back(PPTActivity a) throws InterruptedException {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/**
	 * Opens NewSlide with the "newppt" extra set to 1, picks layout slidelayout_05, and starts the
	 * activity NewSlide launched next, giving an editor on an unsaved presentation.
	 */
	static PPTActivity newPresentation() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), NewSlide.class);
		i.putExtra("newppt", 1);
		NewSlide n = Robolectric.buildActivity(NewSlide.class, i).setup().get();
		click(n, R.id.slidelayout_05);
		return start(shadowOf(n).getNextStartedActivity());
	}

	@Test
	public void insertingNeedsAPlaceOnTheSlide() throws Exception {
		PPTActivity a = openFromExplorer();
		click(a, R.id.ppteditortoolbar_insert);
		int[] buttons = { R.id.ppteditorslide_icon_format, R.id.ppteditorslide_icotoolbar_shape,
				R.id.ppteditorslide_iconinsert_04, R.id.ppteditorslide_iconinsert_01 };
		// Each button must answer with a toast and start no activity; resetting the toast first
		// keeps an earlier button's toast from passing the check.
		for (int id : buttons) {
			ShadowToast.reset();
			click(a, id);
			assertNotNull(ShadowToast.getTextOfLatestToast());
			assertNull(nextStarted(a));
		}
		// After all four attempts the slide still holds zero objects.
		assertEquals(0, slide(a).getobjs().size());
	}

	@Test
	public void leavingAsksOnlyWhenThereAreChanges() throws Exception {
		PPTActivity a = openFromExplorer();
		back(a);
		assertTrue(a.isFinishing());	// nothing changed: no question

		// This presentation is new and edited, so back brings up the exit dialog; its three
		// buttons are tried in turn, reopening it with back after each choice that does not
		// finish.
		PPTActivity b = newPresentation();
		typed(b, "x");
		back(b);
		AlertDialog exit = latestDialog();
		press(exit, DialogInterface.BUTTON_NEUTRAL);	// cancel: stays
		assertFalse(b.isFinishing());
		back(b);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);	// a new presentation is saved through Save As
		assertNotNull(latestDialog().findViewById(R.id.saveasfilename));
		assertFalse(b.isFinishing());
		back(b);
		press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);	// discard
		assertTrue(b.isFinishing());
	}

	@Test
	public void saveAsNameRules() throws Exception {
		PPTActivity a = newPresentation();
		// nanoTime keeps the name unique between runs; the empty file exists only so the overwrite
		// path has a name to collide with.
		File taken = new File(DIR + "taken" + System.nanoTime() + ".ppt");
		new FileOutputStream(taken).close();
		a.FileSaveAs();
		idle();
		String name = a.curFileName;
		AlertDialog d = latestDialog();
		((EditText) d.findViewById(R.id.saveasfilename)).setText("");	// no name: nothing is saved
		press(d, DialogInterface.BUTTON_POSITIVE);
		// An unchanged curFileName and no toast show that an empty name is ignored without a
		// message.
		assertEquals(name, a.curFileName);
		assertNull(ShadowToast.getTextOfLatestToast());
		a.FileSaveAs();
		idle();
		d = latestDialog();
		((EditText) d.findViewById(R.id.saveasfilename)).setText("a:b");	// a character names cannot hold: asked again
		press(d, DialogInterface.BUTTON_POSITIVE);
		// A new dialog that still holds the rejected text shows the user is asked again without
		// losing the input.
		assertNotSame(d, latestDialog());
		assertEquals("a:b", ((EditText) latestDialog().findViewById(R.id.saveasfilename)).getText().toString());
		assertEquals(name, a.curFileName);

		// Calls the listener directly with the taken path, skipping the dialog; the name is kept
		// in mSaveAsFileName and the overwrite question appears.
		new PPTActivity$FileSaveAsListener(a, a, false).saveAsed(taken.getPath());	// the name exists
		idle();
		assertEquals(taken.getPath(), a.mSaveAsFileName);
		assertEquals(a.getString(R.string.wordeditor_file_exists), shadowOf(latestDialog()).getTitle().toString());	// overwrite?
	}

	@Test
	public void emptySlideIsNotCopied() throws Exception {
		PPTActivity a = openFromExplorer();
		click(a, R.id.ppteditortoolbar_slide);
		click(a, R.id.ppteditorslide_iconslide_04);
		press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("选择要复制的ppt", ShadowToast.getTextOfLatestToast());
		click(a, R.id.ppteditorslide_iconslide_06);
		// The document still has exactly one slide, so nothing was added.
		assertEquals(1, PPTActivity.getDoument().getAllSlide().size());
	}

	@Test
	public void bookmarkNameRules() throws Exception {
		PPTActivity a = openFromExplorer();
		String[] names = { "", "a b" };
		// Paired by index: the empty name expects the not-input warning, and "a b" the name-error
		// message.
		int[] messages = { R.string.viewer_warn_not_input_bookmark_name, R.string.bookmark_name_error };
		for (int k = 0; k < names.length; k++) {
			a.appendBookMark();
			AlertDialog d = latestDialog();
			((EditText) d.findViewById(R.id.rename_content)).setText(names[k]);
			press(d, DialogInterface.BUTTON_POSITIVE);
			assertEquals(a.getString(messages[k]), ShadowToast.getTextOfLatestToast());
		}
		String name = "n" + System.nanoTime();
		// The same fresh name is entered twice; the first adds the bookmark, and the second must
		// reach the name-exists dialog.
		for (int k = 0; k < 2; k++) {
			a.appendBookMark();
			AlertDialog d = latestDialog();
			((EditText) d.findViewById(R.id.rename_content)).setText(name);
			press(d, DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals(a.getString(R.string.bookmark_name_exist),
				shadowOf(latestDialog()).getTitle().toString());	// the second time: replace it?
	}

	@Test
	public void findAndReplaceNeedText() throws Exception {
		PPTActivity a = openFromExplorer();
		a.FindRepalce();
		clickFind(a);
		assertEquals(a.getString(R.string.viewer_warn_input_find_string), ShadowToast.getTextOfLatestToast());
		a.msearchBar.mcontents.setText("abc");
		a.msearchBar.mreplaceContents.setText("x");
		// PPTActivityClosure62 is called as the replace click before any find has run, so there is
		// no match and the not-found toast is expected.
		new PPTActivityClosure62(a).onClick(a.msearchBar);	// replace before any match
		idle();
		assertEquals(a.getString(R.string.excel_dont_find_message), ShadowToast.getTextOfLatestToast());
	}
}
