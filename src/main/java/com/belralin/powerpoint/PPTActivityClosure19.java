/*
 * Click listener that first closes all panels with hideAll and then calls PPTActivity.access$31
 * for its activity.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure19
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure19(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.hideAll();
    PPTActivity.access$31(this.activity);
  }
}
