/*
 * Toggles the line-spacing panel. It first stores the surface view's selected object and leaves
 * text-insert mode on the current slide, then hides the insert, slide and bullet panels where they
 * exist.
 */
package com.belralin.powerpoint;

import android.view.View;

class PPTActivityClosure31
  implements View.OnClickListener
{
  final PPTActivity activity;

  PPTActivityClosure31(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.mSurfaceView.rememberSelectedObject();
    // In insert mode, selections and the text-box cursor on the current slide of
    // PPTActivity.mdocument are cancelled, and isInsertPoint is cleared so the next click skips
    // this step.
    if (this.activity.mSurfaceView.isInsertPoint)
    {
      PPTActivity.mdocument.getSlide(this.activity.mSurfaceView.mcurrentSlideNumber).cancelAllSelect();
      PPTActivity.mdocument.getSlide(this.activity.mSurfaceView.mcurrentSlideNumber).cancelCursorInTextBox();
      this.activity.mSurfaceView.isInsertPoint = false;
    }
    if (this.activity.mEditInsert != null)
      this.activity.mEditInsert.hidenow();
    if (this.activity.mEditSlide != null)
      this.activity.mEditSlide.hidenow();
    if (this.activity.mEditBullet != null)
      this.activity.mEditBullet.hidenow();
    // mEditLinespacing has no null check, unlike the panels hidden above, so it must exist.
    if (this.activity.mEditLinespacing.isShown())
    {
      this.activity.mEditLinespacing.hidenow();
    }
    else
    {
      this.activity.hideAll();
      this.activity.mEditLinespacing.show();
    }
  }
}
