/*
 * Runs when the dialog is cancelled instead of answered. It hides the find-next/replace-all
 * toolbar, clears the search and replace fields, and sets dialogIsOpen to false. The toolbar id is
 * left unchanged.
 */
package com.belralin.word;

import android.content.DialogInterface;

class WordEditorViewClosure12
  implements DialogInterface.OnCancelListener
{
  final WordEditorView this$0;

  WordEditorViewClosure12(WordEditorView view)
  {
    this.this$0 = view;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    this.this$0.showFindNextReplaceAllToolBar(false);
    this.this$0.findcontent = null;
    this.this$0.findcontentlen = 0;
    this.this$0.replacesrc = null;
    this.this$0.replacedst = null;
    this.this$0.dialogIsOpen = false;
  }
}
