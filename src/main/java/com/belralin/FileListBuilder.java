/*
 * Splits one directory listing into folders and files, then turns them into a single list of bare
 * names for display. Folders are always ordered by name. Files are ordered by name, type code,
 * size or modification time, using the matching Comparable wrapper and Arrays.sort. The grid
 * view's ascending flag then decides the final layout: either folders before files in forward
 * order, or files before folders with both lists reversed.
 */
package com.belralin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class FileListBuilder {
    /**
     * Supplies the ascending flag that getSortedNames reads.
     */
    final HYFFileExploreGridView gridView;
    private List files;
    private List folders;

    /**
     * Hidden entries are dropped. Directories go to folders and all other entries go to files,
     * keeping listing order.
     */
    public FileListBuilder( HYFFileExploreGridView view, File[] root) {
       gridView=view;
    this.files = null;
    this.folders = null;
    int i = root.length;
    this.files = new ArrayList();
    this.folders = new ArrayList();
    for (int j = 0; j < i; j++)
    {
      if (root[j].isHidden())
        continue;
      if (root[j].isDirectory())
      {
        this.folders.add(root[j]);
        continue;
      }
      this.files.add(root[j]);
    }
  }

  /**
   * Every sorter wraps, sorts and then unwraps to names. Arrays.sort on objects is stable, so ties
   * keep listing order.
   */
  private ArrayList sortedFolderNamesByName()
  {
    FileByNameItem[] arrayOfFileByNameItem = new FileByNameItem[this.folders.size()];
    for (int i = 0; i < this.folders.size(); i++)
      arrayOfFileByNameItem[i] = new FileByNameItem(this, (File)this.folders.get(i));
    Arrays.sort(arrayOfFileByNameItem);
    ArrayList localArrayList = new ArrayList();
    for (int j = 0; j < arrayOfFileByNameItem.length; j++)
      localArrayList.add(arrayOfFileByNameItem[j].file.getName());
    return localArrayList;
  }

  private ArrayList sortedFileNamesByName()
  {
    FileByNameItem[] arrayOfFileByNameItem = new FileByNameItem[this.files.size()];
    for (int i = 0; i < this.files.size(); i++)
      arrayOfFileByNameItem[i] = new FileByNameItem(this, (File)this.files.get(i));
    Arrays.sort(arrayOfFileByNameItem);
    ArrayList localArrayList = new ArrayList();
    for (int j = 0; j < arrayOfFileByNameItem.length; j++)
      localArrayList.add(arrayOfFileByNameItem[j].file.getName());
    return localArrayList;
  }

  private ArrayList sortedFileNamesByType()
  {
    FileByTypeItem[] arrayOfFileByTypeItem = new FileByTypeItem[this.files.size()];
    for (int i = 0; i < this.files.size(); i++)
      arrayOfFileByTypeItem[i] = new FileByTypeItem(this, (File)this.files.get(i));
    Arrays.sort(arrayOfFileByTypeItem);
    ArrayList localArrayList = new ArrayList();
    for (int j = 0; j < arrayOfFileByTypeItem.length; j++)
      localArrayList.add(arrayOfFileByTypeItem[j].file.getName());
    return localArrayList;
  }

  private ArrayList sortedFileNamesBySize()
  {
    FileBySizeItem[] arrayOfFileBySizeItem = new FileBySizeItem[this.files.size()];
    for (int i = 0; i < this.files.size(); i++)
      arrayOfFileBySizeItem[i] = new FileBySizeItem(this, (File)this.files.get(i));
    Arrays.sort(arrayOfFileBySizeItem);
    ArrayList localArrayList = new ArrayList();
    for (int j = 0; j < arrayOfFileBySizeItem.length; j++)
      localArrayList.add(arrayOfFileBySizeItem[j].file.getName());
    return localArrayList;
  }

  private ArrayList sortedFileNamesByDate()
  {
    FileByDateItem[] arrayOfFileByDateItem = new FileByDateItem[this.files.size()];
    for (int i = 0; i < this.files.size(); i++)
      arrayOfFileByDateItem[i] = new FileByDateItem(this, (File)this.files.get(i));
    Arrays.sort(arrayOfFileByDateItem);
    ArrayList localArrayList = new ArrayList();
    for (int j = 0; j < arrayOfFileByDateItem.length; j++)
      localArrayList.add(arrayOfFileByDateItem[j].file.getName());
    return localArrayList;
  }

  /**
   * sortKey 0 sorts files by name, 1 by type code, 2 by size and 3 by modification time; callers
   * must pass one of these, since any other value leaves the file list null. Example: folders b, a
   * and files y.txt, x.doc with key 0 give a, b, x.doc, y.txt ascending, and y.txt, x.doc, b, a
   * descending.
   */
  public final ArrayList getSortedNames(int sortKey)
  {
    ArrayList localArrayList = new ArrayList();
    ArrayList localObject = sortedFolderNamesByName();
    Object localObject2=null;
    switch (sortKey)
    {
    case 0:
      localObject2 = sortedFileNamesByName();
      break;
    case 1:
      localObject2 = sortedFileNamesByType();
      break;
    case 2:
      localObject2 = sortedFileNamesBySize();
      break;
    case 3:
      localObject2 = sortedFileNamesByDate();
    }
    ArrayList localArrayList1 = (ArrayList) localObject2;
    int i;
    if (this.gridView.ascending)
    {
      for (i = 0; i < ((ArrayList)localObject).size(); i++)
        localArrayList.add(((ArrayList)localObject).get(i));
      for (i = 0; i < localArrayList1.size(); i++)
        localArrayList.add(localArrayList1.get(i));
    }
    else
    {
      // Descending walks both lists from the end and puts files ahead of folders.
      for (i = localArrayList1.size(); i > 0; i--)
        localArrayList.add(localArrayList1.get(i - 1));
      for (i = ((ArrayList)localObject).size(); i > 0; i--)
        localArrayList.add(((ArrayList)localObject).get(i - 1));
    }
    // Returns names only, so callers must join them with the directory to get paths.
    return localArrayList;
  }
}
