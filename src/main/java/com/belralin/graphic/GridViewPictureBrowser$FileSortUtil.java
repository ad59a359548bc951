/*
 * Splits a directory listing into visible subdirectories and files, then orders each group and
 * returns the entry names for the browser's grid. The constructor fills both lists once.
 * sortFileList then uses the directory sorter and one file sorter chosen by sort type. Each sorter
 * wraps entries in a comparable holder, sorts with Arrays.sort and reads the names back. The
 * browser's misOrder flag decides whether directories lead in sorted order or the whole listing is
 * reversed with files first.
 */
package com.belralin.graphic;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class GridViewPictureBrowser$FileSortUtil
{
  final GridViewPictureBrowser browser;
  private List mfiles = null;
  private List mdirs = null;

  public GridViewPictureBrowser$FileSortUtil(GridViewPictureBrowser browser, File[] files)
  {
    this.browser = browser;
    // files must not be null, since its length is read before the loop; an empty array leaves both
    // lists empty and every sort returns an empty list.
    int count = files.length;
    this.mfiles = new ArrayList();
    this.mdirs = new ArrayList();

    // hidden entries are skipped, the rest is split into directories and files
    for (int j = 0; j < count; ++j)
    {
      // The hidden check comes first, so hidden directories are dropped along with hidden files.
      if (!files[j].isHidden())
      {
        if (files[j].isDirectory())
          this.mdirs.add(files[j]);
        else
          this.mfiles.add(files[j]);
      }
    }
  }

  private ArrayList sortFileDirs()
  {
    FileSortByName[] dirNames = new FileSortByName[this.mdirs.size()];

    for (int j = 0; j < this.mdirs.size(); ++j)
    {
      dirNames[j] = new FileSortByName((File)this.mdirs.get(j));
    }

    // Arrays.sort relies on the holder's Comparable ordering; afterwards only each entry's name is
    // kept, not the File.
    Arrays.sort(dirNames);
    ArrayList result = new ArrayList();

    for (int i = 0; i < dirNames.length; ++i)
    {
      result.add(dirNames[i].file.getName());
    }

    return result;
  }

  private ArrayList sortFilesByName()
  {
    FileSortByName[] fileNames = new FileSortByName[this.mfiles.size()];

    for (int j = 0; j < this.mfiles.size(); ++j)
    {
      fileNames[j] = new FileSortByName((File)this.mfiles.get(j));
    }

    Arrays.sort(fileNames);
    ArrayList result = new ArrayList();

    for (int i = 0; i < fileNames.length; ++i)
    {
      result.add(fileNames[i].file.getName());
    }

    return result;
  }

  private ArrayList sortFilesBySize()
  {
    FileSortBySize[] fileSizes = new FileSortBySize[this.mfiles.size()];

    for (int j = 0; j < this.mfiles.size(); ++j)
    {
      fileSizes[j] = new FileSortBySize((File)this.mfiles.get(j));
    }

    Arrays.sort(fileSizes);
    ArrayList result = new ArrayList();

    for (int i = 0; i < fileSizes.length; ++i)
    {
      result.add(fileSizes[i].file.getName());
    }

    return result;
  }

  private ArrayList sortFilesByTime()
  {
    FileSortByTime[] fileTimes = new FileSortByTime[this.mfiles.size()];

    for (int j = 0; j < this.mfiles.size(); ++j)
    {
      fileTimes[j] = new FileSortByTime((File)this.mfiles.get(j));
    }

    Arrays.sort(fileTimes);
    ArrayList result = new ArrayList();

    for (int i = 0; i < fileTimes.length; ++i)
    {
      result.add(fileTimes[i].file.getName());
    }

    return result;
  }

  private ArrayList sortFilesByType()
  {
    FileSortByType[] fileTypes = new FileSortByType[this.mfiles.size()];

    for (int j = 0; j < this.mfiles.size(); ++j)
    {
      fileTypes[j] = new FileSortByType((File)this.mfiles.get(j));
    }

    Arrays.sort(fileTypes);
    ArrayList result = new ArrayList();

    for (int i = 0; i < fileTypes.length; ++i)
    {
      result.add(fileTypes[i].file.getName());
    }

    return result;
  }

  // sortType: 0 = name, 1 = type, 2 = size, 3 = time
  public ArrayList sortFileList(int sortType)
  {
    ArrayList result = new ArrayList();
    // Directories are sorted before the switch and always by the name holder, whatever sortType
    // is.
    ArrayList dirList = sortFileDirs();
    ArrayList fileList;
    switch (sortType)
    {
    case 0:
      fileList = sortFilesByName();
      break;
    case 1:
      fileList = sortFilesByType();
      break;
    case 2:
      fileList = sortFilesBySize();
      break;
    case 3:
      fileList = sortFilesByTime();
      break;
    default:
      fileList = null;
      break;
    }

    // ascending: directories first, then files
    if (this.browser.misOrder)
    {
      for (int k = 0; k < dirList.size(); ++k)
      {
        result.add((String)dirList.get(k));
      }

      for (int n = 0; n < fileList.size(); ++n)
      {
        result.add((String)fileList.get(n));
      }

      return result;
    }

    // descending: files reversed, then directories reversed
    for (int j = fileList.size(); j > 0; --j)
    {
      result.add((String)fileList.get(j - 1));
    }

    for (int j = dirList.size(); j > 0; --j)
    {
      result.add((String)dirList.get(j - 1));
    }

    return result;
  }
}
