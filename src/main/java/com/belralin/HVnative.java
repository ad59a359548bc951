/*
 * Bridges Java callers to one native library, loaded when the class is initialized, for a document
 * viewer (HVeb methods), a word editor (ME methods), presentation reading and writing, and
 * spreadsheet reading, writing and formula evaluation. Most public methods log, turn String
 * arguments into byte or char arrays, call a private native method, and map failures onto their
 * family's rule. Viewer methods surface HVException, editor methods surface WordEditorException
 * with a per-method code, and presentation and spreadsheet methods return fixed fallback values
 * instead of throwing. Callers pass the same document, editor and painter, or reader, writer and
 * sheet objects through successive calls.
 */
package com.belralin;

import android.util.Log;

import com.belralin.excel.ExcelFmtString;
import com.belralin.excel.ExcelFormulsData;
import com.belralin.excel.ExcelOpenReader;
import com.belralin.excel.ExcelOpenWriter;
import com.belralin.excel.ExcelReaderProperty;
import com.belralin.excel.ExcelSheetHandle;
import com.belralin.excel.ExcelSheetInfo;
import com.belralin.excel.cellData;
import com.belralin.graphic.EPictures;
import com.belralin.graphic.graphicPainter;
import com.belralin.powerpoint.PPTObject;
import com.belralin.powerpoint.PPTReaderAndWriterHandle;
import com.belralin.powerpoint.PPTSlide;
import com.belralin.viewer.EmbFont;
import com.belralin.viewer.HVCallBack;
import com.belralin.viewer.HVEBDOCUMENT;
import com.belralin.viewer.HVEBPAGE;
import com.belralin.viewer.HVException;
import com.belralin.viewer.HVHeight;
import com.belralin.viewer.HVRDIB;
import com.belralin.viewer.HVRect;
import com.belralin.viewer.HVWidth;
import com.belralin.viewer.PDFOutlineTable;
import com.belralin.viewer.SearchTextResult;
import com.belralin.word.MECharFormat;
import com.belralin.word.MEPageInfo;
import com.belralin.word.MEParaFormat;
import com.belralin.word.MobileWordEditor;
import com.belralin.word.WordEditorException;
import com.belralin.word.wordCarte;

import java.util.Vector;

/**
 * Holds two kinds of member. Static wrappers serve the viewer and the word editor, while instance
 * wrappers serve the presentation side and most of the spreadsheet side, so those callers need an
 * HVnative object. Each private native declaration is bound by JNI to a library symbol, matched by
 * class name, method name and signature.
 */
public class HVnative
{
	
	static{
		try {   	
			// Runs once, when the class is first initialized and before any wrapper can reach
			// native code. System.load needs an absolute file path rather than a library name, so
			// it only succeeds when the library is at exactly that location on the device.
			System.load("/data/data/com.XOfficeRegMobile/lib/libhyfoffice.so");
			Log.i("HVnative====", "load library success");
		} catch (UnsatisfiedLinkError ule) {   	
			// A load failure is only logged, and the class still initializes. The failure comes
			// back as UnsatisfiedLinkError on the first native call. Viewer wrappers let that
			// Error reach their callers, while most editor wrappers turn it into a default result.
			Log.i("HVnative====", "Can not load library");
		}  		
	}

	/**
	 * Sends the scale to the three-argument native overload with the last argument set to 0.
	 * Callers only see HVException: one raised by native code passes through unchanged, and any
	 * other Exception becomes HVException(1).
	 */
	public static void HVebSetDocumentScale(HVEBDOCUMENT doc, int scale) throws HVException
	{
		Log.i("jni_called", "HVebSetDocumentScale");
		try
		{	
			// The public and private methods share a name but differ in arity, so the extra 0
			// selects the native overload. Without it, this call would resolve to this same method
			// and recurse until the stack overflows.
			HVebSetDocumentScale(doc, scale, 0);
			Log.i("jni_called", "HVebSetDocumentScale done...");
		}
		catch (HVException fex)
		{
			// Rethrown as is so that the native error code survives. Without this clause, the
			// broader catch below would replace that code with 1.
			throw fex;
		}
		catch (Exception ex)
		{
			// Catches runtime failures such as NullPointerException or an exception raised from
			// native code. Errors such as UnsatisfiedLinkError are not Exceptions, so they pass
			// through this clause unchanged.
			throw new HVException(1);
		}
		
	}

	/**
	 * Private, so the only caller is the wrapper above, which passes 0 as the last argument.
	 */
	private static native int HVebSetDocumentScale(HVEBDOCUMENT doc, int scale, int reserve) throws HVException;

	
	/**
	 * Returns the native page count unchanged, with no range check, and passes 0 as the extra
	 * native argument.
	 */
	public static int HVebGetCurrentPageCount(HVEBDOCUMENT doc) throws HVException
	{
		int count;
		
		Log.i("jni_called", "HVebGetCurrentPageCount");
		try
		{	
			count = HVebGetCurrentPageCount(doc, 0);
			Log.i("jni_called", "HVebGetCurrentPageCount done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return count;
	}

	private static native int HVebGetCurrentPageCount(HVEBDOCUMENT doc, int reserve) throws HVException;

	
	/**
	 * Hands the document and the outline table to the two-argument native method and returns its
	 * int result unchanged.
	 */
	public static int HVebLoadPDFOutline(HVEBDOCUMENT doc, PDFOutlineTable nodelist, int reserve) throws HVException
	{
		int count;
		
		Log.i("jni_called", "HVebLoadPDFOutline");
		try
		{	
			count = HVebLoadPDFOutline(doc, nodelist);
			Log.i("jni_called", "HVebLoadPDFOutline done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return count;
	}

	/**
	 * The two-argument overload. The four-argument public version above cannot call itself by
	 * mistake because the argument counts differ.
	 */
	private static native int HVebLoadPDFOutline(HVEBDOCUMENT doc, PDFOutlineTable nodelist)throws HVException;

	
	/**
	 * Returns nothing, so a failure is reported only by an exception. The native method receives 0
	 * as its extra argument.
	 */
	public static void HVebSetTxtExit(HVEBDOCUMENT doc) throws HVException
	{
		Log.i("jni_called", "HVebSetTxtExit");
		try
		{	
			HVebSetTxtExit(doc, 0);
			Log.i("jni_called", "HVebSetTxtExit done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
	}

	private static native void HVebSetTxtExit(HVEBDOCUMENT doc, int reserve) throws HVException;

	
	/**
	 * The destination is the caller's raw byte array and is not converted here. The page number
	 * from the native lookup comes back unchanged, and the native method it calls is named
	 * HVebGetPageFromName, without the ForOutline suffix.
	 */
	public static int HVebGetPageFromNameForOutline(HVEBDOCUMENT doc, byte[] dest) throws HVException
	{
		int page;
		
		Log.i("jni_called", "HVebGetPageFromNameForOutline");
		try
		{	
			page = HVebGetPageFromName(doc, dest);
			Log.i("jni_called", "HVebGetPageFromNameForOutline done...");;
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return page;
		
	}

	private static native int HVebGetPageFromName(HVEBDOCUMENT doc, byte[] dest) throws HVException;
	
	
	/**
	 * Takes no document argument, only the flag plus a fixed 0 for the native method.
	 */
	public static void HVebSetPageExit(boolean flag) throws HVException
	{
		Log.i("jni_called", "HVebSetPageExit");
		try
		{	
			HVebSetPageExit(flag, 0);
			Log.i("jni_called", "HVebSetPageExit done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
	}

	private static native void HVebSetPageExit(boolean flag, int reserve) throws HVException;

	
	
	/**
	 * Encodes the path with String.getBytes(), which uses the platform default charset (UTF-8 on
	 * Android). No terminator is added, so native code receives exactly the encoded length.
	 */
	public static void HVebSetTempPath(String path) throws HVException
	{
		Log.i("jni called", "HVebSetTempPath");
		
		// This runs outside the try, so a null path throws NullPointerException to the caller
		// instead of becoming HVException(1).
		byte[] pathbytes = path.getBytes();
		
		try
		{	
			HVebSetTempPath(pathbytes);
			Log.i("jni called", "HVebSetTempPath done...");
		}
		catch (HVException fex)
		{
			// Unlike the other viewer wrappers, this one also logs the failure message under the
			// WordEditor tag before rethrowing.
			Log.i("WordEditor", fex.getMessage());
			throw fex;
		}
		catch (Exception ex)
		{
			Log.i("WordEditor", ex.getMessage());
			throw new HVException(1);
		}
		
	}

	private static native void HVebSetTempPath(byte[] path) throws HVException;

	
	/**
	 * Returns nothing, so only an exception reports a failure. The native method receives 0 as its
	 * extra argument.
	 */
	public static void HVebSetExit(HVEBDOCUMENT doc) throws HVException
	{
		Log.i("jni_called", "HVebSetExit");
		try
		{	
			HVebSetExit(doc, 0);
			Log.i("jni_called", "HVebSetExit done...");;
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
	}

	private static native void HVebSetExit(HVEBDOCUMENT doc, int reserve) throws HVException;

	
	/**
	 * Loads doc from a URL string at the given width and height, passing the callback, life_seep,
	 * threadid and reserve through unchanged. The native result must be 0 and any other value
	 * throws, so a normal return from this method always yields 0.
	 */
	public static int HVebLoadDocument(HVEBDOCUMENT doc, String url, int width, int height, int life_seep, HVCallBack hycback, String passward, int threadid, int reserve) throws HVException
	{
		int nd;
		
		Log.i("jni_called", "HVebLoadDocument");
		
		// Encoded before the try, so a null url fails with NullPointerException rather than
		// HVException.
		byte[] urlbytes = url.getBytes();
		byte[] passbytes = null;
		
		// A null password reaches native code as a null array. Any non-null string is encoded with
		// the default charset, the same way as the url.
		if( passward != null )
			passbytes = passward.getBytes();
		
		try
		{	
			nd = HVebLoadDocument(doc, urlbytes, width, height, life_seep, hycback, passbytes, threadid, reserve);
			// Any nonzero status becomes HVException(1), and the status itself is lost. For
			// example, a native 3 reaches the caller only as code 1.
			if ( nd != 0 )
				throw new HVException(1);
			Log.i("jni_called", "HVebLoadDocument done...");
		}
		catch (HVException fex)
		{
			// Also rethrows the exception raised just above for a nonzero status, so it is not
			// wrapped a second time.
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return nd;
		
	}

	private static native int HVebLoadDocument(HVEBDOCUMENT doc, byte[] url, int width, int height, int life_seep, HVCallBack back, byte[] passward, int threadid, int reserve) throws HVException;
	
	/**
	 * Renders the rectangle and returns the HVRDIB object that native code produces, with threadid
	 * fixed at 0. The result is not checked, so a null from native code is returned to the caller
	 * as is.
	 */
	public static HVRDIB HVebRender(HVRect r, HVCallBack hycback) throws HVException
	{
		HVRDIB rdib;
		
		Log.i("jni_called", "HVebRender");
		try
		{	
			rdib = HVebRender(r, hycback, 0);
			Log.i("jni_called", "HVebRender done...");

		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		return rdib;
	}

	/**
	 * This native overload takes threadid last, and the public two-argument wrapper always passes
	 * 0.
	 */
	private static native HVRDIB HVebRender(HVRect r, HVCallBack hycback, int threadid) throws HVException;

	/**
	 * Returns the HVebookmarkinfo that native code produces for doc. HVebGetBookmarkPageNum takes
	 * an object of this type with a document and returns a page number.
	 */
	public static HVebookmarkinfo HVebSaveDocBookMark(HVEBDOCUMENT doc) throws HVException
	{
		HVebookmarkinfo info;
		
		Log.i("jni_called", "HVebookmarkinfo");
		try
		{	
			info = HVebSaveDocBookMark(doc, 0);
			Log.i("jni_called", "HVebookmarkinfo done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		return info;
	}

	private static native HVebookmarkinfo HVebSaveDocBookMark(HVEBDOCUMENT doc, int reserve) throws HVException;

	/**
	 * Copies the search text into a char array, so native code receives UTF-16 chars, not encoded
	 * bytes as with the paths elsewhere. The direction, result holder and option pass through, and
	 * the int result is returned unchanged.
	 */
	public static int HVebSearchText(String text, boolean forward, SearchTextResult result, int option) throws HVException
	{
		int nd;
		
		Log.i("jni_called", "HVebSearchText");
		
		// Outside the try, so a null text throws NullPointerException straight to the caller.
		char[] textchars = text.toCharArray();
		
		try
		{	
			nd = HVebSearchText(textchars, forward, result, option);
			Log.i("jni_called", "HVebSearchText done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		return nd;
	}

	private static native int HVebSearchText(char[] text, boolean forward, SearchTextResult result, int option) throws HVException;
	
	/**
	 * Same call shape as HVebSetDocumentScale, but this one returns the native int instead of
	 * dropping it. The native method receives 0 as its extra argument.
	 */
	public static int HVebSetWordScale(HVEBDOCUMENT doc, int scale) throws HVException
	{
		int nd;
		
		Log.i("jni_called", "HVebSetWordScale");
		try
		{	
			nd = HVebSetWordScale(doc, scale, 0);
			Log.i("jni_called", "HVebSetWordScale done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return nd;
		
	}

	private static native int HVebSetWordScale(HVEBDOCUMENT doc, int scale, int reserve) throws HVException;

	
	
	/**
	 * Passes width and height unchanged, with no range check, and returns the native status as is.
	 */
	public static int HVebSetWordSize(HVEBDOCUMENT doc, int width, int height) throws HVException
	{
		int nd;
		
		Log.i("jni_called", "HVebSetWordSize");
		try
		{	
			nd = HVebSetWordSize(doc, width, height, 0);
			Log.i("jni_called", "HVebSetWordSize done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return nd;
		
	}

	private static native int HVebSetWordSize(HVEBDOCUMENT doc, int width, int height, int reserve) throws HVException;

	
	
	/**
	 * Takes no document, only the size and a fixed 0. Nothing here converts or checks the size, so
	 * its unit is whatever native code expects.
	 */
	public static void HVebSetAppMemSize(int size) throws HVException
	{
		Log.i("jni_called", "HVebSetAppMemSize");
		try
		{	
			HVebSetAppMemSize(size, 0);
			Log.i("jni_called", "HVebSetAppMemSize done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
	}

	private static native void HVebSetAppMemSize(int size, int reserve) throws HVException;

	/**
	 * Returns the native int for doc unchanged. The native method is the one-argument overload.
	 */
	public static int HVebGetCurrentPosition(HVEBDOCUMENT doc, int reserve) throws HVException
	{
		int nd;
		
		Log.i("jni_called", "HVebGetCurrentPosition");
		try
		{	
			nd = HVebGetCurrentPosition(doc);
			Log.i("jni_called", "HVebGetCurrentPosition done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return nd;
		
	}

	private static native int HVebGetCurrentPosition(HVEBDOCUMENT doc) throws HVException;
	
	/**
	 * Hands raw font bytes and a byte count to native code with the style. datalen is separate
	 * from the array, so it can cover a prefix, for example 40000 bytes of a 65536-byte buffer.
	 * Callers must keep it within ttfdata.length, because this method does not compare the two.
	 */
	public static int HVebSetFont(int style, byte[] ttfdata, int datalen, int flag) throws HVException
	{
		int nd;
		
		Log.i("jni_called", "HVebSetFont");
		try
		{	
			nd = HVebSetFont(style, ttfdata, datalen);
			Log.i("jni_called", "HVebSetFont done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return nd;
		
	}

	private static native int HVebSetFont(int style, byte[] ttfdata, int datalen) throws HVException;
	
	// Text layout settings are taken from AppConfig
	public static int HVebLoadTxtDocument(HVEBDOCUMENT doc, String url, int width, int height, HVCallBack hycback, int threadid) throws HVException
	{
		// Holds the native status. It is returned only when it is 0, because every other value
		// throws first.
		int nd;
		
		Log.i("jni_called", "HVebLoadTxtDocument");
		
		// Encoded outside the try, so a null url throws NullPointerException directly.
		byte[] urlbytes = url.getBytes();
		
		try
		{	
			// lineHeight is lineSpacing plus the font size truncated to an int. For example, a
			// fontSize of 18.7 with a lineSpacing of 6 gives 18 + 6 = 24. isRotated becomes 1 or 0
			// because the native parameter is an int.
			nd = HVebLoadTxtDocument(doc, urlbytes, width, height, (int) AppConfig.fontSize, AppConfig.fontColor, AppConfig.backgroundColor, AppConfig.leftMargin,
                    AppConfig.topMargin, AppConfig.lineSpacing + (int) AppConfig.fontSize, AppConfig.paragraphSpacing, hycback, threadid, (AppConfig.isRotated ? 1 : 0));

			// A native 8000 is reported as HVException(8), separate from the HVException(1) used
			// for every other nonzero status. This check must come before the generic one, or 8000
			// would fall into code 1.
			if( nd == 8000 )
			{
				throw new HVException( 8 );
			}
			
			if( nd != 0 )
				throw new HVException( 1 );
			
			Log.i("jni_called", "HVebLoadTxtDocument done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		// Only reached when nd is 0.
		return nd;
	}

	/**
	 * The argument order must match the native signature exactly. The wrapper fills fontSize
	 * through rotated from its own layout values, not from its caller.
	 */
	private static native int HVebLoadTxtDocument(HVEBDOCUMENT doc, 
			byte[] url, 
			int width, 
			int height,
			int fontSize, 
            int textColor,
            int backgroundColor, 
            int leftMargin, 
            int topMargin,
            int lineHeight, 
            int paragraphSpacing,
			HVCallBack hycback, 
			int threadid, 
			int rotated) 
			throws HVException;
	
	/**
	 * Loads one page of doc into page at the given size, with threadid fixed at 0. As with
	 * HVebLoadDocument, a nonzero status becomes HVException(1), so a normal return is always 0.
	 */
	public static int HVebLoadTxtPage(HVEBPAGE page, HVEBDOCUMENT doc, int width, int height, HVCallBack hycback) throws HVException
	{
		int nd;
		
		Log.i("jni_called", "HVebLoadTxtPage");
		try
		{	
			nd = HVebLoadTxtPage(page, doc, width, height, hycback, 0);
			if ( nd != 0 )
				throw new HVException(1);
			Log.i("jni_called", "HVebLoadTxtPage done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return nd;
	}

	private static native int HVebLoadTxtPage(HVEBPAGE page, HVEBDOCUMENT doc, int width, int height, HVCallBack hycback, int threadid) throws HVException;
	
	/**
	 * Text-document form of HVebRender: same rectangle and callback, threadid 0, and the native
	 * HVRDIB returned without any check.
	 */
	public static HVRDIB HVebTxtRender(HVRect r, HVCallBack hycback) throws HVException
	{
		HVRDIB rdib;
		
		Log.i("jni_called", "HVebTxtRender");
		try
		{	
			rdib = HVebTxtRender(r, hycback, 0);
			Log.i("jni_called", "HVebTxtRender done...");

		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return rdib;
	}

	private static native HVRDIB HVebTxtRender(HVRect r, HVCallBack hycback, int threadid) throws HVException;

	/**
	 * Passes width, height and both margins to native code and returns its int unchanged.
	 */
	public static int HVebSetReflowProperty(HVEBDOCUMENT doc, int width, int height, int margin1, int margin2, int threadid) throws HVException
	{
		int nd;
		Log.i("jni_called", "HVebSetReflowProperty");
		try
		{
			nd = HVebSetReflowProperty(doc, width, height, margin1, margin2);
			Log.i("jni_called", "HVebSetReflowProperty done...");
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return nd;
	
	}

	private static native int HVebSetReflowProperty(HVEBDOCUMENT doc, int width, int height, int margin1, int margin2) throws HVException;

	/**
	 * Opens doc from url, passing life_seep, life_max and treatsequence through. The native int is
	 * returned as is, even though the local holding it is called version. A null url throws
	 * NullPointerException outside the try.
	 */
	public static int HVebOpenSpecDocFile(HVEBDOCUMENT doc, String url, int width, int height, int life_seep, int life_max, int treatsequence) throws HVException
	{

		int version;
		Log.i("jni_called", "HVebOpenSpecDocFile");
		byte[] urlbytes = url.getBytes();
		try
		{
			version = HVebOpenSpecDocFile(doc, urlbytes, width, height,life_seep, life_max, treatsequence);
			Log.i("jni_called", "HVebOpenSpecDocFile done...");
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		
		return version;
		
	}

	private native static int HVebOpenSpecDocFile(HVEBDOCUMENT doc, byte[] url, int width, int height, int life_seep, int life_max, int treatsequence)throws HVException;

	//pdf
	public static int HVebGetPDFPageSize(HVEBDOCUMENT doc, int pageNum, HVWidth width, HVHeight height) throws HVException
	{
		// Logs nothing, unlike most wrappers here, and returns straight from inside the try.
		// pageNum, the width and height holders, and a level of 0 go to native code unchanged.
		try
		{
			return HVebGetPDFPageSize(doc, pageNum, width, height, 0);
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
	}

	private native static int HVebGetPDFPageSize(HVEBDOCUMENT doc, int pageNum, HVWidth width, HVHeight height, int level)throws HVException;

	/**
	 * Asks native code for doc's page count with level 0 and returns it unchanged.
	 * HVebGetCurrentPageCount calls a different native method.
	 */
	public static int HVebGetPageCount(HVEBDOCUMENT doc)throws HVException
	{
		int version;
		Log.i("jni_called", "HVebGetPageCount");
		try
		{
			version = HVebGetPageCount(doc, 0);
			Log.i("jni_called", "HVebGetPageCount done...");
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		
		return version;
		
	}

	private native static int HVebGetPageCount(HVEBDOCUMENT doc, int level)throws HVException;

	//pdf
	public static boolean HVebIsPdfEncrypt(String path) throws HVException
	{
		// Works from a file path and needs no HVEBDOCUMENT. Any nonzero native result counts as
		// true, so 0 gives false while 1 or -1 both give true.
		Log.i("jni_called", "HVebIsPdfEncrypt");
		byte[] paths = path.getBytes();
		int tmp;
		try
		{
			tmp = HVebIsPdfEncrypt(paths);
			if(tmp != 0)
			{
				Log.i("jni_called", "HVebIsPdfEncrypt done...true");
				return true;
			}
			else
			{
				Log.i("jni_called", "HVebIsPdfEncrypt done... false");
				return false;
			}
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
	}

	private native static int HVebIsPdfEncrypt(byte[] paths)throws HVException;

	/**
	 * Passes the style and the EmbFont to native code and returns its int.
	 */
	public static int HVebClearFont(int font_style, EmbFont font, int flag) throws HVException
	{
		int ret;
		Log.i("jni_called", "HVebGetEmbGlyph");
		try
		{
			ret = HVebClearFont(font_style, font);
			Log.i("jni_called", "HVebGetEmbGlyph");
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		
		return ret;
	}

	private native static int HVebClearFont(int font_style, EmbFont font)throws HVException;

	/**
	 * Forwards glyphIndex, width and fontScale as ints, unchanged, and returns the native int.
	 */
	public static int HVebGetEmbBitMap(int font_style, EmbFont font, int glyphIndex, int width, int fontScale, int flag) throws HVException
	{
		int ret;
		Log.i("jni_called", "HVebGetEmbBitMap");
		try
		{
			ret = HVebGetEmbBitMap(font_style, font, glyphIndex, width, fontScale);
			Log.i("jni_called", "HVebGetEmbBitMap done...");
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
	
		return ret;
	}

	private native static int HVebGetEmbBitMap(int font_style, EmbFont font, int glyphIndex, int width, int fontScale)throws HVException;

	/**
	 * Same call shape as HVebGetEmbBitMap, except the scale is a float and the size argument takes
	 * the place of width.
	 */
	public static int HVebGetEmbGlyph(int font_style, EmbFont font, int glyphIndex, int size, float fontScale, int flag) throws HVException
	{
		int ret;
		Log.i("jni_called", "HVebGetEmbGlyph");
		try
		{
			ret = HVebGetEmbGlyph(font_style, font, glyphIndex, size, fontScale);
			Log.i("jni_called", "HVebGetEmbGlyph done...");
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
	
		return ret;
	}

	private native static int HVebGetEmbGlyph(int font_style, EmbFont font, int glyphIndex, int size, float fontScale)throws HVException;

	/**
	 * Returns the float from native code without logging anything. Unlike the other glyph calls,
	 * it takes no EmbFont object, only the style.
	 */
	public static float HVebGetEmbGlyphWidth(int font_style, int glyphIndex, int size, float fontScale, int flag) throws HVException
	{
		float version;
		try
		{
			version = HVebGetEmbGlyphWidth(font_style, glyphIndex, size, fontScale);
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		
		return version;
	}

	private native static float HVebGetEmbGlyphWidth(int font_style, int glyphIndex, int size, float fontScale)throws HVException;

	/**
	 * baseWidth is handed over as is, and its expected length is not checked here. The int status
	 * is returned unchanged.
	 */
	public static int HVebGetFontBase(int font_style, float fontSize, float[] baseWidth, int flag) throws HVException
	{
		int ret;
		Log.i("jni_called", "HVebGetFontBase");
		try
		{
			ret = HVebGetFontBase(font_style, fontSize, baseWidth);
			Log.i("jni_called", "HVebGetFontBase done...");
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
	
		return ret;
	}

	private native static int HVebGetFontBase(int font_style, float fontSize, float[] baseWidth)throws HVException;

	/**
	 * Works on the outline table alone, with no document, and returns the native int unchanged.
	 */
	public static int HVebBackOutline(PDFOutlineTable table, int flag) throws HVException
	{
		Log.i("jni_called", "HVebBackOutline");
		int version;
		try
		{
			version = HVebBackOutline(table);
			Log.i("jni_called", "HVebSelectOutline done...");
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		
		return version;
	}

	private native static int HVebBackOutline(PDFOutlineTable table)throws HVException;

	
	/**
	 * Passes the item number and the table, with no range check on outlineItemNum, and returns the
	 * native int.
	 */
	public static int HVebSelectOutline(int outlineItemNum, PDFOutlineTable table, int flag) throws HVException
	{
		int version;
		Log.i("jni_called", "HVebSelectOutline");
		try
		{
			version = HVebSelectOutline(outlineItemNum, table);
			Log.i("jni_called", "HVebSelectOutline done...");
		} 
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		
		return version;
	
	}

	private native static int HVebSelectOutline(int outlineItemNum, PDFOutlineTable table)throws HVException;
	
	//pdf
	
	public static boolean HVebCheckPdfPassword(String path, String password) throws HVException
	{
		// Tests a password against a file path rather than a loaded document, and any nonzero
		// native answer means true. Both strings are encoded before the try, so a null path or
		// password throws NullPointerException directly.
		Log.i("jni_called", "HVebCheckPdfPassword");
		byte[] upath = path.getBytes();
		byte[] upassword = password.getBytes();
		int tmp;
		try
		{
			tmp = HVebCheckPdfPassword(upath, upassword);
			if(tmp != 0)
			{
				Log.i("jni_called", "HVebCheckPdfPassword done... true");
				return true;
			}
			else
			{
				Log.i("jni_called", "HVebCheckPdfPassword done... false");
				return false;
			}
		}
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
	}

	private native static int HVebCheckPdfPassword(byte[] path, byte[] password) throws HVException; 
	
	/**
	 * Returns the native type code for a file path unchanged. HVebGetDocumentType below takes the
	 * same kind of argument but calls a different native method.
	 */
	public static int HVebDocumentType(String path) throws HVException
	{
		Log.i("jni_called", "HVebDocumentType");
		byte[] ppath = path.getBytes();
		int tmp;
		try
		{
			tmp = HVebDocumentType(ppath);
			Log.i("jni_called", "HVebDocumentType done..");
		}
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		
		return tmp;
	}

	private native static int HVebDocumentType(byte[] ppath) throws HVException; 
	
	/**
	 * Passes flag 0 and returns the native int. Text pages are handled by HVebDestroyTxtPage,
	 * which calls a separate native method.
	 */
	public static int HVebDestroyPage(HVEBPAGE page) throws HVException
	{
		int ret;
		Log.i("jni_called", "HVebDestroyPage");
		try
		{
			ret = HVebDestroyPage(page, 0);
			Log.i("jni_called", "HVebDestroyPage done...");
		}
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		return ret;
	}

	private native static int HVebDestroyPage(HVEBPAGE page, int flag) throws HVException;
	
	/**
	 * Passes flag 0 and returns the native int. Text documents are handled by
	 * HVebDestroyTxtDocument, which calls a separate native method.
	 */
	public static int HVebDestroyDocument(HVEBDOCUMENT doc) throws HVException
	{
		int ret;
		Log.i("jni_called", "HVebDestroyDocument");
		try
		{
			ret = HVebDestroyDocument(doc, 0);
			Log.i("jni_called", "HVebDestroyDocument done...");
		}
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		return ret;
	}

	private native static int HVebDestroyDocument(HVEBDOCUMENT doc, int flag) throws HVException;
	
	/**
	 * Loads one page of doc into page at the given size, with the native flag at 0. A nonzero
	 * status becomes HVException(1), so a normal return is always 0.
	 */
	public static int HVebLoadPage(HVEBPAGE page, HVEBDOCUMENT doc, int width, int height, HVCallBack hycback) throws HVException
	{
		Log.i("jni_called", "HVebLoadPage");
		int status;
		try
		{
			status = HVebLoadPage(page, doc, width, height, hycback, 0);
			if(status != 0)
				throw new HVException(1);
			Log.i("jni_called", "HVebLoadPage done...");
		}
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		
		return status;
	}

	private native static int HVebLoadPage(HVEBPAGE page, HVEBDOCUMENT doc, int width, int height, HVCallBack hycback, int flag) throws HVException;
	
	/**
	 * Returns the String that native code gives for the outline item. A null from native code
	 * passes through unchanged.
	 */
	public static String HVebGetOutlineTitle(int outlineItemNum, int option) throws HVException
	{
		String title;
		Log.i("jni_called", "HVebGetOutlineTitle");
		try
		{
			title = HVebGetOutlineTitle(outlineItemNum);
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return title;
	}

	private static native String HVebGetOutlineTitle(int outlineItemNum) throws HVException;
	
	/**
	 * Counterpart to HVebSaveDocBookMark. It hands the document and an HVebookmarkinfo to native
	 * code with option 0 and returns the page number it gets back.
	 */
	public static int HVebGetBookmarkPageNum(HVEBDOCUMENT doc, HVebookmarkinfo info) throws HVException
	{
		Log.i("jni_called", "HVebGetBookmarkPageNum");
		int page;
		try
		{
			page = HVebGetBookmarkPageNum(doc, info, 0);
			Log.i("jni_called", "HVebGetBookmarkPageNum done...");;
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return page;
	}

	private static native int HVebGetBookmarkPageNum(HVEBDOCUMENT doc, HVebookmarkinfo info, int option) throws HVException;
	
	/**
	 * Works on a loaded HVEBPAGE rather than a document plus page number, unlike
	 * HVebGetPDFPageSize. Returns the native status.
	 */
	public static int HVebGetPageSize(HVEBPAGE page, HVWidth width, HVHeight height) throws HVException
	{
		Log.i("jni_called", "HVebGetPageSize");
		int status;
		try
		{
			status = HVebGetPageSize(page, width, height, 0);
			Log.i("jni_called", "HVebGetPageSize done...");;
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return status;
	}

	private static native int HVebGetPageSize(HVEBPAGE page, HVWidth width, HVHeight height,int option) throws HVException;
	
	/**
	 * Encodes the file name before the try and returns the native type value unchanged.
	 */
	public static int HVebGetDocumentType(String fileName) throws HVException
	{
		Log.i("jni_called", "HVebGetDocumentType");
		byte[] byteName = fileName.getBytes();
		int type;
		try
		{
			type = HVebGetDocumentType(byteName);
			Log.i("jni_called", "HVebGetDocumentType done...");;
		}
		catch (HVException fex)
		{
			throw fex;
		}
		catch (Exception ex)
		{
			throw new HVException(1);
		}
		
		return type;
	}

	private static native int HVebGetDocumentType(byte[] fileName) throws HVException;
	
	/**
	 * Passes flag 0 to the text-page native method and returns its int.
	 */
	public static int HVebDestroyTxtPage(HVEBPAGE page) throws HVException
	{
		int ret;
		Log.i("jni_called", "HVebDestroyTxtPage");
		try
		{
			ret = HVebDestroyTxtPage(page, 0);
			Log.i("jni_called", "HVebDestroyTxtPage done...");
		}
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		return ret;
	}

	private native static int HVebDestroyTxtPage(HVEBPAGE page, int flag) throws HVException;
	
	/**
	 * Passes flag 0 to the text-document native method and returns its int.
	 */
	public static int HVebDestroyTxtDocument(HVEBDOCUMENT doc) throws HVException
	{
		int ret;
		Log.i("jni_called", "HVebDestroyTxtDocument");
		try
		{
			ret = HVebDestroyTxtDocument(doc, 0);
			Log.i("jni_called", "HVebDestroyTxtDocument done...");
		}
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		return ret;
	}

	private native static int HVebDestroyTxtDocument(HVEBDOCUMENT doc, int flag) throws HVException;
	
	/**
	 * Unlike HVebIsPdfEncrypt, this needs both a document and the URL, and it returns the native
	 * type value rather than a boolean.
	 */
	public static int HVebGetDocEncryptedType(HVEBDOCUMENT doc, String url) throws HVException
	{
		Log.i("jni_called", "HVebGetDocEncryptedType");
		byte[] uUrl = url.getBytes();
		int type;
		try
		{
			type = HVebGetDocEncryptedType(doc, uUrl);
			Log.i("jni_called", "HVebGetDocEncryptedType done...");
		}
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
		
		return type;
			
	}
	
	private native static int HVebGetDocEncryptedType(HVEBDOCUMENT doc, byte[] url) throws HVException;
	
	/**
	 * Encodes both the file name and the path before the try, so a null in either throws
	 * NullPointerException. doctype and the callback pass through unchanged, and the native int is
	 * returned from inside the try.
	 */
	public static int HVebOpenEncryptedDocFile(HVEBDOCUMENT doc, String fname, String path, int doctype, HVCallBack hycback) throws HVException
	{
		Log.i("jni_called", "HVebOpenEncryptedDocFile");
		byte[] ufname = fname.getBytes();
		byte[] upath = path.getBytes();
		try
		{
			int ret  = HVebOpenEncryptedDocFile(doc, ufname, upath, doctype, hycback);
			Log.i("jni_called", "HVebOpenEncryptedDocFile done...");
			return ret;
		}
		catch(HVException fex)
		{
			throw fex;
		}
		catch( Exception ex )
		{
			throw new HVException(1);
		}
	}
	
	private native static int HVebOpenEncryptedDocFile(HVEBDOCUMENT doc, byte[] fname, byte[] path, int doctype, HVCallBack hycback) throws HVException;

	//word editor
	public static int MEAddChar(MobileWordEditor editor, graphicPainter painter, short ch) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEAddChar");
		try
		{
			ret = NIMEAddChar(editor, painter, ch);
			Log.i("jni called", "NIMEAddChar done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			// Log.i receives the Error's message. The default value that follows makes an unlinked
			// native method look like a plain 0 result to the caller.
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(13);
		}
		return ret;
	}

	/**
	 * Same as MEAddChar but also forwards pasteFlag. It shares exception code 13 and the default
	 * of 0.
	 */
	public static int MEAddCharForPaste(MobileWordEditor editor, graphicPainter painter, short ch, int pasteFlag) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEAddCharForPaste");
		try
		{
			ret = NIMEAddCharForPaste(editor, painter, ch, pasteFlag);
			Log.i("jni called", "NIMEAddCharForPaste done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(13);
		}
		return ret;
	}

	/**
	 * length is passed separately and is not checked against text.length. Callers can reuse a
	 * larger buffer, for example passing 5 for a 64-element array. Failure code 13, default 0.
	 */
	public static int MEAddString(MobileWordEditor editor, graphicPainter painter, short[] text, int length) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEAddString");
		try
		{
			ret = NIMEAddString(editor, painter, text, length);
			Log.i("jni called", "NIMEAddString done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(13);
		}
		return ret;
	}

	/**
	 * MEAddString plus pasteFlag, with the same code 13 and default 0.
	 */
	public static int MEAddStringForPaste(MobileWordEditor editor, graphicPainter painter, short[] text, int length, int pasteFlag) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEAddStringForPaste");
		try
		{
			ret = NIMEAddStringForPaste(editor, painter, text, length, pasteFlag);
			Log.i("jni called", "NIMEAddStringForPaste done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(13);
		}
		return ret;
	}

	/**
	 * Moves the view to a bookmark number. Code 28 is shared with MEBringCPToView, so the code
	 * alone does not identify which call failed.
	 */
	public static int MEBringBookmarkToView(MobileWordEditor editor, graphicPainter painter, int bookmark) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEBringBookmarkToView");
		try
		{
			ret = NIMEBringBookmarkToView(editor, painter, bookmark);
			Log.i("jni called", "NIMEBringBookmarkToView done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(28);
		}
		return ret;
	}

	/**
	 * Brings a character position into view. Code 28, default 0.
	 */
	public static int MEBringCPToView(MobileWordEditor editor, graphicPainter painter, int cp) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEBringCPToView");
		try
		{
			ret = NIMEBringCPToView(editor, painter, cp);
			Log.i("jni called", "NIMEBringCPToView done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(28);
		}
		return ret;
	}

	/**
	 * Has no logging and no exception handling, and the native int result is dropped. An
	 * UnsatisfiedLinkError reaches the caller. It takes no editor argument.
	 */
	public static void MECancelReadorWriteThread()
	{
		NIMECancelReadorWriteThread();
	}

	/**
	 * Has no UnsatisfiedLinkError clause, so, unlike most editor wrappers, an unlinked native
	 * method surfaces as an Error. Other exceptions become code 27.
	 */
	public static int MECatalogueSkip(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		Log.i("jni called", "NIMECatalogueSkip");
		try
		{
			int ret = NIMECatalogueSkip(editor, painter);
			Log.i("jni called", "NIMECatalogueSkip done");
			return ret;
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
	}

	/**
	 * Returns false by default. Code 34 is used only here.
	 */
	public static boolean MECheckImageSelected(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		boolean ret;
		Log.i("jni called", "NIMECheckImageSelected");
		try
		{
			ret = NIMECheckImageSelected(editor, painter);
			Log.i("jni called", "NIMECheckImageSelected done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = false;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(34);
		}
		return ret;
	}

	/**
	 * Passes the point unchanged. Default 0, code 27, which many editor wrappers share.
	 */
	public static int MECheckPointInSelect(MobileWordEditor editor, graphicPainter painter, int x, int y) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMECheckPointInSelect");
		try
		{
			ret = NIMECheckPointInSelect(editor, painter, x, y);
			Log.i("jni called", "NIMECheckPointInSelect done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
		return ret;
	}

	/**
	 * Returns false by default. Code 33 is used only here.
	 */
	public static boolean MECheckTableSelected(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		boolean ret;
		Log.i("jni called", "NIMECheckTableSelected");
		try
		{
			ret = NIMECheckTableSelected(editor, painter);
			Log.i("jni called", "NIMECheckTableSelected done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = false;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(33);
		}
		return ret;
	}

	/**
	 * Code 15, default 0.
	 */
	public static int MEClose(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEClose");
		try
		{
			ret = NIMEClose(editor, painter);
			Log.i("jni called", "NIMEClose done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(15);
		}
		return ret;
	}

	/**
	 * Passes the origin and size unchanged. Code 2 is shared with MEFinish and MEInit.
	 */
	public static int MECreateEx(MobileWordEditor editor, graphicPainter painter, int x, int y, int width, int height) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMECreateEx");
		try
		{
			ret = NIMECreateEx(editor, painter, x, y, width, height);
			Log.i("jni called", "NIMECreateEx done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(2);
		}
		return ret;
	}

	/**
	 * Code 13 is shared with the add-text wrappers. Default 0.
	 */
	public static int MEDelete(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEDelete");
		try
		{
			ret = NIMEDelete(editor, painter);
			Log.i("jni called", "NIMEDelete done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(13);
		}
		return ret;
	}

	/**
	 * Boolean query that returns false when the native method cannot be linked. Code 49.
	 */
	public static boolean MEDrawable(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		boolean ret;
		Log.i("jni called", "NIMEDrawable");
		try
		{
			ret = NIMEDrawable(editor, painter);
			Log.i("jni called", "NIMEDrawable done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = false;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(49);
		}
		return ret;
	}

	/**
	 * Returns false by default. Code 51.
	 */
	public static boolean MEEditable(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		boolean ret;
		Log.i("jni called", "NIMEEditable");
		try
		{
			ret = NIMEEditable(editor, painter);
			Log.i("jni called", "NIMEEditable done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = false;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(51);
		}
		return ret;
	}

	/**
	 * Search text is a short array with a separate length, plus match flags and mode. Code 10 is
	 * shared with MEFindNext.
	 */
	public static int MEFindFromBegin(MobileWordEditor editor, graphicPainter painter, short[] text, int length, int matchFlags, int mode) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEFindFromBegin");
		try
		{
			ret = NIMEFindFromBegin(editor, painter, text, length, matchFlags, mode);
			Log.i("jni called", "NIMEFindFromBegin done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(10);
		}
		return ret;
	}

	/**
	 * Same arguments as MEFindFromBegin. Code 10, default 0.
	 */
	public static int MEFindNext(MobileWordEditor editor, graphicPainter painter, short[] text, int length, int matchFlags, int mode) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEFindNext");
		try
		{
			ret = NIMEFindNext(editor, painter, text, length, matchFlags, mode);
			Log.i("jni called", "NIMEFindNext done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(10);
		}
		return ret;
	}

	/**
	 * Code 2, the same code as MECreateEx and MEInit. Default 0.
	 */
	public static int MEFinish(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEFinish");
		try
		{
			ret = NIMEFinish(editor, painter);
			Log.i("jni called", "NIMEFinish done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(2);
		}
		return ret;
	}

	/**
	 * Lets UnsatisfiedLinkError propagate, as MEUndo does, and otherwise uses code 27.
	 */
	public static int MEForward(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		Log.i("jni called", "NIMEForward");
		try
		{
			int ret = NIMEForward(editor, painter);
			Log.i("jni called", "NIMEForward done");
			return ret;
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
	}

	/**
	 * No UnsatisfiedLinkError fallback. Code 27.
	 */
	public static int MEForwardAvaliable(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		Log.i("jni called", "NIMEForwardAvaliable");
		try
		{
			int ret = NIMEForwardAvaliable(editor, painter);
			Log.i("jni called", "NIMEForwardAvaliable done");
			return ret;
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
	}

	/**
	 * The MECharFormat object goes to native code as is. Code 11 is shared with MESetCharFormat.
	 */
	public static int MEGetCharFormat(MobileWordEditor editor, graphicPainter painter, MECharFormat format) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetCharFormat");
		try
		{
			ret = NIMEGetCharFormat(editor, painter, format);
			Log.i("jni called", "NIMEGetCharFormat done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(11);
		}
		return ret;
	}

	/**
	 * Calls NIMEGetCurrentCP, whose name ends in a capital P, unlike this wrapper. Code 27,
	 * default 0.
	 */
	public static int MEGetCurrentCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetCurrentCP");
		try
		{
			ret = NIMEGetCurrentCP(editor, painter);
			Log.i("jni called", "NIMEGetCurrentCP done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
		return ret;
	}

	/**
	 * Code 27, default 0.
	 */
	public static int MEGetCurrentPageFristLineCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetCurrentPageFristLineCp");
		try
		{
			ret = NIMEGetCurrentPageFristLineCp(editor, painter);
			Log.i("jni called", "NIMEGetCurrentPageFristLineCp done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
		return ret;
	}

	/**
	 * The MEPageInfo object goes to native code as is. Code 6 is shared with the page count, page
	 * number and set-page wrappers.
	 */
	public static int MEGetCurrentPageInfo(MobileWordEditor editor, graphicPainter painter, MEPageInfo info) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetCurrentPageInfo");
		try
		{
			ret = NIMEGetCurrentPageInfo(editor, painter, info);
			Log.i("jni called", "NIMEGetCurrentPageInfo done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(6);
		}
		return ret;
	}

	/**
	 * Code 27, default 0.
	 */
	public static int MEGetCurrentPageLines(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetCurrentPageLines");
		try
		{
			ret = NIMEGetCurrentPageLines(editor, painter);
			Log.i("jni called", "NIMEGetCurrentPageLines done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
		return ret;
	}

	/**
	 * Code 6, default 0.
	 */
	public static int MEGetCurrentPageNo(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetCurrentPageNo");
		try
		{
			ret = NIMEGetCurrentPageNo(editor, painter);
			Log.i("jni called", "NIMEGetCurrentPageNo done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(6);
		}
		return ret;
	}

	/**
	 * Returns null when the native method cannot be linked, so callers must handle null as well as
	 * whatever native code returns. Code 63.
	 */
	public static char[] MEGetHyperlinkText(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		char[] ret;
		Log.i("jni called", "MEGetNextSentence");
		try
		{
			ret = NIMEGetHyperlinkText(editor, painter);
			Log.i("jni called", "MEGetHyperlinkText done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = null;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(63);
		}
		return ret;
	}

	/**
	 * Code 36, which MESetTableOffsetX also uses. Default 0.
	 */
	public static int MEGetMaxCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetMaxCp");
		try
		{
			ret = NIMEGetMaxCp(editor, painter);
			Log.i("jni called", "NIMEGetMaxCp done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(36);
		}
		return ret;
	}

	/**
	 * Null by default. Code 57.
	 */
	public static char[] MEGetNextSentence(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		char[] ret;
		Log.i("jni called", "MEGetNextSentence");
		try
		{
			ret = NIMEGetNextSentence(editor, painter);
			Log.i("jni called", "MEGetNextSentence done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = null;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(57);
		}
		return ret;
	}

	/**
	 * Code 6, default 0, so an unlinked library reports a page count of 0.
	 */
	public static int MEGetPageCount(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetPageCount");
		try
		{
			ret = NIMEGetPageCount(editor, painter);
			Log.i("jni called", "NIMEGetPageCount done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(6);
		}
		return ret;
	}

	/**
	 * The MEParaFormat object goes to native code as is. Code 17 is shared with MESetParaFormat.
	 */
	public static int MEGetParaFormat(MobileWordEditor editor, graphicPainter painter, MEParaFormat format) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetParaFormat");
		try
		{
			ret = NIMEGetParaFormat(editor, painter, format);
			Log.i("jni called", "NIMEGetParaFormat done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(17);
		}
		return ret;
	}

	/**
	 * Defaults to -1 rather than 0, so a missing native method cannot be taken for a zero height.
	 * Code 56.
	 */
	public static int MEGetSelectedImageHeight(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetSelectedImageHeight");
		try
		{
			ret = NIMEGetSelectedImageHeight(editor, painter);
			Log.i("jni called", "NIMEGetSelectedImageHeight done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = -1;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(56);
		}
		return ret;
	}

	/**
	 * Returns a String, or null when unlinked. Code 35.
	 */
	public static String MEGetSelectedImagePath(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		String ret;
		Log.i("jni called", "NIMEGetSelectedImagePath");
		try
		{
			ret = NIMEGetSelectedImagePath(editor, painter);
			Log.i("jni called", "NIMEGetSelectedImagePath done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = null;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(35);
		}
		return ret;
	}

	/**
	 * Defaults to -1, like the height query. Code 55.
	 */
	public static int MEGetSelectedImageWidth(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetSelectedImageWidth");
		try
		{
			ret = NIMEGetSelectedImageWidth(editor, painter);
			Log.i("jni called", "NIMEGetSelectedImageWidth done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = -1;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(55);
		}
		return ret;
	}

	/**
	 * Code 19 is shared with MEGetSelectionForCopy.
	 */
	public static int MEGetSelection(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetSelection");
		try
		{
			ret = NIMEGetSelection(editor, painter);
			Log.i("jni called", "NIMEGetSelection done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(19);
		}
		return ret;
	}

	/**
	 * Forwards mode unchanged. Code 19, default 0.
	 */
	public static int MEGetSelectionForCopy(MobileWordEditor editor, graphicPainter painter, int mode) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetSelectionForCopy");
		try
		{
			ret = NIMEGetSelectionForCopy(editor, painter, mode);
			Log.i("jni called", "NIMEGetSelectionForCopy done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(19);
		}
		return ret;
	}

	/**
	 * Returns the chars native code gives after cp, or null when unlinked. Code 47.
	 */
	public static char[] MEGetStringAfterCp(MobileWordEditor editor, graphicPainter painter, int cp) throws WordEditorException
	{
		char[] ret;
		Log.i("jni called", "NIMEGetStringAfterCp");
		try
		{
			ret = NIMEGetStringAfterCp(editor, painter, cp);
			Log.i("jni called", "NIMEGetStringAfterCp done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = null;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(47);
		}
		return ret;
	}

	/**
	 * Returns the chars before cp, or null when unlinked. Code 46.
	 */
	public static char[] MEGetStringBeforeCp(MobileWordEditor editor, graphicPainter painter, int cp) throws WordEditorException
	{
		char[] ret;
		Log.i("jni called", "NIMEGetStringBeforeCp");
		try
		{
			ret = NIMEGetStringBeforeCp(editor, painter, cp);
			Log.i("jni called", "NIMEGetStringBeforeCp done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = null;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(46);
		}
		return ret;
	}

	/**
	 * Code 44, which MELineRightCp also uses. Default 0.
	 */
	public static int MEGetVisibleLineCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetVisibleLineCp");
		try
		{
			ret = NIMEGetVisibleLineCp(editor, painter);
			Log.i("jni called", "NIMEGetVisibleLineCp done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(44);
		}
		return ret;
	}

	/**
	 * The wordCarte object goes to native code as is. Code 27, default 0.
	 */
	public static int MEGetWordCarteAndBeginLineNumber(MobileWordEditor editor, graphicPainter painter, wordCarte carte) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEGetWordCarteAndBeginLineNumber");
		try
		{
			ret = NIMEGetWordCarteAndBeginLineNumber(editor, painter, carte);
			Log.i("jni called", "NIMEGetWordCarteAndBeginLineNumber done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
		return ret;
	}

	/**
	 * No UnsatisfiedLinkError clause. Code 27.
	 */
	public static int MEISCatalogue(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		Log.i("jni called", "NIMEISCatalogue");
		try
		{
			int ret = NIMEISCatalogue(editor, painter);
			Log.i("jni called", "NIMEISCatalogue done");
			return ret;
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
	}

	/**
	 * Forwards mode. Code 2, default 0.
	 */
	public static int MEInit(MobileWordEditor editor, graphicPainter painter, int mode) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEInit");
		try
		{
			ret = NIMEInit(editor, painter, mode);
			Log.i("jni called", "NIMEInit done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(2);
		}
		return ret;
	}

	/**
	 * The path is encoded with the default charset before the try, so a null path throws
	 * NullPointerException. The position and size pass through. Code 12.
	 */
	public static int MEInsertPicture(MobileWordEditor editor, graphicPainter painter, String path, int x, int y, int width, int height) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEInsertPicture");
		byte[] pathbytes = path.getBytes();
		try
		{
			ret = NIMEInsertPicture(editor, painter, pathbytes, x, y, width, height);
			Log.i("jni called", "NIMEInsertPicture done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(12);
		}
		return ret;
	}

	/**
	 * Boolean form, false by default, code 54. MENeedToBeSave is a separate int query with code 4.
	 */
	public static boolean MEIsNeededSavingPrompt(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		boolean ret;
		Log.i("jni called", "NIMEIsNeededSavingPrompt");
		try
		{
			ret = NIMEIsNeededSavingPrompt(editor, painter);
			Log.i("jni called", "NIMEIsNeededSavingPrompt done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = false;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(54);
		}
		return ret;
	}

	/**
	 * Returns the native value for a line down. Code 42, default 0.
	 */
	public static int MELineDownCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMELineDownCp");
		try
		{
			ret = NIMELineDownCp(editor, painter);
			Log.i("jni called", "NIMELineDownCp done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(42);
		}
		return ret;
	}

	/**
	 * Code 43, default 0.
	 */
	public static int MELineLeftCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMELineLeftCp");
		try
		{
			ret = NIMELineLeftCp(editor, painter);
			Log.i("jni called", "NIMELineLeftCp done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(43);
		}
		return ret;
	}

	/**
	 * Code 44, also used by MEGetVisibleLineCp.
	 */
	public static int MELineRightCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMELineRightCp");
		try
		{
			ret = NIMELineRightCp(editor, painter);
			Log.i("jni called", "NIMELineRightCp done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(44);
		}
		return ret;
	}

	/**
	 * Code 41, default 0.
	 */
	public static int MELineUpCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMELineUpCp");
		try
		{
			ret = NIMELineUpCp(editor, painter);
			Log.i("jni called", "NIMELineUpCp done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(41);
		}
		return ret;
	}

	/**
	 * Passes dx and dy unchanged. Code 26.
	 */
	public static int MEMoveView(MobileWordEditor editor, graphicPainter painter, int dx, int dy) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEMoveView");
		try
		{
			ret = NIMEMoveView(editor, painter, dx, dy);
			Log.i("jni called", "NIMEMoveView done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(26);
		}
		return ret;
	}

	/**
	 * Code 4, default 0.
	 */
	public static int MENeedToBeSave(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMENeedToBeSave");
		try
		{
			ret = NIMENeedToBeSave(editor, painter);
			Log.i("jni called", "NIMENeedToBeSave done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(4);
		}
		return ret;
	}

	/**
	 * Code 8 is shared with both scroll-position wrappers.
	 */
	public static int MEOnCustomScroll(MobileWordEditor editor, graphicPainter painter, int dx, int dy) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEOnCustomScroll");
		try
		{
			ret = NIMEOnCustomScroll(editor, painter, dx, dy);
			Log.i("jni called", "NIMEOnCustomScroll done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(8);
		}
		return ret;
	}

	/**
	 * Code 7, default 0.
	 */
	public static int MEOnDraw(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEOnDraw");
		try
		{
			ret = NIMEOnDraw(editor, painter);
			Log.i("jni called", "NIMEOnDraw done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(7);
		}
		return ret;
	}

	/**
	 * The position is a long and is passed without narrowing. Code 8.
	 */
	public static int MEOnHScroll(MobileWordEditor editor, graphicPainter painter, long position) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEOnHScroll");
		try
		{
			ret = NIMEOnHScroll(editor, painter, position);
			Log.i("jni called", "NIMEOnHScroll done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(8);
		}
		return ret;
	}

	/**
	 * Vertical counterpart of MEOnHScroll, with the same long position and code 8.
	 */
	public static int MEOnVScroll(MobileWordEditor editor, graphicPainter painter, long position) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEOnVScroll");
		try
		{
			ret = NIMEOnVScroll(editor, painter, position);
			Log.i("jni called", "NIMEOnVScroll done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(8);
		}
		return ret;
	}

	/**
	 * Opens a file path in the editor. A nonzero native status and an unexpected Exception both
	 * end as code 3. A null path fails before the native call and outside the try.
	 */
	public static int MEOpen(MobileWordEditor editor, graphicPainter painter, String path) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEOpen");
		Log.i("jni called filename", path);
		byte[] pathbytes = path.getBytes();
		try
		{
			ret = NIMEOpen(editor, painter, pathbytes);
			Log.i("jni called", "NIMEOpen done");
			// Thrown inside the try, so the WordEditorException clause rethrows it unchanged. A
			// status of 5, for example, reaches the caller only as code 3.
			if (ret != 0)
				throw new WordEditorException(3);
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			// So 0 is returned both after a successful open and when the native method is missing,
			// and only the log tells these apart.
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(3);
		}
		return ret;
	}

	/**
	 * Code 39, default 0.
	 */
	public static int MERecalculateLines(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMERecalculateLines");
		try
		{
			ret = NIMERecalculateLines(editor, painter);
			Log.i("jni called", "NIMERecalculateLines done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(39);
		}
		return ret;
	}

	/**
	 * Passes width only. Code 20 is shared with MEReflow2.
	 */
	public static int MEReflow(MobileWordEditor editor, graphicPainter painter, int width) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEReflow");
		try
		{
			ret = NIMEReflow(editor, painter, width);
			Log.i("jni called", "NIMEReflow done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(20);
		}
		return ret;
	}

	/**
	 * Adds height and mode to MEReflow. Code 20, default 0.
	 */
	public static int MEReflow2(MobileWordEditor editor, graphicPainter painter, int width, int height, int mode) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEReflow2");
		try
		{
			ret = NIMEReflow2(editor, painter, width, height, mode);
			Log.i("jni called", "NIMEReflow2 done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(20);
		}
		return ret;
	}

	/**
	 * Declares no exception. Any Exception from native code is dropped silently, while Errors
	 * still propagate. listHandle is passed as a plain int.
	 */
	public static void MEReleaseObjectList(int listHandle)
	{
		Log.i("jni called", "NIMEReleaseObjectList");
		try
		{
			NIMEReleaseObjectList(listHandle);
			Log.i("jni called", "NIMEReleaseObjectList done");
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Two short arrays, each with its own length, plus match flags. Code 9 is shared with
	 * MEReplaceAll.
	 */
	public static int MEReplace(MobileWordEditor editor, graphicPainter painter, short[] findText, int findLength, short[] replaceText, int replaceLength, int matchFlags) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEReplace");
		try
		{
			ret = NIMEReplace(editor, painter, findText, findLength, replaceText, replaceLength, matchFlags);
			Log.i("jni called", "NIMEReplace done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(9);
		}
		return ret;
	}

	/**
	 * Same arguments as MEReplace. Code 9, default 0.
	 */
	public static int MEReplaceAll(MobileWordEditor editor, graphicPainter painter, short[] findText, int findLength, short[] replaceText, int replaceLength, int matchFlags) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEReplaceAll");
		try
		{
			ret = NIMEReplaceAll(editor, painter, findText, findLength, replaceText, replaceLength, matchFlags);
			Log.i("jni called", "NIMEReplaceAll done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(9);
		}
		return ret;
	}

	/**
	 * Code 5, default 0.
	 */
	public static int MEResizeWindow(MobileWordEditor editor, graphicPainter painter, int width, int height, int mode) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEResizeWindow");
		try
		{
			ret = NIMEResizeWindow(editor, painter, width, height, mode);
			Log.i("jni called", "NIMEResizeWindow done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(5);
		}
		return ret;
	}

	/**
	 * Variant without mode. Code 53.
	 */
	public static int MEResizeWindow2(MobileWordEditor editor, graphicPainter painter, int width, int height) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEResizeWindow2");
		try
		{
			ret = NIMEResizeWindow2(editor, painter, width, height);
			Log.i("jni called", "NIMEResizeWindow2 done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(53);
		}
		return ret;
	}

	/**
	 * The path is encoded before the try, so a null path throws NullPointerException. Code 16,
	 * default 0.
	 */
	public static int MESaveAs(MobileWordEditor editor, graphicPainter painter, String path) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESaveAs");
		byte[] pathbytes = path.getBytes();
		try
		{
			ret = NIMESaveAs(editor, painter, pathbytes);
			Log.i("jni called", "NIMESaveAs done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(16);
		}
		return ret;
	}

	/**
	 * Code 60 is shared with MESetTTSAutoScrollable.
	 */
	public static int MEScrollToTTSPos(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "MEScrollToTTSPos");
		try
		{
			ret = NIMEScrollToTTSPos(editor, painter);
			Log.i("jni called", "MEScrollToTTSPos done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(60);
		}
		return ret;
	}

	/**
	 * Passes both corners unchanged. Code 14 is shared with MESelectPos.
	 */
	public static int MESelectArea(MobileWordEditor editor, graphicPainter painter, int x1, int y1, int x2, int y2) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESelectArea");
		try
		{
			ret = NIMESelectArea(editor, painter, x1, y1, x2, y2);
			Log.i("jni called", "NIMESelectArea done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(14);
		}
		return ret;
	}

	/**
	 * Code 32, default 0.
	 */
	public static int MESelectObject(MobileWordEditor editor, graphicPainter painter, int x, int y) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESelectObject");
		try
		{
			ret = NIMESelectObject(editor, painter, x, y);
			Log.i("jni called", "NIMESelectObject done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(32);
		}
		return ret;
	}

	/**
	 * Code 14, default 0.
	 */
	public static int MESelectPos(MobileWordEditor editor, graphicPainter painter, int x, int y) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESelectPos");
		try
		{
			ret = NIMESelectPos(editor, painter, x, y);
			Log.i("jni called", "NIMESelectPos done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(14);
		}
		return ret;
	}

	/**
	 * Code 21, default 0.
	 */
	public static int MESelectionAll(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESelectionAll");
		try
		{
			ret = NIMESelectionAll(editor, painter);
			Log.i("jni called", "NIMESelectionAll done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(21);
		}
		return ret;
	}

	/**
	 * Like MECancelReadorWriteThread, this has no logging or handling. It declares no exception,
	 * and any Error from the native call reaches the caller.
	 */
	public static void MESetCatalogue(MobileWordEditor editor, graphicPainter painter)
	{
		NIMESetCatalogue(editor, painter);
	}

	/**
	 * Code 11, the same as MEGetCharFormat.
	 */
	public static int MESetCharFormat(MobileWordEditor editor, graphicPainter painter, MECharFormat format) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetCharFormat");
		try
		{
			ret = NIMESetCharFormat(editor, painter, format);
			Log.i("jni called", "NIMESetCharFormat done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(11);
		}
		return ret;
	}

	/**
	 * Calls NIMESetCP, whose name ends in a capital P. Code 31, default 0.
	 */
	public static int MESetCp(MobileWordEditor editor, graphicPainter painter, int cp) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetCP");
		try
		{
			ret = NIMESetCP(editor, painter, cp);
			Log.i("jni called", "NIMESetCP done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(31);
		}
		return ret;
	}

	/**
	 * Code 6, default 0.
	 */
	public static int MESetCurrentPage(MobileWordEditor editor, graphicPainter painter, int page) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetCurrentPage");
		try
		{
			ret = NIMESetCurrentPage(editor, painter, page);
			Log.i("jni called", "NIMESetCurrentPage done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(6);
		}
		return ret;
	}

	/**
	 * Code 62, default 0.
	 */
	public static int MESetObjectOffsetX(MobileWordEditor editor, graphicPainter painter, int offsetX) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetObjectOffsetX");
		try
		{
			ret = NIMESetObjectOffsetX(editor, painter, offsetX);
			Log.i("jni called", "NIMESetObjectOffsetX done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(62);
		}
		return ret;
	}

	/**
	 * Code 17, shared with MEGetParaFormat.
	 */
	public static int MESetParaFormat(MobileWordEditor editor, graphicPainter painter, MEParaFormat format) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetParaFormat");
		try
		{
			ret = NIMESetParaFormat(editor, painter, format);
			Log.i("jni called", "NIMESetParaFormat done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(17);
		}
		return ret;
	}

	/**
	 * Code 40, one more than MERecalculateLines.
	 */
	public static int MESetReRecalculateFlag(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetReRecalculateFlag");
		try
		{
			ret = NIMESetReRecalculateFlag(editor, painter);
			Log.i("jni called", "NIMESetReRecalculateFlag done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(40);
		}
		return ret;
	}

	/**
	 * Code 45, default 0.
	 */
	public static int MESetSelectedObjNull(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetSelectedObjNull");
		try
		{
			ret = NIMESetSelectedObjNull(editor, painter);
			Log.i("jni called", "NIMESetSelectedObjNull done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(45);
		}
		return ret;
	}

	/**
	 * Code 60, the same as MEScrollToTTSPos.
	 */
	public static int MESetTTSAutoScrollable(MobileWordEditor editor, graphicPainter painter, boolean scrollable) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "MESetTTSAutoScrollable");
		try
		{
			ret = NIMESetTTSAutoScrollable(editor, painter, scrollable);
			Log.i("jni called", "MESetTTSAutoScrollable done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(60);
		}
		return ret;
	}

	/**
	 * Code 36, the same as MEGetMaxCp.
	 */
	public static int MESetTableOffsetX(MobileWordEditor editor, graphicPainter painter, int offsetX) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetTableOffsetX");
		try
		{
			ret = NIMESetTableOffsetX(editor, painter, offsetX);
			Log.i("jni called", "NIMESetTableOffsetX done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(36);
		}
		return ret;
	}

	/**
	 * Code 52, default 0.
	 */
	public static int MESetVisibleHeight(MobileWordEditor editor, graphicPainter painter, int height) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetVisibleHeight");
		try
		{
			ret = NIMESetVisibleHeight(editor, painter, height);
			Log.i("jni called", "NIMESetVisibleHeight done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(52);
		}
		return ret;
	}

	/**
	 * The zoom is a float and passes without conversion. Code 18.
	 */
	public static int MESetZoomValue(MobileWordEditor editor, graphicPainter painter, float zoom) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMESetZoomValue");
		try
		{
			ret = NIMESetZoomValue(editor, painter, zoom);
			Log.i("jni called", "NIMESetZoomValue done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(18);
		}
		return ret;
	}

	/**
	 * Code 50, default 0.
	 */
	public static int MEShowProgressBar(MobileWordEditor editor, graphicPainter painter, boolean show) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "NIMEShowProgressBar");
		try
		{
			ret = NIMEShowProgressBar(editor, painter, show);
			Log.i("jni called", "NIMEShowProgressBar done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(50);
		}
		return ret;
	}

	/**
	 * startCp is passed unchanged. Code 58.
	 */
	public static int MEStartTTS(MobileWordEditor editor, graphicPainter painter, int startCp) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "MEStartTTS");
		try
		{
			ret = NIMEStartTTS(editor, painter, startCp);
			Log.i("jni called", "MEStartTTS done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(58);
		}
		return ret;
	}

	/**
	 * Code 59, default 0.
	 */
	public static int MEStopTTS(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		int ret;
		Log.i("jni called", "MEStopTTS");
		try
		{
			ret = NIMEStopTTS(editor, painter);
			Log.i("jni called", "MEStopTTS done");
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (UnsatisfiedLinkError error)
		{
			Log.i("WordEditor", error.getMessage());
			ret = 0;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(59);
		}
		return ret;
	}

	/**
	 * Has no UnsatisfiedLinkError fallback. Code 27.
	 */
	public static int MEUndo(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		Log.i("jni called", "NIMEUndo");
		try
		{
			int ret = NIMEUndo(editor, painter);
			Log.i("jni called", "NIMEUndo done");
			return ret;
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
	}

	/**
	 * Code 27, with Errors propagating.
	 */
	public static int MEUndoAvaliable(MobileWordEditor editor, graphicPainter painter) throws WordEditorException
	{
		Log.i("jni called", "NIMEUndoAvaliable");
		try
		{
			int ret = NIMEUndoAvaliable(editor, painter);
			Log.i("jni called", "NIMEUndoAvaliable done");
			return ret;
		}
		catch (WordEditorException wex)
		{
			throw wex;
		}
		catch (Exception ex)
		{
			throw new WordEditorException(27);
		}
	}

	/**
	 * Renaming one of these changes the JNI symbol the runtime looks up. The wrapper that calls it
	 * would then hit UnsatisfiedLinkError, which most editor wrappers hide behind a default value.
	 */
	private static native int NIMEAddChar(MobileWordEditor editor, graphicPainter painter, short ch) throws WordEditorException;
	private static native int NIMEAddCharForPaste(MobileWordEditor editor, graphicPainter painter, short ch, int pasteFlag) throws WordEditorException;
	private static native int NIMEAddString(MobileWordEditor editor, graphicPainter painter, short[] text, int length) throws WordEditorException;
	private static native int NIMEAddStringForPaste(MobileWordEditor editor, graphicPainter painter, short[] text, int length, int pasteFlag) throws WordEditorException;
	private static native int NIMEBringBookmarkToView(MobileWordEditor editor, graphicPainter painter, int bookmark) throws WordEditorException;
	private static native int NIMEBringCPToView(MobileWordEditor editor, graphicPainter painter, int cp) throws WordEditorException;
	/**
	 * Declares no checked exception, unlike the editor natives around it.
	 */
	private static native int NIMECancelReadorWriteThread();
	private static native int NIMECatalogueSkip(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native boolean NIMECheckImageSelected(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMECheckPointInSelect(MobileWordEditor editor, graphicPainter painter, int x, int y) throws WordEditorException;
	private static native boolean NIMECheckTableSelected(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEClose(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMECreateEx(MobileWordEditor editor, graphicPainter painter, int x, int y, int width, int height) throws WordEditorException;
	private static native int NIMEDelete(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native boolean NIMEDrawable(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native boolean NIMEEditable(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEFindFromBegin(MobileWordEditor editor, graphicPainter painter, short[] text, int length, int matchFlags, int mode) throws WordEditorException;
	private static native int NIMEFindNext(MobileWordEditor editor, graphicPainter painter, short[] text, int length, int matchFlags, int mode) throws WordEditorException;
	private static native int NIMEFinish(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEForward(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEForwardAvaliable(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetCharFormat(MobileWordEditor editor, graphicPainter painter, MECharFormat format) throws WordEditorException;
	private static native int NIMEGetCurrentCP(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetCurrentPageFristLineCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetCurrentPageInfo(MobileWordEditor editor, graphicPainter painter, MEPageInfo info) throws WordEditorException;
	private static native int NIMEGetCurrentPageLines(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetCurrentPageNo(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native char[] NIMEGetHyperlinkText(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetMaxCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native char[] NIMEGetNextSentence(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetPageCount(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetParaFormat(MobileWordEditor editor, graphicPainter painter, MEParaFormat format) throws WordEditorException;
	private static native int NIMEGetSelectedImageHeight(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native String NIMEGetSelectedImagePath(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetSelectedImageWidth(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetSelection(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetSelectionForCopy(MobileWordEditor editor, graphicPainter painter, int mode) throws WordEditorException;
	private static native char[] NIMEGetStringAfterCp(MobileWordEditor editor, graphicPainter painter, int cp) throws WordEditorException;
	private static native char[] NIMEGetStringBeforeCp(MobileWordEditor editor, graphicPainter painter, int cp) throws WordEditorException;
	private static native int NIMEGetVisibleLineCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEGetWordCarteAndBeginLineNumber(MobileWordEditor editor, graphicPainter painter, wordCarte carte) throws WordEditorException;
	private static native int NIMEISCatalogue(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEInit(MobileWordEditor editor, graphicPainter painter, int mode) throws WordEditorException;
	private static native int NIMEInsertPicture(MobileWordEditor editor, graphicPainter painter, byte[] path, int x, int y, int width, int height) throws WordEditorException;
	private static native boolean NIMEIsNeededSavingPrompt(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMELineDownCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMELineLeftCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMELineRightCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMELineUpCp(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEMoveView(MobileWordEditor editor, graphicPainter painter, int dx, int dy) throws WordEditorException;
	private static native int NIMENeedToBeSave(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEOnCustomScroll(MobileWordEditor editor, graphicPainter painter, int dx, int dy) throws WordEditorException;
	private static native int NIMEOnDraw(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEOnHScroll(MobileWordEditor editor, graphicPainter painter, long position) throws WordEditorException;
	private static native int NIMEOnVScroll(MobileWordEditor editor, graphicPainter painter, long position) throws WordEditorException;
	private static native int NIMEOpen(MobileWordEditor editor, graphicPainter painter, byte[] path) throws WordEditorException;
	private static native int NIMERecalculateLines(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEReflow(MobileWordEditor editor, graphicPainter painter, int width) throws WordEditorException;
	private static native int NIMEReflow2(MobileWordEditor editor, graphicPainter painter, int width, int height, int mode) throws WordEditorException;
	/**
	 * Also declares no exception, so MEReleaseObjectList needs no WordEditorException clause.
	 */
	private static native void NIMEReleaseObjectList(int listHandle);
	private static native int NIMEReplace(MobileWordEditor editor, graphicPainter painter, short[] findText, int findLength, short[] replaceText, int replaceLength, int matchFlags) throws WordEditorException;
	private static native int NIMEReplaceAll(MobileWordEditor editor, graphicPainter painter, short[] findText, int findLength, short[] replaceText, int replaceLength, int matchFlags) throws WordEditorException;
	private static native int NIMEResizeWindow(MobileWordEditor editor, graphicPainter painter, int width, int height, int mode) throws WordEditorException;
	private static native int NIMEResizeWindow2(MobileWordEditor editor, graphicPainter painter, int width, int height) throws WordEditorException;
	private static native int NIMESaveAs(MobileWordEditor editor, graphicPainter painter, byte[] path) throws WordEditorException;
	private static native int NIMEScrollToTTSPos(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMESelectArea(MobileWordEditor editor, graphicPainter painter, int x1, int y1, int x2, int y2) throws WordEditorException;
	private static native int NIMESelectObject(MobileWordEditor editor, graphicPainter painter, int x, int y) throws WordEditorException;
	private static native int NIMESelectPos(MobileWordEditor editor, graphicPainter painter, int x, int y) throws WordEditorException;
	private static native int NIMESelectionAll(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMESetCP(MobileWordEditor editor, graphicPainter painter, int cp) throws WordEditorException;
	private static native void NIMESetCatalogue(MobileWordEditor editor, graphicPainter painter);
	private static native int NIMESetCharFormat(MobileWordEditor editor, graphicPainter painter, MECharFormat format) throws WordEditorException;
	private static native int NIMESetCurrentPage(MobileWordEditor editor, graphicPainter painter, int page) throws WordEditorException;
	private static native int NIMESetObjectOffsetX(MobileWordEditor editor, graphicPainter painter, int offsetX) throws WordEditorException;
	private static native int NIMESetParaFormat(MobileWordEditor editor, graphicPainter painter, MEParaFormat format) throws WordEditorException;
	private static native int NIMESetReRecalculateFlag(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMESetSelectedObjNull(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMESetTTSAutoScrollable(MobileWordEditor editor, graphicPainter painter, boolean scrollable) throws WordEditorException;
	private static native int NIMESetTableOffsetX(MobileWordEditor editor, graphicPainter painter, int offsetX) throws WordEditorException;
	private static native int NIMESetVisibleHeight(MobileWordEditor editor, graphicPainter painter, int height) throws WordEditorException;
	private static native int NIMESetZoomValue(MobileWordEditor editor, graphicPainter painter, float zoom) throws WordEditorException;
	private static native int NIMEShowProgressBar(MobileWordEditor editor, graphicPainter painter, boolean show) throws WordEditorException;
	private static native int NIMEStartTTS(MobileWordEditor editor, graphicPainter painter, int startCp) throws WordEditorException;
	private static native int NIMEStopTTS(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEUndo(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;
	private static native int NIMEUndoAvaliable(MobileWordEditor editor, graphicPainter painter) throws WordEditorException;

	//ppt 相关函数的调用
	private static native int PPTReader_BeginSlide(PPTReaderAndWriterHandle readerAndWriter, PPTSlide slide, int arg2, int Max7Bits_encoding);
	/**
	 * The presentation natives declare no checked exceptions, so their wrappers catch only
	 * Exception and fall back to fixed values.
	 */
	private static native int PPTReader_Close(PPTReaderAndWriterHandle readerAndWriter);
	private static native int PPTReader_EndSlide(PPTReaderAndWriterHandle readerAndWriter, int arg1, int arg2);
	private static native int PPTReader_GetFontNames(PPTReaderAndWriterHandle readerAndWriter);
	private static native int PPTReader_GetSlideNumber(PPTReaderAndWriterHandle readerAndWriter, int arg1);
	/**
	 * readerFile and mark arrive as raw bytes from the caller; no encoding happens on this side.
	 */
	private static native int PPTReader_Open(PPTReaderAndWriterHandle readerAndWriter,
												byte[] readerFile,
												byte[] mark);
	private static native boolean PPTReader_ReadElement(PPTReaderAndWriterHandle readerAndWriter, PPTSlide slide, int arg1);
	
	
	private static native int PPTWriter_BeginSlide(PPTReaderAndWriterHandle readorWriter, PPTSlide slide, int arg2, int arg3);
	private static native int PPTWriter_Close(PPTReaderAndWriterHandle readorWriter);
	private static native int PPTWriter_EndSlide(PPTReaderAndWriterHandle readorWriter, int arg1, int arg2);
	/**
	 * Takes the save target as a raw byte array, unlike the editor's MESaveAs, which encodes a
	 * String.
	 */
	private static native int PPTWriter_Open(PPTReaderAndWriterHandle readorWriter, byte[] saveFile);
	private static native int PPTWriter_Save(PPTReaderAndWriterHandle readorWriter);
	private static native boolean PPTWriter_WriteElement(PPTReaderAndWriterHandle readorWriter, PPTSlide slide, PPTObject object, int arg2);
	/**
	 * The Vector of font names is handed to native code as is.
	 */
	private static native int PPTWriter_WriteFontNames( PPTReaderAndWriterHandle readorWriter, Vector<String> vector );
	
	
	/**
	 * An instance method, so callers need an HVnative object. slideIndex and retain go to the
	 * native arg2 and Max7Bits_encoding parameters in that order. Returns the native value, or 1
	 * if an Exception escapes.
	 */
	public int PowerPointReader_BeginSlide(PPTReaderAndWriterHandle readerAndWriter, PPTSlide slide, int slideIndex, int retain) {
		Log.i("jni called", "PPTReader_BeginSlide");
		int nvalue;
		try{
			nvalue = PPTReader_BeginSlide(readerAndWriter, slide, slideIndex, retain);
			Log.i("jni called", "PPTReader_BeginSlide done "+ nvalue);
			return nvalue;
		}
		catch(Exception e){
			Log.i("jni called", "PPTReader_BeginSlide" + e.getMessage() );
		}
		// Most presentation int wrappers fall back to 1. PowerPointReader_GetSlideNumber falls
		// back to 0 instead.
		return 1;
	}
	
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int PowerPointReader_Close(PPTReaderAndWriterHandle readerAndWriter) {
		Log.i("jni called", "PPTReader_Close");
		try{
			int nvalue = PPTReader_Close(readerAndWriter);
			Log.i("jni called", "PPTReader_Close done "+ nvalue);
			return nvalue;
		}
		catch(Exception e){
			Log.i("jni called", "PPTReader_Close" + e.getMessage() );
		}
		return 1;
	}
	
	/**
	 * slideIndex and retain go to arg1 and arg2. Returns 1 on Exception.
	 */
	public int PowerPointReader_EndSlide(PPTReaderAndWriterHandle readerAndWriter, int slideIndex, int retain) {
		Log.i("jni called", "PPTReader_EndSlide");
		try{
			int nvalue = PPTReader_EndSlide(readerAndWriter, slideIndex, retain);
			Log.i("jni called", "PPTReader_EndSlide done "+ nvalue);
			return nvalue;
		}
		catch(Exception e){
			Log.i("jni called", "PPTReader_EndSlide" + e.getMessage() );
		}
		return 1;
	}
	
	/**
	 * Drops the native result and logs nothing. Returns 0 whether or not the native call threw an
	 * Exception.
	 */
	public int PowerPointReader_GetFontNames(PPTReaderAndWriterHandle readerAndWriter) {

		try{
			PPTReader_GetFontNames(readerAndWriter);
		}
		catch(Exception e){

		}
		return 0;
	}
	
	/**
	 * param goes to arg1 unchanged. Returns 0 rather than 1 when an Exception is caught.
	 */
	public int PowerPointReader_GetSlideNumber(PPTReaderAndWriterHandle readerAndWriter, int param) {
		Log.i("jni called", "PPTReader_GetSlideNumber");
		int nvalue;
		try{
			nvalue = PPTReader_GetSlideNumber(readerAndWriter, param);
			Log.i("jni called", "PPTReader_GetSlideNumber done "+ nvalue);
			return nvalue;
		}
		catch(Exception e){
			Log.i("jni called", "PPTReader_GetSlideNumber" + e.getMessage() );
		}
		return 0;
	}
	
	/**
	 * Opens a file for reading, then immediately queries the slide number. The returned value is
	 * the open status, not that query's result.
	 */
	public int PowerPointReader_Open(PPTReaderAndWriterHandle readerAndWriter,
										byte[] readerFile,
										byte[] mark) {
		Log.i("jni called", "PPTReader_Open");
		try{
			int nvalue = PPTReader_Open(readerAndWriter, readerFile, mark);
			// Runs after the open whatever status it returned, and its result is dropped. It
			// catches its own Exceptions and returns 0, so it cannot skip the return below.
			PowerPointReader_GetSlideNumber(readerAndWriter,  0);
			Log.i("jni called", "PPTReader_Open done "+ nvalue);
			return nvalue;
		}
		catch(Exception e){
			Log.i("jni called", "PPTReader_Open" + e.getMessage() );
		}
		return 1;
	}

	
	/**
	 * Returns false on Exception, so a false result can be the native answer or a caught failure,
	 * and only the log separates them.
	 */
	public boolean PowerPointReader_ReadElement(PPTReaderAndWriterHandle readerAndWriter, PPTSlide slide, int param) {
		Log.i("jni called", "PPTReader_ReadElement");
		boolean value;
		try{
			value = PPTReader_ReadElement(readerAndWriter, slide, param);
			Log.i("jni called", "PPTReader_ReadElement done "+ value);
			return value;
		}
		catch(Exception e){
			Log.i("jni called", "PPTReader_ReadElement" + e.getMessage() );
		}
		return false;
	}
	
	
	/**
	 * arg2 and arg3 pass to native code unchanged. Returns 1 on Exception.
	 */
	public int PowerPointWriter_BeginSlide(PPTReaderAndWriterHandle readorWriter, PPTSlide slide, int arg2, int arg3) {
		Log.i("jni called", "PPTWriter_BeginSlide");
		try{
			int value = PPTWriter_BeginSlide(readorWriter, slide, arg2, arg3);
			Log.i("jni called", "PPTWriter_BeginSlide done "+ value);
			return value;
		}
		catch(Exception e){
			Log.i("jni called", "PPTWriter_BeginSlide" + e.getMessage() );
		}
		return 1;
	}
	
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int PowerPointWriter_Close(PPTReaderAndWriterHandle readorWriter) {
		Log.i("jni called", "PPTWriter_Close");
		try{
			int value = PPTWriter_Close(readorWriter);
			Log.i("jni called", "PPTWriter_Close done "+ value);
			return value;
		}
		catch(Exception e){
			Log.i("jni called", "PPTWriter_Close" + e.getMessage() );
		}
		return 1;
	}
	
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int PowerPointWriter_EndSlide(PPTReaderAndWriterHandle readorWriter, int arg1, int arg2) {
		Log.i("jni called", "PPTWriter_EndSlide");
		try{
			int value = PPTWriter_EndSlide(readorWriter, arg1, arg2);
			Log.i("jni called", "PPTWriter_EndSlide done "+ value);
			return value;
		}
		catch(Exception e){
			Log.i("jni called", "PPTWriter_EndSlide" + e.getMessage() );
		}
		return 1;
	}
	
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int PowerPointWriter_Open(PPTReaderAndWriterHandle readorWriter, byte[] saveFile) {
		Log.i("jni called", "PPTWriter_Open");
		try{
			int value = PPTWriter_Open(readorWriter, saveFile);
			Log.i("jni called", "PPTWriter_Open done "+ value);
			return value;
		}
		catch(Exception e){
			Log.i("jni called", "PPTWriter_Open" + e.getMessage() );
		}
		return 1;
	}
	
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int PowerPointWriter_Save(PPTReaderAndWriterHandle readorWriter) {
		Log.i("jni called", "PPTWriter_Save");
		try{
			int value = PPTWriter_Save(readorWriter);
			Log.i("jni called", "PPTWriter_Save done "+ value);
			return value;
		}
		catch(Exception e){
			Log.i("jni called", "PPTWriter_Save" + e.getMessage() );
		}
		return 1;
	}
	
	/**
	 * Returns false on Exception, the same as a native false.
	 */
	public boolean PowerPointWriter_WriteElement(PPTReaderAndWriterHandle readorWriter, PPTSlide slide, PPTObject object, int arg2) {
		Log.i("jni called", "PowerPointWriter_WriteElement");
		try{
			boolean value = PPTWriter_WriteElement(readorWriter, slide, object, arg2);
			Log.i("jni called", "PowerPointWriter_WriteElement done "+ value);
			return value;
		}
		catch(Exception e){
			Log.i("jni called", "PowerPointWriter_WriteElement" + e.getMessage() );
		}
		return false;
	}
	
	/**
	 * Returns 1 on Exception.
	 */
	public int PowerPointWriter_WriteFontNames( PPTReaderAndWriterHandle readorWriter, Vector<String> vector ){
		Log.i("jni called", "PPTWriter_WriteFontNames");
		try{
			int value = PPTWriter_WriteFontNames( readorWriter, vector );
			Log.i("jni called", "PPTWriter_WriteFontNames done "+ value);
			return value;
		}
		catch(Exception e){
			Log.i("jni called", "PPTWriter_WriteFontNames" + e.getMessage() );
		}
		return 1;
	}

	//excel
	private static native int ExCalculateFomuls(ExcelFormulsData  senior,cellData it_CellData,char[] numCharValue,int dataLen,int status);
	private static native int ExReaderOpen(ExcelOpenReader reader,byte[] readerFilePath);
	private static native int ExReaderOpenSheet(ExcelOpenReader reader,ExcelSheetHandle handle,int index);
	private static native int ExReaderSheetDefaultColumnWidth(ExcelSheetHandle handle);
	private static native int ExReaderSheetRowHigh(ExcelSheetHandle handle,int[] index);
	private static native int ExReaderSheetDefaultRowHigh(ExcelSheetHandle handle);
	/**
	 * This and the next two are public, so callers can reach them directly and bypass the
	 * Exception handling of the wrappers further down.
	 */
	public static native int ExGetFmtNumber(ExcelFmtString fmt);
	/**
	 * Takes a single byte as its second argument, not an array.
	 */
	public static native  int ExGetFmtString(ExcelFmtString fmt,byte filepath);
	public static native  int ExGetFormatCellString(ExcelFmtString fmt,ExcelReaderProperty property);
	private static native int ExReaderSheetcolumnWidth(ExcelSheetHandle handle,int[] index);
	private static native int ExReaderSheetCellData(ExcelSheetHandle handle, cellData cellData,int[] AnchorCel);
	private static native int ExReaderClose(ExcelOpenReader reader);
	private static native int ExReaderGetSheetInfo(ExcelOpenReader reader, ExcelSheetInfo info);
	private static native int ExCloseSheetRead(ExcelSheetHandle handle);
	private static native void ExStopReadOrWrite(ExcelOpenReader reader);
	
	private static native int ExWriterOpen(ExcelOpenWriter write,byte[] writerFilePath);
	private static native int ExWriterSheetCellData(ExcelSheetHandle handle, cellData cellData,int Row, int Column);
	private static native int ExWriteSheetcolumnWidth(ExcelSheetHandle handle, int index,int wideth);
	private static native void ExwriterSheetDefaultColumnWidth(ExcelSheetHandle handle, int wideth); 
	private static native void ExWriterSheetDefaultRowHigh(ExcelSheetHandle handle, int high);
	private static native int ExWriteSheetrowHigh(ExcelSheetHandle handle, int index,int high);
	private static native int ExCloseSheetWrite(ExcelSheetHandle excelSheetHandle);
	private static native int ExWriterClose(ExcelOpenWriter write);	
	private static native int ExWriterSheetInfo(ExcelOpenWriter writer, ExcelSheetInfo info);
	private static native int ExWriteOpenSheet(ExcelOpenWriter writer,ExcelSheetHandle handle,int index);
	/**
	 * EPictures passes in both directions: this writer call and ExParserEMF take it, as do the
	 * three reader calls below.
	 */
	private static native int ExWriteImageGraphicTextbox(ExcelSheetHandle handle, EPictures pictures);
	private static native int ExParserEMF(EPictures pictures);

	private static native int ExReadGetProperty(ExcelOpenReader reader, ExcelReaderProperty property);
	private static native int ExWritePutProperty(ExcelOpenWriter writer,ExcelReaderProperty property);
	private static native int ExReadImage(ExcelSheetHandle it_SheetHandle2,EPictures ePicture);
	private static native int ExReadGraphic(ExcelSheetHandle it_SheetHandle2,EPictures ePicture);
	private static native int ExReadTextBox(ExcelSheetHandle it_SheetHandle2,EPictures ePicture);
	/**
	 * Static, unlike the other spreadsheet wrappers. A null numCharValue makes new String throw
	 * NullPointerException inside the try, so -1 is returned and native code is never called. The
	 * log prints the whole array, not just the first dataLen chars.
	 */
	public static int ExcelCalculateFomuls(ExcelFormulsData  senior,cellData it_CellData,char[] numCharValue,int dataLen,int status)
	{
		int value = -1;
		try
		{
			Log.i("ExcelCalculateFomuls begin =",new String(numCharValue));
			value = ExCalculateFomuls(senior,it_CellData,numCharValue,dataLen,status);
			Log.i("ExcelCalculateFomuls return =",String.valueOf(value));
		}
		catch(Exception e)
		{
			value = -1;
		}
		return value;
	}
	/**
	 * Starts at 1 so that an Exception from the native call returns 1. The reassignment in the
	 * catch keeps the same value.
	 */
	public int ExcelReaderOpen(ExcelOpenReader reader,byte[] readerFilePath)
	{
		int value = 1;
		try
		{
			value = ExReaderOpen(reader,readerFilePath);
		}
		catch(Exception e)
		{
			value = 1;
		}
		return value;
	}
	
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int ExcelReaderOpenSheet(ExcelOpenReader reader,ExcelSheetHandle handle,int index)
	{
		int value = 1;
		try
		{
			Log.i("ExReaderOpenSheet","begin");
			value = ExReaderOpenSheet(reader,handle,index);
			Log.i("ExReaderOpenSheet","end");
		}
		catch(Exception e)
		{
			value = 1;
		}
		return value;
	}
	/**
	 * If the native call throws, the assignment never happens and value keeps its -1. The empty
	 * catch therefore needs no reset.
	 */
	public int ExcelReaderSheetDefualtColumnWidth(ExcelSheetHandle handle)
	{
		int value = -1;
		try{
			value = ExReaderSheetDefaultColumnWidth(handle);
		}
		catch(Exception e)
		{
		
		}
		return value;
	}
	/**
	 * Returns the native default row height, or -1 on Exception.
	 */
	public int ExcelReaderSheetDefualtRowHigh(ExcelSheetHandle handle)
	{
		int value = -1;
		try{
			value = ExReaderSheetDefaultRowHigh(handle);
		}
		catch(Exception e)
		{
			value = -1;
		}
		return value;
	}
	/**
	 * index is an int array passed as is. Returns -1 on Exception.
	 */
	public int ExcelReaderSheetRowHigh(ExcelSheetHandle handle,int[] index)
	{
		int value = -1;
		try{
			value = ExReaderSheetRowHigh(handle,index);
		}
		catch(Exception e)
		{
		}
		return value;
	}
	/**
	 * Same shape as ExcelReaderSheetRowHigh, but for column width. Returns -1 on Exception.
	 */
	public int ExcelReaderSheetcolumnWidth(ExcelSheetHandle handle,int[] index)
	{
		int value = -1;
		try{
			value = ExReaderSheetcolumnWidth(handle,index);
		}
		catch(Exception e)
		{
		}
		return value;
	}
	/**
	 * cellData and the AnchorCel array go to native code as is. Returns -1 on Exception.
	 */
	public int ExcelReaderSheetCellData(ExcelSheetHandle handle, cellData cellData,int[] AnchorCel)
	{
		int value = -1;
		try{
			value = ExReaderSheetCellData(handle, cellData,AnchorCel);
		}
		catch(Exception e)
		{
		}
		return value;
	}
	/**
	 * Row and Column pass unchanged. Returns the native value, or -1 on Exception.
	 */
	public int ExcelWriterSheetCellData(ExcelSheetHandle handle, cellData cellData,int Row, int Column)
	{
		int value = -1;
		try{
			value = ExWriterSheetCellData(handle, cellData,Row,Column);
		}
		catch(Exception e)
		{
		}
		return value;
	}
	/**
	 * The native int result is dropped, and Exceptions are swallowed.
	 */
	public void ExcelWriteSheetcolumnWidth(ExcelSheetHandle handle, int index,int wideth)
	{
		try{
			ExWriteSheetcolumnWidth(handle, index,wideth);
		}
		catch(Exception e)
		{
		}
	}
	/**
	 * Returns nothing, and any Exception is swallowed.
	 */
	public void ExcelwriterSheetDefaultColumnWidth(ExcelSheetHandle handle, int wideth)
	{
		try{
			ExwriterSheetDefaultColumnWidth(handle, wideth);
		}
		catch(Exception e)
		{
		}
	}
	/**
	 * Returns nothing, and any Exception is swallowed.
	 */
	public void ExcelWriterSheetDefaultRowHigh(ExcelSheetHandle handle, int high)
	{
		try{
			ExWriterSheetDefaultRowHigh(handle, high);
		}
		catch(Exception e)
		{
		}
	}
	/**
	 * The native int result is dropped.
	 */
	public void ExcelWriteSheetrowHigh(ExcelSheetHandle handle, int index,int high)
	{
		try{
			ExWriteSheetrowHigh(handle, index,high);
		}
		catch(Exception e)
		{
		}
	}
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int ExcelReaderClose(ExcelOpenReader reader)
	{
		int i = 1;
		try{
			i = ExReaderClose(reader);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int ExcelReaderGetSheetInfo(ExcelOpenReader reader, ExcelSheetInfo info)
	{
		int i = 1;
		try{
			i = ExReaderGetSheetInfo(reader ,info);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or -1 on Exception, unlike the reader close, which falls back to
	 * 1.
	 */
	public int ExcelCloseSheetRead(ExcelSheetHandle handle)
	{
		int i = -1;
		try{
			i = ExCloseSheetRead(handle);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns nothing, and Exceptions are swallowed.
	 */
	public void ExcelStopReadOrWrite(ExcelOpenReader reader)
	{
		try{
			ExStopReadOrWrite(reader);
		}
		catch(Exception e)
		{
		}
	}
	/**
	 * Returns the native value, or -1 on Exception.
	 */
	public int ExcelCloseSheetWrite(ExcelSheetHandle excelSheetHandle)
	{
		int i = -1;
		try{
			i = ExCloseSheetWrite(excelSheetHandle);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int ExcelWriterOpen(ExcelOpenWriter write,byte[] writerFilePath)
	{
		int i = 1;
		try{
			i = ExWriterOpen(write,writerFilePath);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int ExcelWriterClose(ExcelOpenWriter write)
	{
		int i = 1;
		try{
			i = ExWriterClose(write);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int ExcelWriterSheetInfo(ExcelOpenWriter writer, ExcelSheetInfo info)
	{
		int i = 1;
		try{
			i = ExWriterSheetInfo(writer ,info);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int ExcelWriteOpenSheet(ExcelOpenWriter writer,ExcelSheetHandle handle,int index)
	{
		int i = 1;
		try{
			i = ExWriteOpenSheet(writer,handle,index);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or -1 on Exception.
	 */
	public int ExcelWriteImageGraphicTextbox(ExcelSheetHandle handle, EPictures pictures)
	{
		int i = -1;
		try{
			i = ExWriteImageGraphicTextbox(handle, pictures);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or -1 on Exception.
	 */
	public int ExcelParserEMF(EPictures pictures)
	{
		int i = -1;
		try{
			i = ExParserEMF(pictures);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int ExcelReadGetProperty(ExcelOpenReader reader, ExcelReaderProperty property)
	{
		int i = 1;
		try{
			i = ExReadGetProperty(reader, property);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or 1 on Exception.
	 */
	public int ExcelWritePutProperty(ExcelOpenWriter writer,ExcelReaderProperty property)
	{
		int i = 1;
		try{
			i = ExWritePutProperty(writer, property);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	
	/**
	 * Drops the native result. Returns 0 when the call completes and 1 when it throws an
	 * Exception.
	 */
	public int ExcelGetFmtNumber(ExcelFmtString fmt)
	{
		int i = 1;
		try{
			 ExGetFmtNumber(fmt);
			 // Set only after the call returns, so an Exception leaves i at 1.
			 i = 0;
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Forwards the byte unchanged. Returns 0 on a normal return and 1 on Exception.
	 */
	public int ExcelGetFmtString(ExcelFmtString fmt,byte i)
	{
		int k = 1;
		try{
			 ExGetFmtString(fmt,i);
			 k = 0;
		}
		catch(Exception e)
		{
		}
		return k;
	}
	/**
	 * Returns 0 on a normal return and 1 on Exception, whatever native code returned.
	 */
	public int ExcelGetFormatCellString(ExcelFmtString fmt,ExcelReaderProperty property)
	{
		int i = 1;
		try{
			 ExGetFormatCellString(fmt,property);
			 i = 0;
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or -1 on Exception.
	 */
	public int ExcelReadImage(ExcelSheetHandle it_SheetHandle2,
			EPictures ePicture) {
		int i = -1;
		try{
			i = ExReadImage(it_SheetHandle2, ePicture);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or -1 on Exception.
	 */
	public int ExcelReadGraphic(ExcelSheetHandle it_SheetHandle2,
			EPictures ePicture) {
		int i = -1;
		try{
			i = ExReadGraphic(it_SheetHandle2, ePicture);
		}
		catch(Exception e)
		{
		}
		return i;
	}
	/**
	 * Returns the native value, or -1 on Exception.
	 */
	public int ExcelReadTextBox(ExcelSheetHandle it_SheetHandle2,
			EPictures ePicture) {
		int i = -1;
		try{
			i = ExReadTextBox(it_SheetHandle2, ePicture);
		}
		catch(Exception e)
		{
		}
		return i;
	}
}
