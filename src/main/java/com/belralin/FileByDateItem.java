/*
 * Wraps a File with its FileListBuilder so that Arrays.sort can order files by last-modified time,
 * oldest first.
 */
package com.belralin;

import java.io.File;

final class FileByDateItem implements Comparable
{
  public File file;
  final FileListBuilder owner;
 public FileByDateItem(FileListBuilder paramFileListBuilder, File paramFile)
  {
    this.owner=paramFileListBuilder;
    this.file = paramFile;
  }

  /**
   * The older file gives -1: times 1000 against 2000 give -1, and equal times give 0.
   */
  public final int compareTo(Object o)
  {
    FileByDateItem localFileByDateItem = (FileByDateItem)o;
    int i;
    if (this.file.lastModified() > localFileByDateItem.file.lastModified())
      i = 1;
    else if (this.file.lastModified() < localFileByDateItem.file.lastModified())
      i = -1;
    else
      i = 0;
    return i;
  }
}
