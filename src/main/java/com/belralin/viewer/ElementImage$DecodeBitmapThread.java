/*
 * Decodes image bytes on a background thread in two passes and stores the result, or null, in the
 * owner's mbitmap. The first pass decodes at one quarter sampling through ElementImage.makeBitmap
 * and writes a full-quality JPEG to a fixed temporary file. The second pass, skipped when
 * ElementImage.mCancel is set, decodes that file at full sampling through BitmapManager. The
 * decode options live in a static field of ElementImage, which is created on first use and shared
 * with other code.
 */
package com.belralin.viewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

class ElementImage$DecodeBitmapThread extends Thread
{
  final ElementImage owner;
  private final String TAG = "DecodeBitmapThread";
  private byte[] buf;
  private int mminSideLength;
  private int mmaxNumOfPixels;

  public ElementImage$DecodeBitmapThread(ElementImage image, byte[] buf, int minSideLength, int maxNumOfPixels, BitmapFactory.Options o)
  {
    this.owner = image;
    this.buf = null;

    this.buf = buf;
    this.mminSideLength = minSideLength;
    this.mmaxNumOfPixels = maxNumOfPixels;
  }

  public synchronized void run()
  {
    Bitmap bBitmap = null;

    BitmapFactory.Options mOpt = ElementImage.mOpt;
    Log.i("DecodeBitmapThread", "Decoding in thread!");
    if (mOpt == null) {
      mOpt = new BitmapFactory.Options();
      ElementImage.mOpt = mOpt;
    }
    // The shared options are changed here and again before the second decode, so any other user of
    // ElementImage.mOpt sees these sample sizes.
    mOpt.inSampleSize = 4;

    Bitmap mb = ElementImage.makeBitmap(this.buf, this.mminSideLength, this.mmaxNumOfPixels, mOpt);

    Log.i("DecodeBitmapThread", "makeBitmap done!");
    if (mb != null)
    {
      try {
        FileOutputStream fos = new FileOutputStream("/sdcard/.officeeditor/tmp_tmp.jpg");

        mb.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.close();
        // The first bitmap is recycled before the second decode so the two are not held in memory
        // together.
        mb.recycle();
        mb = null;
        System.gc();
        Log.i("DecodeBitmapThread", "compress done!");

        if (!ElementImage.mCancel)
        {
          mOpt.inSampleSize = 1;

          mb = BitmapManager.instance().decodeFile(new File("/sdcard/.officeeditor/tmp_tmp.jpg"), mOpt);
          Log.i("DecodeBitmapThread", "decodeByteArray done!");
          bBitmap = mb;
        }
      }
      catch (OutOfMemoryError e) {
        Log.e("DecodeBitmapThread", e.getMessage());
        if (mb != null) {
          mb.recycle();
        }
      }
      catch (Exception e) {
        Log.e("DecodeBitmapThread", e.getMessage());
        if (mb != null) {
          mb.recycle();
        }
      }
    }

    // Runs on every path, so a failed, cancelled or empty first decode leaves mbitmap null.
    this.owner.mbitmap = bBitmap;
  }
}
