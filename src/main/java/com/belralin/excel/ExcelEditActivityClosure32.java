/*
 * Calculate button: shows a single-choice list of the menu_Calculate entries with the current
 * calculate position checked. Picking an entry stores it, refreshes the calculation text for the
 * sheet view and closes the list.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.XOfficeRegMobile.R;

class ExcelEditActivityClosure32 implements View.OnClickListener {
	private final ExcelEditActivity activity;

	ExcelEditActivityClosure32(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String[] arrayMenu = activity.getResources()
				.getStringArray(R.array.menu_Calculate);
		AlertDialog.Builder b = new AlertDialog.Builder(v.getContext());
		b.setSingleChoiceItems(arrayMenu,
				activity.mManageToolBar.getCalculatePos(),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.mManageToolBar
								.setCalculatePos(which);
						activity.mManageToolBar
								.showCalculateToTextView(activity.mworksheets
										.getsheetview());

						// Calculatealtdlg is assigned from b.show() below before any item can be
						// clicked, so this dismisses the dialog that was just shown.
						activity.Calculatealtdlg.dismiss();
					}
				});
		activity.Calculatealtdlg = b.show();
	}
}
