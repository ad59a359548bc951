/*
 * Toggles the bullet panel after hiding the line-spacing, insert and slide panels where they
 * exist, then hides the mdelte panel in either case.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure33
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure33(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.mEditLinespacing != null)
      this.activity.mEditLinespacing.hidenow();
    if (this.activity.mEditInsert != null)
      this.activity.mEditInsert.hidenow();
    if (this.activity.mEditSlide != null)
      this.activity.mEditSlide.hidenow();
    // mEditBullet has no null check, so it must exist before this listener runs.
    if (this.activity.mEditBullet.isShown())
    {
      this.activity.mEditBullet.hidenow();
    }
    else
    {
      this.activity.hideAll();
      this.activity.mEditBullet.show();
    }
    if (this.activity.mdelte != null)
      this.activity.mdelte.hidenow();
  }
}
