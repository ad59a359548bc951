package com.belralin.word;

// Closes the document from the editor: shows the wait dialog, lets running load/save/layout work end, then has closeFileHandler close and finish.
class WordEditorView$closeFileThread extends Thread
{
	final WordEditorView this$0;

	public WordEditorView$closeFileThread(WordEditorView view)
	{
		this.this$0 = view;
	}

	@Override
	public void run()
	{
		this.this$0.closeFileHandler.sendEmptyMessage(1);
		while (this.this$0.isLoadingDoc() || this.this$0.isDocSaveThreadAlive()
				|| this.this$0.isRecalculateLines() || this.this$0.isSettingCharFormat()) {
			try {
				Thread.sleep(50);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		this.this$0.closeFileHandler.sendEmptyMessage(0);
	}
}
