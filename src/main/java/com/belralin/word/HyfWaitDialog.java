package com.belralin.word;

import android.app.ProgressDialog;

// "Opening file, please wait" dialog the Word editor shows until the first page of a document can be shown.
public class HyfWaitDialog extends ProgressDialog
{
	public HyfWaitDialog(WordEditor editor, WordEditorView view)
	{
		super(editor);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
		setCancelable(false);
	}
}
