/*
 * Dialog handler that leaves the editor: it clears the new-presentation flag, closes the document
 * and finishes the activity, closing the document before the activity ends.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.AppConfig;

class PPTSurfaceViewClosure4
  implements DialogInterface.OnClickListener
{
  final PPTSurfaceView surfaceView;

  PPTSurfaceViewClosure4(PPTSurfaceView view) {
    this.surfaceView = view;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    AppConfig.isNewPresentation=false;
    this.surfaceView.mdoc.Read_closeDocument();
    this.surfaceView.mPptActivity.finish();
  }
}
