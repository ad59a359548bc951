/*
 * Negative-button handler for the image-exists dialog. It does nothing, so no copy happens when
 * the dialog closes.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivity$FileSaveAsListener$2
  implements DialogInterface.OnClickListener
{
  final ExcelEditActivity$FileSaveAsListener listener;

  ExcelEditActivity$FileSaveAsListener$2(ExcelEditActivity$FileSaveAsListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
