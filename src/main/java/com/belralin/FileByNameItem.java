/*
 * Wraps a File so that Arrays.sort can order files by name, ignoring case.
 */
package com.belralin;

import java.io.File;

final class FileByNameItem implements Comparable
{
  public File file;
  final FileListBuilder owner;

  public FileByNameItem(FileListBuilder paramFileListBuilder, File paramFile)
  {
    this.owner=paramFileListBuilder;
    this.file = paramFile;
  }

  /**
   * Only the sign of compareToIgnoreCase is kept: "apple" against "Banana" gives -1, and "A.doc"
   * against "a.doc" gives 0.
   */
  public final int compareTo(Object paramObject)
  {
    FileByNameItem paramFileByNameItem = (FileByNameItem)paramObject;
    int i;
    if (this.file.getName().compareToIgnoreCase(paramFileByNameItem.file.getName()) > 0)
      i = 1;
    else if (this.file.getName().compareToIgnoreCase(paramFileByNameItem.file.getName()) < 0)
      i = -1;
    else
      i = 0;
    return i;
  }
}
