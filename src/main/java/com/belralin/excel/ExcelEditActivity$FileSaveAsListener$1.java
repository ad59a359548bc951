/*
 * Positive-button handler for the image-exists dialog built in saveAsed. It copies the image to
 * the path held in the listener's filename field.
 */
package com.belralin.excel;

import android.content.DialogInterface;

class ExcelEditActivity$FileSaveAsListener$1
  implements DialogInterface.OnClickListener
{
  final ExcelEditActivity$FileSaveAsListener listener;

  ExcelEditActivity$FileSaveAsListener$1(ExcelEditActivity$FileSaveAsListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.save_image_file(this.listener.filename);
  }
}
