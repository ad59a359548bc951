/*
 * Lets the user pick a column in the current selection and a sort direction, then sorts that range
 * with EditExcel.sortRegin. The constructor reads the selection corners from the sheetView's
 * mouseImage into a Rect and builds one label per column from left to right. showSortDlg shows two
 * spinners; OK passes the column position and the flipped order, and shows a toast when sorting
 * fails.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

public class SortCellDlg extends Dialog{
	private	AlertDialog.Builder builder = null;
	Spinner mSortSpinter;
	Spinner mAscendSpinter;
	Context mcontext;
	String[] sAscend;
	private String[] mSortName;
	sheetView mvm;
	private View v = null;
	public SortCellDlg(Context context,sheetView vm) {
		super(context);
		mcontext = context;
		mvm = vm;
		sAscend = new String[2];
		sAscend[0] = mcontext.getResources().getString(R.string.excel_Ascending);
		sAscend[1] = mcontext.getResources().getString(R.string.excel_Descending);
		// Column labels are fixed here, so a change to the selection afterwards isn't reflected in
		// the spinner.
		fillSortName(getChoseRegin(mvm));
	}
	private void fillSortName(Rect ro) {
		// The Rect is treated as inclusive: left 2 and right 4 give three labels ending in "C",
		// "D" and "E".
		mSortName = new String[ro.right-ro.left+1];
		String str_col = null;
		for (int i=ro.left; i<= ro.right; i++) {
			str_col = mcontext.getResources().getString(R.string.excel_column);
			mSortName[i-ro.left] = str_col + " "+NumberToABC.No2Abc(Math.abs(i));
		}	
	}
	private Rect getChoseRegin(sheetView vm) {
		mouseImage mc =	vm.getmouseChooseInfo();
		EditExcel ee = new EditExcel();
		Rect ro = new Rect();
		// ro is passed in empty and is read afterwards as the region's column bounds.
		ee.getChoseRegin(mc.getCellLeftTopIndex(), mc.getCellRightBottomIndex(), ro);
		return ro;
	}
	public void showSortDlg() {	
		String str_dlg_title= mcontext.getResources().getString(R.string.excel_menu_sort);					
		builder = new AlertDialog.Builder(mcontext)
		.setTitle(str_dlg_title)
		.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						// The position is an offset within the selection (0 is the leftmost
						// selected column), not a sheet column index.
						int sort = mSortSpinter.getSelectedItemPosition();
						int order = mAscendSpinter.getSelectedItemPosition();
						EditExcel ee = new EditExcel();
						/* sortRegin sorts descending for 0, ascending for 1: the reverse of the list (Ascending, Descending) */
						boolean b = ee.sortRegin(mvm,sort,1 - order);
						// A false result from sortRegin shows the sort-error string.
						if (!b) {
							String str = mcontext.getResources().getString(R.string.excel_sort_err);
							Toast toast = Toast.makeText(mcontext, str, 2000);
							toast.show();
						}						
					}
				})
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
			}
		});
	
	// sdCardOption 1 picks the black layout, any other value the white one; both must define
	// SpinnerSort and SpinnerAscend.
	if(AppConfig.sdCardOption==1){
		v = View.inflate(mcontext, R.layout.excel_sortcell_black, null);
	}else{
		v = View.inflate(mcontext, R.layout.excel_sortcell_white, null);
	}
	builder.setView(v);
	
	mSortSpinter = (Spinner) v.findViewById(R.id.SpinnerSort);
	ArrayAdapter<String> sAdapter = new ArrayAdapter<String>(mcontext,android.R.layout.simple_spinner_item,mSortName);
	sAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	mSortSpinter.setAdapter(sAdapter);	
	
	mAscendSpinter = (Spinner) v.findViewById(R.id.SpinnerAscend);
	
	ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(mcontext,android.R.layout.simple_spinner_item,sAscend);
	aAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	mAscendSpinter.setAdapter(aAdapter);
	// Both spinners are filled before show, so they start at their first items: the leftmost
	// column and Ascending.
	builder.show();
}
}
