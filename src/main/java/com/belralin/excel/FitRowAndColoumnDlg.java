/*
 * Runs the autofit commands for rows and columns. ShowDlg either fits at once through EditExcel or
 * opens a RowHighAndColumnWidthDlg, which reports a number back through ValueChanged. mtype is set
 * by ShowDlg before that dialog opens and tells ValueChanged whether the number goes to row-height
 * or column-width fitting.
 */
package com.belralin.excel;

import android.content.Context;
import android.util.Log;

import com.XOfficeRegMobile.R;

public class FitRowAndColoumnDlg implements RowHighAndColumnWidthDlg.OnValueChangedListener {
	private Context mcontext = null;
	private sheetView mvm = null;
	/**
	 * 0 sends the dialog's value to row fitting and 1 sends it to column fitting; only cases 0 and
	 * 2 of ShowDlg change it.
	 */
	private int mtype = 0;
	public FitRowAndColoumnDlg(Context context, sheetView vm)
	{
		mcontext = context;
		mvm = vm;
	}
	
	public void ShowDlg(int type)
	{
		EditExcel editExcle = new EditExcel();
		switch(type)
		{
		case 0:
			mtype = 0;
			RowHighAndColumnWidthDlg mhighDlg = new RowHighAndColumnWidthDlg(mcontext, this, 200);
			mhighDlg.setTitle(R.string.excel_autofit);
			mhighDlg.Showdlg(false, null);
			break;
		// Cases 1 and 3 fit directly without asking for a value and leave mtype as it was.
		case 1:
			editExcle.FitRowHigh(mvm, false);
			break;
		case 2:
			mtype = 1;
			RowHighAndColumnWidthDlg mwidthDlg = new RowHighAndColumnWidthDlg(mcontext, this, 200);
			mwidthDlg.setTitle(R.string.excel_autofitSlection);
			mwidthDlg.Showdlg(false, null);
			break;
		case 3:
			editExcle.FitColumnWidth(mvm);
			break;
		}
	}

	
	@Override
	public void ValueChanged(int value) 
	{
		EditExcel editExcle = new EditExcel();
		Log.i("value", String.valueOf(value));
		switch (mtype) 
		{
			case 0:
				editExcle.FitRowHigh(mvm, value);
				break;
			case 1:
				editExcle.FitColumnWidth(mvm, value);
				break;
		}
	}
}
