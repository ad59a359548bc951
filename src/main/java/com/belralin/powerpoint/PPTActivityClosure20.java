/*
 * Click listener that first closes all panels with hideAll and then calls PPTActivity.access$32
 * for its activity.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure20
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure20(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.hideAll();
    PPTActivity.access$32(this.activity);
  }
}
