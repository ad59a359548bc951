/*
 * Closes a document on its own thread. run sets isrunning, then closeDocument passes the stored
 * editor and painter to NativeInterface.MEClose and logs the returned value. Afterwards the view
 * is told that closing has finished.
 */
package com.belralin.word;

import android.util.Log;

import com.belralin.graphic.graphicPainter;

class WordEditorView$CloseDocumentThread extends Thread
{
  final WordEditorView this$0;
  private MobileWordEditor mmwe = null;
  private graphicPainter mwep = null;
  /**
   * True only while run is inside closeDocument; both methods are synchronized on this thread
   * object.
   */
  public boolean isrunning = false;

  public WordEditorView$CloseDocumentThread(WordEditorView view, MobileWordEditor editor, graphicPainter painter)
  {
    this.this$0 = view;
    this.mmwe = editor;
    this.mwep = painter;
  }

  public synchronized void closeDocument()
  {
    try {
      Log.i("WordEditor", String.valueOf(NativeInterface.MEClose(this.mmwe, this.mwep)));
    }
    catch (WordEditorException e) {
      Log.i("WordEditor", e.getMessage());
    }
    // Sent whether MEClose returns or throws WordEditorException, so the view still gets the
    // finish message after a failed native close.
    this.this$0.sendMessage(WordEditorView.MSG_CLOSE_FILE_FINISH);
  }

  @Override
  public synchronized void run()
  {
    this.isrunning = true;
    closeDocument();
    this.isrunning = false;
  }
}
