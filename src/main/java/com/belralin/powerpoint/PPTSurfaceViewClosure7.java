/*
 * Dialog handler that closes the surface view's stored altdlg rather than the dialog passed to
 * onClick.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class PPTSurfaceViewClosure7
  implements DialogInterface.OnClickListener
{
  final PPTSurfaceView surfaceView;

  PPTSurfaceViewClosure7(PPTSurfaceView view) {
    this.surfaceView = view;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.surfaceView.altdlg.dismiss();
  }
}
