package com.belralin;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** Prepares the device's storage as a phone has it: /sdcard mounted with room, the app's data folder. */
final class Device {
	static void prepare() {
		new File("/sdcard").mkdirs();
		new File("/data/data/com.XOfficeRegMobile").mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats("/sdcard", 1 << 20, 1 << 19, 1 << 19);
		ShadowStatFs.registerStats("/data/data/com.XOfficeRegMobile", 1 << 20, 1 << 19, 1 << 19);
	}
}
