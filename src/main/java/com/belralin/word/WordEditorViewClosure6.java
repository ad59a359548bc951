/*
 * Dialog button listener that calls FindFromBegin to search again from the start and then sets
 * dialogIsOpen to false.
 */
package com.belralin.word;

import android.content.DialogInterface;

class WordEditorViewClosure6
  implements DialogInterface.OnClickListener
{
  final WordEditorView this$0;

  WordEditorViewClosure6(WordEditorView view)
  {
    this.this$0 = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.this$0.FindFromBegin();
    this.this$0.dialogIsOpen = false;
  }
}
