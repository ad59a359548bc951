/*
 * Click listener that closes all panels with hideAll and then calls SetFlag with 0 on the
 * activity.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure23
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure23(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.hideAll();
    this.activity.SetFlag(0);
  }
}
