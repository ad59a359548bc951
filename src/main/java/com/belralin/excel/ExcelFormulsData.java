/*
 * Loads a cell from another sheet through the sheetView, then serves its parts through getters.
 * getCellContent must run first. Each getter reads whatever it loaded and falls back to a default
 * when it is null.
 */
package com.belralin.excel;

import android.util.Log;

public class ExcelFormulsData
{
  cellData mcelldata;
  private sheetView mvm = null;

  public ExcelFormulsData(sheetView paramViewModel)
  {
    this.mvm = paramViewModel;
  }

  /**
   * A null or empty array passes a null sheet name to getDataFromOtherSheet.
   */
  public void getCellContent(char[] paramArrayOfChar, int paramInt1, int paramInt2)
  {
    Log.i("call back", "mcelldata");
    Object localObject = null;
    if ((paramArrayOfChar != null) && (paramArrayOfChar.length > 0))
      localObject = new String(paramArrayOfChar);
    this.mcelldata = this.mvm.getDataFromOtherSheet((String)localObject, paramInt1, paramInt2);
  }

  /**
   * Returns 0.0 when no cell was loaded.
   */
  public double getCurrentCellBValue()
  {
    if (this.mcelldata == null)
      Log.i("get current bvaule:", "null");
    else
      Log.i("get current bvaule:", String.valueOf(this.mcelldata.mBValue));
    if (this.mcelldata == null)
      return 0.0D;
    return this.mcelldata.mBValue;
  }

  /**
   * For example, "=A1+B2" puts "A1+B2" into slots 0 to 4 when the array has more than 6 slots, and
   * returns 5. With no cell loaded it returns 0.
   */
  public int getCurrentCellFormuls(char[] paramArrayOfChar)
  {
    int i = 0;
    if (this.mcelldata != null)
    {
      // the first formula character is skipped when copying
      if (paramArrayOfChar.length > this.mcelldata.mFormulaString.length())
      {
        for (int j = 0; j < this.mcelldata.mFormulaString.length(); j++)
        {
          if (j > 0)
            paramArrayOfChar[(j - 1)] = this.mcelldata.mFormulaString.charAt(j);
        }
      }
      i = this.mcelldata.mFormulaString.length() - 1;
    }

    return i;
  }

  /**
   * No cell gives 4, type 1 is reported as 2, and every other type passes through unchanged.
   */
  public byte getCurrentCellType()
  {
    byte b;
    if (this.mcelldata == null)
      b = 4;
    else if (this.mcelldata.mtype == 1)
      b = 2;
    else
      return this.mcelldata.mtype;
    return b;
  }

  /**
   * Uses the same copy rule: the array must be strictly longer than the string, but the length is
   * returned either way. A missing cell or string gives 0.
   */
  public int getCurrentCellValue(char[] paramArrayOfChar)
  {
    int i = 0;
    if ((this.mcelldata != null) && (this.mcelldata.mcellString != null))
    {
      if (paramArrayOfChar.length > this.mcelldata.mcellString.length())
        for (int j = 0; j < this.mcelldata.mcellString.length(); j++)
          paramArrayOfChar[j] = this.mcelldata.mcellString.charAt(j);
      i = this.mcelldata.mcellString.length();
    }
    return i;
  }
}
