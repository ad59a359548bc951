/*
 * Wraps a File so that Arrays.sort can order files by byte length, smallest first.
 */
package com.belralin;

import java.io.File;

final class FileBySizeItem implements Comparable
{
  public File file;
  final FileListBuilder owner;
  public FileBySizeItem(FileListBuilder paramFileListBuilder, File paramFile)
  {
    this.owner=paramFileListBuilder;
    this.file = paramFile;
  }

  /**
   * Equal lengths give 0, and a 10-byte file against a 20-byte file gives -1.
   */
  public final int compareTo(Object paramObject)
  {
    FileBySizeItem localFileBySizeItem = (FileBySizeItem)paramObject;
    int i;
    if (this.file.length() > localFileBySizeItem.file.length())
      i = 1;
    else if (this.file.length() < localFileBySizeItem.file.length())
      i = -1;
    else
      i = 0;
    return i;
  }
}
