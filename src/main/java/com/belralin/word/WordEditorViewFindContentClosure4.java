/*
 * Replace button of the find dialog. It closes the find dialog and shows the replace dialog with
 * the excel_replace title, the typed text and mInitStr, then sets mInReplaceMode and calls
 * access$37.
 */
package com.belralin.word;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.XOfficeRegMobile.R;

class WordEditorViewFindContentClosure4
  implements DialogInterface.OnClickListener
{
  final WordEditorView$FindContent this$1;

  WordEditorViewFindContentClosure4(WordEditorView$FindContent content)
  {
    this.this$1 = content;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Read before altdlg is dismissed. Empty text is not checked here.
    String text = this.this$1.mEtext.getText().toString();
    this.this$1.altdlg.dismiss();
    String temp = this.this$1.mContext.getResources().getString(R.string.excel_replace);
    this.this$1.mreplacedlg.Showdlg(temp, text, this.this$1.mInitStr);
    this.this$1.this$0.mInReplaceMode = true;
    WordEditorView.access$37(this.this$1.this$0);
    InputMethodManager imm = (InputMethodManager)this.this$1.mContext.getSystemService("input_method");
    imm.hideSoftInputFromWindow(this.this$1.mEtext.getWindowToken(), 0);
  }
}
