/*
 * Click listener that first closes all panels with hideAll and then calls PPTActivity.access$33
 * for its activity.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure21
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure21(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.hideAll();
    PPTActivity.access$33(this.activity);
  }
}
