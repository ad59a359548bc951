/*
 * Handler for two codes sent to the view. Code 0 closes the file, dismisses mprogressDialog, and
 * then either opens the next document when isBookmarkOpen is set or finishes.
 */
package com.belralin.word;

import android.os.Handler;
import android.os.Message;

class WordEditorViewClosure2 extends Handler
{
  final WordEditorView this$0;

  WordEditorViewClosure2(WordEditorView view)
  {
    this.this$0 = view;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
    	// CloseFile runs even when we is null; only the follow-up steps are skipped.
    	this.this$0.CloseFile();
      if (this.this$0.we != null)
      {
        if (this.this$0.we.mprogressDialog != null)
          this.this$0.we.mprogressDialog.dismiss();
        if (this.this$0.we.isBookmarkOpen)
          this.this$0.we.openNewDocInCurrentActivity();
        else {
          this.this$0.we.finish();
        }
        return;
      }
      break;
    case 1:
    	// Code 1 shows mprogressDialog only when both we and the dialog exist, and is silently
    	// ignored otherwise.
    	if ((this.this$0.we == null) || (this.this$0.we.mprogressDialog == null))
    		break;
    	this.this$0.we.mprogressDialog.show();
       break;
    }
  }
}
