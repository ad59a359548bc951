/*
 * Wraps a File so that Arrays.sort can order files by the integer type code that
 * AppConfig.getFileType derives from the name.
 */
package com.belralin;

import java.io.File;

final class FileByTypeItem implements Comparable
{
  public File file;
  final FileListBuilder owner;
 public FileByTypeItem(FileListBuilder paramFileListBuilder, File paramFile)
  {
    this.owner=paramFileListBuilder;
    this.file = paramFile;
  }

  public final int compareTo(Object o)
  {
    FileByTypeItem localFileByTypeItem = (FileByTypeItem)o;
    // Lower codes sort first, and files with equal codes compare as 0.
    int i = com.belralin.AppConfig.getFileType(this.file.getName());
    int j = com.belralin.AppConfig.getFileType(localFileByTypeItem.file.getName());
    int k;
    if (i > j)
      k = 1;
    else if (i < j)
      k = -1;
    else
      k = 0;
    return k;
  }
}
