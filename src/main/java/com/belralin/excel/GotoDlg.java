/*
 * Asks for a cell name, parses it with NumberToABC into a Point and moves the sheet there through
 * EditExcel. Invalid input reopens the dialog with an error message and the rejected text
 * selected, so the user can retype it.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

// "Go to cell" dialog: the user types a cell name such as B12 and the sheet jumps to that cell
public class GotoDlg {
	private Context mContext;
	private sheetView mvm;
	/**
	 * A field rather than a local so that the OK listener, built before the view is inflated, can
	 * reach the text box; each Showdlg points it at the new dialog's box.
	 */
	EditText Etext = null;

	public GotoDlg(Context context, sheetView vm) {
		mContext = context;
		mvm = vm;
	}

	public void Showdlg(boolean bErr, String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
				.setTitle(mContext.getResources().getStringArray(R.array.menu_exceledit_jump)[0])
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String aString = Etext.getText().toString().trim();
						Point cell = new Point();
						if (NumberToABC.ExcelAbcStringToIndex(aString, cell)) {
							new EditExcel().GetoCell(mvm, cell);
						} else {
							Showdlg(true, aString);
						}
					}
				}).setNegativeButton(R.string.alert_dialog_cancel, null);

		View v = View.inflate(mContext, R.layout.excel_gotocell, null);
		builder.setView(v);
		Etext = (EditText) v.findViewById(R.id.EditTextPos);
		Etext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		if (bErr) {
			builder.setMessage(R.string.InputError);
			Etext.setText(str);
			Etext.selectAll();
		}
		builder.show();
	}
}
