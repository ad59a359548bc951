/*
 * Dialog click listener for bookmarks: item 0 calls viewBookMark, item 1 calls appendBookMark, and
 * the dialog is dismissed after every choice.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class PPTActivityClosure12
  implements DialogInterface.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure12(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case 0:
      this.activity.viewBookMark();
      break;
    case 1:
      this.activity.appendBookMark();
      break;
    default:
      break;
    }
    dialog.dismiss();
  }
}
