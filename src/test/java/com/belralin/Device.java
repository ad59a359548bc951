package com.belralin;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/**
 * Prepares the device's storage as a phone has it: /sdcard mounted with room, the app's data folder, emptied
 * once a test run as on a fresh install (the stores there, bookmark.xml and the rest, outlive a run otherwise).
 */
final class Device {
	static void prepare() {
		new File("/sdcard").mkdirs();
		File data = new File("/data/data/com.XOfficeRegMobile");
		// The property lives for the whole JVM, so the data folder is emptied on the first call of
		// a run only, not before every test.
		if (System.getProperty("xoffice.installed") == null) {
			System.setProperty("xoffice.installed", "true");
			File[] stored = data.listFiles();
			for (int i = 0; stored != null && i < stored.length; i++)
				stored[i].delete();
		}
		data.mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Each volume gets 1 << 20 blocks with half free and available, so storage checks find
		// room.
		ShadowStatFs.registerStats("/sdcard", 1 << 20, 1 << 19, 1 << 19);
		ShadowStatFs.registerStats("/data/data/com.XOfficeRegMobile", 1 << 20, 1 << 19, 1 << 19);
	}
}
