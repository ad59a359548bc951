/*
 * Toggles the edit-slide panel: it hides the line-spacing, insert, bullet and mdelte panels where
 * they exist, then hides mEditSlide if it is showing, or otherwise calls hideAll and shows it.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure28
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure28(PPTActivity activity)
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
    if (this.activity.mEditBullet != null)
      this.activity.mEditBullet.hidenow();
    if (this.activity.mdelte != null)
      this.activity.mdelte.hidenow();
    // mEditSlide has no null check, so it must exist before this listener runs.
    if (this.activity.mEditSlide.isShown())
    {
      this.activity.mEditSlide.hidenow();
      return;
    }
    this.activity.hideAll();
    this.activity.mEditSlide.show();
  }
}
