/*
 * Dialog handler that only dismisses its own dialog, leaving the document and the view unchanged.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class PPTSurfaceViewClosure3
  implements DialogInterface.OnClickListener
{
  final PPTSurfaceView surfaceView;

  PPTSurfaceViewClosure3(PPTSurfaceView view) {
    this.surfaceView = view;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
