/*
 * Check-box listener that writes "showInsertCellCheck" into the "ExcelEditor" preferences on every
 * change. A checked box stores false and an unchecked box stores true, read from the box itself
 * rather than from the callback argument.
 */
package com.belralin.excel;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class ExcelEditActivityClosure40
  implements CompoundButton.OnCheckedChangeListener
{
  final ExcelEditActivity activity;
  private final boolean showDeleteCheck;
  private final CheckBox checkBox;

  ExcelEditActivityClosure40(ExcelEditActivity activity, boolean showDeleteCheck, CheckBox checkBox)
  {
    this.activity = activity;
    this.showDeleteCheck = showDeleteCheck;
    this.checkBox = checkBox;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    boolean localBoolean = this.showDeleteCheck;
    // the stored preference is the inverse of the check box state
    boolean showInsertCellCheck = !this.checkBox.isChecked();
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("ExcelEditor", 0).edit();
    localEditor.putBoolean("showInsertCellCheck", showInsertCellCheck);
    // commit writes synchronously, so the value is stored before the handler returns.
    localEditor.commit();
  }
}
