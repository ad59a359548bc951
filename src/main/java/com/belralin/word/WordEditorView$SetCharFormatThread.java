/*
 * Runs MESetCharFormat on its own thread; an engine error is only logged, so the done message and
 * the redraw follow either way.
 */
package com.belralin.word;

import android.util.Log;

// Applies the view's pending character format (WordEditorView.cf) to the selection, then sends message 14.
class WordEditorView$SetCharFormatThread extends Thread
{
	final WordEditorView this$0;
	private volatile boolean misRunning = false;

	public WordEditorView$SetCharFormatThread(WordEditorView view)
	{
		this.this$0 = view;
		// Set in the constructor, so isRunning is already true from creation, before start() runs
		// the thread.
		misRunning = true;
	}

	public boolean isRunning()
	{
		return misRunning;
	}

	@Override
	public void run()
	{
		try {
			NativeInterface.MESetCharFormat(WordEditorView.mwe, WordEditorView.renderdevice, this.this$0.cf);
		}
		catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		misRunning = false;
		this.this$0.sendMessage(WordEditorView.MSG_SET_CHAR_FORMAT_DONE);
		this.this$0.postInvalidate();
	}
}
