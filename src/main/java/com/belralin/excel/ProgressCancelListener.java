/*
 * Handles cancellation of MyProgressBar's dialog. When a control thread was supplied, it asks the
 * activity to stop reading or writing. When the dialog was marked as opening a file, it also
 * finishes the activity. The two checks are independent, so both can run.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

	final MyProgressBar progressBar;

	ProgressCancelListener(MyProgressBar myProgressBar) {
		progressBar = myProgressBar;
	}

	public void onCancel(DialogInterface dialog) {
		if (progressBar.mControlThread != null) {
			progressBar.mContext.stopReaderorWriter();
		}
		if (progressBar.isOpenfile) {
			progressBar.mContext.finish();
		}
	}
}
