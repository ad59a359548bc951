package com.belralin;

/** Lets the word editor's tests (package com.belralin.word) prepare the device storage through Device. */
public final class WordEditorTestDevice {
	/**
	 * Same entry as ViewerTestDevice.prepare, for the word package.
	 */
	public static void prepare() {
		Device.prepare();
	}
}
