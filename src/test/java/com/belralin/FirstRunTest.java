/*
 * Checks how FllowActivity routes on the whichstep string in the psw_info preferences. routeOf
 * optionally stores a step, starts the launcher and returns the class it started; with nothing
 * stored it goes to ToshowSystemPrompt and stores "3".
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher routes on psw_info/whichstep; a first run records step 3 and shows the agreement prompt. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	static String routeOf(String step) {
		Context app = RuntimeEnvironment.getApplication();
		if (step != null)
			app.getSharedPreferences("psw_info", 0).edit().putString("whichstep", step).commit();
		Activity launcher = Robolectric.setupActivity(FllowActivity.class);
		return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void aFirstRunShowsTheAgreementAndRecordsStepThree() {
		assertEquals(ToshowSystemPrompt.class.getName(), routeOf(null));
		assertEquals("3", RuntimeEnvironment.getApplication().getSharedPreferences("psw_info", 0)
				.getString("whichstep", ""));
	}

	@Test
	public void eachRecordedStepOpensItsScreen() {
		assertEquals(InitActivity.class.getName(), routeOf("0"));
		// Steps "1" and "3" both lead to the agreement prompt.
		assertEquals(ToshowSystemPrompt.class.getName(), routeOf("1"));
		assertEquals(com.belralin.action.Regedit.class.getName(), routeOf("2"));
		assertEquals(ToshowSystemPrompt.class.getName(), routeOf("3"));
		assertEquals(MainActivity.class.getName(), routeOf("4"));
	}
}
