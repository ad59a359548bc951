/*
 * File filter that accepts regular files whose names do not end in ".xml" in any case.
 * TempFileCleaner uses it to choose which files to delete, so directories and XML files are kept.
 */
package com.belralin;

import java.io.File;
import java.io.FileFilter;

final class NonXmlFileFilter
  implements FileFilter
{
  final TempFileCleaner owner;

  NonXmlFileFilter(TempFileCleaner owner)
  {
    this.owner = owner;
  }

  @Override
  public final boolean accept(File file)
  {
    return (!file.isDirectory()) && (!file.getName().toLowerCase().toLowerCase().endsWith(".xml"));
  }
}
