/*
 * Dialog button handler that only clears isOpenExcelOutside. Later close handlers then take their
 * not-outside branch.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivityClosure43
  implements DialogInterface.OnClickListener
{
  final ExcelEditActivity activity;

  ExcelEditActivityClosure43(ExcelEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.isOpenExcelOutside = false;
  }
}
