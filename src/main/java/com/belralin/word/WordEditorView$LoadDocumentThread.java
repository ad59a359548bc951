/*
 * Runs the whole opening of one document on its own thread. It checks for an empty text file,
 * creates and initialises the engine for the view's content size, sets the zoom, opens the file,
 * then reports the page count and a finish message to WordEditorView. Each failure sets
 * isOpenError and sends a failure message in place of the finish message.
 */
package com.belralin.word;

import android.util.Log;

import com.belralin.graphic.graphicPainter;

import java.io.File;

// Opens a document in the word engine (create, init, open) and tells WordEditorView when the first page can be shown and the file is read.
class WordEditorView$LoadDocumentThread extends Thread
{
	final WordEditorView this$0;
	private String mfileName = null;
	private MobileWordEditor mmwe = null;
	private graphicPainter mwep = null;
	private int mtype = 0;
	public boolean isrunning = false;
	public boolean isOpenError = false;

	public WordEditorView$LoadDocumentThread(WordEditorView view, String fileName, MobileWordEditor editor, graphicPainter painter, int type)
	{
		this.this$0 = view;
		this.mfileName = fileName;
		this.mmwe = editor;
		this.mwep = painter;
		this.mtype = type;
	}

	public synchronized void analyizeDocument()
	{
		isOpenError = false;
		// An empty .txt file is refused before the engine is created, so no native state exists
		// for it.
		if (mfileName.toLowerCase().endsWith(".txt") && (new File(mfileName).length() == 0)) {
			isOpenError = true;
			this.this$0.sendMessage(WordEditorView.MSG_READ_FILE_TXT_LENGTH_0_FAILED);
			return;
		}
		try {
			// The || stops at the first nonzero result, so MEInit runs only after MECreateEx
			// returns 0, and m_bInited is set only when both return 0.
			if ((NativeInterface.MECreateEx(mmwe, mwep, this.this$0.contentviewwidth, this.this$0.contentviewheight, mtype, 0) != 0)
					|| (NativeInterface.MEInit(mmwe, mwep, this.this$0.contentviewwidth) != 0)) {
				isOpenError = true;
				this.this$0.sendMessage(WordEditorView.MSG_READ_FILE_FAILED);
				return;
			}
			this.this$0.m_bInited = true;
			// Zoom is set before MEOpen so the first layout already uses it.
			NativeInterface.MESetZoomValue(mmwe, mwep, this.this$0.zoomValue);
			NativeInterface.MEOpen(mmwe, mwep, mfileName);
			this.this$0.mfileopened = true;
			this.this$0.mCurFileName = mfileName;
			this.this$0.canShowFirstPage(NativeInterface.MEGetPageCount(mmwe, mwep));
			this.this$0.sendMessage(WordEditorView.MSG_READ_FILE_FINISH);
		}
		catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
			isOpenError = true;
			this.this$0.sendMessage(WordEditorView.MSG_READ_FILE_FAILED);
		}
		catch (OutOfMemoryError e) {
			isOpenError = true;
			this.this$0.sendMessage(WordEditorView.MSG_MEMORY_OUT);
		}
	}

	@Override
	public synchronized void run()
	{
		this.isrunning = true;
		analyizeDocument();
		this.isrunning = false;
	}
}
