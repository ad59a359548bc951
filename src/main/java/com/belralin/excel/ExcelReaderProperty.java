/*
 * Holds an int reader property, zero until a caller sets it.
 */
package com.belralin.excel;

public class ExcelReaderProperty
{
  public int mReaderProperty = 0;
}
