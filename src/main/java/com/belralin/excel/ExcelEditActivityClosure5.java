/*
 * Runnable that writes the activity's Excel file under its save file name, then sends message code
 * 5 whether the write finishes or throws.
 */
package com.belralin.excel;

import android.util.Log;

class ExcelEditActivityClosure5
  implements Runnable
{
  final ExcelEditActivity activity;

  ExcelEditActivityClosure5(ExcelEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    try
    {
      this.activity.OpenWriteExcelFile(this.activity.msaveFileName, true);
      Log.i("send message read", "finished");
      this.activity.sendMessageInfo(5);
      return;
    }
    catch (Exception localException)
    {
      Log.e("send message read", "save failed", localException);
      // Only a failed write sets bisChange to true; both paths send the same code 5.
      this.activity.bisChange = true;
      this.activity.sendMessageInfo(5);
    }
  }
}
