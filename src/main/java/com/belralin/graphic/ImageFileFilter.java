/*
 * Accepts readable directories and readable files whose name ends in one of five image extensions,
 * matched without regard to case. Any unreadable entry is logged and rejected.
 */
package com.belralin.graphic;

import android.util.Log;

import java.io.File;
import java.io.FileFilter;

class ImageFileFilter
    implements FileFilter
{
    ImageFileFilter(PictureBrowser pictureBrowser)
    {
        browser = pictureBrowser;
        
    }

    public boolean accept(File file)
    {
        if(!file.canRead())
        {
            Log.i("PictureBrowser", file + "can not read");
            return false;
        }
        if(file.isDirectory())
            return true;
        // Lowercasing first lets PHOTO.JPG match .jpg; a name such as x.jpeg is still rejected.
        String name = file.getName().toLowerCase();
        if(name.endsWith(".png") || name.endsWith(".jpg") ||
            name.endsWith(".bmp") || name.endsWith(".emf") || name.endsWith(".wmf"))
        {
            return true;
        } else
        {
            return false;
        }
    }

    final PictureBrowser browser;
}
