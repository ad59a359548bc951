/*
 * Dialog handler that only calls unDeleteInSlide with null, giving it no slide.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class PPTSurfaceViewClosure9
  implements DialogInterface.OnClickListener
{
  final PPTSurfaceView surfaceView;

  PPTSurfaceViewClosure9(PPTSurfaceView view) {
    this.surfaceView = view;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.surfaceView.unDeleteInSlide(null);
  }
}
