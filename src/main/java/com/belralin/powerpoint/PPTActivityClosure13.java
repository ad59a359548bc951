/*
 * Button listener that empties bookmarkDlg's input and hides it whichever button was pressed,
 * without calling dismiss on the dialog passed in.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class PPTActivityClosure13
  implements DialogInterface.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure13(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.bookmarkDlg.clear();
    this.activity.bookmarkDlg.hide();
  }
}
