/*
 * Click handler that hands the current image to the SaveAsFile activity, passing the full image
 * path and its bare file name, then dismisses the view's dialog.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.belralin.AppConfig;
import com.belralin.SaveAsFile;

class PPTSurfaceViewClosure5
  implements View.OnClickListener
{
  final PPTSurfaceView surfaceView;

  PPTSurfaceViewClosure5(PPTSurfaceView view) {
    this.surfaceView = view;
  }

  public void onClick(View v)
  {
    // If neither card is mounted the click does nothing and the dialog stays open.
    if ((AppConfig.isSdCardMounted()) || (AppConfig.hasSd2Mount())) {
      Intent intent = new Intent(this.surfaceView.mPptActivity, SaveAsFile.class);
      Log.i("imgsave", "pptimg.getimageName()      :" + this.surfaceView.pptimg.getimageName());
      intent.putExtra("LastPathName", this.surfaceView.pptimg.getimageName());
      // For example "/a/b/pic.png" gives "pic.png"; a path with no "/" gives index 0 and the whole
      // string.
      intent.putExtra("typedSaveAsFileName", this.surfaceView.pptimg.getimageName().substring(this.surfaceView.pptimg.getimageName().lastIndexOf("/") + 1));
      // The result comes back to the activity with request code 250.
      this.surfaceView.mPptActivity.startActivityForResult(intent, 250);
      this.surfaceView.altdlg.dismiss();
    }
  }
}
