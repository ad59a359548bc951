/*
 * Click listener that first closes all panels with hideAll and then calls PPTActivity.access$30
 * for its activity.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure18
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure18(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.hideAll();
    PPTActivity.access$30(this.activity);
  }
}
