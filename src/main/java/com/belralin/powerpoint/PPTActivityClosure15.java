/*
 * A View click listener that holds the PPTActivity it was created for.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure15
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure15(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
  }
}
