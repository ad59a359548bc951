/*
 * Zoom-out button: finds the current zoom in a table of levels, where zoom equals 1 / level, and
 * moves one step toward the end of the table.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

class ExcelEditActivityClosure17 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure17(ExcelEditActivity activity, float[] paramArrayOfFloat) {
		this.activity = activity;
		zoomLevels = paramArrayOfFloat;
	}

	private final float[] zoomLevels;

	@Override
	public void onClick(View v) {
		// Cancels any pending auto-dismiss so the controls stay up during this click; a new one is
		// scheduled only after the zoom actually changes.
		activity.mHandler
				.removeCallbacks(activity.mDismissOnScreenControlsRunnable);
		float currentZoomLevel = activity.mworksheets
				.getsheetview().getZoom();

		// find the level matching the current zoom, first level if none matches
		int zoomLevelIndex = 0;
		for (int i = 0; i < this.zoomLevels.length; i++) {
			// Matches within 0.01; for levels {1, 2, 4} and a zoom of 0.5, index 1 matches and the
			// new zoom is 1/4 = 0.25.
			if (Math.abs(currentZoomLevel - 1.0F / this.zoomLevels[i]) <= 0.01D) {
				zoomLevelIndex = i;
				break;
			}
		}
		// At the last level the zoom is left unchanged, zoom-out is disabled and the maximum-size
		// toast is shown.
		if (zoomLevelIndex == this.zoomLevels.length - 1) {
			activity.mzoomContr.setZoomOutEnabled(false);
			Toast.makeText(activity.getApplicationContext(),
					R.string.zoom_out_max_size, 2000).show();
		} else {
			activity.mzoomContr.setZoomInEnabled(true);

			activity.mworksheets.getsheetview().setZoom(
					1.0F / this.zoomLevels[(zoomLevelIndex + 1)]);
			activity.scheduleDismissOnScreenControls();
		}
	}
}
