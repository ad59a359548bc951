/*
 * Dialog button listener that closes the find-and-replace session. It hides its toolbar, clears
 * the search and replace state, and sets dialogIsOpen to false.
 */
package com.belralin.word;

import android.content.DialogInterface;

import com.belralin.AppConfig;

class WordEditorViewClosure7
  implements DialogInterface.OnClickListener
{
  final WordEditorView this$0;

  WordEditorViewClosure7(WordEditorView view)
  {
    this.this$0 = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.this$0.showFindNextReplaceAllToolBar(false);
    this.this$0.findcontent = null;
    this.this$0.findcontentlen = 0;
    this.this$0.replacesrc = null;
    this.this$0.replacedst = null;
    this.this$0.dialogIsOpen = false;
    // Toolbar id 1 is chosen when wordToolbarAlt (non-text documents) or textToolbarAlt (text
    // documents) is set, otherwise 0. The toolbar is then shown with mHidetoolbar set to true.
    if (!this.this$0.we.isText())
    {
      if (AppConfig.wordToolbarAlt)
        this.this$0.we.setToolbaridorg(1);
      else
        this.this$0.we.setToolbaridorg(0);
    }
    else if (AppConfig.textToolbarAlt)
      this.this$0.we.setToolbaridorg(1);
    else {
      this.this$0.we.setToolbaridorg(0);
    }
    this.this$0.we.setmHidetoolbar(true);
    this.this$0.we.showToolbar();
  }
}
