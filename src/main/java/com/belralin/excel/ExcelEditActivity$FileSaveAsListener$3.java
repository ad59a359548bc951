/*
 * Positive-button handler for the file-exists dialog. It overwrites by passing the listener's
 * filename, already extended in saveAsed, to writeFileInSaveFile.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivity$FileSaveAsListener$3
  implements DialogInterface.OnClickListener
{
  final ExcelEditActivity$FileSaveAsListener listener;

  ExcelEditActivity$FileSaveAsListener$3(ExcelEditActivity$FileSaveAsListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.writeFileInSaveFile(this.listener.filename);
  }
}
