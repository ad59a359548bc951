/*
 * Models an image shape on a slide: it keeps position, size, rotation, crop and line settings plus
 * the image file name, and draws the picture onto a Canvas. draw loads the bitmap lazily through
 * CreateBitmap. CreateBitmap reads the picture's bounds, then does one of three things: reuses a
 * cached "_tmp.jpg" beside the file, runs DecodeBitmapThread and waits for it, or calls makeBitmap
 * directly for smaller pictures. makeBitmap and computeSampleSize choose a sample size that keeps
 * decoded memory within limits. The static mOpt and mCancel are shared by all instances and the
 * decode thread.
 */
package com.belralin.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.belralin.graphic.EPictures;
import com.belralin.viewer.BitmapManager;

import java.io.File;
import java.io.IOException;

public class PPTImage extends PPTFill implements Cloneable {
	@Override
	public boolean setSingleTapSelect(int x, int y) {
		return checkSelected(x, y);
	}

	private Rect cropRect = null;
	private String imageName = null;
	private LineInfo mlineInfo = null;
	Bitmap mbitmap = null;
	private byte mshapeFlip = 0;

	private int mimageType = 0;

	private int mshapeID = 0;
	private int mimageID = 0;
	private int mplaceType = 0;

	/**
	 * setExit calls requestCancelDecode on this object to abort a decode that is running.
	 */
	public static BitmapFactory.Options mOpt = null;
	/**
	 * Set by setExit; the Bitmap overload of setImageInfo clears it and replaces mOpt.
	 */
	public static boolean mCancel=false;
	PPTImage() {
		type = 6;
		imageName = null;
	}

	private static final int UNCONSTRAINED = -1;

	/**
	 * lower_bound is the smallest factor that keeps the pixel count under maxNumOfPixels, and
	 * upper_bound is the largest that keeps both sides at least minSideLength; for 4000x3000 with
	 * a cap of 2097152, ceil(sqrt(12000000/2097152)) = ceil(2.39) = 3.
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lower_bound = (maxNumOfPixels == UNCONSTRAINED) ? 1 : (int) Math
				.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upper_bound = (minSideLength == UNCONSTRAINED) ? 128 : (int) Math
				.min(Math.floor(w / minSideLength),
						Math.floor(h / minSideLength));

		// When the two limits conflict, the pixel cap wins.
		if (upper_bound < lower_bound) {
			return lower_bound;
		}

		if ((maxNumOfPixels == UNCONSTRAINED)
				&& (minSideLength == UNCONSTRAINED)) {
			return 1;
		} else if (minSideLength == UNCONSTRAINED) {
			return lower_bound;
		} else {
			return upper_bound;
		}
	}

	/**
	 * Rounds up to a power of two when the value is at most 8, and above that up to a multiple of
	 * 8: 3 becomes 4, 5 becomes 8, 10 becomes 16.
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * Uses the caller's options in two passes, first bounds only and then a real decode at the
	 * computed sample size. It returns null for a null path or null options, unreadable bounds, an
	 * IO failure, or a picture estimated as too large.
	 */
	public static Bitmap makeBitmap(String path, int fixSize, int fixMemXpixNum,
			BitmapFactory.Options options) {
		java.io.File file = null;
		Bitmap bitmap = null;
		Log.i("PPTImage", "makeBitmap : path = " + path);
		if (path != null) {
			file = new java.io.File(path);

			if (options != null) {
				try {
					options.inJustDecodeBounds = true;
					options.inSampleSize = 1;
					BitmapManager.instance().decodeFile(file, options);

					// BitmapFactory reports -1 when the bounds could not be read.
					if (options.outWidth != -1 && options.outHeight != -1) {
						// The estimate assumes 4 bytes per pixel, so 4000x3000 gives 48000000
						// bytes.
						int memthis = options.outWidth * options.outHeight * 4;
						options.inSampleSize = computeSampleSize(options,
								fixSize, fixMemXpixNum);
						options.inJustDecodeBounds = false;
						options.inDither = true;
						options.inPreferredConfig = null;

						Log.d("PPTImage", "Sample size is: "
								+ options.inSampleSize);
						Log.d("PPTImage",
								"Original  picture dimension is: " + options.outWidth + ", " + options.outHeight);

						// With sample size 4, 48000000/16 = 3000000, which is below the
						// 4194304-byte limit, so decoding goes ahead.
						int mempost = memthis
								/ (options.inSampleSize * options.inSampleSize);
						int needremove = mempost;

						// A picture is rejected only when it is already subsampled by more than 2.
						if (needremove > (4 * 1024 * 1024)
								&& options.inSampleSize > 2) {
							Log.e("PPTImage",
									"Picture which requires at least "
											+ (needremove / 1024 / 1024) + "M memory is too large to be decoded. Bypassed.");
							return null;
						}

						bitmap = BitmapManager.instance().decodeFile(file,
								options);
					} else {
						return bitmap;
					}
				} catch (OutOfMemoryError err) {
					Log.e("PPTImage",
							"Got oom exception when retry the 2nd time,options.inSampleSize= "
									+ options.inSampleSize + " minSideLength = " + fixSize
									+ " maxNumOfPixels =" + fixMemXpixNum, err);
					System.gc();
					try {
						// After an out-of-memory error, one retry is made at a sample size one
						// step coarser.
						options.inSampleSize++;
						options.inJustDecodeBounds = false;
						options.inDither = true;
						options.inPreferredConfig = null;

						bitmap = BitmapManager.instance().decodeFile(file,
								options);
					} catch (OutOfMemoryError err1) {
						Log.e("PPTImage", "Image too large to be displayed.");
						System.gc();
					} catch (IOException e) {
						Log.e("PPTImage",
								"IO error encountered when decoding image"
										+ path);
						System.gc();
					}
				} catch (IOException e) {
					Log.e("PPTImage",
							"IO error encountered when decoding image" + path);
					System.gc();
				}
			} else {
				return bitmap;
			}
		} else {
			return bitmap;
		}
		Log.i("PPTImage", "makeBitmap : end ");
		return bitmap;
	}

	public static void setExit(boolean exit) {
		mCancel = exit;
		// Only a cancel request is forwarded; passing false just clears the flag.
		if (mOpt != null && exit) {
			mOpt.requestCancelDecode();
		}
	}

	public void CreateBitmap() {
		if (imageName != null) {
		} else {
			imageName = null;
		}
		// The fresh options become the shared static instance that DecodeBitmapThread and setExit
		// use.
		mOpt = new BitmapFactory.Options();
		mOpt.inJustDecodeBounds = true;
		mOpt.inSampleSize = 1;
		try {
			// A bounds-only pass fills outWidth and outHeight without allocating pixels.
			BitmapFactory.decodeFile(imageName, mOpt);
		} catch (OutOfMemoryError ex) {
			try {
				mOpt.inSampleSize = 8;
				BitmapFactory.decodeFile(imageName, mOpt);
			} catch (OutOfMemoryError err1) {
			}
		}
		Bitmap image = null;
		int height = mOpt.outHeight;
		int width = mOpt.outWidth;
		if (height > 0 && width > 0) {
			mOpt.inJustDecodeBounds = false;
			int pixelCnt = width * height;
			// Above 1048576 pixels, the sample size is pixels/1048576 + 1, so 12000000 pixels
			// gives 11 + 1 = 12; smaller pictures keep the value from the bounds pass.
			if (pixelCnt > (1024 * 1024)) {
				mOpt.inSampleSize = pixelCnt / (1024 * 1024);
				mOpt.inSampleSize += 1;
			}
			Log.i("DecodeBitmapThread", "opt.inSampleSize "
					+ mOpt.inSampleSize + "pixelCnt " + pixelCnt);
			if (mOpt.inSampleSize > 1) {
				String tmpPicName = imageName + "_tmp.jpg";
				File tmpPic = new File(tmpPicName);
				// A cached reduced copy already exists, so it is read at full size.
				if (tmpPic.exists()) {
					mOpt.inSampleSize = 1;
					try {
						image = BitmapManager.instance()
								.decodeFile(tmpPic, mOpt);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// The decode runs on its own thread, but join makes this call block; the
					// thread writes its result to mbitmap, which is read back here.
					final DecodeBitmapThread Decodethread = new DecodeBitmapThread(
							this, imageName, -1,
							(2048 * 1024), mOpt);
	
					try {
						Decodethread.start();
						Decodethread.join();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					image = mbitmap;
				}
			} else {
				mOpt.inDither = true;
				// Small pictures are decoded directly with a cap of 1048576 pixels.
				image = makeBitmap(imageName, -1, (1024 * 1024), mOpt);
			}
			mbitmap = image;
		} else {
			// Unreadable bounds leave mbitmap unchanged.
			System.out.println("This is not picture");
		}
	}

	public void addLineInfo(int linewidth, int linemode, int linePattern,
			int lineColor) {
		if (mlineInfo == null)
			mlineInfo = new LineInfo();
		mlineInfo.linewidth = linewidth;
		// The mode and the pattern are narrowed to byte, so only their low 8 bits are kept.
		mlineInfo.linemode = (byte) linemode;
		mlineInfo.linePattern = (byte) linePattern;
		mlineInfo.lineColor = lineColor;
	}

	public void cleanImageBitmap() {
		if (mbitmap != null) {
			mbitmap.recycle();
			mbitmap = null;
			// Because mbitmap is now null, the next draw rebuilds the bitmap.
			System.gc();
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The crop rect and the line info get their own copies, so changing the clone leaves this
		// shape's values alone.
		PPTImage shape = (PPTImage) super.clone();
		if (cropRect != null)
			shape.cropRect = new Rect(cropRect);
		if (mlineInfo != null)
			shape.mlineInfo = (LineInfo) mlineInfo.clone();

		return shape;
	}

	@Override
	public void draw(Canvas canvas,Paint mpaint) {

	
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy
				+ mhigh);
		// tmpshapeRect is built from the s-prefixed fields and receives the translucent copy drawn
		// while editing, moving or rotating.
		tmpshapeRect.set(sposx, sposy, sposx + swidth, sposy
				+ shigh);
		// Every return path restores the canvas, which undoes the clip and the rotation.
		canvas.save();
		if (imageName == null) {
			canvas.restore();
			return;
		}
		// Metafiles are drawn as a Picture, without selection, crop or bitmap loading.
		if (imageName.endsWith(".wmf") || imageName.endsWith(".emf")) {
			EPictures ppt = new EPictures();
			ppt.setImagePath(imageName);
			ppt.m_hight = mhigh;
			ppt.m_width = mwidth;
			canvas.drawPicture(ppt.getPicture(), shapeRect);
			canvas.restore();
			return;
		}
		if (isSelect) {
			drawSelectBox(canvas, shapeRect, 1);
			drawSelectBox(canvas, tmpshapeRect, 0);
		}
		if (cropRect != null && !cropRect.isEmpty()) {
			canvas.clipRect(cropRect);
		}
		if (mbitmap == null || mbitmap.isRecycled()) {
			CreateBitmap();
		}
		Paint paint = null;
		if (mbitmap != null) {
			Log.i("image_rotate", "image_rotate:" + mrorate);
			if (mrorate != 0) {
				// The pivot is the shape's centre, so posx 100 with width 50 gives (200+50)/2 =
				// 125.
				float x = (mposx * 2 + mwidth) / 2;
				float y = (mposy * 2 + mhigh) / 2;
				// While the shape is rotating or selected it draws unrotated; otherwise it turns
				// by mrorate degrees.
				if (isRotate) {
					canvas.rotate(0, x, y);
				} else if (isSelect) {
					canvas.rotate(0, x, y);
				} else {
					canvas.rotate(mrorate, x, y);
				}

			}
			paint = new Paint();
			paint.setColor(Color.WHITE);
			if (mbitmap != null)
				canvas.drawBitmap(mbitmap,
						null, shapeRect, paint);
			if (isEdit || isMove || isRotate) {
				// An alpha of 80 out of 255 makes the preview copy faint.
				paint.setAlpha(80);
				if (mbitmap != null)
					canvas.drawBitmap(mbitmap,
							null, tmpshapeRect, paint);
			}
		}
		canvas.restore();
	}

	public Bitmap getBitmap() {
		return mbitmap;
	}

	public Rect getcropRect() {
		return cropRect;
	}

	public int getimageName(byte[] des) {
		Log.i("load image begin", imageName);
		int length = 0;
		byte[] source = imageName.getBytes();
		// Copies the name only when des is strictly longer than it, so a 10-byte name needs at
		// least 11 bytes; otherwise it returns 0 and leaves des untouched.
		if (des.length > source.length) {
			for (int i = 0; i < source.length; i++) {
				des[i] = source[i];
			}
			length = source.length;
		}
		return length;
	}

	public String getimageName() {
		return imageName;
	}

	public int getmimageID() {
		return mimageID;
	}

	public int getmimageType() {
		return mimageType;
	}

	public LineInfo getmlineInfo() {
		return mlineInfo;
	}

	public int getmplaceType() {
		return mplaceType;
	}

	public byte getmshapeFlip() {
		return mshapeFlip;
	}

	public int getmshapeID() {
		return mshapeID;
	}

	public void setCropRect(int left, int top, int right, int bottom) {
		if (cropRect == null) {
			cropRect = new Rect();
		}
		// The values are stored as given; draw clips only when the rect is non-empty.
		cropRect.left = left;
		cropRect.right = right;
		cropRect.top = top;
		cropRect.bottom = bottom;
	}

	public void setImageInfo(int posx, int posy, int urx, int ury, Bitmap image,
			int shapeID, int fillid, int imageType, int rotorate, int place,
			byte shapeFlip) {
		mposx = posx;
		mposy = posy;
		// The size comes from the opposite corner, so posx 10 and urx 110 give a width of 100.
		mwidth = urx - posx;
		mhigh = ury - posy;
		mshapeID = shapeID;
		mimageID = fillid;
		mimageType = imageType;
		mrorate = rotorate;
		mrorate_c = mrorate;
		mplaceType = place;
		mshapeFlip = shapeFlip;
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		if (image != null)
			try {
				mbitmap = image;
			} catch (NullPointerException e) {

			}

		mrorate = rotorate;
		// A pending cancel is cleared here and the shared options are replaced, so later decodes
		// do not inherit the cancel request.
		if (mCancel){
			mCancel = false;
			mOpt = null;
			mOpt = new BitmapFactory.Options();
		}
	}

	public void setImageInfo(int posx, int posy, int urx, int ury,
			byte[] imageControl, int shapeID, int fillID, int imageType,
			int rotorate, int place, byte shapeFlip) {
		mposx = posx;
		mposy = posy;
		mwidth = urx - posx;
		mhigh = ury - posy;
		mshapeID = shapeID;
		mimageID = fillID;
		mimageType = imageType;
		mrorate = rotorate;
		mrorate_c = mrorate;
		mplaceType = place;
		mshapeFlip = shapeFlip;
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		if (imageControl != null)
			try {
				// The file name is decoded from the bytes with the platform default charset.
				imageName = new String(imageControl);
			} catch (NullPointerException e) {
				imageName = null;
				Log.i("program=", e.getLocalizedMessage());
			}
		mrorate = rotorate;
	}

}
