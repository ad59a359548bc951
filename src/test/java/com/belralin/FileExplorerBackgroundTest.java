/*
 * Checks work HYFFileExplore and related components do outside the list. Opening the explorer
 * cleans temp files in /sdcard/.officeeditor and records a "tempfile" flag in the hyfviewer
 * preferences, which tests wait on by polling with short sleeps rather than idling the looper. A
 * media-removed broadcast must finish the open screens, and LiveFolderProvider must serve
 * RecentFileStore entries as rows carrying a viewer intent. Each test gets its own folder under
 * /sdcard/explorer, deleted afterwards.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.XOfficeRegMobile.R;
import com.belralin.viewer.HYFDocviewer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** What the explorer does around its list: temp-file cleaning, the SD-card-removed receivers, the recent-files live folder. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerBackgroundTest {
	String dir;

	@Before
	public void prepare() {
		Device.prepare();
		dir = "/sdcard/explorer/b" + System.nanoTime();
		new File(dir).mkdirs();
	}

	@After
	public void removeTheFolder() {
		HYFFileExplore.deleteRecursive(dir);
	}

	/**
	 * Starts the explorer with exploremde 0 at /sdcard; caller extras are merged last, so they can
	 * add or override values.
	 */
	HYFFileExplore open(Intent extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFFileExplore.class)
				.putExtra("exploremde", 0).putExtra("current_dir", "/sdcard").putExtras(extras);
		return Robolectric.buildActivity(HYFFileExplore.class, intent).setup().get();
	}

	/**
	 * Polls the flag up to 100 times, 20 ms apart, about 2 seconds in all; on timeout it returns
	 * quietly and the caller's assertion reports the failure.
	 */
	static void waitForCleaner() throws InterruptedException {
		for (int i = 0; i < 100 && !prefs().getBoolean("tempfile", false); i++) {
			Thread.sleep(20);
		}
	}

	@Test
	public void openingTheExplorerCleansTheEditorsTempFilesButKeepsItsXml() throws Exception {
		// Cleared so no file path left by an earlier test is in effect when the explorer opens.
		AppConfig.currentFilePath = null;
		// Unique names keep these apart from other files in that folder; the .tmp must be cleaned
		// while the .xml must survive.
		File temp = FileExplorerTest.make("/sdcard/.officeeditor/r5temp" + System.nanoTime() + ".tmp", "t");
		File xml = FileExplorerTest.make("/sdcard/.officeeditor/r5keep" + System.nanoTime() + ".xml", "<x/>");
		open(new Intent());
		waitForCleaner();
		assertTrue(prefs().getBoolean("tempfile", false));
		assertFalse(temp.exists());
		assertTrue(xml.exists());
		xml.delete();
	}

	@Test
	public void anExplorerOpenedFromAWordEditorLeavesTheTempFiles() throws Exception {
		AppConfig.currentFilePath = null;
		open(new Intent().putExtra("isWord", true));
		// With isWord the cleaning must not run at all, so a fixed 100 ms wait passes and the flag
		// must still be absent.
		Thread.sleep(100);
		assertFalse(prefs().contains("tempfile"));
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("hyfviewer", 0);
	}

	@Test
	public void removingTheSdCardClosesTheExplorerAndDetails() throws Exception {
		HYFFileExplore explorer = open(new Intent());
		FileExplorerTest.make(dir + "/d.doc", "x");
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
				new Intent().putExtra("filename", dir + "/d.doc")).setup().get();
		// After the looper delivers the removal broadcast, both the explorer and DetailsActivity
		// must be finishing and the sd_removed toast shown.
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///sdcard")));
		ShadowLooper.idleMainLooper();
		assertEquals(explorer.getString(R.string.sd_removed), ShadowToast.getTextOfLatestToast());
		assertTrue(explorer.isFinishing());
		assertTrue(details.isFinishing());
	}

	@Test
	public void theLiveFolderListsRecentFilesWithTheirScreen() throws Exception {
		File pdf = FileExplorerTest.make(dir + "/live.pdf", "x");
		// The store is obtained with the application before its static recordAccess is used.
		RecentFileStore.getInstance(RuntimeEnvironment.getApplication());
		RecentFileStore.recordAccess(pdf.getPath());
		// Registers the provider under this authority so the resolver query below reaches it.
		Robolectric.setupContentProvider(LiveFolderProvider.class, "com.belralin.provider.recentfilecode");
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
				.query(RecentFilesUris.RECENT_FILES_URI, null, null, null, null);
		boolean found = false;
		while (cursor.moveToNext()) {
			// Column 1 holds the display name and column 5 an intent URI, parsed back to check it
			// targets HYFDocviewer with the file's path.
			if ("live.pdf".equals(cursor.getString(1))) {
				found = true;
				Intent open = Intent.parseUri(cursor.getString(5), 0);
				assertEquals(HYFDocviewer.class.getName(), open.getComponent().getClassName());
				assertEquals(pdf.getPath(), open.getStringExtra("filename"));
			}
		}
		assertTrue(found);
		// A new query after removeRecord must lack the row, so the provider reflects the store on
		// each query.
		RecentFileStore.removeRecord(pdf.getPath());
		cursor = RuntimeEnvironment.getApplication().getContentResolver()
				.query(RecentFilesUris.RECENT_FILES_URI, null, null, null, null);
		while (cursor.moveToNext()) {
			assertFalse("live.pdf".equals(cursor.getString(1)));
		}
	}
}
