/*
 * Shows a dialog for typing a font size and hands the text to a FontDialogListener. When the
 * listener refuses the text, a fresh dialog is built with an error message and the refused text
 * filled in. This repeats until the input is accepted or cancelled.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

//=============================================
//	FontSizeDialog类
//  显示字号输入对话框
//=============================================
class FontSizeDialog

{
	private Context mcontext = null;
	private AlertDialog.Builder builder = null;
	/**
	 * The dialog shown most recently. The button handlers dismiss it, and each call of
	 * showFontSizeDialog replaces it.
	 */
	AlertDialog altdlg = null;
	private View view = null;
	private Toast mtoast = null;
	EditText nameEditText;
	FontDialogListener mFDL;
	public FontSizeDialog(Context context, FontDialogListener fontSizeDialog)
	{
		mcontext = context;
		mFDL = fontSizeDialog;
	}
	//==============================================================
	//控制对话框的显示。并实现ok和cancel按钮事件监听，将处理放在FontDialogListener类中
	//==============================================================
	public void showFontSizeDialog(int type, String fontSize) {
		builder = new AlertDialog.Builder (mcontext);
		view = View.inflate(mcontext, R.layout.fonsizelayout, null);
		builder.setTitle(R.string.wordeditor_fontsizemsg);
		// Type 0 is the first prompt; any other value shows the input error message used on a
		// retry.
		if(type == 0)
			builder.setMessage(R.string.fontSizeWarning);
		else
			builder.setMessage(R.string.fontSizeInputError);
		builder.setView(view);
		nameEditText = (EditText)view.findViewById(R.id.fontsizeEditText);
		builder.setPositiveButton(R.string.wordeditor_ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				if(mFDL.onOkClick(nameEditText.getText().toString()))
					altdlg.dismiss();
				else
				{
					// Builds and shows a new dialog rather than keeping this one open, passing the
					// refused text so the user can correct it.
					showFontSizeDialog(1, nameEditText.getText().toString());
				}
			}
		});
		builder.setNegativeButton(R.string.wordeditor_cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				mFDL.onCancelClick();
				altdlg.dismiss();
			}
		});
		// A null fontSize leaves the field as the layout sets it. Selecting all lets the first
		// keystroke replace the old value.
		if(fontSize != null)
			nameEditText.setText(fontSize);
		nameEditText.selectAll();
		altdlg = builder.show();
	}

	
}
