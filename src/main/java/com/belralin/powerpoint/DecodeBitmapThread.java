/*
 * Decodes an image file on a worker thread for PPTImage.CreateBitmap, which starts the thread,
 * joins it, then reads the result from the parent's mbitmap field. It uses PPTImage's static mOpt
 * options object, so a cancel request made through PPTImage.setExit reaches the decode in
 * progress. When the image cache is enabled, the decoded bitmap is written as a PNG next to the
 * source file and decoded again from that file.
 */
package com.belralin.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.belralin.AppConfig;
import com.belralin.viewer.BitmapManager;

import java.io.File;
import java.io.FileOutputStream;

class DecodeBitmapThread extends Thread{
	private final PPTImage mparent;
	private String mfileName;
	private int mmaxNumOfPixels;
	private int mminSideLength;
	
	private final String TAG = "DecodeBitmapThread"; 
	public DecodeBitmapThread(PPTImage parent, String fileName,int minSideLength,
			int maxNumOfPixels,BitmapFactory.Options opt) {
		mparent = parent;
		mfileName = fileName;
		mminSideLength = minSideLength;
		mmaxNumOfPixels = maxNumOfPixels;
	}
	@Override
	public synchronized void run() {
		Bitmap image = null;
		
		// Takes the shared static options so that setExit's requestCancelDecode acts on this
		// decode; if none exist yet, new options are created and published back to PPTImage.
		BitmapFactory.Options opt =PPTImage.mOpt;
		Log.i(TAG, "Decoding in thread!");
		if (opt == null) {
			opt = new BitmapFactory.Options();
			PPTImage.mOpt = opt;
		}
		opt.inSampleSize = 4;
		try {
			// Up to three attempts are made, and a later one runs only when the previous one threw
			// an Exception, because makeBitmap catches OutOfMemoryError and IOException itself.
			image = PPTImage.makeBitmap(mfileName, mminSideLength,
					mmaxNumOfPixels, opt);
		} catch (Exception ex) {
			opt.inSampleSize = 8;
			try {
				image = PPTImage.makeBitmap(mfileName, mminSideLength,
						mmaxNumOfPixels, opt);
			} catch (Exception ex2) {
				opt.inSampleSize = 16;
				image = PPTImage.makeBitmap(mfileName, mminSideLength,
						mmaxNumOfPixels, opt);
			}
		}
		
		Log.i(TAG, "makeBitmap done!");

		if (!AppConfig.disableImageCache && image!=null) {
			try {	
				File fd = new File(mfileName);
				// The cache file sits beside the source, so slide.jpg gives slide.jpg_tmp.png.
				String fileName = fd.getPath() + "_tmp.png";
				FileOutputStream out = new FileOutputStream(fileName);
				image.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();

				// The first bitmap is recycled before the PNG is decoded again, so both copies are
				// never held at once.
				if (image != null) {
					image.recycle();
					image = null;
				}
				System.gc();

				Log.i(TAG, "compress " + fd.getPath() + "_tmp.png" + " done!");
				
				// After a cancel the reload is skipped and image stays null.
				if (!PPTImage.mCancel) {
					// The PNG already holds the reduced picture, so it is read without further
					// subsampling.
					opt.inSampleSize = 1;
					image = BitmapManager.instance().decodeFile(
							new File(fileName), opt);
					
					Log.i(TAG, "decodeByteArray done!");
				}

			} catch (java.lang.OutOfMemoryError ex) {
				Log.e(TAG, ex.getMessage());
				if (image != null)image.recycle();
				image = null;
			}
			catch (Exception ex) {
				Log.e(TAG, ex.getMessage());
				if (image != null)image.recycle();
				image = null;
			}
		}
		// The caller reads this field after join; it is null after a failure or a cancel.
		mparent.mbitmap = image;
		
	}
}
