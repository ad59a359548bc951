/*
 * Holds an int sheet handle, zero until a caller sets it.
 */
package com.belralin.excel;

public class ExcelSheetHandle
{
  public int mSheetHandle = 0;
}
