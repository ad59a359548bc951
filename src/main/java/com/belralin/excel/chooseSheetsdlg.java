/*
 * Runs the sheet dialogs over a workSheets collection: choose, rename, delete and insert. Names
 * are checked with isOnlySheetName before anything changes. A rejected rename keeps its dialog
 * open, a rejected insert reopens its dialog by recursion, and a refused delete is reported
 * through sendMessageInfo.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

// The sheet dialogs of the excel menu: choose, rename, delete and insert a sheet
public class chooseSheetsdlg {
	/**
	 * Message code sent to the activity when deleting the current sheet is refused.
	 */
	private static final int MSG_CANNTDELETE_LAST_SHEET = 11;
	private ExcelEditActivity mActivity;
	private workSheets mworksheets;

	public chooseSheetsdlg(ExcelEditActivity activity, workSheets sheets) {
		mActivity = activity;
		mworksheets = sheets;
	}

	/** lists the sheets; the one picked becomes the current sheet */
	public void chockSheetDlg() {
		int count = mworksheets.getWorkSheetsNum();
		CharSequence[] names = new CharSequence[count];
		// Names are filled in index order, so the tapped position is the sheet index that
		// setCurrentSheetView expects.
		for (int i = 0; i < count; i++) {
			names[i] = mworksheets.getindexsheetview(i).getSheetName();
		}
		new AlertDialog.Builder(mActivity).setTitle(R.string.excel_choosesheet)
				.setSingleChoiceItems(names, mworksheets.getCurrentPostion(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mworksheets.setCurrentSheetView(which);
					}
				}).setNegativeButton(R.string.alert_dialog_cancel, null).show();
	}

	/** gives the current sheet a new name that no other sheet has */
	public void renameSheetDlg() {
		final sheetView sheet = mworksheets.getsheetview();
		final InputDialog dlg = new InputDialog(mActivity, R.string.excel_renamesheet, false);
		dlg.SetInputText(sheet.getSheetName());
		dlg.setOnOkClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String name = dlg.GetInputText().trim();
				// The same name in any case closes without renaming or marking a change: renaming
				// "Sheet1" to "SHEET1" keeps "Sheet1".
				if (name.equalsIgnoreCase(sheet.getSheetName())) {
					dlg.hide();
				} else if (name.length() == 0 || !mworksheets.isOnlySheetName(name)) {
					Toast.makeText(mActivity, R.string.excel_sheetname_error, Toast.LENGTH_SHORT).show();
				} else {
					sheet.setSheetName(name);
					mworksheets.setContextChanged(true);
					dlg.hide();
				}
			}
		});
		dlg.setOnCancelClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.hide();
			}
		});
		dlg.show();
	}

	/** deletes the current sheet after asking; the last sheet stays */
	public void deleteSheetDlg() {
		new AlertDialog.Builder(mActivity).setTitle(R.string.excel_deletesheet)
				.setIcon(R.drawable.icon_dialog_question_del)
				.setMessage(R.string.excel_deletesheet_message)
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A false return means nothing was deleted, and only then is the message
						// sent.
						if (!mworksheets.deleteCurrentSheetView(mworksheets.getCurrentPostion())) {
							mActivity.sendMessageInfo(MSG_CANNTDELETE_LAST_SHEET);
						}
					}
				}).setNegativeButton(R.string.alert_dialog_cancel, null).show();
	}

	/** adds a new empty sheet at the end under a name the user confirms, and shows it */
	public void insertSheetDlg(boolean bErr, String name) {
		final InputDialog dlg = new InputDialog(mActivity, R.string.excel_insertsheet, false);
		if (bErr) {
			Toast.makeText(mActivity, R.string.excel_sheetname_error, Toast.LENGTH_SHORT).show();
		}
		// On the first call name is null and workSheets suggests a unique name; on a retry the
		// rejected text is shown again.
		dlg.SetInputText(name != null ? name : mworksheets.getOnlySheetName());
		dlg.setOnOkClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String newName = dlg.GetInputText().trim();
				// Hidden before the check, so a bad name opens a fresh dialog through the
				// recursive call instead of keeping this one.
				dlg.hide();
				if (newName.length() == 0 || !mworksheets.isOnlySheetName(newName)) {
					insertSheetDlg(true, newName);
					return;
				}
				sheetView sheet = new sheetView(mActivity, mworksheets);
				sheet.setSheetName(newName);
				mActivity.setIsInsertNewSheet(true);
				mworksheets.addSheet(sheet, true);
				// The new sheet is the last one: after adding a fourth sheet this selects index 3.
				mworksheets.setCurrentSheetView(mworksheets.getWorkSheetsNum() - 1);
			}
		});
		dlg.setOnCancelClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.hide();
			}
		});
		dlg.show();
	}
}
