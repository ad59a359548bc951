/*
 * Dialog handler that saves the document. A new presentation opens Save As with exitAfterSave set;
 * any other document is written through saveAsFileImp to linshi.ppt in editorDir.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.AppConfig;

class PPTSurfaceViewClosure2
  implements DialogInterface.OnClickListener
{
  final PPTSurfaceView surfaceView;

  PPTSurfaceViewClosure2(PPTSurfaceView view) {
    this.surfaceView = view;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if (AppConfig.isNewPresentation) {
      AppConfig.exitAfterSave = true;
      this.surfaceView.mPptActivity.FileSaveAs();
    } else {
      String strFileName = AppConfig.editorDir + "/linshi.ppt";
      this.surfaceView.mPptActivity.saveAsFileImp(strFileName, false);
    }
  }
}
