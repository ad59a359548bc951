/*
 * Reads an image's encoded bytes from a region of a file and decodes them to a bitmap, keeping the
 * pixel count under a cap. It then draws the bitmap on a canvas inside the caller's clip paths,
 * with optional cropping, rotation, mirroring and soft-mask alpha. setall must run before
 * setPDFImageInfo, because setPDFImageInfo rewrites the filename and softname that setall fills
 * in. draw reads the bytes with readSrcDataFromfile and decodes them through makeBitmap, or
 * through convertToPNG when a soft mask applies, then recycles the bitmap. The static mOpt and
 * mRect are shared by every instance, and setExit cancels a decode that is using mOpt.
 */
package com.belralin.viewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class ElementImage extends HVElement {
	public String filename;
	public String softname;
	/**
	 * offset and length locate the image bytes inside filename; a length of 0 makes
	 * readSrcDataFromfile read the whole file and ignore offset.
	 */
	private int offset=0;
	private int length=0;
	private int pagenum=0;
	private int masknum=0;
	/**
	 * The soft mask bytes are located the same way, but inside softname.
	 */
	private int maskoffset=0;
	private int masklength=0;
	/**
	 * Selects the extension that getTempFileName appends: 1 to 6 map to jpg, bmp, png, gif, wmf
	 * and emf, and any other value adds no extension.
	 */
	private int imagetype=0;
	public int mnameLength;
	public float xbgnLoc;
	public float ybgnLoc;
	public float disWidth;  //image width
	public float disHeight; //image height
	/**
	 * Crop fractions of the source image trimmed from each side, set through setOfficecrop; any
	 * positive value turns on cropping in draw.
	 */
	public float shpwbottom=0;
	public float shpwleft=0;
	public float shpwright=0;
	public float shpwtop=0;
	/**
	 * Set by setall; type3 images get a vertical flip and are never drawn through the small-image
	 * shortcut.
	 */
	private boolean type3=false;
	public int picWidth;
	public int picHeight;
	public int rotation;
	public int xemfwmfOrgPoint;
	public int yemfwmfOrgPoint;
	public int imageMask;

	protected boolean mhasSelection;
	private static final String TAG = "ElementImage";
	private static final int UNCONSTRAINED = -1;
	
	private static final int IMAGEMASK = 1;
	private static final int SOFTMASK = 2;
	/**
	 * Incremented by every setall call and never lowered here; once it passes 500, draw paints
	 * images smaller than 10 by 10 as a flat colour.
	 */
	public static int imagesCount = 0;
	/**
	 * Decode options shared by all instances: draw reuses them, setall replaces them after a
	 * cancel, and setExit cancels through them.
	 */
	public static BitmapFactory.Options mOpt;
	public static boolean mCancel = false;
	Bitmap mbitmap;
	/**
	 * One rectangle reused by every instance's draw, so its contents hold only until the next draw
	 * call.
	 */
	public static RectF mRect;

	public ElementImage() {
		super();
		objType = 5;
		mhasSelection = false;
	}
	
	
	@Override
	public void clear() {
		mhasSelection = false;
	}
	
	/**
	 * Builds the destination rect so that the uncropped part fills the display box and the trimmed
	 * parts spill past it. Example: imageWidth 200 with shpwleft and shpwright at 0.1 leaves 160
	 * px shown, and disWidth 80 gives scX 0.5, so left is xbgnLoc-10 and right is xbgnLoc+90. The
	 * crop fractions on each axis must sum to less than 1, or the shown size is zero.
	 */
	private RectF adjustImageRect(int imageWidth, int imageHeight) {
		float scX = 0.0f;
		float scY = 0.0f;

		RectF rectf = new RectF();
		
		int picshowedWidth = (int) (Math.abs(imageWidth)*(1.0-shpwleft-shpwright));
		int picshowedHeight = (int) (Math.abs(imageHeight)*(1.0-shpwtop-shpwbottom));
		
		scX = Math.abs(disWidth)*1.0f/picshowedWidth;
		scY = Math.abs(disHeight)*1.0f/picshowedHeight;
		
		rectf.left = (int) (this.xbgnLoc-imageWidth*scX*shpwleft);
		rectf.right = (int) (this.xbgnLoc+Math.abs(disWidth)+imageWidth*scX*shpwright);
		rectf.top = (int) (this.ybgnLoc-imageHeight*scY*shpwtop);
		rectf.bottom = (int) (this.ybgnLoc+Math.abs(disHeight)+imageHeight*scY*shpwbottom);
		
		return rectf;
		
	}
	
	/**
	 * sizes needs at least two slots; the raw display size is copied, so a negative width or
	 * height stays negative.
	 */
	public void getSelectImageSize(float[] sizes) {
		
		if (mhasSelection==true)
		{
			sizes[0] = this.disWidth;
			sizes[1] = this.disHeight;
		}
		else
		{
			sizes[0] = 0.0f;
			sizes[1] = 0.0f;		
		}
		
	}
	/**
	 * lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels, and
	 * upperBound is the largest that keeps both sides at least minSideLength; -1 disables either
	 * limit. Example: 4000x3000 with a cap of 2097152 gives sqrt(5.72), rounded up to 3, and with
	 * no side limit 3 is returned.
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		
		int lowerBound = (maxNumOfPixels == -1) ? 1 :
				(int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		
		int upperBound = (minSideLength == -1) ? 128 :
			(int) Math.min(Math.floor(w / minSideLength),
					Math.floor(h / minSideLength));

		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * Rounds the factor up to a power of two when it is 8 or less (3 becomes 4), otherwise up to a
	 * multiple of 8 (10 becomes 16).
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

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
	 * Runs a two-pass decode: the first call only fills outWidth and outHeight, and the second
	 * decodes with a computed sample size. The inSampleSize passed in is overwritten. Returns null
	 * for null input, unknown dimensions, an oversized result or a repeated out-of-memory error.
	 */
	public static Bitmap makeBitmap(byte[] data, int minSideLength, int maxNumOfPixels, BitmapFactory.Options opts) {
		Bitmap bitmap = null;
		if (data == null)
			return bitmap;
		if (opts == null)
			return bitmap;

		try {
			if (false)
				throw new IOException();
			/* Step 1: get image size only */
			opts.inJustDecodeBounds = true;
			opts.inSampleSize = 1;
			/* Decode bounds only so that options get populated */
			BitmapManager.instance().decodeFile(data, opts);

			/* Step 2: Check the size of the image */
			// If size is unknown, then skip
			if (opts.outWidth == -1 || opts.outHeight == -1) {
				return bitmap;
			}

			{
				// Estimates 4 bytes per pixel at full size; dividing by the square of the sample
				// size gives the decoded size. Example: 4000x3000 is 48000000 bytes, and with
				// sample 4 that becomes 3000000, under the 4 MiB limit, so decoding proceeds.
				int mUsedMem = opts.outWidth * opts.outHeight * 4;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				opts.inSampleSize = computeSampleSize(opts, minSideLength, maxNumOfPixels);
				opts.inJustDecodeBounds = false;
				opts.inDither = true;
				Log.d(TAG, "Sample size is: " + opts.inSampleSize);
				Log.d(TAG, "Original  picture dimension is: " + opts.outWidth + ", " + opts.outHeight);
				int freeMem = mUsedMem / (opts.inSampleSize * opts.inSampleSize);
				if (freeMem > 4096 * 1024 && opts.inSampleSize > 2) {
					Log.e(TAG, "Picture which requires at least " + (freeMem / 1024 / 1024) + "M memory is too large to be decoded. Bypassed.");
					return bitmap;
				}
				bitmap = BitmapManager.instance().decodeFile(data, opts);
			}
		} catch (OutOfMemoryError ex) {
			/* Try to decode again with a larger sample size */
			Log.e(TAG, "Got oom exception when retry the 2nd time,options.inSampleSize= "+ opts.inSampleSize+" minSideLength = "+minSideLength+" maxNumOfPixels ="+maxNumOfPixels  , ex);
			System.gc();
			try {
				if (false)
					throw new IOException();
				/* Try the second time with a larger sample size */
				opts.inSampleSize++;
				opts.inJustDecodeBounds = false;
				opts.inDither = true;
				opts.inPreferredConfig = null;
				bitmap = BitmapManager.instance().decodeFile(data, opts);
			} catch (OutOfMemoryError ex2) {
				/* Do nothing then */
				Log.e(TAG, "Image too large to be displayed.");
				System.gc();
			} catch (IOException e) {
				/* Do nothing then */
				System.gc();
			}

		} catch (IOException e) {
			System.gc();
		}

		Log.i(TAG, "makeBitmap : end ");
		return bitmap;
	}

	@Override
	public void draw(Canvas canvas, Paint paint, int[] LevelForPath, Vector pathVect) {
		// Display boxes under 1 px are always drawn as a flat colour; those under 10 px are too
		// once more than 500 images have been counted, unless type3.
		if (Math.abs(disWidth) < 1 && Math.abs(disHeight) <1) {
			byte[] src = readSrcDataFromfile(filename, offset, length);
			if (src != null)
				drawImageAsSmall(canvas, src);
			return;
		} else if (Math.abs(disWidth) < 10 && Math.abs(disHeight) < 10 && imagesCount > 500 && !type3) {
			byte[] src = readSrcDataFromfile(filename, offset, length);
			if (src != null)
				drawImageAsSmall(canvas, src);
			return;
		}
		Log.i("ElementImage-Ondraw","Draw");
		byte[] src = readSrcDataFromfile(filename, offset, length);
		if (src == null) {
			drawImageLostIcon(canvas, paint, (int) xbgnLoc, (int) ybgnLoc, (int) ((int) xbgnLoc + Math.abs(disWidth)), (int) ((int) ybgnLoc + Math.abs(disHeight)));
			return;
		}
		boolean isbmp = false;
		// The 'BM' signature marks a BMP; BMPs skip the negative-size mirroring below and take the
		// header-parsing branch in convertToPNG.
		if (src[0] == 'B' && src[1] == 'M')
			isbmp = true;
		Bitmap tempmap = null;
		RectF imgRect = mRect;
		if (imgRect == null) {
			mRect = imgRect = new RectF(xbgnLoc, ybgnLoc, xbgnLoc + disWidth, ybgnLoc + disHeight);
		} else 
			imgRect.set(xbgnLoc, ybgnLoc, xbgnLoc + disWidth, ybgnLoc + disHeight);
		try {
			int sourceW = 0, sourceH = 0;
			// The soft-mask path merges mask alpha into the pixels, round-trips through PNG
			// (lossless, so the quality of 80 has no effect) and decodes with fresh options,
			// bypassing makeBitmap's size checks.
			if (SOFTMASK == imageMask) {
				byte[] msku = null;
				msku = readSrcDataFromfile(softname, maskoffset, masklength);
				/*
				 * merge the soft mask into the alpha channel
				 */
				tempmap = convertToPNG(src, msku, isbmp);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				tempmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
				byte[] b = baos.toByteArray();
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = false;
				opt.inSampleSize = 1;
				opt.inDither = true;
				opt.inInputShareable = true;
				opt.inPurgeable = true;
				tempmap = BitmapFactory.decodeByteArray(b, 0, b.length, opt);
			} else {
				int imageHeight = 0;
				int imageWidth = 0;
				int sampleFoctor = 1;
				
				BitmapFactory.Options opt = mOpt;
				if (opt == null) {
					mOpt = opt = new BitmapFactory.Options();
				}
				opt.inJustDecodeBounds = true;
				opt.inSampleSize = 1;
				BitmapFactory.decodeByteArray(src, 0, src.length, opt);
				imageHeight = opt.outHeight;
				imageWidth = opt.outWidth;
				sourceH = imageHeight;
				sourceW = imageWidth;
				// An undecodable image returns before any canvas.save, so nothing needs restoring
				// and no placeholder is drawn.
				if (imageHeight <= 0 || imageWidth <= 0) {
					paint.setXfermode(null);
					return;
				}
				opt.inJustDecodeBounds = false;
				// The cap is 2097152 pixels; makeBitmap derives its sample size from it.
				int maxRequiredPixels = 2*1024*1024;
				int decodePixels = imageWidth*imageHeight;
				if (decodePixels > maxRequiredPixels) {
					sampleFoctor = decodePixels/maxRequiredPixels+1;
					opt.inSampleSize = sampleFoctor;
				}
				
				opt.inDither = true;
				opt.inInputShareable = true;
				opt.inPurgeable = true;
				tempmap = makeBitmap(src, -1, maxRequiredPixels, opt);
			}
			// Pairs with the restore after the if/else, undoing the clips applied below.
			canvas.save();
			if (tempmap != null) {
				// LevelForPath[0] is the number of clip levels in force, clamped to the vector's
				// size. Example: a level of 3 with 2 entries starts at index 1 and then applies
				// index 0. Each level's paths are clipped from last to first.
				if (LevelForPath[0] > 0 && pathVect.size() > 0) {
					int currlevel;
					currlevel = LevelForPath[0] - 1;
					if (pathVect.size() < LevelForPath[0])
						currlevel = pathVect.size()-1;
					do {
						ClipPath clipPath = (ClipPath)pathVect.get(currlevel);
						int j = clipPath.cPath.size() - 1;
						while (j >= 0) {
							Path path = (Path) (clipPath.cPath.get(j));
							canvas.clipPath(path);
							j--;
						}
						currlevel--;
					} while (currlevel >= 0);
				}
				// Clips to the display box first, so the enlarged rect from adjustImageRect shows
				// only the uncropped area.
				if (shpwtop > 0 || shpwleft > 0 || shpwright > 0 || shpwbottom > 0 )
				{
					canvas.clipRect((new RectF(xbgnLoc,ybgnLoc,xbgnLoc+disWidth,ybgnLoc+disHeight)));;
					imgRect = adjustImageRect(sourceW,sourceH);
				}
				paint.setAntiAlias(true);
				paint.setDither(true);
				// The inner save confines rotation and flips to this one bitmap; it is undone by
				// the next restore.
				canvas.save();
				// Pins the rect's bottom-left corner: the canvas moves there and turns
				// counter-clockwise by rotation degrees, and the rect is redrawn spanning
				// -disHeight to 0 above the new origin.
				if (rotation != 0) {
					canvas.translate(imgRect.left, imgRect.bottom);
					canvas.rotate(-rotation);
					imgRect.offsetTo(0.0F, -disHeight);
				}
				// A negative width means a horizontal mirror: a 180-degree camera turn about Y,
				// wrapped in translations so it pivots at the rect centre.
				if (disWidth < 0 && !isbmp) {
					Camera camera = new Camera();
					camera.save();
					camera.rotateY(180);
					Matrix matrix = new Matrix();
					camera.getMatrix(matrix);
					camera.restore();
					matrix.preTranslate(-imgRect.centerX(), -imgRect.centerY());
					matrix.postTranslate(imgRect.centerX(), imgRect.centerY());
					canvas.concat(matrix);
				}

				if (disHeight < 0 && !isbmp) {
					Camera camera = new Camera();
					camera.save();
					camera.rotateX(180);
					Matrix matrix = new Matrix();
					camera.getMatrix(matrix);
					camera.restore();
					matrix.preTranslate(-imgRect.centerX(), -imgRect.centerY());
					matrix.postTranslate(imgRect.centerX(), imgRect.centerY());
					canvas.concat(matrix);
				}
				// Negative display sizes leave left above right or top above bottom; sort swaps
				// them so drawBitmap gets a positive rect, and the centre used by the flips stays
				// the same.
				if (imgRect.isEmpty())
					imgRect.sort();
				
				// Type3 images are flipped vertically
				if (type3) {
					Camera camera = new Camera();
					camera.save();
					camera.rotateX(180);
					Matrix matrix = new Matrix();
					camera.getMatrix(matrix);
					camera.restore();
					matrix.preTranslate(-imgRect.centerX(), -imgRect.centerY());
					matrix.postTranslate(imgRect.centerX(), imgRect.centerY());
					canvas.concat(matrix);
				}
				
				canvas.drawBitmap(tempmap, null, imgRect, paint);
				
				canvas.restore();
				
				// Nulled after recycling so the recycle after the try/catch does not act on it
				// twice.
				tempmap.recycle();
				tempmap = null;
				if (imageMask == IMAGEMASK)
					paint.setXfermode(new PorterDuffXfermode(
							PorterDuff.Mode.MULTIPLY));
			} else {
				drawImageLostIcon(canvas, paint, (int) xbgnLoc, (int) ybgnLoc, (int) (xbgnLoc + disWidth), (int) (ybgnLoc + disHeight));
			}
			canvas.restore();
		} catch (OutOfMemoryError ex) {
			Log.e("ElementImage", "Load image file OutOfMemoryError:"+filename);
		} catch (IllegalStateException ex) {
			Log.e("ElementImage", "IllegalStateException");
		} catch (Exception e) {
			Log.e("ElementImage", "Load image file Exception:"+filename);
		}
		// Frees a bitmap left behind when an exception skipped the recycle above.
		if (tempmap != null)
			tempmap.recycle();
		mbitmap = null;
		// Leaves the caller's paint with no transfer mode on every path that reaches here.
		paint.setXfermode(null);
	}

	/**
	 * Takes RGB from src and alpha from the mask. A non-BMP mask is decoded normally and the low
	 * byte of each mask pixel becomes alpha; that mask must decode to at least the source size.
	 * For a BMP, the mask is parsed by hand as a little-endian BMP.
	 */
	private Bitmap convertToPNG(byte[] src, byte[] msk, boolean isbmp) {
		ElementImage$BitmapFileHeader bmifh = new ElementImage$BitmapFileHeader(this);
		ElementImage$BitmapInfoHeader bmiif = new ElementImage$BitmapInfoHeader(this);
		Bitmap tempmap = BitmapFactory.decodeByteArray(src, 0, src.length);
		int sourceW = tempmap.getWidth(), sourceH = tempmap.getHeight();
		Bitmap ret = Bitmap.createBitmap(sourceW, sourceH, Bitmap.Config.ARGB_8888);
		int[] result = new int[sourceW * sourceH];
		tempmap.getPixels(result, 0, sourceW, 0, 0, sourceW, sourceH);

		byte[] msku = msk;
		if (!isbmp) {
			try {
				if (false)
					throw new IOException();
				tempmap = BitmapFactory
						.decodeByteArray(msku, 0, msku.length);
				int[] mask = new int[sourceW * sourceH];
				tempmap.getPixels(mask, 0, sourceW, 0, 0, sourceW, sourceH);
				for (int i = 0; i < (sourceH * sourceW); i++) {
					result[i] = (result[i] & 0x00FFFFFF)
							| ((mask[i] & 0xFF) << 24);
				}
			} catch (IOException e) {
				tempmap = null;
			}
			ret.setPixels(result, 0, sourceW, 0, 0, sourceW, sourceH);
			return ret;
		}

		/*
		 * Read the mask as an uncompressed BMP and apply it to the alpha channel
		 */
		try {
			int tempInt = 0;
			ByteArrayInputStream bais = new ByteArrayInputStream(msku);
			DataInputStream dis = new DataInputStream(bais);
			bmifh.bfType[0] = readChar(dis);
			bmifh.bfType[1] = readChar(dis);
			bmifh.bfSize = readLong(dis);
			bmifh.bfReserved1 = readInt(dis);
			bmifh.bfReserved2 = readInt(dis);
			bmifh.bfOffbits = readLong(dis);
			bmiif.biSize = readLong(dis);
			bmiif.biWidth = readLong(dis);
			bmiif.biHeigh = readLong(dis);
			bmiif.biPlanes = readInt(dis);
			bmiif.biBitCount = readInt(dis);
			bmiif.biCompression = readLong(dis);
			bmiif.biSizeImage = readLong(dis);
			bmiif.biXPelsPerMeter = readLong(dis);
			bmiif.biYPelsPerMeter = readLong(dis);
			bmiif.biClrUsed = readLong(dis);
			bmiif.biClrImportant = readLong(dis);
			// Header and info header take 54 bytes, so this jumps to bfOffbits. Any palette is
			// skipped, so 8-bit index values become alpha directly.
			dis.skipBytes((int) (bmifh.bfOffbits - 54));
			// A mask smaller than the source leaves every alpha from the decoded source unchanged.
			if (bmiif.biWidth >= sourceW && bmiif.biHeigh >= sourceH) {
				if (8 == bmiif.biBitCount) {
					int extrasize = 0;
					// BMP rows pad to 4 bytes, so a width of 10 adds 2 skipped bytes per row.
					if (bmiif.biWidth % 4 != 0) {
						extrasize = 4 - (int) (bmiif.biWidth % 4);
					}
					for (int i = 0; i < sourceH; i++) {
						byte[] data = new byte[(int) bmiif.biWidth];
						dis.read(data);
						for (int j = 0; j < sourceW; j++) {
							tempInt = (data[j] << 24) & 0xFF000000;
							// BMP stores the bottom row first, so row i of the file fills image
							// row sourceH-1-i.
							int index = (int) (((sourceH - i) - 1) * sourceW + j);
							result[index] = (result[index] & 0x00FFFFFF) | tempInt;
						}
						dis.skipBytes(extrasize);
					}
				} else if (1 == bmiif.biBitCount) {
					// For 1-bit masks the row length is the bytes needed for the bits, e.g. a
					// width of 20 needs 3 bytes plus 1 byte of padding. Bits are read most
					// significant first.
					int lenWithFill = (int) ((bmiif.biWidth + 7) / 8);
					int extrasize = 0;
					if (lenWithFill % 4 != 0) {
						extrasize = 4 - lenWithFill % 4;
					}
					for (int i = 0; i < sourceH; i++) {
						byte[] data = new byte[lenWithFill];
						dis.read(data);
						for (int j = 0; j < sourceW; j++) {
							int bitindex = 8 - (j % 8) - 1;
							byte tempVal = 0;
							tempVal = (byte) ((data[j / 8] >> bitindex) & 0x1);
							int index = (int) (((sourceH - i) - 1) * sourceW + j);
							// An exact-size mask makes a set bit transparent and a clear bit
							// opaque; a larger mask uses the opposite polarity.
							if ((bmiif.biWidth <= sourceW)
									&& (bmiif.biHeigh <= sourceH)) {
								if (1 == tempVal) {
									result[index] = result[index]
											& 0x00FFFFFF;
								} else {
									result[index] = result[index]
											| 0xFF000000;
								}
							} else {
								if (0 == tempVal) {
									result[index] = result[index]
											& 0x00FFFFFF;
								} else {
									result[index] = result[index]
											| 0xFF000000;
								}
							}
						}
						dis.skipBytes(extrasize);
					}
				}
			}
		} catch (IOException e) {
			tempmap = null;
		}
		ret.setPixels(result, 0, sourceW, 0, 0, sourceW, sourceH);
		return ret;
	}

	/**
	 * Inverts the RGB of every pixel and makes each one opaque; each index is visited once, so the
	 * reversed row order does not change the result.
	 */
	private Bitmap convertToPNG1(byte[] src) {
		Bitmap tempmap = BitmapFactory.decodeByteArray(src, 0, src.length);
		int sourceW = tempmap.getWidth(), sourceH = tempmap.getHeight();
		Bitmap ret = Bitmap.createBitmap(sourceW, sourceH, Bitmap.Config.ARGB_8888);
		int[] result = new int[sourceW * sourceH];
		tempmap.getPixels(result, 0, sourceW, 0, 0, sourceW, sourceH);
		for (int i = 0; i < sourceH; i++) {
			for (int j = 0; j < sourceW; j++) {
				int index = (int) (((sourceH - i) - 1) * sourceW + j);
				int newval = 0xFFFFFF - (result[index] & 0xFFFFFF);
				result[index] = newval | 0xFF000000;
			}
		}
		ret.setPixels(result, 0, sourceW, 0, 0, sourceW, sourceH);
		return ret;
	}

	private String getTempFileName() {
		// Example: page 3, offset 1024 and imagetype 3 give "31024.png".
		String sname = String.valueOf(pagenum) + String.valueOf(offset);
		switch (imagetype) {
		case 1:
			sname += new StringBuffer(".jpg");
			break;
		case 2:
			sname += new StringBuffer(".bmp");
			break;
		case 3:
			sname += new StringBuffer(".png");
			break;
		case 4:
			sname += new StringBuffer(".gif");
			break;
		case 5:
			sname += new StringBuffer(".wmf");
			break;
		case 6:
			sname += new StringBuffer(".emf");
			break;
		default:
			break;
		}
		return sname;
	}

	@Override
	public boolean isHitImage(PointF pointf) {
		RectF rf = new RectF(this.xbgnLoc, this.ybgnLoc, this.xbgnLoc
				+ this.disWidth, this.ybgnLoc + this.disHeight);
		mhasSelection = rf.contains(pointf.x, pointf.y);
		return mhasSelection;
	}

	public void setPDFImageInfo(int offset, int length, int page,
			int maskoffset, int masklength, int masknum, int imgtype) {
		this.offset = offset;
		this.length = length;
		this.pagenum = page;
		this.maskoffset = maskoffset;
		this.masklength = masklength;
		this.masknum = masknum;
		this.imagetype = imgtype;
		// Replaces everything after the last '.' with "img" plus the page, e.g. "/data/doc.pdf" on
		// page 2 becomes "/data/doc.img2". Without a '.', the whole name becomes "img2".
		if (page > 0) {
			int pathindex = filename.lastIndexOf('.');
			filename = filename.substring(0, pathindex + 1);
			filename += "img" + String.valueOf(page);
		}
		if (masknum > 0) {
			int pathindex = softname.lastIndexOf('.');
			softname = softname.substring(0, pathindex + 1);
			// The soft-mask name also uses the page number, not masknum.
			softname += "img" + String.valueOf(page);
		}
	}

	@Override
	public int getRelativeOffsetV(int vheight) {
		// 2 means the image's bottom edge passes vheight; 3 means it fits.
		if((ybgnLoc + Math.abs(disHeight)> vheight)){
			return 2;//when image height is over view
		}
		else{    
			return 3;
		}
	}

	/*
	 * read data from src file
	 */
	private byte[] readSrcDataFromfile(String strfilename, int offset,
			int length) {
		// Returns null only when the file cannot be opened. A single read call may fill fewer
		// bytes than requested, and the rest of the array stays zero.
		byte[] data = null;
		File srcfile = new File(strfilename);
		FileInputStream in = null;
		try {
			in = new FileInputStream(srcfile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return data;
		}
		if (length == 0) {
			try {
				data = new byte[(int) srcfile.length()];
				in.read(data, 0, data.length);
			} catch (IOException e1) {
				e1.printStackTrace();
				return data;
			}
		} else {
			try {
				data = new byte[length];
				in.skip(offset);
				in.read(data, 0, data.length);
			} catch (IOException e) {
				e.printStackTrace();
				return data;
			}
		}
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	private char readChar(DataInputStream dis) {
		// Reads one byte as an unsigned char and yields '0' on any failure.
		char ret = '0';
		try {
			ret = (char) (dis.readByte() & 0x00FF);
		} catch (Exception e) {
			ret = '0';
		}
		return ret;
	}

	/**
	 * Reads 2 bytes little-endian as unsigned, e.g. 36 00 gives 54; any failure gives 0.
	 */
	private int readInt(DataInputStream is) {
		byte[] bt = new byte[2];
		int ret = 0;
		try {
			is.read(bt);
			ret = ((bt[1] & 0X000000FF) << 8) | (bt[0] & 0X000000FF);
		} catch (Exception e) {
			ret = 0;
		}
		return ret;
	}

	/**
	 * Reads 4 bytes little-endian into an int, e.g. 36 00 00 00 gives 54; values of 2^31 or more
	 * come out negative.
	 */
	private int readLong(DataInputStream is) {
		byte[] bt = new byte[4];
		int ret = 0;
		try {
			is.read(bt);
			ret = ((bt[3] & 0X000000FF) << 24) | ((bt[2] & 0X000000FF) << 16)
					| ((bt[1] & 0X000000FF) << 8) | (bt[0] & 0X000000FF);
		} catch (Exception e) {
			ret = 0;
		}
		return ret;
	}

	/**
	 * Creates or overwrites the file with data.
	 */
	private void writeSrcDataFromfile(String strfilename, byte[] data) {
		File file = new File(strfilename);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		try {
			out.write(data);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
	}

	@Override
	public String getSelectedImagePath() {
		// Returns null unless selected. For embedded images (page and length set), it strips the
		// extension and appends getTempFileName, e.g. "/data/doc.img2" becomes
		// "/data/doc21024.jpg". The bytes are extracted only when that file does not yet exist.
		String imageName = null;
		if (mhasSelection == true) {
			if (pagenum > 0 && length > 0) {
				int index = filename.lastIndexOf('.');
				String str = new String(filename.substring(0, index));
				imageName = str + getTempFileName();
				File file = new File(imageName);
				if (!file.exists()) {
					byte[] data = readSrcDataFromfile(filename, offset, length);
					writeSrcDataFromfile(imageName, data);
				}
			} else
				imageName = filename;
		}
		return imageName;
	}

	/**
	 * Creates or overwrites fname with data.
	 */
	private void testSavefile(String fname, byte[] data) {
		File file = new File(fname);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		try {
			out.write(data);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setall(byte[] nameBuf, byte[] softnameBuf, int nameLength, float recLeft, float recTop,
			
			float width, float height, int picwidth, int picheight,
			int introt, int orgx, int orgy, int imagemask, boolean isType3) {
		imagesCount++;
		
		// Names are decoded from the buffers with the platform's default charset.
		this.filename = new String(nameBuf);
		this.softname = new String(softnameBuf);
		
		this.mnameLength = nameLength;
		this.xbgnLoc = recLeft;
		this.ybgnLoc = recTop;
		this.disWidth = width;
		this.disHeight = height;
		this.picWidth = picwidth;
		this.picHeight = picheight;
		this.rotation = introt;
		Log.i("rotation",String.valueOf(rotation));
		this.xemfwmfOrgPoint = orgx;
		this.yemfwmfOrgPoint = orgy;
		this.imageMask = imagemask;
		
		this.type3 = isType3;
		// After setExit(true), the first following setall clears the flag and replaces the
		// cancelled shared options with fresh ones.
		if (mCancel) {
			mCancel = false;
			mOpt = null;
			mOpt = new BitmapFactory.Options();
		}
	}
	
	/**
	 * requestCancelDecode stops a decode currently using mOpt, which includes draw's makeBitmap
	 * call.
	 */
	public static void setExit(boolean exit) {
		BitmapFactory.Options opt = mOpt;
		mCancel = exit;
		
		if (opt != null && exit) {
			opt.requestCancelDecode();
		}
	}
	
	/**
	 * Arguments arrive in the order top, left, bottom, right.
	 */
	public void setOfficecrop(float top,float left,float bottom,float right)
	{
		shpwtop = top;
		shpwleft = left;
		shpwbottom = bottom;
		shpwright = right;
	}
	
	/**
	 * Fills the display box with the colour at the middle index of the pixel array: the centre
	 * pixel for 3x3, but row 2, column 0 for 4x4. It uses its own Paint, so the caller's paint is
	 * untouched.
	 */
	public void drawImageAsSmall(Canvas canvas, byte[] src) {
		
		Bitmap bitmap = BitmapFactory.decodeByteArray(src, 0, src.length);
		if (bitmap == null)
			return;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] data = new int[width * height * 1];
		bitmap.getPixels(data, 0, width, 0, 0, width, height);		
		
		Paint paint=new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(data[data.length/2]);
		canvas.drawRect(xbgnLoc,ybgnLoc, xbgnLoc+disWidth, ybgnLoc+disHeight, paint);
	}
	
	/**
	 * Always draws a black outline; when both sides are at least 4 px, it adds a red X of two
	 * slanted 19 px bars, inset 4 px from the left and from the smaller of top and bottom. It
	 * leaves the caller's paint red, with fill style and a stroke width of 1.
	 */
	public void drawImageLostIcon(Canvas canvas, Paint paint, int left, int top, int right, int bottom){
		Path pth = new Path();
		
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(left, top, right, bottom, paint);
		
		if(Math.abs(left - right) >= 4 && Math.abs(top - bottom) >= 4){
			left += 4;
			top = top > bottom ? bottom:top;
			top += 4;
		
			pth.moveTo(left, top);
			pth.lineTo(left+16, top + 19);
			pth.lineTo(left + 19, top + 19);
			pth.lineTo(left + 3, top);
			pth.lineTo(left, top);
		
			pth.close();
		
		
			pth.moveTo(left + 16, top);
			pth.lineTo(left,  top+19);
			pth.lineTo(left + 3, top + 19);
			pth.lineTo(left + 19, top);
			pth.lineTo(left + 16, top);
		
			pth.close();
		
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(pth, paint);
		}
	}
}
