package com.belralin;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Lets the viewer's tests (package com.belralin.viewer) prepare the device storage through Device and pick in the explorer. */
public final class ViewerTestDevice {
	/**
	 * Device.prepare is reached from the viewer's package only through this public method.
	 */
	public static void prepare() {
		Device.prepare();
	}

	/** Opens the explorer the intent starts, taps the file's folder, then the file: what the explorer starts. */
	public static Intent pick(Intent explore, File file) throws InterruptedException {
		HYFFileExplore explorer = Robolectric.buildActivity(HYFFileExplore.class, explore).setup().get();
		for (String name : new String[] { file.getParentFile().getName(), file.getName() }) {
			// Waits at most 100 rounds of 20 ms, about 2 s, for the listing to finish; the clicks
			// follow either way.
			for (int i = 0; i < 100 && explorer.progressDialog.isShowing(); i++) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(20);
			}
			// Clicks every row with a matching name; with no match nothing is clicked.
			for (int row = 0; row < explorer.fileItems.size(); row++)
				if (((FileItem) explorer.fileItems.get(row)).name.equals(name))
					explorer.fileListView.performItemClick(null, row, row);
		}
		// Null when the explorer started nothing.
		return Shadows.shadowOf(explorer).getNextStartedActivity();
	}
}
