/*
 * Button listener whose only effect is to hide the soft keyboard attached to mEtext's window,
 * leaving all search state unchanged.
 */
package com.belralin.word;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class WordEditorViewFindContentClosure3
  implements DialogInterface.OnClickListener
{
  final WordEditorView$FindContent this$1;

  WordEditorViewFindContentClosure3(WordEditorView$FindContent content)
  {
    this.this$1 = content;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    InputMethodManager imm = (InputMethodManager)this.this$1.mContext.getSystemService("input_method");
    imm.hideSoftInputFromWindow(this.this$1.mEtext.getWindowToken(), 0);
  }
}
