/*
 * Holds an int writer handle, zero until a caller sets it.
 */
package com.belralin.excel;

public class ExcelOpenWriter
{
  public int mWritehandle = 0;
}
