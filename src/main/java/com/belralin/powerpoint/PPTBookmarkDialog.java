package com.belralin.powerpoint;

// The bookmark name dialog of the PowerPoint editor.

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

public class PPTBookmarkDialog {
	EditText mBookmarkName = null;
	private AlertDialog minputDlg = null;

	public PPTBookmarkDialog(Context context, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		mBookmarkName = new EditText(context);
		mBookmarkName.setSingleLine(true);
		minputDlg = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(R.string.viewer_input_bar_title).setView(mBookmarkName)
				.setPositiveButton(R.string.viewer_alert_dialog_ok, ok)
				.setNegativeButton(R.string.viewer_alert_dialog_cancel, cancel).create();
	}

	public String GetInputText() {
		return mBookmarkName.getText().toString();
	}

	public void SetInputText(String text) {
		mBookmarkName.setText(text);
	}

	public void clear() {
		mBookmarkName.setText("");
	}

	public void showDialog() {
		minputDlg.show();
	}

	public void hide() {
		minputDlg.dismiss();
	}
}
