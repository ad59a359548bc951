package com.belralin.word;

import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.graphic.graphicPainter;

// Writes the open document to a path through the word engine; the view then edits that file (message 2 after Save, 3 after Save As); a failed save says so.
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
				this.this$0.sendMessage(bSaveAs ? 3 : 2);
				return;
			}
		}
		catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		// not saved: the editor stays open with its changes, and nothing that waited for the save follows
		this.this$0.post(new Runnable() {
			public void run() {
				WordEditor editor = WordEditorView$SaveDocumentThread.this.this$0.we;
				editor.bBackCloseFile = editor.bOpenFile = editor.bNewFile = editor.isNewAndSendByEmail = false;
				editor.dismissDialog();
				Toast.makeText(editor, R.string.can_not_be_saved, 2000).show();
			}
		});
	}
}
