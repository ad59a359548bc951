/*
 * One sheet's number and name, as stored in ExcelSheetInfo's list.
 */
package com.belralin.excel;

public class ExcelReadWriteSheetInfo
{
  public int mno;
  public String msheetName;
}
