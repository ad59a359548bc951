/*
 * Dialog button handler that either finishes the activity, opens a file or starts a new one; the
 * index given at construction decides which.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivityClosure44
  implements DialogInterface.OnClickListener
{
  final ExcelEditActivity activity;
  private final int index;

  ExcelEditActivityClosure44(ExcelEditActivity activity, int index)
  {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (this.index)
    {
    default:
      return;
    // Index 2 finishes the activity, unless isOpenExcelOutside is set, in which case
    // openExcelOutside runs instead.
    case 2:
      if (!this.activity.isOpenExcelOutside)
        this.activity.finish();
      else
        this.activity.openExcelOutside();
      return;
    case 5:
      this.activity.finish();
      this.activity.Edit_OpenFile();
      return;
    // Index 4 falls out of the switch to Edit_newFile below. Index 5 finishes the activity, then
    // calls Edit_OpenFile.
    case 4:
    }
    this.activity.Edit_newFile();
  }
}
