package com.belralin.word;

import android.app.ProgressDialog;

// Progress bar dialog the Word editor shows while it re-lays out the document (resize, reflow, font size, zoom).
public class HyfProgressDialog extends ProgressDialog
{
	public HyfProgressDialog(WordEditor editor, WordEditorView view)
	{
		super(editor);
		setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		setCancelable(false);
	}
}
