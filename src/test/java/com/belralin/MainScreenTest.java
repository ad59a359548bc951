/*
 * Robolectric tests that drive MainActivity by clicking its views and checking which activity,
 * dialog or toast each click produces. Before every test, Device.prepare runs and a fresh
 * MainActivity is set up, so no test sees another's clicks. The click helper presses a view and
 * hands back the intent it started, which lets each test compare target classes and extras.
 * Dialogs are read through ShadowDialog as the latest one shown.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.XOfficeRegMobile.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen: each button opens what its listener names; new documents stay behind the licence gate. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	MainActivity main;

	@Before
	public void openMainScreen() {
		// Device.prepare must run before setupActivity so that MainActivity's creation already
		// sees the prepared device state.
		Device.prepare();
		main = Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Robolectric's getNextStartedActivity removes the intent it returns, so repeated clicks each
	 * get their own started intent, or null when a click started nothing.
	 */
	Intent click(int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void theUnregisteredMainScreenOffersRegistration() {
		// No click happens first: the registration dialog has to be shown by the activity's own
		// setup and still be open.
		assertTrue(ShadowDialog.getLatestDialog() instanceof RegeditDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void explorerButtonsOpenLocalStarredAndRecentFiles() {
		Intent local = click(R.id.main_local_files);
		assertEquals(HYFFileExplore.class.getName(), local.getComponent().getClassName());
		// The default -1 separates a missing extra from mode 0. Local files use mode 0, starred
		// files mode 1 and recent files mode 2.
		assertEquals(0, local.getIntExtra("exploremde", -1));
		assertEquals("/sdcard", local.getStringExtra("current_dir"));
		assertEquals(1, click(R.id.main_important_files).getIntExtra("exploremde", -1));
		assertEquals(2, click(R.id.main_recent_files).getIntExtra("exploremde", -1));
	}

	@Test
	public void helpAndAboutOpenTheirScreens() {
		assertEquals(HelpActivity.class.getName(), click(R.id.main_help).getComponent().getClassName());
		assertEquals(AboutActivity.class.getName(), click(R.id.main_about).getComponent().getClassName());
	}

	@Test
	public void searchAsksTheSystemForItsSearchBox() throws Exception {
		main.findViewById(R.id.main_search).performClick();
		// No activity is started for search, so the test reads SearchManager's private
		// mSearchDialog by reflection. A non-null value means the click made the system service
		// build its search dialog.
		Field searchDialog = SearchManager.class.getDeclaredField("mSearchDialog");
		searchDialog.setAccessible(true);
		assertNotNull(searchDialog.get(main.getSystemService(Context.SEARCH_SERVICE)));
		assertFalse(main.findViewById(R.id.main_search).isSelected());
	}

	@Test
	public void theInfoButtonShowsItsMessage() {
		main.findViewById(R.id.img_button_right).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.img_button_right_message),
				shadowOf((AlertDialog) info).getMessage().toString());
	}

	@Test
	public void newDocumentsAreRefusedWhileTheLicenceGateIsClosed() {
		main.findViewById(R.id.main_new_document).performClick();
		AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
		// All four items of the new-document chooser, indexes 0 to 3, must each produce the
		// edit_function_word toast and start no activity. Idling the looper runs any posted work
		// before the toast is read.
		for (int item = 0; item < 4; item++) {
			shadowOf(choose).clickOnItem(item);
			ShadowLooper.idleMainLooper();
			assertEquals(main.getString(R.string.edit_function_word), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(main).getNextStartedActivity());
		}
	}

	@Test
	public void backAsksBeforeLeavingAndCancelStays() {
		// onKeyDown is called directly with a back key-down event, and the negative button of the
		// exit dialog must leave the activity running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(!main.isFinishing());
	}
}
