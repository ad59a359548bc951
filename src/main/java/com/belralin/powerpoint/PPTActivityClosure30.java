/*
 * Click listener that closes all panels with hideAll and then calls Zoom on the activity.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure30
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure30(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.hideAll();
    this.activity.Zoom();
  }
}
