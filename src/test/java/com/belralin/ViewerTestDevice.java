package com.belralin;

/** Lets the viewer's tests (package com.belralin.viewer) prepare the device storage through Device. */
public final class ViewerTestDevice {
	public static void prepare() {
		Device.prepare();
	}
}
