/*
 * Holds the app's shared state as public static fields and offers static helpers around it:
 * sorting files by extension, file size checks, choosing a storage root, setting up the editor
 * directory, mapping colour and font indices, and launching the image viewer. The storage helpers
 * build on each other: getStorageRoot picks storageRoot from sdCardOption, sdcardPath and mount
 * state, initEditorDir builds editorDir from that root, and checkStorageState and ensureDirExists
 * copy editorDir into currentDir and create it. getFileType returns a code and also writes
 * fileTypeCode, isPptx and isLegacyFormat, so those fields describe the last path it classified.
 * Nothing is synchronized, and every caller shares these fields.
 */
package com.belralin;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.image.ImageActivity;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Static-only holder; its fields act as process-wide settings read and written by every screen.
 */
public final class AppConfig {
	public static boolean enableTouch = true;
	public static boolean isTempMode = false;
	public static String regVersion = "X-Office_AN_Reg_V2.9.4";
	public static int pageIndex = 0;
	/**
	 * Set together with fontSizeLevel by setFontSize; sizes 16, 18, 20, 22 and 24 map to levels 0
	 * to 4.
	 */
	public static float fontSize = 16F;
	/**
	 * Index into the seven-colour table in updateColors; fontColor only changes when updateColors
	 * runs.
	 */
	public static int fontColorIndex = 0;
	public static int backgroundColorIndex = 1;
	public static int fontSizeLevel = 0;
	public static int zoomLevel = 0;
	public static int viewMode = 1;
	public static int layoutMode = 1;
	public static float defaultFontSize = 16F;
	public static int selectionMode = 0;
	/**
	 * Black text on white matches the default indices 0 and 1 of the updateColors table.
	 */
	public static int fontColor = 0xff000000;
	public static int backgroundColor = 0xffffffff;
	public static int toastDuration = 2000;
	public static int maxRecentFiles;
	public static int maxRecentPages;
	public static int maxRecentSlides;
	public static int maxRecentSheets;
	public static int clickCount = 0;
	public static int lastMode = 0;
	public static int pendingAction;
	public static int sdCardMode;
	public static String currentFilePath;
	public static int fileTypeCode;
	public static boolean isLegacyFormat;
	public static boolean autoSaveEnabled;
	public static boolean isPrinting;
	public static boolean isPasswordSet;
	public static boolean isLoaded;
	public static String editorDir;
	public static String currentDir;
	public static boolean showToolbar;
	public static boolean nightMode;
	public static Typeface defaultTypeface;
	public static boolean isRotated;
	public static boolean smoothScroll;
	public static int zoomPercentIndex;
	public static boolean hasUnsavedChanges;
	public static boolean isFullScreen;
	public static String deviceModel;
	public static String deviceName;
	public static String deviceBrand;
	public static String deviceManufacturer;
	public static boolean isModelSupported;
	public static String regVersionA;
	public static String regVersionB;
	public static boolean isRegistered;
	public static int sdCardOption;
	public static boolean primaryEnabled;
	public static boolean secondaryEnabled;
	public static boolean extraEnabled;
	public static boolean auxEnabled;
	public static boolean sizeLimitEnabled;
	/**
	 * 0xa00000 is 10485760 bytes (10 MiB); it is enforced only while sizeLimitEnabled is true.
	 */
	public static long maxFileSize = 0xa00000L;
	public static ImportantFileStore currentDocument;
	public static String storageRoot;
	public static String sdcardPath;
	public static String externalSdPath;
	/**
	 * Package-private; getFileType sets it to true for ".pptx" paths and to false for all others.
	 */
	static boolean isPptx;
	public static boolean stateFlag;
	public static boolean statusFlag;
	public static int stateCounter;
	public static boolean pendingFlag;
	public static boolean busyFlag;
	public static boolean allowFlag;
	public static boolean permitFlag;
	public static String productCode;
	public static boolean wordEditEnabled;
	public static boolean excelEditEnabled;
	public static boolean textEditEnabled;
	public static boolean isFirstCorrespond;
	public static boolean isDireceContinue;
	public static boolean notOutTime;
	public static boolean overdue;
	public static boolean firstOpen;
	public static boolean isAdDemo;
	public static boolean isfristruntime;
	public static boolean isfristruntimean;
	public static boolean runInFront;
	public static boolean iswherein;
	public static boolean isfromoutfrist;
	public static boolean isnotagreen;
	public static boolean isfrominit;
	public static boolean isfromoutlook;
	public static boolean isselectwhere;
	public static boolean isProgramStarted;
	public static boolean useWatermarkText;
	public static boolean forceWatermarkText;
	public static String watermarkText;
	public static String defaultWatermarkText = "XOffice unregistered";
	public static String demoStringEditor = "XOffice Editor unregistered";
	public static String demoStringReader = "XOffice Reader unregistered";
	public static boolean disableImageCache;
	public static boolean searchMode;
	public static boolean selectMode;
	public static boolean bitmapOnlyBackground;
	public static boolean flagAo;
	public static boolean isNewPresentation;
	public static boolean pptSearchBarOpen;
	public static boolean exitAfterSave;
	public static int masterId;
	public static int viewStyle;
	public static boolean textToolbarAlt;
	public static boolean wordToolbarAlt;
	public static boolean enableFlagAb;
	public static boolean enableFlagZ;
	public static int paragraphSpacing = 6;
	public static int lineSpacing = 6;
	public static int topMargin = 10;
	public static int leftMargin = 10;
	public static boolean isDemoVersion = true;
	public static int openSource;
	public static boolean excelEditorRunning;
	public static boolean excelEditorLaunched;
	public static boolean enableFlagAa;
	public static boolean flagAp = true;
	public static boolean isActivated;
	public static boolean isLimitedVersion = true;

	static {
		maxRecentFiles = 5;
		maxRecentPages = 5;
		maxRecentSlides = 5;
		maxRecentSheets = 5;
		lastMode = 0;
		pendingAction = 0;
		sdCardMode = 0;
		currentFilePath = null;
		fileTypeCode = 0;
		isLegacyFormat = false;
		autoSaveEnabled = true;
		isPrinting = false;
		isPasswordSet = false;
		isLoaded = false;
		editorDir = null;
		currentDir = null;
		showToolbar = true;
		nightMode = false;
		defaultTypeface = null;
		isRotated = false;
		smoothScroll = true;
		zoomPercentIndex = 1;
		hasUnsavedChanges = false;
		isFullScreen = false;
		// Read by isSpecialModel and checkModelSupported, which compare the exact model string.
		deviceModel = Build.MODEL;
		deviceName = Build.DEVICE;
		deviceBrand = Build.BRAND;
		deviceManufacturer = Build.MANUFACTURER;
		isModelSupported = true;
		regVersionA = "X-Office_AN_Reg_V2.9.3";
		regVersionB = "X-Office_AN_Reg_V2.9.3";
		isRegistered = false;
		sdCardOption = 0;
		primaryEnabled = true;
		secondaryEnabled = true;
		extraEnabled = true;
		auxEnabled = true;
		sizeLimitEnabled = false;
		maxFileSize = 0xa00000L;
		currentDocument = null;
		storageRoot = null;
		sdcardPath = "/sdcard";
		externalSdPath = "/storage/sdcard1";
		isPptx = false;
		stateFlag = false;
		statusFlag = false;
		stateCounter = 0;
		pendingFlag = false;
		busyFlag = false;
		allowFlag = true;
		permitFlag = true;
		productCode = "8150";
	}

	/**
	 * Matches the exact display size in either orientation: 800x480 gives 1, 240x400 gives 0,
	 * 320x480 gives 2, 960x640 gives 3, and any other size gives 6. For example, a 480x800
	 * portrait display fails the first test and returns 1.
	 */
	public static int getScreenType(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth();
		int displayHeight = display.getHeight();
		if ((displayWidth != 800 || displayHeight != 480)
				&& (displayWidth != 480 || displayHeight != 800)) {
			if ((displayWidth != 240 || displayHeight != 400)
					&& (displayWidth != 400 || displayHeight != 240)) {
				if ((displayWidth != 320 || displayHeight != 480)
						&& (displayWidth != 480 || displayHeight != 320)) {
					if ((displayWidth == 960 && displayHeight == 640)
							|| (displayWidth == 640 && displayHeight == 960)) {
						return 3;
					} else {
						return 6;
					}
				} else {
					return 2;
				}
			} else {
				return 0;
			}
		} else {
			return 1;
		}
	}

	/**
	 * When the size limit is off this is always true. When it is on, an existing file passes only
	 * below maxFileSize and a missing file fails. Example: with the limit on, a 12582912-byte file
	 * is not below 10485760, so the result is false.
	 */
	public static boolean isFileSizeOk(String filePath) {
		File file = new File(filePath);
		if (file != null && file.exists()) {
			return file.length() < maxFileSize || !sizeLimitEnabled;
		} else {
			return !sizeLimitEnabled;
		}
	}

	/**
	 * Same rule as isFileSizeOk, but the threshold is 2 × maxFileSize, which is 20971520 bytes by
	 * default.
	 */
	public static boolean isFileSizeWithinDouble(String filePath) {
		File file;
		file = new File(filePath);
		if (file != null && file.exists()) {
			return file.length() < 2 * maxFileSize || !sizeLimitEnabled;
		} else {
			return !sizeLimitEnabled;
		}
	}

	/**
	 * Uses a fixed 10 MiB threshold whatever sizeLimitEnabled is, and returns false for a missing
	 * file.
	 */
	public static boolean isSmallFile(String filePath) {
		File file;
		file = new File(filePath);
		if (file != null && file.exists()) {
			return file.length() < 10485760L;
		} else {
			return false;
		}
	}

	/**
	 * filePath must be non-null. The match is case-insensitive on the suffix only, so
	 * "Report.DOCX" gives 1, while ".jpeg" and ".tiff" fall through to 0.
	 */
	public static int getFileType(String filePath) {
		// Cleared on every call so that only the .pps/.ppsx/.ppsm branch leaves it true.
		isLegacyFormat = false;
		String lowerPath = filePath.toLowerCase();
		if (lowerPath.endsWith(".pptx")) {
			isPptx = true;
		} else {
			isPptx = false;
		}
		if (lowerPath.endsWith(".doc") || lowerPath.endsWith(".docx")
				|| lowerPath.endsWith(".dotx") || lowerPath.endsWith(".dotm")
				|| lowerPath.endsWith(".docm")) {
			fileTypeCode = 1;
			return 1;
		} else if (lowerPath.endsWith(".xls") || lowerPath.endsWith(".xlsx")
				|| lowerPath.endsWith(".xlsm") || lowerPath.endsWith(".xltm")) {
			fileTypeCode = 2;
			return 2;
		} else if (lowerPath.endsWith(".ppt")
				|| lowerPath.endsWith(".pot") || lowerPath.endsWith(".potx")
				|| lowerPath.endsWith(".potm") || lowerPath.endsWith(".pptm")) {
			fileTypeCode = 3;
			return 3;
		} else if (lowerPath.endsWith(".pptx")) {
			fileTypeCode = 6;
			return 6;
		} else {
			if (lowerPath.endsWith(".pdf")) {
				fileTypeCode = 4;
				return 4;
			} else if (lowerPath.endsWith(".txt")) {
				fileTypeCode = 5;
				return 5;
			} else if (lowerPath.endsWith(".pps") || lowerPath.endsWith(".ppsx")
					|| lowerPath.endsWith(".ppsm")) {
				// Slide-show suffixes share code 3 with ".ppt"; isLegacyFormat is the only thing
				// that tells them apart.
				isLegacyFormat = true;
				fileTypeCode = 3;
				return 3;
			} else
				// image types leave fileTypeCode untouched
				if (lowerPath.endsWith(".png")) {
					return 7;
				} else if (lowerPath.endsWith(".jpg")) {
					return 8;
				} else if (lowerPath.endsWith(".bmp") || lowerPath.endsWith(".wbmp")) {
					return 9;
				} else if (lowerPath.endsWith(".emf")) {
					return 10;
				} else if (lowerPath.endsWith(".wmf")) {
					return 11;
				} else if (lowerPath.endsWith(".tif")) {
					return 12;
				} else if (lowerPath.endsWith(".gif")) {
					return 13;
				} else {
					// An unknown suffix also leaves fileTypeCode at its previous value.
					return 0;
				}
		}
	}

	/**
	 * Free bytes are block size times available blocks, as reported by StatFs for the given path;
	 * the intermediate values are logged.
	 */
	public static long getFreeSpace(File storagePath) {
		String path = storagePath.getPath();
		Log.i("QVX=======Sdcard Dir", path);
		android.os.StatFs fs = new android.os.StatFs(path);
		int blockSize = fs.getBlockSize();
		Log.i("QVX=======Sdcard Block Size", String.valueOf(blockSize));
		long availBlocks = fs.getAvailableBlocks();
		long availableSize = blockSize * availBlocks * 1;
		long availableBlocks = fs.getAvailableBlocks();
		Log.i("QVX=======Sdcard AvailableBlocks ", String.valueOf(availableBlocks));
		Log.i("QVX=======Sdcard Available Memory ", String.valueOf(availableSize));
		return availableSize;
	}

	/**
	 * Chooses the unit by the thresholds 819.2 KiB (838860.8 bytes) and 819.2 bytes, and formats
	 * with at most two decimals. Examples: 1000000 gives "0.95M", 1000 gives "0.98K", 500 gives
	 * "500Bytes" and 0 gives "0Byte".
	 */
	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.##");
		String result;
		if (size >= 819.2 * 1024) {
			result = df.format(size / 1048576.0);
			return new StringBuilder(String.valueOf(result)).append("M").toString();
		} else {
			if (size >= 819.2) {
				result = df.format(size / 1024.0);
				return new StringBuilder(String.valueOf(result)).append("K").toString();
			} else {
				if (size == 0) {
					result = df.format(size);
					return new StringBuilder(String.valueOf(result)).append("Byte")
							.toString();
				} else {
					result = df.format(size);
					return new StringBuilder(String.valueOf(result)).append("Bytes")
							.toString();
				}
			}
		}
	}

	/**
	 * Returns null when the query returns no cursor, no row, or no "_display_name" column.
	 */
	public static String getFileName(ContentResolver resolver, Uri uri) {
		String fileName = null;
		Cursor cursor = resolver.query(uri,
				new String[] { "_display_name" }, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			int idx = cursor.getColumnIndex("_display_name");
			if (idx >= 0) {
				fileName = cursor.getString(idx);
			}
		}
		return fileName;
	}

	/**
	 * Takes a point size, not a level. Any value other than 18, 20, 22 or 24, including 16, resets
	 * the size to 16 and the level to 0.
	 */
	public static void setFontSize(int level) {
		switch (level) {
		default:
			fontSize = 16F;
			fontSizeLevel = 0;
			break;
		case 18:
			fontSize = 18F;
			fontSizeLevel = 1;
			break;
		case 20:
			fontSize = 20F;
			fontSizeLevel = 2;
			break;
		case 22:
			fontSize = 22F;
			fontSizeLevel = 3;
			break;
		case 24:
			fontSize = 24F;
			fontSizeLevel = 4;
			break;
		}
	}

	/**
	 * Deletes any existing output first, reads the raw resource into a single buffer sized by
	 * available(), and writes that buffer out. I/O errors are printed and not rethrown.
	 */
	public static void copyRawResource(Context context, int resId, String outputPath) {
		File outputFile = new File(outputPath);
		if (outputFile.exists()) {
			outputFile.delete();
		}
		java.io.InputStream inputStream = context.getResources().openRawResource(
				resId);
		try {
			java.io.DataOutputStream outputStream = new java.io.DataOutputStream(
					new java.io.FileOutputStream(outputPath));
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			outputStream.write(buffer);
			outputStream.close();
		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * rect must hold at least two entries; rect[0] and rect[1] travel as the "width" and "hight"
	 * extras, and the receiving activity has to read those exact key spellings.
	 */
	public static void openImage(Context ctx, String imagePath, int[] rect) {
		if (imagePath == null) {
			Toast.makeText(ctx, R.string.can_not_get_image_path, 2000).show();
		} else if (imagePath.toLowerCase().endsWith(".wmf")
				|| imagePath.toLowerCase().endsWith(".emf")) {
			Intent intent = new Intent(ctx, ImageActivity.class);
			intent.putExtra("imagePath", imagePath);
			intent.putExtra("not_sdcard_image", true);
			intent.putExtra("width", rect[0]);
			intent.putExtra("hight", rect[1]);
			ctx.startActivity(intent);
		} else {
			File file = new File(imagePath);
			if (file.exists() && file != null) {
				Intent intent = new Intent(ctx, ImageActivity.class);
				intent.putExtra("imagePath", imagePath);
				intent.putExtra("width", rect[0]);
				intent.putExtra("hight", rect[1]);
				ctx.startActivity(intent);
			} else {
				Toast.makeText(ctx, R.string.image_open_fail, 0).show();
			}
		}
	}

	/**
	 * Writes into the "hyfviewer" preferences in private mode; commit writes synchronously.
	 */
	public static void saveGravity(Context context, boolean gravity) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"hyfviewer", 0).edit();
		editor.putBoolean("gravity", gravity);
		editor.commit();
	}

	/**
	 * Reads the image file, patches its header with setBitmapSize, decodes it, then tiles it
	 * across cellRect. A failed read or decode returns without drawing anything.
	 */
	public static void drawBitmapTiled(String imagePath, int imgWidth,
			int imgHeight, android.graphics.Rect cellRect, Canvas canvas, Paint paint) {
		if (imagePath != null && !imagePath.equals("")) {
			byte[] imgData;
			try {
				imgData = readFileBytes(imagePath);
			} catch (java.io.IOException e) {
				return;
			}
			setBitmapSize(imgData, imgWidth, imgHeight);
			Bitmap imgBitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
			if (imgBitmap == null) {
				return;
			}
			int bitmapWidth = imgBitmap.getWidth();
			int bitmapHeight = imgBitmap.getHeight();
			// Ceiling division. A 250-pixel-wide cell with a 100-pixel bitmap gives (250+99)/100 =
			// 3 columns, and the last tile reaches 50 pixels past the cell's right edge.
			int cols = (cellRect.right - cellRect.left + bitmapWidth - 1) / bitmapWidth;
			int rows = (cellRect.bottom - cellRect.top + bitmapHeight - 1) / bitmapHeight;
			for (int row = 0; row < rows; row++) {
				float top = cellRect.top + row * bitmapHeight;
				for (int col = 0; col < cols; col++) {
					float left = cellRect.left + col * bitmapWidth;
					RectF rectF = new RectF(left, top, left + bitmapWidth, top
							+ bitmapHeight);
					canvas.drawBitmap(imgBitmap, (android.graphics.Rect) null, rectF, paint);
				}
			}
		}
	}

	/**
	 * Patches the array in place, so the change is seen by the decode that follows. Width's low
	 * three bytes go little-endian into indexes 54 to 56, and height's into 58 to 60, with 57 and
	 * 61 zeroed. Example: width 300 (0x12C) writes 0x2C, 0x01, 0x00. A non-empty array must be at
	 * least 62 bytes long.
	 */
	public static void setBitmapSize(byte[] data, int width, int height) {
		if (data != null && data.length > 0) {
			data[54] = (byte) (width & 0xff);
			data[55] = (byte) ((width & 0xff00) >> 8);
			data[56] = (byte) ((width & 0xff0000) >> 16);
			data[57] = 0;
			data[58] = (byte) (height & 0xff);
			data[59] = (byte) ((height & 0xff00) >> 8);
			data[60] = (byte) ((height & 0xff0000) >> 16);
			data[61] = 0;
		}
	}

	/**
	 * Exact, case-sensitive comparison against three model strings.
	 */
	public static Boolean isSpecialModel() {
		if (deviceModel.equals("OMS_TTD") || deviceModel.equals("MT620")
				|| deviceModel.equals("N950")) {
			return Boolean.valueOf(true);
		} else {
			return Boolean.valueOf(false);
		}
	}

	public static Boolean isNeverEnabled() {
		return Boolean.valueOf(false);
	}

	/**
	 * Sets isModelSupported as well as returning the same value, so later readers of the field see
	 * the result of the latest check.
	 */
	public static boolean checkModelSupported() {
		if (deviceModel.equals("Vodafone Smart 4G")
				|| deviceModel.equals("STARADDICT III")
				|| deviceModel.equals("Vodafone Smart 4")
				|| deviceModel.equals("Vodafone Smart 4 max")
				|| deviceModel.equals("Vodafone Smart 4 turbo")
				|| deviceModel.equals("Vodafone 890N")
				|| deviceModel.equals("Orange Fova")
				|| deviceModel.equals("NOS Fova")) {
			isModelSupported = false;
			return false;
		} else {
			isModelSupported = true;
			return true;
		}
	}

	/**
	 * Calls getStorageRoot, which also recomputes storageRoot as a side effect.
	 */
	public static void createPptDir() {
		String pptDirPath = new StringBuilder(getStorageRoot())
				.append("/").append(".ppteditor").append("/")
				.toString();
		File pptDir = new File(pptDirPath);
		if (!pptDir.exists()) {
			pptDir.mkdirs();
		}
	}

	/**
	 * Compares only the text before the last '/' with dirPath. Example: "/a/b/c.doc" matches
	 * "/a/b" but not "/a/b/".
	 */
	public static boolean isInDirectory(String filePath, String dirPath) {
		if (filePath == null) {
			return false;
		}
		String dirName = filePath
				.substring(0, filePath.lastIndexOf("/"));
		if (dirPath.equals(dirName)) {
			return true;
		}
		return false;
	}

	public static String getDefaultModel() {
		return "HS-E860";
	}

	/**
	 * Recursive; a subdirectory that cannot be written is skipped and adds nothing to the total.
	 */
	public static long getDirSize(File dir) {
		long totalSize = 0;
		File[] entries = dir.listFiles();
		for (int i = 0; i < entries.length; i++) {
			if (!entries[i].isDirectory()) {
				totalSize += entries[i].length();
			} else if (entries[i].canWrite()) {
				totalSize += getDirSize(entries[i]);
			}
		}
		return totalSize;
	}

	/**
	 * Same lookup as getFileName, but for the "ct" column.
	 */
	public static String getContentType(ContentResolver resolver, Uri uri) {
		String contentType = null;
		Cursor cursor = resolver.query(uri,
				new String[] { "ct" }, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			int idx = cursor.getColumnIndex("ct");
			if (idx >= 0) {
				contentType = cursor.getString(idx);
			}
		}
		return contentType;
	}

	/**
	 * Reads into an array sized from file.length() with a single read call, and closes the stream
	 * afterwards.
	 */
	public static byte[] readFileBytes(String filePath) throws java.io.IOException {
		java.io.File file = new java.io.File(filePath);
		byte[] bytes = new byte[(int) file.length()];
		java.io.FileInputStream fis = new java.io.FileInputStream(file);
		fis.read(bytes);
		fis.close();
		return bytes;
	}

	public static Boolean isSd2Available() {
		Boolean available = Boolean.valueOf(false);
		File sd2Dir = new File("/sdcard2");
		if (sd2Dir != null && sd2Dir.exists()) {
			long freeSpace = getFreeSpace(sd2Dir);
			if (freeSpace > 1048576L) { // 1MB minimum
				available = Boolean.valueOf(true);
			}
		}
		return available;
	}

	/**
	 * Only the ' ' character counts as blank, so a tab or newline makes the result false; an empty
	 * string gives true.
	 */
	public static boolean isBlank(String str) {
		int length = str.length();
		for (int i = 0; i < length; i++) {
			if (str.charAt(i) != ' ') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Both indices use the same seven-entry table. An index outside 0 to 6 leaves the current
	 * colour unchanged.
	 */
	public static void updateColors() {
		switch (fontColorIndex) {
		case 0:
			fontColor = 0xff000000;
			break;
		case 1:
			fontColor = 0xffffffff;
			break;
		case 2:
			fontColor = 0xff888888;
			break;
		case 3:
			fontColor = 0xffffff00;
			break;
		case 4:
			fontColor = 0xff00ff00;
			break;
		case 5:
			fontColor = 0xff0000ff;
			break;
		case 6:
			fontColor = 0xffff0000;
			break;
		}
		switch (backgroundColorIndex) {
		case 0:
			backgroundColor = 0xff000000;
			break;
		case 1:
			backgroundColor = 0xffffffff;
			break;
		case 2:
			backgroundColor = 0xff888888;
			break;
		case 3:
			backgroundColor = 0xffffff00;
			break;
		case 4:
			backgroundColor = 0xff00ff00;
			break;
		case 5:
			backgroundColor = 0xff0000ff;
			break;
		case 6:
			backgroundColor = 0xffff0000;
			break;
		}
	}

	public static boolean containsSpace(String str) {
		int length = str.length();
		for (int i = 0; i < length; i++) {
			if (str.charAt(i) == ' ') {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares against Environment's "mounted" state string; a read-only mount reports
	 * "mounted_ro" and is checked separately.
	 */
	public static boolean isExternalMounted() {
		return "mounted".equalsIgnoreCase(Environment.getExternalStorageState());
	}

	public static boolean isExternalMountedReadOnly() {
		return "mounted_ro".equalsIgnoreCase(Environment.getExternalStorageState());
	}

	/**
	 * Deletes every entry whose name does not end in ".doc" in any case, so ".docx" files are
	 * removed as well.
	 */
	public static void cleanWordEditorDir() {
		String wordEditorDirPath = new StringBuilder(getStorageRoot())
				.append("/").append(".wordeditor").append("/").toString();
		File wordDir = new File(wordEditorDirPath);
		if (wordDir != null && wordDir.exists() && wordDir.isDirectory()) {
			String[] files = wordDir.list();
			for (int i = 0; i < files.length; i++) {
				if (!files[i].toLowerCase().endsWith(".doc")) {
					File file = new File(new StringBuilder()
							.append(wordEditorDirPath).append(files[i]).toString());
					file.delete();
				}
			}
		}
	}

	/**
	 * Result codes: 4 means under 5 MiB (5242880 bytes) free, 3 means the editorDir path exists as
	 * a file, 11 means mkdir failed, and 0 means the directory is ready. As a side effect it sets
	 * editorDir and currentDir.
	 */
	public static int checkStorageState() {
		int dirExists = 4;
		Boolean udiskAvailable = Boolean.valueOf(false);
		// udiskAvailable is false, so only the sdCardOption == 3 on /sdcard2 condition can trigger
		// this early return.
		if ((udiskAvailable.booleanValue() && "/udisk".equals(sdcardPath)
				&& getFreeSpace(new File(getStorageRoot())) < 5 * 1024 * 1024)
				|| (sdCardOption == 3 && "/sdcard2".equals(sdcardPath) && getFreeSpace(new File(
						getStorageRoot())) < 5 * 1024 * 1024)) {
			return dirExists;
		} else {
			initEditorDir();
			currentDir = editorDir;
			File editorDirFile = new File(currentDir);
			if (editorDirFile != null && editorDirFile.exists()
					&& !editorDirFile.isDirectory()) {
				return 3;
			} else if (Environment.getExternalStorageState().equals("mounted")
					&& getFreeSpace(new File(getStorageRoot())) < 5 * 1024 * 1024) {
				return dirExists;
			} else {
				if (editorDirFile != null && !editorDirFile.exists()) {
					// mkdir creates only the last path segment, so the storage root must already
					// exist.
					if (!editorDirFile.mkdir()) {
						int errorCode = 11;
						return errorCode;
					}
				}
				dirExists = 0;
				return dirExists;
			}
		}
	}

	public static void doNothing() {
	}

	/**
	 * Uses editorDir as it stands and does not recompute it, so initEditorDir (or
	 * checkStorageState) must run first. Returns true when the directory exists or mkdir succeeds.
	 */
	public static boolean ensureDirExists() {
		Boolean dirExists = Boolean.valueOf(true);
		currentDir = editorDir;
		File dir = new File(currentDir);
		if (dir != null && dir.exists()) {
			return dirExists;
		} else {
			if (dir != null && !dir.exists()) {
				if (!dir.mkdir()) {
					dirExists = Boolean.valueOf(false);
				}
			} else {
				dirExists = Boolean.valueOf(false);
			}
		}
		return dirExists;
	}

	public static boolean hasSd2Mount() {
		File mountDir = new File("/mnt/sdcard2");
		if (mountDir != null && mountDir.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Checked in this order: with option 3, /sdcard2 if it is selected and has space, otherwise
	 * /sdcard; then /sdcard when it is mounted; then /mnt/sdcard2 if it exists; otherwise the
	 * app's private data directory. Each call overwrites storageRoot.
	 */
	public static String getStorageRoot() {
		new File("/sdcard2");
		if (sdCardOption == 3) {
			File sd2Dir = new File("/sdcard2");
			// isSd2Available requires more than 1 MiB free, so a nearly full /sdcard2 falls back
			// to /sdcard.
			if ("/sdcard2".equals(sdcardPath) && sd2Dir.exists() && isSd2Available()) {
				storageRoot = "/sdcard2";
			} else {
				storageRoot = "/sdcard";
			}
		} else if (Boolean.valueOf(false)) {
			// USB disk storage is switched off
			File udiskDir = new File("/udisk");
			if ("/udisk".equals(sdcardPath) && udiskDir.exists()) {
				storageRoot = "/udisk";
			} else {
				storageRoot = "/sdcard";
			}
		} else if (isSdCardMounted()) {
			storageRoot = "/sdcard";
		} else if (hasSd2Mount()) {
			storageRoot = "/mnt/sdcard2";
		} else {
			storageRoot = "/data/data/com.XOfficeRegMobile";
		}
		return storageRoot;
	}

	public static void initEditorDir() {
		// No trailing slash, unlike the ".ppteditor" and ".wordeditor" paths built elsewhere in
		// this class.
		editorDir = new StringBuilder(getStorageRoot()).append("/")
				.append(".officeeditor").toString();
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals("mounted");
	}

	public static boolean hasUdisk() {
		File udiskDir = new File("/udisk");
		return udiskDir.exists() && udiskDir.isDirectory();
	}

	/** true when the storage root is the phone's own memory, which cannot be removed */
	public static boolean isStorageFixed() {
		return storageRoot == null || storageRoot.startsWith("/data/");
	}

	/** a key typed on the sheet goes to the cell edit box only where excel editing is enabled */
	public static boolean isKeyInputEnabled() {
		return excelEditEnabled;
	}

	/** Stores a successful activation reply in the flags the editors read (full editing, no watermark). */
	public static void setActivated() {
		// flagAp and isDemoVersion start out true in their declarations; this is where the shown
		// code clears them.
		isActivated = true;
		wordEditEnabled = true;
		excelEditEnabled = true;
		textEditEnabled = true;
		flagAp = false;
		isDemoVersion = false;
		enableFlagAa = true;
	}

	// USB disk storage is switched off, as in getStorageRoot and checkStorageState
	public static boolean isUdiskSupported() {
		return Boolean.valueOf(false);
	}
}
