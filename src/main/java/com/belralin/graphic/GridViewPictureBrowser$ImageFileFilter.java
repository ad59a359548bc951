/*
 * Accepts directories and files whose lowercased name ends in one of five image extensions.
 */
package com.belralin.graphic;

import java.io.File;
import java.io.FileFilter;

class GridViewPictureBrowser$ImageFileFilter
  implements FileFilter
{
  GridViewPictureBrowser$ImageFileFilter(GridViewPictureBrowser browser)
  {
  }

  // accepts directories and supported image files
  @Override
  public boolean accept(File file)
  {
    if (!file.isDirectory())
    {
      // Lowercasing makes the match case-insensitive, so PHOTO.JPG passes.
      String name = file.getName().toLowerCase();
      if (!name.endsWith(".png") && !name.endsWith(".jpg") && !name.endsWith(".bmp") && !name.endsWith(".emf")
          && !name.endsWith(".wmf"))
        return false;
    }

    return true;
  }
}
