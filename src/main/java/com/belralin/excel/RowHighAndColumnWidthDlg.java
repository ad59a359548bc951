/*
 * Asks the user for a whole number from 0 to max and passes it to an OnValueChangedListener.
 * Showdlg builds a new dialog on each call around an EditText limited to three digits. OK either
 * calls ValueChanged or reopens the dialog in error mode with the rejected text selected; empty
 * input and Cancel do nothing.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

public class RowHighAndColumnWidthDlg  {

	int max;
	private Context mContext;
	private int mtitleid = 0;
	public RowHighAndColumnWidthDlg (Context context, OnValueChangedListener listener,int max) {
		mContext = context;
		mlister = listener;
		this.max = max;
	}
	public interface OnValueChangedListener {
		void ValueChanged(int num);
	}
	OnValueChangedListener mlister;	
	private	AlertDialog.Builder builder = null;
	EditText Etext = null;
	/**
	 * The stored id is applied on the next Showdlg call.
	 */
	public void setTitle(int id) {
		mtitleid = id;
	}
	public void Showdlg(boolean bErr, final String str) {

		builder = new AlertDialog.Builder(mContext)
		.setTitle(mtitleid)
		.setPositiveButton(R.string.alert_dialog_ok,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						String aString = Etext.getText().toString();
						int nLen = aString.length();
						if (nLen > 0) {
							// new Integer would throw for text that isDouble accepts but that
							// isn't a whole number, such as "1.5"; the digits-only key listener
							// keeps such text from being typed.
							if (nLen < 5  && NumberToABC.isDouble(aString)) {
								Integer i = new Integer(aString);
								// Values above max reopen the dialog: with max 255, typing 300
								// shows the error message with "300" selected.
								if (i.intValue() <= max) {
									mlister.ValueChanged(i.intValue());
								}
								else {
									Showdlg(true, aString);
								}
							}
							else {
								Showdlg(true, aString);
							}
						}
					}
				}).setNegativeButton(R.string.alert_dialog_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});

		View v = View.inflate(mContext, R.layout.excel_gotocell, null);
		builder.setView(v);

		Etext = (EditText) v.findViewById(R.id.EditTextPos);
		// The three-character limit caps typed input at 999.
		InputFilter[] fArray = {new InputFilter.LengthFilter(3)};
		Etext.setFilters(fArray);
		DigitsKeyListener digitsKeyListener = new DigitsKeyListener();             
		Etext.setKeyListener(digitsKeyListener);
		String str1 = "";
		// In error mode the rejected text is shown selected, so typing replaces it.
		if (bErr) {
			String str_error = mContext.getResources().getString(R.string.InputError);
			str1 = str_error + mContext.getResources().getString(R.string.excel_between) +" 0~"+ String.valueOf(max)+".";
			Etext.setText(str);
			Etext.selectAll();
		}
		else
			str1 = mContext.getResources().getString(R.string.excel_between)+" 0~"+ String.valueOf(max)+".";	
		
		builder.setMessage(str1);
		builder.show();	
	}
}
