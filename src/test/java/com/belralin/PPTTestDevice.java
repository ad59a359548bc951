package com.belralin;

/** Lets the PowerPoint tests (package com.belralin.powerpoint) prepare the device storage through Device. */
public final class PPTTestDevice {
	/**
	 * Only delegates; it adds no setup of its own.
	 */
	public static void prepare() {
		Device.prepare();
	}
}
