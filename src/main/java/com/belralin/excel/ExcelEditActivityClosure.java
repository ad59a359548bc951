/*
 * Dispatches status messages posted to the edit activity's handler and turns each message code
 * into UI work on the activity. Most cases first dismiss the progress dialog, which may be null,
 * and then do one of these: show the first sheet, open the saved file externally, or show a
 * message for the code. Code 20 instead shows a memory warning whose OK button does the same
 * cleanup as code 8.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

class ExcelEditActivityClosure extends Handler {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:// saveFile
			if (activity.mprogressbar != null) {
				activity.mprogressbar.dismissDlg();
			}
			// After a save, an email requested for a new file is sent once, and both flags are
			// then cleared so later saves skip it.
			if (activity.isNewAndSendByEmail) {
				activity.sendFileViaEMail();
				activity.isNewAndSendByEmail = false;
				activity.bisNewFileTemp = false;
			}
			activity.openExcelOutside();
			break;
		case 8:
			if (activity.mprogressbar != null) {
				activity.mprogressbar.dismissDlg();
			}
			activity.mworksheets.setCurrentSheetView(0);
			break;
		case 20:
			if (activity.mzoomContr != null) {
				activity.mzoomContr.setVisibility(View.GONE);
			}
			// Clears the toolbar flag that the file-reading runnable sets for every read result
			// other than 20.
			AppConfig.showToolbar = false;
			new AlertDialog.Builder(activity)
					.setTitle(R.string.memory_lock)
					.setMessage(R.string.memory_warning)
					.setIcon(R.drawable.icon_dialog_notice)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (activity.mprogressbar != null) {
										activity.mprogressbar
												.dismissDlg();
									}
									activity.mworksheets
											.setCurrentSheetView(0);
								}
							}).show();
			break;
		case 12:
		case 13:
		case 15:
			if (activity.mprogressbar != null) {
				activity.mprogressbar.dismissDlg();
			}
			activity.showMessage(msg.what);
			break;
		case 27:
			activity.Edit_newFile();
			break;
		// Codes with no case of their own go to showMessage without dismissing the progress
		// dialog.
		default:
			activity.showMessage(msg.what);
		}
	}
}
