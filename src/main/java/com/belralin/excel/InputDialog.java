/*
 * Wraps an AlertDialog around an inflated layout holding a text field and its own OK and Cancel
 * buttons, optionally masking typed text as a password. Callers attach behaviour through
 * setOnOkClickListener and setOnCancelClickListener, then call show. The buttons belong to the
 * layout rather than the dialog, so the dialog stays open until a listener calls hide.
 * GetInputText and SetInputText read and write the field.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

public class InputDialog
{
	protected Button mok = null;
	protected Button mcancel = null;
	protected EditText mBookmarkName = null;
	protected AlertDialog.Builder mrenameBar = null;
	private AlertDialog minputDlg = null;
	/**
	 * These three public flags are never read or written inside this class; only callers give them
	 * meaning.
	 */
	public boolean misResult = false;
	public boolean misLayout = false;
	public boolean misPdfEncrypt = false;
	private View mrenameView;

	public InputDialog(Context pContext, int titleid, boolean ispasswordtransform)
	{
		mrenameBar = new AlertDialog.Builder(pContext);
		mrenameView = View.inflate(pContext, R.layout.wordeditor_rename_bar, null);
		mok = (Button) mrenameView.findViewById(R.id.rename_bok);
		mcancel = (Button) mrenameView.findViewById(R.id.rename_bcancel);
		mBookmarkName = (EditText) mrenameView.findViewById(R.id.rename_content);
		if (ispasswordtransform)
		{
			mBookmarkName.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// The dialog is created once here, so show and hide reuse the same instance and the same
		// field contents.
		minputDlg = mrenameBar.setIcon(android.R.drawable.ic_dialog_info).setTitle(titleid).setView(mrenameView).create();
	}

	public String GetInputText()
	{
		return mBookmarkName.getText().toString();
	}

	public void SetInputText(String pText)
	{
		mBookmarkName.setText(pText);
	}

	public void hide()
	{
		minputDlg.dismiss();
	}

	public void setOnCancelClickListener(View.OnClickListener pListener)
	{
		if (mcancel != null)
			mcancel.setOnClickListener(pListener);
	}

	public void setOnOkClickListener(View.OnClickListener pListener)
	{
		if (mok != null)
			mok.setOnClickListener(pListener);
	}

	public void show()
	{
		minputDlg.show();
	}

}
