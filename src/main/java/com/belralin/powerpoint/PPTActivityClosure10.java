/*
 * Click listener for a four-item dialog menu. Item 0 opens the bookmark dialog, item 1 starts a
 * search and sets AppConfig.pptSearchBarOpen, item 2 shows properties and repaints, and item 3
 * calls PPTActivity.access$22. Any choice, including an unknown one, dismisses the dialog.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.AppConfig;

class PPTActivityClosure10
  implements DialogInterface.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure10(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case 0:
      this.activity.showBookMarkDialog();
      break;
    case 1:
      this.activity.Find();
      AppConfig.pptSearchBarOpen = true;
      break;
    case 2:
      this.activity.showProperties();
      if (this.activity.mSurfaceView != null)
        this.activity.mSurfaceView.updateOnce();
      break;
    case 3:
      PPTActivity.access$22(this.activity);
      break;
    default:
      break;
    }
    dialog.dismiss();
  }
}
