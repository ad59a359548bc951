/*
 * Holds one cell's format string with its numeric value, cell type, result and format index. The
 * string is passed in and out through char arrays.
 */
package com.belralin.excel;

public class ExcelFmtString
{
  public byte mcelltype;
  public byte mfmttype = 0;
  public String mFmtString;
  public int mixfe;
  public double mValue;
  public byte mresult;

  public ExcelFmtString()
  {
    this.mFmtString = null;
    this.mValue = 0.0D;
    this.mcelltype = 0;
    this.mresult = 0;
    this.mfmttype = 0;
    this.mixfe = 0;
    this.mFmtString = new String();
    this.mValue = 0.0D;
    this.mcelltype = 0;
    this.mresult = 0;
    this.mfmttype = 0;
    this.mixfe = 0;
  }

  /**
   * Copies only when the array is strictly longer than the string, but always returns the string
   * length. For example, a 5-character string and a 5-slot array copy nothing and return 5.
   */
  public int getFmtString(char[] paramArrayOfChar)
  {
    if (paramArrayOfChar.length > this.mFmtString.length())
      for (int i = 0; i < this.mFmtString.length(); i++)
        paramArrayOfChar[i] = this.mFmtString.charAt(i);
    return this.mFmtString.length();
  }

  public void setFmtString(char[] paramArrayOfChar)
  {
    this.mFmtString = new String(paramArrayOfChar);
  }
}
