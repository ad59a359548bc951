/*
 * Background reader: waits until mreadsmsflag clears, opens mOpenfilename, and posts message 5
 * whether the read succeeds or throws.
 */
package com.belralin.excel;

import android.util.Log;

import com.belralin.AppConfig;

class ExcelEditActivityClosure3 implements Runnable {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure3(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// wait until the SMS reading has finished
			while (activity.mreadsmsflag == true) {
				Thread.sleep(100L);
			}
			int result = activity.OpenReadExcelFile(activity.mOpenfilename);
			// Every read result except 20 sets showToolbar to true.
			if (20 != result) {
				AppConfig.showToolbar = true;
			}

			activity.sendMessageInfo(5);
			Log.i("send message read", "finished");
		} catch (Exception err) {
			Log.i("read file ", "erro error !!!!");
			activity.sendMessageInfo(5);
		}
	}
}
