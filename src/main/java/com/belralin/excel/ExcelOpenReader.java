/*
 * Holds an int reader handle, zero until a caller sets it.
 */
package com.belralin.excel;

public class ExcelOpenReader
{
  public int mReaderhandle = 0;
}
