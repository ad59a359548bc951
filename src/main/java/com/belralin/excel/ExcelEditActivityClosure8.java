/*
 * Long-press listener that requests focus for the text box if it lacks it. It returns false so
 * default long-press handling still runs.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.EditText;

class ExcelEditActivityClosure8
  implements View.OnLongClickListener
{
  final ExcelEditActivity activity;
  private final EditText textview;

  ExcelEditActivityClosure8(ExcelEditActivity activity, EditText textview)
  {
    this.activity = activity;
    this.textview = textview;
  }

  @Override
  public boolean onLongClick(View paramView)
  {
    if (!this.textview.isFocused())
      this.textview.requestFocus();
    return false;
  }
}
