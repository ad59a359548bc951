/*
 * Handles the Find button of the plain find dialog. It hides the keyboard, stores the pattern and
 * case flag on the surface view, shows the find-next toolbar and closes the dialog. Unlike the
 * find-and-replace handler, it never calls FindNext.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.XOfficeRegMobile.R;

class PPTSurfaceView$FindContent$4
  implements DialogInterface.OnClickListener
{
  final PPTSurfaceView$FindContent findContent;

  PPTSurfaceView$FindContent$4(PPTSurfaceView$FindContent content) {
    this.findContent = content;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    InputMethodManager imm = (InputMethodManager)this.findContent.mContext.getSystemService("input_method");
    imm.hideSoftInputFromWindow(this.findContent.mEtext.getWindowToken(), 0);
    String tt = this.findContent.mEtext.getText().toString();
    this.findContent.surfaceView.bCaseSenstive = this.findContent.mRLeft.isChecked();
    // On empty input only the warning shows; the earlier pattern stays in place and the dialog is
    // still dismissed below.
    if ((tt == null) || (tt.length() == 0))
    {
    	this.findContent.mvm.showMessage(R.string.viewer_warn_input_find_string);
    }
    else
    {
    this.findContent.surfaceView.findcontent = new short[tt.length()];
    this.findContent.surfaceView.findcontentlen = tt.length();
    // The same char-to-short copy as in the other Find handler, so "ab" becomes {97, 98}.
    for (int indexlen = 0; indexlen < this.findContent.surfaceView.findcontentlen; indexlen++) {
      this.findContent.surfaceView.findcontent[indexlen] = (short)tt.charAt(indexlen);
    }
    this.findContent.mvm.setFindText(tt);
    this.findContent.mvm.showFindNextReplaceAllToolBar(true);
    }

    this.findContent.altdlg.dismiss();
  }
}
