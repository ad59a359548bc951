/*
 * Touch listener that sets isInputText and saves the box's current text in mBeforeString for the
 * text watcher to compare against. It returns false so the touch is handled normally.
 */
package com.belralin.excel;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class ExcelEditActivityClosure9
  implements View.OnTouchListener
{
  final ExcelEditActivity activity;
  private final EditText textview;

  ExcelEditActivityClosure9(ExcelEditActivity activity, EditText textview)
  {
    this.activity = activity;
    this.textview = textview;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.isInputText = true;
    this.activity.mBeforeString = this.textview.getText().toString();
    return false;
  }
}
