/*
 * Click listener that cancels every selection in the activity's surface view through
 * cancelAllSelect.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure32
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure32(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.mSurfaceView.cancelAllSelect();
  }
}
