/*
 * Runnable that hides the zoom controls and sets them GONE, but only when they are visible at that
 * moment (visibility 0 is View.VISIBLE).
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure16 implements Runnable {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure16(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.mzoomContr.getVisibility() == 0) {
			activity.mzoomContr.hideControls();
			activity.mzoomContr.setVisibility(View.GONE);
		}
	}
}
