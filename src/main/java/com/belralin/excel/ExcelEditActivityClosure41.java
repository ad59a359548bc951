/*
 * Click listener that calls the activity's selectGravitySenser for any click, ignoring which view
 * was pressed.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditActivityClosure41
  implements View.OnClickListener
{
  final ExcelEditActivity activity;

  ExcelEditActivityClosure41(ExcelEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.selectGravitySenser();
  }
}
