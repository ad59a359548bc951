/*
 * Handles the Cancel button of the plain find dialog by closing it; the text read from the field
 * is not kept and no search state changes.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class PPTSurfaceView$FindContent$5
  implements DialogInterface.OnClickListener
{
  final PPTSurfaceView$FindContent findContent;

  PPTSurfaceView$FindContent$5(PPTSurfaceView$FindContent content) {
    this.findContent = content;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.findContent.mEtext.getText().toString();
    this.findContent.altdlg.dismiss();
  }
}
