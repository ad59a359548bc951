/*
 * Dialog click listener: item 0 switches to full screen, item 1 calls Zoom, and the dialog is
 * dismissed after any choice, including indices with no action.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class PPTActivityClosure11
  implements DialogInterface.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure11(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case 0:
      this.activity.FullScreen();
      break;
    case 1:
      this.activity.Zoom();
      break;
    default:
      break;
    }
    dialog.dismiss();
  }
}
