/*
 * Collects sheet number and name pairs in the order they are added. Names are handed back by
 * position through char arrays.
 */
package com.belralin.excel;

import android.util.Log;

import java.util.Vector;

public class ExcelSheetInfo
{
  public Vector mvector = new Vector();

  /**
   * The whole array becomes the name, including any unused trailing slots.
   */
  public void addSheetNameInfo(char[] paramArrayOfChar, int paramInt)
  {
    ExcelReadWriteSheetInfo localExcelReadWriteSheetInfo = new ExcelReadWriteSheetInfo();
    localExcelReadWriteSheetInfo.msheetName = new String(paramArrayOfChar);
    localExcelReadWriteSheetInfo.mno = paramInt;
    Log.i("sheetname:", localExcelReadWriteSheetInfo.msheetName);
    this.mvector.addElement(localExcelReadWriteSheetInfo);
  }

  public int getSheetInfoNum()
  {
    Log.i("write sheet info number", String.valueOf(this.mvector.size()));
    return this.mvector.size();
  }

  /**
   * Returns -1 for an index at or past the end, or for an entry with a null name. Otherwise it
   * copies the name and returns its length. There is no size check, so the array must hold the
   * whole name.
   */
  public int getSheetNameInfo(int paramInt, char[] paramArrayOfChar)
  {
    int i = -1;
    if (paramInt >= this.mvector.size())
      return i;
    ExcelReadWriteSheetInfo localExcelReadWriteSheetInfo = (ExcelReadWriteSheetInfo)this.mvector.elementAt(paramInt);
    if (localExcelReadWriteSheetInfo.msheetName != null)
    {
      for (int j = 0; j < localExcelReadWriteSheetInfo.msheetName.length(); j++)
        paramArrayOfChar[j] = localExcelReadWriteSheetInfo.msheetName.charAt(j);
      Log.i("write sheet info", localExcelReadWriteSheetInfo.msheetName);
      i = localExcelReadWriteSheetInfo.msheetName.length();
    }
    return i;
  }
}
