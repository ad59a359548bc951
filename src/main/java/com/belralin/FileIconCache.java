/*
 * A lazily built singleton that decodes a set of file-type icons from drawable resources once and
 * maps extensions to drawable ids. getInstance creates it under a class lock on the first call.
 * Later calls return the same object and ignore their Context. The constructor fills two static
 * maps, one from extension to drawable id and one from drawable id to decoded Bitmap. So
 * getIconForExtension works only after getInstance has run at least once.
 */
package com.belralin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.XOfficeRegMobile.R;

import java.util.HashMap;

public class FileIconCache
{
  /**
   * Read and written only inside the synchronized block of getInstance.
   */
  private static volatile FileIconCache instance = null;
  /**
   * Keyed by the Integer drawable id, so extensions that share an id share one bitmap.
   */
  private static HashMap iconBitmaps = null;
  /**
   * Maps a lowercase extension without its dot to an Integer drawable id, and stays null until the
   * constructor runs.
   */
  private static HashMap extensionIcons = null;

  private FileIconCache(Context paramContext)
  {
    extensionIcons = new HashMap();
    iconBitmaps = new HashMap();
    Resources resources = paramContext.getResources();
    Object localObject1 = Integer.valueOf(R.drawable.doc);
    extensionIcons.put("doc",localObject1);
    iconBitmaps.put(localObject1, BitmapFactory.decodeResource(resources, R.drawable.doc));
    Object localObject2 = Integer.valueOf(R.drawable.docx);
    extensionIcons.put("docx", localObject2);
    iconBitmaps.put(localObject2, BitmapFactory.decodeResource(resources, R.drawable.docx));
    // One excel id and bitmap serve xls, xlsx, xlsm and xltm.
    Object localObject3 = Integer.valueOf(R.drawable.excel);
    extensionIcons.put("xls", localObject3);
    iconBitmaps.put(localObject3, BitmapFactory.decodeResource(resources, R.drawable.excel));
    extensionIcons.put("xlsx", localObject3);
    extensionIcons.put("xlsm", localObject3);
    extensionIcons.put("xltm", localObject3);
    Object localObject4 = Integer.valueOf(R.drawable.ppt);
    extensionIcons.put("ppt", localObject4);
    iconBitmaps.put(localObject4, BitmapFactory.decodeResource(resources, R.drawable.ppt));
    // The pptx id keys only its bitmap, while pptx and the other presentation extensions below map
    // to the ppt id.
    Object localObject5 = Integer.valueOf(R.drawable.pptx);
    extensionIcons.put("pptx", localObject4);
    extensionIcons.put("pot", localObject4);
    extensionIcons.put("potx", localObject4);
    extensionIcons.put("potm", localObject4);
    extensionIcons.put("pptm", localObject4);
    extensionIcons.put("pps", localObject4);
    extensionIcons.put("ppsx", localObject4);
    extensionIcons.put("ppsm", localObject4);
    iconBitmaps.put(localObject5, BitmapFactory.decodeResource(resources, R.drawable.pptx));
    Object localObject6 = Integer.valueOf(R.drawable.pdf);
    extensionIcons.put("pdf", localObject6);
    iconBitmaps.put(localObject6, BitmapFactory.decodeResource(resources, R.drawable.pdf));
    Object localObject7 = Integer.valueOf(R.drawable.txt);
    extensionIcons.put("txt", localObject7);
    iconBitmaps.put(localObject7, BitmapFactory.decodeResource(resources, R.drawable.txt));
    Object localObject8 = Integer.valueOf(R.drawable.png);
    extensionIcons.put("png", localObject8);
    iconBitmaps.put(localObject8, BitmapFactory.decodeResource(resources, R.drawable.png));
    Object localObject9 = Integer.valueOf(R.drawable.jpg);
    extensionIcons.put("jpg", localObject9);
    iconBitmaps.put(localObject9, BitmapFactory.decodeResource(resources, R.drawable.jpg));
    Object localObject10 = Integer.valueOf(R.drawable.bmp);
    extensionIcons.put("bmp", localObject10);
    extensionIcons.put("wbmp", localObject10);
    iconBitmaps.put(localObject10, BitmapFactory.decodeResource(resources, R.drawable.bmp));
    Object localObject11 = Integer.valueOf(R.drawable.emf);
    extensionIcons.put("emf", localObject11);
    iconBitmaps.put(localObject11, BitmapFactory.decodeResource(resources, R.drawable.emf));
    Object localObject12 = Integer.valueOf(R.drawable.wmf);
    extensionIcons.put("wmf", localObject12);
    iconBitmaps.put(localObject12, BitmapFactory.decodeResource(resources, R.drawable.wmf));
    Object localObject13 = Integer.valueOf(R.drawable.tif);
    extensionIcons.put("tif", localObject13);
    iconBitmaps.put(localObject13, BitmapFactory.decodeResource(resources, R.drawable.tif));
    Object localObject14 = Integer.valueOf(R.drawable.gif);
    extensionIcons.put("gif", localObject14);
    iconBitmaps.put(localObject14, BitmapFactory.decodeResource(resources, R.drawable.gif));
  }

  /**
   * Exact, case-sensitive lookup: "doc" yields the doc drawable id, while "DOC" or an unknown
   * extension yields 0.
   */
  public static int getIconForExtension(String text)
  {
    int result=0;
    if (extensionIcons.containsKey(text))
      result =  ((Integer)extensionIcons.get(text)).intValue();
    return result;
  }

  public static FileIconCache getInstance(Context context)
  {
    // Locking the class means two first callers cannot each build and decode the icon set.
    synchronized(FileIconCache.class){
       if(instance==null){
	  instance=new FileIconCache(context);
      }
       return instance;
    }
  }
}
