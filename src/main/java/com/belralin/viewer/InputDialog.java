/*
 * Builds a one-line text prompt from the rename bar layout inside an AlertDialog, with the text
 * optionally masked as a password. Callers pick how OK and Cancel work. A View listener uses the
 * layout's own buttons. A DialogInterface listener hides that button and adds the dialog's
 * positive or negative button instead. The field is read raw through GetInputText or trimmed
 * through getInput.
 */
package com.belralin.viewer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

// Dialog asking for one line of text (a bookmark name); OK/Cancel as the dialog's own buttons or as the buttons of its view.
public class InputDialog
{
	private Button mok = null;
	private Button mcancel = null;
	private EditText minput = null;
	private AlertDialog minputDlg = null;

	public InputDialog(Context context, int titleid, boolean ispasswordtransform)
	{
		// The layout is inflated with no parent, so its buttons and field stay reachable through
		// these fields after the dialog takes the view.
		View view = View.inflate(context, R.layout.wordeditor_rename_bar, null);
		mok = (Button) view.findViewById(R.id.rename_bok);
		mcancel = (Button) view.findViewById(R.id.rename_bcancel);
		minput = (EditText) view.findViewById(R.id.rename_content);
		// Masking only changes how the text is drawn; GetInputText still returns the real
		// characters.
		if (ispasswordtransform)
		{
			minput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		minputDlg = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setTitle(titleid).setView(view).create();
	}

	public void setOnOkClickListener(View.OnClickListener listener)
	{
		// This button stays visible, and the dialog stays open after a click unless the listener
		// calls hide.
		mok.setOnClickListener(listener);
	}

	public void setOnCancelClickListener(View.OnClickListener listener)
	{
		mcancel.setOnClickListener(listener);
	}

	public void setOnOkClickListener(DialogInterface.OnClickListener listener)
	{
		// The layout button is hidden so that only one OK shows; an AlertDialog button also closes
		// the dialog after the listener runs.
		mok.setVisibility(View.GONE);
		minputDlg.setButton(DialogInterface.BUTTON_POSITIVE, minputDlg.getContext().getText(R.string.viewer_alert_dialog_ok), listener);
	}

	public void setOnCancelClickListener(DialogInterface.OnClickListener listener)
	{
		mcancel.setVisibility(View.GONE);
		minputDlg.setButton(DialogInterface.BUTTON_NEGATIVE, minputDlg.getContext().getText(R.string.viewer_alert_dialog_cancel), listener);
	}

	// opens the dialog with an empty field
	public void show()
	{
		clear();
		minputDlg.show();
	}

	// opens the dialog again, keeping what the field holds
	public void showDialog()
	{
		minputDlg.show();
	}

	public void hide()
	{
		minputDlg.dismiss();
	}

	public void dismissDialog()
	{
		hide();
	}

	public void clear()
	{
		minput.setText("");
	}

	public String GetInputText()
	{
		return minput.getText().toString();
	}

	public String getInput()
	{
		// Leading and trailing blanks are dropped, so "  ab " gives "ab" and a field of spaces
		// gives an empty string.
		return GetInputText().trim();
	}

	public void SetInputText(String text)
	{
		minput.setText(text);
	}
}
