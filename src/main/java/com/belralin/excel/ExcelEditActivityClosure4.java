/*
 * Background saver: writes msaveFileName with flag false, then posts message 6, the code the
 * handler's save case matches, whether the write succeeds or fails.
 */
package com.belralin.excel;

import android.util.Log;

class ExcelEditActivityClosure4 implements Runnable {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure4(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.OpenWriteExcelFile(activity.msaveFileName, false);
			Log.i("send message read", "finished");
			activity.sendMessageInfo(6);
		} catch (Exception localException) {
			Log.e("send message read", "save failed", localException);
			// A failed write sets bisChange so the document still counts as modified.
			activity.bisChange = true;
			activity.sendMessageInfo(6);
		}
	}
}
