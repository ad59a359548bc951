/*
 * Negative-button handler for the file-exists dialog. It does nothing, so the existing file is
 * left as it was and nothing is written.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivity$FileSaveAsListener$4
  implements DialogInterface.OnClickListener
{
  final ExcelEditActivity$FileSaveAsListener listener;

  ExcelEditActivity$FileSaveAsListener$4(ExcelEditActivity$FileSaveAsListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
