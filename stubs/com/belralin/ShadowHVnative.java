/*
 * A Robolectric shadow that answers HVnative's engine calls from fixed values and a little static
 * state. The document type comes from the file extension alone. Loading a viewer document calls
 * the callback once per page, with 0 as the last argument for the first page and 1 after that, and
 * rendering returns an empty HVRDIB. A Word edit sets a flag that NIMENeedToBeSave reports until
 * NIMEOpen or NIMESaveAs clears it. Only the paste calls record text in wordText; NIMEAddChar
 * records nothing. Save and writer-open calls create an empty file at the path and return 0, or 1
 * when the file cannot be created. All state is static, so every editor and test shares it.
 */
package com.belralin;

import com.belralin.excel.ExcelFmtString;
import com.belralin.excel.ExcelFormulsData;
import com.belralin.excel.ExcelOpenReader;
import com.belralin.excel.ExcelOpenWriter;
import com.belralin.excel.ExcelSheetHandle;
import com.belralin.excel.ExcelSheetInfo;
import com.belralin.excel.cellData;
import com.belralin.graphic.EPictures;
import com.belralin.graphic.graphicPainter;
import com.belralin.powerpoint.PPTReaderAndWriterHandle;
import com.belralin.powerpoint.PPTSlide;
import com.belralin.viewer.HVCallBack;
import com.belralin.viewer.HVEBDOCUMENT;
import com.belralin.viewer.HVEBPAGE;
import com.belralin.viewer.HVHeight;
import com.belralin.viewer.HVRDIB;
import com.belralin.viewer.HVRect;
import com.belralin.viewer.HVWidth;
import com.belralin.word.MEPageInfo;
import com.belralin.word.MobileWordEditor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * STAND-IN for the maker's native document engine libhyfoffice.so (HVnative's native methods), which
 * cannot be had. It renders nothing and parses nothing: it answers only so far that the Java code runs
 * to its screen. Natives not implemented here return 0/false/null (Robolectric).
 */
@Implements(HVnative.class)
public class ShadowHVnative
{
	private static final int VIEWER_PAGES = 2;
	private static final int PAGE_WIDTH = 595, PAGE_HEIGHT = 842;		// viewer page, points
	private static final int A4_WIDTH = 794, A4_HEIGHT = 1123, A4_MARGIN = 120;	// A4 at 96 dpi, 3.17 cm margin
	private static final int SLIDE_WIDTH = 720, SLIDE_HEIGHT = 540;
	private static final int PPT_SLIDE = 0, PPT_MASTER = 1;
	private static final int MASTER_ID = 1, FIRST_SLIDE_ID = 256;

	// ---- document type of a file, by its extension (codes as the callers test them)
	@Implementation
	protected static int HVebGetDocumentType(byte[] fileName)
	{
		String name = new String(fileName).toLowerCase();
		if (name.endsWith(".pdf"))
			return 0;
		if (name.endsWith(".doc"))
			return 1;
		if (name.endsWith(".docx"))
			return 6;
		if (name.endsWith(".xlsx"))
			return 7;
		if (name.endsWith(".pptx"))
			return 8;
		return -1;
	}

	// ---- viewer: two formatted pages of 595x842, each rendered as an empty (white) page
	@Implementation
	protected static int HVebLoadDocument(HVEBDOCUMENT doc, byte[] url, int width, int height, int life_seep, HVCallBack back, byte[] passward, int threadid, int reserve)
	{
		return formatPages(back);
	}

	@Implementation
	protected static int HVebLoadTxtDocument(HVEBDOCUMENT doc, byte[] url, int width, int height, int fontSize, int textColor, int backgroundColor, int leftMargin, int topMargin, int lineHeight, int paragraphSpacing, HVCallBack hycback, int threadid, int rotated)
	{
		return formatPages(hycback);
	}

	private static int formatPages(HVCallBack back)
	{
		for (int page = 1; page <= VIEWER_PAGES; page++)
			back.Call(page, page, page == 1 ? 0 : 1);	// FIRST_PAGE_FORMATED, then FORMATED_PAGE_CHANGED
		return 0;
	}

	@Implementation
	protected static int HVebGetPageCount(HVEBDOCUMENT doc, int level)
	{
		return VIEWER_PAGES;
	}

	@Implementation
	protected static int HVebGetCurrentPageCount(HVEBDOCUMENT doc, int reserve)
	{
		return VIEWER_PAGES;
	}

	@Implementation
	protected static int HVebGetPageSize(HVEBPAGE page, HVWidth width, HVHeight height, int option)
	{
		width.width = PAGE_WIDTH;
		height.height = PAGE_HEIGHT;
		return 0;
	}

	@Implementation
	protected static HVRDIB HVebRender(HVRect r, HVCallBack hycback, int threadid)
	{
		return new HVRDIB();
	}

	@Implementation
	protected static HVRDIB HVebTxtRender(HVRect r, HVCallBack hycback, int threadid)
	{
		return new HVRDIB();
	}

	// ---- word: one editable A4 page; save-as writes an empty file; an edit makes it need saving until opened or saved
	private static boolean wordChanged;
	/** The text added to the open Word document since it was opened. */
	public static final StringBuilder wordText = new StringBuilder();

	@Implementation
	protected static int NIMEOpen(MobileWordEditor editor, graphicPainter painter, byte[] path)
	{
		wordChanged = false;
		wordText.setLength(0);
		return 0;
	}

	@Implementation
	protected static int NIMEAddChar(MobileWordEditor editor, graphicPainter painter, short ch)
	{
		wordChanged = true;
		return 0;
	}

	@Implementation
	protected static int NIMEAddCharForPaste(MobileWordEditor editor, graphicPainter painter, short ch, int pasteFlag)
	{
		wordChanged = true;
		wordText.append((char) ch);
		return 0;
	}

	@Implementation
	protected static int NIMEAddStringForPaste(MobileWordEditor editor, graphicPainter painter, short[] text, int length, int pasteFlag)
	{
		wordChanged = true;
		for (int i = 0; i < length; i++)
			wordText.append((char) text[i]);
		return 0;
	}

	@Implementation
	protected static int NIMENeedToBeSave(MobileWordEditor editor, graphicPainter painter)
	{
		return wordChanged ? 1 : 0;
	}
	@Implementation
	protected static boolean NIMEEditable(MobileWordEditor editor, graphicPainter painter)
	{
		return true;
	}

	@Implementation
	protected static int NIMEGetPageCount(MobileWordEditor editor, graphicPainter painter)
	{
		return 1;
	}

	@Implementation
	protected static int NIMEGetCurrentPageInfo(MobileWordEditor editor, graphicPainter painter, MEPageInfo info)
	{
		info.paperwidth = A4_WIDTH;
		info.paperheight = A4_HEIGHT;
		info.margleft = A4_MARGIN;
		return 0;
	}

	@Implementation
	protected static int NIMESaveAs(MobileWordEditor editor, graphicPainter painter, byte[] path)
	{
		wordChanged = false;
		return writeEmptyFile(path);
	}

	// ---- excel: one empty sheet "Sheet1"; formulas and number formats leave the text as it is
	@Implementation
	protected static int ExReaderGetSheetInfo(ExcelOpenReader reader, ExcelSheetInfo info)
	{
		info.addSheetNameInfo("Sheet1".toCharArray(), 0);
		return 1;
	}

	@Implementation
	protected static int ExReaderSheetCellData(ExcelSheetHandle handle, cellData cellData, int[] AnchorCel)
	{
		return -1;
	}

	@Implementation
	protected static int ExReadImage(ExcelSheetHandle it_SheetHandle2, EPictures ePicture)
	{
		return -1;
	}

	@Implementation
	protected static int ExReadGraphic(ExcelSheetHandle it_SheetHandle2, EPictures ePicture)
	{
		return -1;
	}

	@Implementation
	protected static int ExCalculateFomuls(ExcelFormulsData senior, cellData it_CellData, char[] numCharValue, int dataLen, int status)
	{
		it_CellData.setCellString("=" + new String(numCharValue));
		return 0;
	}

	@Implementation
	protected static int ExGetFmtString(ExcelFmtString fmt, byte filepath)
	{
		fmt.mFmtString = new DecimalFormat("0.#########").format(fmt.mValue);
		return 0;
	}

	@Implementation
	protected static int ExGetFmtNumber(ExcelFmtString fmt)
	{
		try {
			fmt.mValue = Double.parseDouble(fmt.mFmtString.trim());
		} catch (NumberFormatException e) {
			fmt.mValue = 0;
		}
		return 0;
	}

	@Implementation
	protected static int ExWriterOpen(ExcelOpenWriter write, byte[] writerFilePath)
	{
		return writeEmptyFile(writerFilePath);
	}

	// ---- powerpoint: one slide and one master of 720x540 without elements
	@Implementation
	protected static int PPTReader_GetFontNames(PPTReaderAndWriterHandle readerAndWriter)
	{
		readerAndWriter.setVectorStr("Arial");
		return 0;
	}

	@Implementation
	protected static int PPTReader_GetSlideNumber(PPTReaderAndWriterHandle readerAndWriter, int arg1)
	{
		return (arg1 == PPT_SLIDE || arg1 == PPT_MASTER) ? 1 : 0;
	}

	@Implementation
	protected static int PPTReader_BeginSlide(PPTReaderAndWriterHandle readerAndWriter, PPTSlide slide, int arg2, int Max7Bits_encoding)
	{
		if (Max7Bits_encoding == PPT_MASTER)
			slide.JNISetSildeInfo(SLIDE_WIDTH, SLIDE_HEIGHT, MASTER_ID, 0, 0);
		else
			slide.JNISetSildeInfo(SLIDE_WIDTH, SLIDE_HEIGHT, FIRST_SLIDE_ID + arg2 - 1, MASTER_ID, 0);
		return 0;
	}

	@Implementation
	protected static int PPTWriter_Open(PPTReaderAndWriterHandle readorWriter, byte[] saveFile)
	{
		return writeEmptyFile(saveFile);
	}

	private static int writeEmptyFile(byte[] path)
	{
		try {
			new FileOutputStream(new String(path)).close();
			return 0;
		} catch (IOException e) {
			return 1;
		}
	}
}
