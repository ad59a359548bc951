package com.belralin.viewer;

import android.content.Context;

import com.belralin.excel.InputDialog;

// The viewer's password prompt: the input dialog with a way to empty its field.
class InputDialogTemp extends InputDialog
{
	public InputDialogTemp(Context context, int titleid, boolean ispasswordtransform)
	{
		super(context, titleid, ispasswordtransform);
	}

	public void clear()
	{
		mBookmarkName.setText("");
	}
}
