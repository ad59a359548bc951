/*
 * Click listener that closes every panel through hideAll, calls SetKeyBoard, and then sets the
 * activity's isshowinput flag to true.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure17
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure17(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.hideAll();
    this.activity.SetKeyBoard();
    this.activity.isshowinput = true;
  }
}
