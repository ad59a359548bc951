package com.belralin.word;

import android.util.Log;

import com.belralin.graphic.graphicPainter;

// Writes the open document to a path through the word engine; the view then edits that file (message 2 after Save, 3 after Save As).
class WordEditorView$SaveDocumentThread extends Thread
{
	final WordEditorView this$0;
	private String mfileName = null;
	private MobileWordEditor mmwe = null;
	private graphicPainter mwep = null;

	public WordEditorView$SaveDocumentThread(WordEditorView view, String fileName, MobileWordEditor editor, graphicPainter painter)
	{
		this.this$0 = view;
		this.mfileName = fileName;
		this.mmwe = editor;
		this.mwep = painter;
	}

	@Override
	public synchronized void run()
	{
		boolean bSaveAs = !mfileName.equals(this.this$0.mCurFileName);
		try {
			int n = NativeInterface.MESaveAs(mmwe, mwep, mfileName);
			Log.i("WordEditor", String.valueOf(n));
			if (n == 0) {
				this.this$0.mCurFileName = mfileName;
			}
		}
		catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		this.this$0.sendMessage(bSaveAs ? 3 : 2);
	}
}
