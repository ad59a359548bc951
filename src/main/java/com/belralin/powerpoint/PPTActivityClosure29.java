/*
 * Toggles the insert panel after hiding the line-spacing, slide, bullet and mdelte panels where
 * they exist, then shows mEditTest whether the insert panel was opened or closed.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure29
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure29(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.mEditLinespacing != null)
      this.activity.mEditLinespacing.hidenow();
    if (this.activity.mEditSlide != null)
      this.activity.mEditSlide.hidenow();
    if (this.activity.mEditBullet != null)
      this.activity.mEditBullet.hidenow();
    if (this.activity.mdelte != null)
      this.activity.mdelte.hidenow();
    if (this.activity.mEditInsert.isShown())
    {
      this.activity.mEditInsert.hidenow();
    }
    else
    {
      this.activity.hideAll();
      this.activity.mEditInsert.show();
    }
    // Runs after both branches, so mEditTest is shown even when the insert panel has just been
    // hidden.
    this.activity.mEditTest.show();
  }
}
