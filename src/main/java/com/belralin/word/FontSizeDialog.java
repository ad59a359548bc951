/*
 * Shows an input dialog for the font size and passes the typed text to a FontDialogListener. When
 * the listener rejects it, a fresh dialog opens with an error message, and this repeats until the
 * input is accepted or the user cancels.
 */
package com.belralin.word;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

class FontSizeDialog 
{
	private Context mcontext = null;
	private AlertDialog.Builder builder = null;
	AlertDialog altdlg = null;
	private View view = null;
	EditText nameEditText;
	FontDialogListener mFDL;
	
	public FontSizeDialog(Context context,FontDialogListener Listener)
	{
		mcontext = context;
		mFDL = Listener;
	}
	
	/**
	 * state 0 shows the initial warning text and any other value shows the input-error text. A new
	 * builder and view are made on each call, so earlier input is not kept.
	 */
	public void showFontSizeDialog(int state)
	{
		builder = new AlertDialog.Builder(mcontext);
		view = View.inflate(mcontext, R.layout.fonsizelayout, null);
		
		builder.setTitle(R.string.wordeditor_fontsizemsg);
		
		if(state == 0)
			builder.setMessage(R.string.fontSizeWarning);
		else
			builder.setMessage(R.string.fontSizeInputError);
		
		builder.setView(view);
		nameEditText = (EditText) view.findViewById(R.id.fontsizeEditText); 
		builder.setPositiveButton(R.string.wordeditor_ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// altdlg refers to the dialog from the latest show, which is the one whose button
				// was pressed.
				boolean issuccess = mFDL.onOkClick(nameEditText.getText().toString());
				if(issuccess)
					altdlg.dismiss();
				else
					showFontSizeDialog(1);
			}
		});
		
		builder.setNegativeButton(R.string.wordeditor_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mFDL.onCancelClick();
				altdlg.dismiss();
			}
		});
		
		altdlg = builder.show();
	}
}
