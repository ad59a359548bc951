/*
 * Dialog button handler that starts a save; the index given at construction chooses which one.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivityClosure42
  implements DialogInterface.OnClickListener
{
  final ExcelEditActivity activity;
  private final int index;

  ExcelEditActivityClosure42(ExcelEditActivity activity, int index)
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
    // Index 2 saves with false, first calling closeActivity on the control thread unless
    // isOpenExcelOutside is set.
    case 2:
      if (!this.activity.isOpenExcelOutside)
        this.activity.mControlThread.closeActivity();
      this.activity.Edit_SaveFile(false);
      return;
    case 5:
      this.activity.Edit_SaveFile(true);
      return;
    // Index 4 leaves the switch and reaches the lines below: the file is marked new, then saved
    // with true. Any other index does nothing.
    case 4:
    }
    this.activity.bisNewFile = true;
    this.activity.Edit_SaveFile(true);
  }
}
