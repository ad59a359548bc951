/*
 * File filter for the search scan that accepts every directory and any file whose lower-cased name
 * ends in one of the listed office, text, PDF or image extensions.
 */
package com.belralin;

import java.io.File;
import java.io.FileFilter;

final class SupportedFileFilter implements FileFilter {
  final SearchResult owner;

  public SupportedFileFilter(SearchResult owner)
  {
    this.owner = owner;
  }

  public final boolean accept(File file) {
    if (!file.isDirectory()) {
      // Lower-casing first makes the match case-insensitive, so "Report.PDF" passes.
      String name = file.getName().toLowerCase();
      // Suffix checks only: a file named ".txt" passes, and "xls" without a dot does not.
      if (((name.endsWith(".xls")) || (name.endsWith(".xlsx")) || (name.endsWith(".xlsx"))||(name.endsWith(".xlsm"))||(name.endsWith(".xltm")) 
          || (name.endsWith(".doc")) || (name.endsWith(".txt")) || (name.endsWith(".docx"))|| (name.endsWith(".dotm"))
          ||(name.endsWith(".docm"))||(name.endsWith(".dotx"))|| (name.endsWith(".pps"))||(name.endsWith(".ppt")) || 
          (name.endsWith(".pptx"))||(name.endsWith(".ppsx"))||(name.endsWith(".pptm"))||(name.endsWith(".potm"))||
          (name.endsWith(".pots"))||(name.endsWith(".ppsm"))|| (name.endsWith(".pdf")) || (name.endsWith(".png"))||(name.endsWith(".jpg"))
          || (name.endsWith(".bmp"))||(name.endsWith(".wbmp"))|| (name.endsWith(".gif"))))
        return true;
      return false;
    }
    // directories are always accepted
    return true;
  }
}
