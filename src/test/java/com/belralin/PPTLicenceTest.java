package com.belralin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.XOfficeRegMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** New presentations sit behind the licence: without it the main screen refuses to start one. */
@RunWith(RobolectricTestRunner.class)
public class PPTLicenceTest {
	@Test
	public void newPresentationIsRefusedWithoutTheLicence() {
		Device.prepare();
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The refusal is checked only under these settings. A changed default fails here, not at
		// the toast.
		assertTrue(AppConfig.enableTouch);
		assertFalse(AppConfig.isTempMode);
		// The dialog argument is null, so this path must not use it.
		new NewDocumentDialogListener(m).onClick(null, 2);	// PowerPoint
		assertEquals(m.getString(R.string.edit_function_word), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());
		// The refusal leaves the flag set.
		assertTrue(AppConfig.flagAp);	// slides keep the watermark flag
	}
}
