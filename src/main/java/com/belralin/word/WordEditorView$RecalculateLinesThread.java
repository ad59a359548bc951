package com.belralin.word;

import android.util.Log;

// Lays the document's lines out again after a zoom, resize, reflow or font-size change; -100 tells the view it is done.
class WordEditorView$RecalculateLinesThread extends Thread
{
	final WordEditorView this$0;
	private volatile boolean misRunning = false;
	private volatile boolean misLaunched = false;

	public WordEditorView$RecalculateLinesThread(WordEditorView view)
	{
		this.this$0 = view;
	}

	public boolean isRunning()
	{
		return misRunning;
	}

	public boolean isLaunched()
	{
		return misLaunched;
	}

	@Override
	public void run()
	{
		misRunning = true;
		misLaunched = true;
		try {
			NativeInterface.MERecalculateLines(WordEditorView.mwe, WordEditorView.renderdevice);
		}
		catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		this.this$0.setRecalculationProgress(-100);
		misRunning = false;
	}
}
