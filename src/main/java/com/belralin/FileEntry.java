/*
 * Mutable record for one listed file, holding its path, name, date text, thumbnail and integer
 * type.
 */
package com.belralin;

import android.graphics.Bitmap;

public final class FileEntry
{
  public String path = null;
  public String name = null;
  public String lastModified = null;
  public Bitmap thumbnail = null;
  public int type = 0;
}
