/*
 * Find button of the find dialog. It hides the keyboard, reads the typed text and takes case
 * sensitivity from mRLeft. Non-empty text starts the first search and shows the find-next toolbar;
 * empty text only shows a warning.
 */
package com.belralin.word;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.XOfficeRegMobile.R;

class WordEditorViewFindContentClosure
  implements DialogInterface.OnClickListener
{
  final WordEditorView$FindContent this$1;

  WordEditorViewFindContentClosure(WordEditorView$FindContent content)
  {
    this.this$1 = content;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    InputMethodManager imm = (InputMethodManager)this.this$1.mContext.getSystemService("input_method");
    imm.hideSoftInputFromWindow(this.this$1.mEtext.getWindowToken(), 0);
    String text = this.this$1.mEtext.getText().toString();
    this.this$1.this$0.bCaseSenstive = this.this$1.mRLeft.isChecked();
    if ((text != null) && (text.length() != 0))
    {
      // The array length and findcontentlen both equal the text length, so FindNext sees exactly
      // the typed characters.
      this.this$1.this$0.findcontent = new short[text.length()];
      this.this$1.this$0.findcontentlen = text.length();
      // Each UTF-16 char is stored as a short with the same 16 bits, so 'A' becomes 65 and a char
      // above 0x7FFF becomes negative.
      for (int i = 0; i < this.this$1.this$0.findcontentlen; i++)
        this.this$1.this$0.findcontent[i] = ((short)text.charAt(i));
      // The search runs before the toolbar appears. altdlg is dismissed only on this path, after
      // access$36 is called.
      this.this$1.this$0.FindNext();
      this.this$1.mvm.setFindText(text);
      this.this$1.mvm.showFindNextReplaceAllToolBar(true);
      WordEditorView.access$36(this.this$1.this$0);
      this.this$1.altdlg.dismiss();
    }
    else {
      this.this$1.mvm.showMessage(R.string.viewer_warn_input_find_string);
    }
  }
}
