/*
 * Click listener that closes all panels with hideAll and then calls SetFontColor on its activity.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure22
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure22(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.hideAll();
    this.activity.SetFontColor();
  }
}
