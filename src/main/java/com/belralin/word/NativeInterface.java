/*
 * Exposes the HVnative editor engine to the word package as static pass-through methods, each
 * forwarding its arguments unchanged and returning the native result as is. Most methods take a
 * MobileWordEditor and a graphicPainter and hand both on as the first two native arguments;
 * MECancelReadorWriteThread, MEReleaseObjectList and MESetTempFilePath take neither. The class
 * holds no state beyond constants and enforces no order between calls such as MEOpen, MEOnDraw and
 * MEClose. Only three wrappers alter anything: MECheckPointInSelect turns an int into a boolean,
 * and MEReTypesetDoc and MEResizeWindow fix the last argument of the same native resize call.
 */
package com.belralin.word;

import com.belralin.HVnative;
import com.belralin.graphic.graphicPainter;
import com.belralin.viewer.HVException;

public class NativeInterface
{
	/**
	 * Scroll codes are long to match the long parameter of MEOnHScroll and MEOnVScroll; the
	 * line-up and line-left codes share 0, and line-down and line-right share 1, so only the
	 * choice of method separates them.
	 */
	public static final long SCROLL_LINEUP = 0;
	public static final long SCROLL_LINEDOWN = 1;
	public static final long SCROLL_LINELEFT = 0;
	public static final long SCROLL_LINERIGHT = 1;
	public static final long SCROLL_PAGEUP = 2;
	public static final long SCROLL_PAGEDOWN = 3;
	/**
	 * Plain int flags 0 and 1; nothing in this class reads them, and MENeedToBeSave returns its
	 * native int without comparing it to either.
	 */
	public static final int NO_NEED_TO_BE_SAVED = 0;
	public static final int NEED_TO_BE_SAVED = 1;
	
	/**
	 * A single key travels as a short, the same element type as the short[] text arrays taken by
	 * MEAddString, MEFindNext and MEReplace.
	 */
	public static int MEAddChar(MobileWordEditor mobileWordEditor, 
			graphicPainter painter,
			short key)
	{
		return HVnative.MEAddChar(mobileWordEditor, painter, key);
	}

	/**
	 * Same inputs as MEAddChar plus nIME, which MEAddChar lacks.
	 */
	public static int MEAddCharForPaste(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, short key, int nIME) 
	{
		return HVnative.MEAddCharForPaste(mobileWordEditor, painter, key, nIME);
	}

	/**
	 * No separate count is passed here, unlike MEAddStringForPaste, so the array itself is all the
	 * native call receives for this text.
	 */
	public static int MEAddString(MobileWordEditor mobileWordEditor,
			graphicPainter painter, 
			short[] s,
			int nIME)
	{
		return HVnative.MEAddString(mobileWordEditor, painter, s, nIME);
	}

	/**
	 * Order is s, length, nIME; length and nIME are both int, so swapping them at a call site
	 * would still compile.
	 */
	public static int MEAddStringForPaste(MobileWordEditor mobileWordEditor,
			graphicPainter painter, short[] s, int length, int nIME) 
	{
		return HVnative.MEAddStringForPaste(mobileWordEditor, painter, s, length, nIME);
	}

	public static int MEBringBookmarkToView(MobileWordEditor mobileWordEditor,
			graphicPainter painter, 
			int id)
	{
		return HVnative.MEBringBookmarkToView(mobileWordEditor, painter, id);
	}

	public static int MEBringCPToView(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, 
			int cp)
	{
		return HVnative.MEBringCPToView(mobileWordEditor, painter, cp);
	}

	/**
	 * Takes no editor or painter, so at the Java level it is not tied to any one MobileWordEditor
	 * instance.
	 */
	public static void MECancelReadorWriteThread()
	{
		HVnative.MECancelReadorWriteThread();
	}

	public static int MECatalogueSkip(MobileWordEditor mobileWordEditor, 
			graphicPainter painter)
	{
		return HVnative.MECatalogueSkip(mobileWordEditor, painter);
	}

	/**
	 * The native boolean is returned directly, as in MECheckTableSelected, MEDrawable, MEEditable
	 * and MEIsNeededSavingPrompt.
	 */
	public static boolean MECheckImageSelected(MobileWordEditor mobileWordEditor, 
			graphicPainter painter)
	{
		return HVnative.MECheckImageSelected(mobileWordEditor, painter);
	}

	public static boolean MECheckPointInSelect(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int x, int y) 
	{
		// Only wrapper that converts a native int: any nonzero result means true, so 2 or -1 give
		// true and only 0 gives false.
		return (HVnative.MECheckPointInSelect(mobileWordEditor, painter, x, y) != 0);
	}

	public static boolean MECheckTableSelected(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MECheckTableSelected(mobileWordEditor, painter);
	}

	public static int MEClose(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MEClose(mobileWordEditor, painter);
	}

	/**
	 * wProcess, hProcess, nType and nReserved are all int and go through in this order, so a
	 * reordered call site compiles without complaint.
	 */
	public static int MECreateEx(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, int wProcess, int hProcess, int nType, int nReserved) 
	{
		return HVnative.MECreateEx(mobileWordEditor, painter, wProcess, hProcess, nType, nReserved);
	}

	/*删除选择区域内的内容或者向前删除一个字符*/
	public static int MEDelete(MobileWordEditor mobileWordEditor,
			graphicPainter painter)
	{
		return HVnative.MEDelete(mobileWordEditor, painter);
	}

	public static boolean MEDrawable(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MEDrawable(mobileWordEditor, painter);
	}

	public static boolean MEEditable(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MEEditable(mobileWordEditor, painter);
	}

	/**
	 * The search text and its count cchTextLength are passed separately, then flags and wholeDoc;
	 * MEFindNext takes an identical list, so one set of arguments fits both calls.
	 */
	public static int MEFindFromBegin(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, short[] szcharText, int cchTextLength, 
			int flags, int wholeDoc) 
	{
		return HVnative.MEFindFromBegin(mobileWordEditor, painter, 
		   		szcharText, cchTextLength, flags, wholeDoc);
	}

	public static int MEFindNext(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, short[] szcharText, int cchTextLength,
			int flags, int wholeDoc) 
	{
		return HVnative.MEFindNext(mobileWordEditor, painter, 
				szcharText, cchTextLength, flags, wholeDoc);
	}

	public static int MEFinish(MobileWordEditor mobileWordEditor, 
			graphicPainter painter) 
	{
		return HVnative.MEFinish(mobileWordEditor, painter);
	}

	public static int MEForward(MobileWordEditor mobileWordEditor, 
			graphicPainter painter) 
	{
		return HVnative.MEForward(mobileWordEditor, painter);
	}

	public static int MEForwardAvaliable(MobileWordEditor mobileWordEditor, 
			graphicPainter painter)
	{
		return HVnative.MEForwardAvaliable(mobileWordEditor, painter);
	}

	/**
	 * The caller supplies the MECharFormat instance and it is handed over as is; MESetCharFormat
	 * takes the same type, and the paragraph pair mirrors this with MEParaFormat.
	 */
	public static int MEGetCharFormat(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, MECharFormat mechar) 
	{
		return HVnative.MEGetCharFormat(mobileWordEditor, painter, mechar);
	}

	public static int MEGetCurrentCp(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MEGetCurrentCp(mobileWordEditor, painter);
	}

	public static int MEGetCurrentPageFristLineCp(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MEGetCurrentPageFristLineCp(mobileWordEditor, painter);
	}
	
	public static int MEGetCurrentPageInfo(MobileWordEditor mobileWordEditor,
			graphicPainter painter, MEPageInfo pi) 
	{
		return HVnative.MEGetCurrentPageInfo(mobileWordEditor, painter, pi);
	}

	public static int MEGetCurrentPageNo(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MEGetCurrentPageNo(mobileWordEditor, painter);
	}

	public static int MEGetMaxCp(MobileWordEditor mobileWordEditor, 
			graphicPainter painter) 
	{
		return HVnative.MEGetMaxCp(mobileWordEditor, painter);
	}

	/**
	 * Text comes back as char[] although text passed in elsewhere in this class is short[]; this
	 * wrapper does no conversion.
	 */
	public static char[] MEGetNextSentence(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MEGetNextSentence(mobileWordEditor, painter);
	}

	public static int MEGetPageCount(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MEGetPageCount(mobileWordEditor, painter);
	}

	public static int MEGetParaFormat(MobileWordEditor mobileWordEditor,
			graphicPainter painter, MEParaFormat mepara) 
	{
		return HVnative.MEGetParaFormat(mobileWordEditor, painter, mepara);
	}

	/**
	 * Size getters return int while the matching path getter returns a String, each straight from
	 * native code.
	 */
	public static int MEGetSelectedImageHeight(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MEGetSelectedImageHeight(mobileWordEditor, painter);
	}

	public static String MEGetSelectedImagePath(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MEGetSelectedImagePath(mobileWordEditor, painter);
	}

	public static int MEGetSelectedImageWidth(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MEGetSelectedImageWidth(mobileWordEditor, painter);
	}

	/*判断是否选择了文字*/
	public static int MEGetSelection(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MEGetSelection(mobileWordEditor, painter);
	}

	public static int MEGetSelectionForCopy(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, int id) 
	{
		return HVnative.MEGetSelectionForCopy(mobileWordEditor, painter, id);
	}

	public static int MEGetVisibleLineCp(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MEGetVisibleLineCp(mobileWordEditor, painter);
	}

	/**
	 * The wordCarte object is passed to native code alongside the editor and painter; the int
	 * result is returned unchanged.
	 */
	public static int MEGetWordCarteAndBeginLineNumber(MobileWordEditor mobileWordEditor, graphicPainter painter, wordCarte owordCarte)
	{
		return HVnative.MEGetWordCarteAndBeginLineNumber(mobileWordEditor, painter, owordCarte);
	}

	public static int MEISCatalogue(MobileWordEditor mobileWordEditor, 
			graphicPainter painter)
	{
		return HVnative.MEISCatalogue(mobileWordEditor, painter);
	}

	public static int MEInit(MobileWordEditor mobileWordEditor, graphicPainter painter, int nTargetWidth) 
	{
		return HVnative.MEInit(mobileWordEditor, painter, nTargetWidth);
	}

	/**
	 * Two size pairs travel in order: wCaculate and hCaculate first, then wReal and hReal; all
	 * four are int, so mixing up the pairs would still compile.
	 */
	public static int MEInsertPicture(MobileWordEditor mobileWordEditor,
			graphicPainter painter, String szPathName, int wCaculate,
			int hCaculate, int wReal, int hReal) 
	{
		return HVnative.MEInsertPicture(mobileWordEditor, painter, szPathName, wCaculate, hCaculate, wReal, hReal);
	}

	public static boolean MEIsNeededSavingPrompt(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MEIsNeededSavingPrompt(mobileWordEditor, painter);
	}

	/*向下移动一行*/
	public static int MELineDownCp(MobileWordEditor mobileWordEditor,
			graphicPainter painter)
	{
		return HVnative.MELineDownCp(mobileWordEditor, painter);
	}

	public static int MELineLeftCp(MobileWordEditor mobileWordEditor,
			graphicPainter painter)
	{
		return HVnative.MELineLeftCp(mobileWordEditor, painter);
	}
	
	public static int MELineRightCp(MobileWordEditor mobileWordEditor,
			graphicPainter painter)
	{
		return HVnative.MELineRightCp(mobileWordEditor, painter);
	}
	
	public static int MELineUpCp(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MELineUpCp(mobileWordEditor, painter);
	}

	public static int MEMoveView(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int dx, int dy) 
	{
		return HVnative.MEMoveView(mobileWordEditor, painter, dx, dy);
	}

	public static int MENeedToBeSave(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MENeedToBeSave(mobileWordEditor, painter);
	}

	public static int MEOnCustomScroll(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int dx, int dy) 
	{
		return HVnative.MEOnCustomScroll(mobileWordEditor, painter, dx, dy);
	}

	public static int MEOnDraw(MobileWordEditor mobileWordEditor,
			graphicPainter painter) 
	{
		return HVnative.MEOnDraw(mobileWordEditor, painter);
	}

	/**
	 * MEOnVScroll takes the same long type under the name nValue, so the SCROLL_* constants fit
	 * either method.
	 */
	public static int MEOnHScroll(MobileWordEditor mobileWordEditor,
			graphicPainter painter, long scrollCode) 
	{
		return HVnative.MEOnHScroll(mobileWordEditor, painter, scrollCode);
	}

	public static int MEOnVScroll(MobileWordEditor mobileWordEditor,
			graphicPainter painter, long nValue) 
	{
		return HVnative.MEOnVScroll(mobileWordEditor, painter, nValue);
	}
	
	public static int MEOpen(MobileWordEditor mobileWordEditor, graphicPainter painter, String szPathName) 
	{
		return HVnative.MEOpen(mobileWordEditor, painter, szPathName);
	}

	public static int MEReTypesetDoc(MobileWordEditor mobileWordEditor, graphicPainter painter, int width, int height) 
	{
		// Same native entry point as MEResizeWindow; the only difference is the final argument, 1
		// here and 0 there.
		return HVnative.MEResizeWindow(mobileWordEditor, painter, width,
				height, 1);
	}

	public static int MERecalculateLines(MobileWordEditor mobileWordEditor,
			graphicPainter painter)
	{
		return HVnative.MERecalculateLines(mobileWordEditor, painter);
	}
	
	public static int MEReflow(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, int reflowTop) 
	{
		return HVnative.MEReflow(mobileWordEditor, painter, reflowTop);
	}

	public static int MEReflow2(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, int objid, int type, int cp) 
	{
		return HVnative.MEReflow2(mobileWordEditor, painter, objid, type, cp);
	}

	/**
	 * Takes a bare int rather than an editor, so which object list is released depends entirely on
	 * the value passed.
	 */
	public static void MEReleaseObjectList(int value)
	{
		HVnative.MEReleaseObjectList(value);
	}
	
	public static int MEReplace(MobileWordEditor mobileWordEditor, graphicPainter painter, 
			short[] szcharText, int cchTextLength, short[] szcharReText,
			int cchReTextLength, int currentOnly)
	{
		// Search text and its count come before the replacement text and its count; currentOnly is
		// the last int.
		return HVnative.MEReplace(mobileWordEditor, painter, szcharText,
				cchTextLength, szcharReText, cchReTextLength, currentOnly);
	}

	/**
	 * Same shape as MEReplace, except that the last int is named type instead of currentOnly.
	 */
	public static int MEReplaceAll(MobileWordEditor mobileWordEditor, graphicPainter painter, 
			short[] szcharText, int cchTextLength, short[] szcharReText,
			int cchReTextLength, int type)
	{
		return HVnative.MEReplaceAll(mobileWordEditor, painter, szcharText, 
				cchTextLength, szcharReText, cchReTextLength, type);
	}

	public static int MEResizeWindow(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int wWndScope, int hWndScope) 
	{
		// Passes 0 as the final native argument, the value MEReTypesetDoc replaces with 1.
		return HVnative.MEResizeWindow(mobileWordEditor, painter, wWndScope, hWndScope, 0);
	}

	public static int MEResizeWindow2(MobileWordEditor mobileWordEditor, graphicPainter painter, int wWndScope, int hWndScope)
	{
		// A separate native entry point that takes no fifth argument.
		return HVnative.MEResizeWindow2(mobileWordEditor, painter, wWndScope, hWndScope);
	}

	public static int MESaveAs(MobileWordEditor mobileWordEditor,
			graphicPainter painter, String szPathName) 
	{
		return HVnative.MESaveAs(mobileWordEditor, painter, szPathName);
	}
	
	public static int MEScrollToTTSPos(MobileWordEditor mobileWordEditor, 
			graphicPainter painter) 
	{
		return HVnative.MEScrollToTTSPos(mobileWordEditor, painter);
	}

	public static int MESelectArea(MobileWordEditor mobileWordEditor, graphicPainter painter, 
			int xstart, int ystart, int xend, int yend)
	{
		// Corners go start before end and x before y; all are int, so a reordered call site is not
		// caught at compile time.
		return HVnative.MESelectArea(mobileWordEditor, painter, xstart, ystart, xend, yend);
	}

	public static int MESelectObject(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int wGodeX, int wGodeY) 
	{
		return HVnative.MESelectObject(mobileWordEditor, painter, wGodeX, wGodeY);
	}
	
	/**
	 * Same signature as MESelectObject, so only the method name separates the two at a call site.
	 */
	public static int MESelectPos(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int wGodeX, int wGodeY) 
	{
		return HVnative.MESelectPos(mobileWordEditor, painter, wGodeX, wGodeY);
	}

	public static int MESelectionAll(MobileWordEditor mobileWordEditor, graphicPainter painter) 
	{
		return HVnative.MESelectionAll(mobileWordEditor, painter);
	}

	public static int MESetCharFormat(MobileWordEditor mobileWordEditor,
			graphicPainter painter, MECharFormat mechar) 
	{
		return HVnative.MESetCharFormat(mobileWordEditor, painter, mechar);
	}

	public static int MESetCp(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int cp) 
	{
		return HVnative.MESetCp(mobileWordEditor, painter, cp);
	}
	
	public static int MESetCurrentPage(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int pno) 
	{
		return HVnative.MESetCurrentPage(mobileWordEditor, painter, pno);
	}

	public static int MESetObjectOffsetX(MobileWordEditor mobileWordEditor, 
			graphicPainter painter, int x)
	{
		return HVnative.MESetObjectOffsetX(mobileWordEditor, painter, x);
	}

	public static int MESetParaFormat(MobileWordEditor mobileWordEditor,
			graphicPainter painter, MEParaFormat mepara) 
	{
		return HVnative.MESetParaFormat(mobileWordEditor, painter, mepara);
	}

	public static int MESetReRecalculateFlag(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MESetReRecalculateFlag(mobileWordEditor, painter);
	}

	public static int MESetSelectedObjNull(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MESetSelectedObjNull(mobileWordEditor, painter);
	}

	public static int MESetTTSAutoScrollable(MobileWordEditor mobileWordEditor,
			graphicPainter painter, boolean nShouldScroll) 
	{
		return HVnative.MESetTTSAutoScrollable(mobileWordEditor, painter, nShouldScroll);
	}

	public static int MESetTableOffsetX(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int x) 
	{
		return HVnative.MESetTableOffsetX(mobileWordEditor, painter, x);
	}

	/**
	 * The only method here that declares the checked HVException, and the only one forwarding to
	 * an HVeb entry point rather than an ME one; it takes no editor.
	 */
	public static void MESetTempFilePath(String path) throws HVException
	{
		HVnative.HVebSetTempPath(path);
	}

	public static int MESetVisibleHeight(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int dwHeight) 
	{
		return HVnative.MESetVisibleHeight(mobileWordEditor, painter, dwHeight);
	}

	public static int MESetZoomValue(MobileWordEditor mobileWordEditor,
			graphicPainter painter, float zoom) 
	{
		// Zoom is passed as a float, unlike the int sizes and offsets elsewhere in this class.
		return HVnative.MESetZoomValue(mobileWordEditor, painter, zoom);
	}	

	public static int MEShowProgressBar(MobileWordEditor mobileWordEditor,
			graphicPainter painter, boolean nLayout) 
	{
		return HVnative.MEShowProgressBar(mobileWordEditor, painter, nLayout);
	}

	public static int MEStartTTS(MobileWordEditor mobileWordEditor,
			graphicPainter painter, int flag)
	{
		// Starting takes an int flag, while MESetTTSAutoScrollable takes a boolean.
		return HVnative.MEStartTTS(mobileWordEditor, painter, flag);
	}

	public static int MEStopTTS(MobileWordEditor mobileWordEditor, 
			graphicPainter painter) 
	{
		return HVnative.MEStopTTS(mobileWordEditor, painter);
	}

	public static int MEUndo(MobileWordEditor mobileWordEditor, graphicPainter painter)
	{
		return HVnative.MEUndo(mobileWordEditor, painter);
	}
	
	public static int MEUndoAvaliable(MobileWordEditor mobileWordEditor,
			graphicPainter painter)
	{
		// Like MEForwardAvaliable, this returns an int rather than a boolean, so callers must
		// interpret the value themselves.
		return HVnative.MEUndoAvaliable(mobileWordEditor, painter);
	}
}
