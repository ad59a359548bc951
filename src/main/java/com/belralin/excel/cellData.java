/*
 * Holds one spreadsheet cell's text, formula, numeric value and formatting, and draws it onto an
 * Android Canvas. Text is measured through getStringBox, which also sets the paint's text size to
 * the cell font size. getCellFitHigh, getCellFitWidth and getDrawMinRectRegin use those
 * measurements to size rows, size columns and find how far text may spill into empty neighbouring
 * columns. showCellData paints the background, then the borders from the bline bits, then either
 * the fill alone or the text. Text goes on one line placed by setStringOutPatternAndPos, or is
 * wrapped by showAutoWarpCellData and mAutoWraptext. convertNumToString rewrites mcellString from
 * mBValue to fit the column, so it must run before drawing. The set_Select_* methods copy
 * different groups of fields from another cell.
 */
package com.belralin.excel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.belralin.AppConfig;
import com.belralin.HVnative;

import java.text.DecimalFormat;
import java.util.Vector;

public class cellData extends BaseIndexData
{
	/**
	 * Bit flags combined in mmodel. LEFT, RIGHT and COL_CENTER set the horizontal place and TOP,
	 * ROW_CENTER and BOTTOM the vertical one. ALWAYS puts text on the left and numbers on the
	 * right in setStringOutPatternAndPos. CENTER_ACROSS is read only by getDrawMinRectRegin.
	 */
	public static final short TEXT_INCELL_ALWAYS     = 8;
	public static final short TEXT_INCELL_BOTTOM     = 128;
	public static final short TEXT_INCELL_COL_CENTER = 2;
	public static final short TEXT_INCELL_CENTER_ACROSS = 16;
	public static final short TEXT_INCELL_LEFT       = 1;
	public static final short TEXT_INCELL_RIGHT      = 4;
	public static final short TEXT_INCELL_ROW_CENTER = 64;
	public static final short TEXT_INCELL_TOP        = 32;
	/**
	 * leftmargin is subtracted from the right edge when text is right-aligned.
	 */
	public static final short leftmargin  = 3;
	public static final short topmargin   = 3;
	/**
	 * isnumber is true only when this is 1. A value of 3 counts as no content in the fill-only
	 * branch of showCellData, and 2 blocks left alignment under ALWAYS.
	 */
	public byte                mresultType = 0;
	public byte                mfmtType    = 0;
	/**
	 * A value of 2 marks a numeric cell in converNumToScienceString and setCellChar;
	 * set_Select_value treats 1 as a formula cell.
	 */
	public byte                mtype       = 0;
	public String              mcellString = null;
	public String              mFormulaString = null;
	public double              mBValue     = 0;
	public byte                mfontsize   = 11;
	public int                 mCharColor  = Color.BLACK;
	public int                 mFillColor  = Color.WHITE;
	public int                 mlineColor  = Color.BLACK;
	public boolean             mAuto       = false;
	public boolean             mBlod       = false;
	public boolean             mItalic     = false;
	public boolean             mUnderLine  = false;
	public boolean             mStrikeText = false;
	/**
	 * 72 is TEXT_INCELL_ROW_CENTER (64) plus TEXT_INCELL_ALWAYS (8); a value of 0 is replaced with
	 * this same pair when the cell is positioned.
	 */
	public byte                mmodel      = 72;
	/**
	 * Span of the cell in columns and rows; a span above 1 makes the draw methods paint a white
	 * background under the text.
	 */
	public short               mcol        = 1;
	public short               mrow        = 1;
	public boolean             bmerge      = false;
	/**
	 * Border bits: 1 top, 2 bottom, 4 left, 8 right.
	 */
	public byte                bline       = 0;
	public boolean             bfill       = false;
	/**
	 * Pattern type 4 tiles the bitmap named by mBgName, using mForeColor and mFillColor, through
	 * AppConfig.
	 */
	public int                 mPatternType  = 0;
	public String                    mBgName;
	public int                 mForeColor;
	public int                 mixfe          = 15;
	
	public boolean 		bIsShowText = true;
	//超链接单元格
	public int 		hyperlinktype = 0;

	/**
	 * Resets content and type only; formatting and mBValue are kept.
	 */
	public void clearContent()
	{
		mcellString = "";
		mresultType = 0;
		mFormulaString = "";
		mtype = 0;
	}
	private void isNumberDefaultAligment() {
	}

	/**
	 * Stores the text and, for a numeric cell (mtype 2) with format type 4, passes the value to
	 * the native formatter so convertNumberDate2ChinaDate can rebuild the text from the returned
	 * format string. If memory runs out, it requests a GC and sets mtype to 0x64 instead of
	 * throwing.
	 */
	public void setCellChar(final char[] val)
	{
		try {
			mcellString = new String(val);
			isNumberDefaultAligment();
			
			if (mtype==2 
				&& mfmtType==4) 
			{
			
				final HVnative vnative = new HVnative();
				ExcelFmtString mdFmt = new ExcelFmtString();
				mdFmt.mValue = mBValue;
				mdFmt.mfmttype = (byte)mfmtType;
				vnative.ExcelGetFmtString(mdFmt,mdFmt.mfmttype);
				convertNumberDate2ChinaDate(mcellString,mdFmt);
			}
		} catch (final OutOfMemoryError e) {
			Log.i("OutOfMemoryError begin:", "OutOfMemoryError....");
			System.gc();
			mtype = 0x64;
		}
	}

	public void setStrikeText(final boolean bStike)
	{
		mStrikeText = bStike;
	}

	public void setUnderLine(final boolean bUnder)
	{
		mUnderLine = bUnder;
	}

	/**
	 * Copies the text only when output is strictly longer than it. Otherwise nothing is copied and
	 * the required length is returned, so the caller can retry with a larger buffer; "abc" needs
	 * length 4 or more. No terminator is written after the text. With null text, output[0] is
	 * zeroed, so the array must be non-empty.
	 */
	public int getCellChar(final char[] output)
	{
		if (mcellString == null)
		{
			output[0] = 0;
			return 0;
		}
		if (output.length <= mcellString.length())
		{
			return mcellString.length();
		}
		int i = 0;
		for (; i < mcellString.length(); i++)
		{
			output[i] = mcellString.charAt(i);
		}
		return mcellString.length();
	}

	/**
	 * Non-wrapping or non-text cells get mfontsize + 10. Wrapping text counts width / colWidth + 1
	 * lines for each newline-separated piece, then multiplies by the font size, adds 10 and caps
	 * the result at 200. Example: font 11, one 250-pixel piece, colWidth 100 gives 3 lines and
	 * 11*3+10 = 43.
	 */
	public int getCellFitHigh(Paint drawPaint, int colWidth)
	{
		Rect box = getStringBox(drawPaint, mcellString);
		int end = mcellString != null ? mcellString.indexOf('\n') : -1;
		if (mAuto && mtype == 0)
		{
			// Raising colWidth to at least the font size keeps a zero column width from reaching
			// the divisions below.
			if (colWidth < mfontsize)
			{
				colWidth = mfontsize;
			}
			int lines = 0;
			int start = 0;
			while (end != -1 && end > start)
			{
				box = getStringBox(drawPaint, mcellString.substring(start, end));
				int lineWidth = box.right - box.left;
				// Once a piece ends at the string end, the loop stops without counting it; the
				// addition after the loop counts that last measured box.
				if (end == mcellString.length())
				{
					break;
				}
				lines += lineWidth / colWidth + 1;
				int next;
				if (end + 1 < mcellString.length())
				{
					next = mcellString.indexOf('\n', end + 1);
				}
				else
				{
					next = mcellString.length();
				}
				// start lands on the newline itself, so every later piece begins with its '\n'
				// character when measured.
				start = end;
				if (next == -1)
				{
					end = mcellString.length();
				}
				else
				{
					end = next;
				}
			}
			// 最后一段文字所占的行数
			lines += (box.right - box.left) / colWidth + 1;
			int height = mfontsize * lines + 10;
			Log.i("lines=", String.valueOf(lines));
			if (height > 200)
			{
				height = 200;
			}
			return height;
		}
		return mfontsize + 10;
	}

	/**
	 * converNumToScienceString may first turn '#'-shortened large numbers into scientific text.
	 * Without wrapping, the result is the raw text width. With wrapping and more than one measured
	 * piece, the result is the widest piece, capped at 200. Otherwise the single width is split
	 * across the lines that fit rowHeight; example: width 300, rowHeight 43, font 11 gives 3 lines
	 * and 300/3+5 = 105.
	 */
	public int getCellFitWidth(Paint drawPaint, int rowHeight)
	{
		int maxWidth = 0;
		Vector<Integer> lineWidths = new Vector<Integer>();
		converNumToScienceString();
		Rect box = getStringBox(drawPaint, mcellString);
		int fontWidth = box.right - box.left;
		int end = mcellString != null ? mcellString.indexOf('\n') : -1;
		if (mAuto)
		{
			int start = 0;
			while (end != -1 && end > start)
			{
				Rect lineBox = getStringBox(drawPaint, mcellString.substring(start, end));
				int lineWidth = lineBox.right - lineBox.left;
				lineWidths.addElement(lineWidth);
				if (lineWidth > maxWidth)
				{
					maxWidth = lineWidth;
				}
				if (end == mcellString.length())
				{
					break;
				}
				int next;
				if (end + 1 < mcellString.length())
				{
					next = mcellString.indexOf('\n', end + 1);
				}
				else
				{
					next = end;
				}
				start = end;
				// A newline in the last position, or none left, makes the next piece run to the
				// end of the string.
				if (next != -1 && next + 1 < mcellString.length())
				{
					end = next;
				}
				else
				{
					end = mcellString.length();
				}
			}
			int lineCount = (rowHeight - 10) / mfontsize;
			// Numbers never wrap, so they always use a single line.
			if (lineCount <= 0 || isnumber())
			{
				lineCount = 1;
			}
			if (lineWidths.size() > 1)
			{
				if (maxWidth > 200)
				{
					maxWidth = 200;
				}
				return maxWidth;
			}
			int width = fontWidth / lineCount + 5;
			return width <= 200 ? width : 200;
		}
		return fontWidth;
	}

	public short getCellFontSize()
	{
		return mfontsize;
	}

	public String getCellString()
	{
		return mcellString;
	}

	/**
	 * Same buffer contract as getCellChar. A leading '=' is dropped when the formula is longer
	 * than one character, and a null formula returns 0 without copying.
	 */
	public int getFormaula(final char[] output)
	{
		String formula = mFormulaString != null ? mFormulaString : "";
		if ((mFormulaString != null) && (mFormulaString.length() > 1))
		{
			if (mFormulaString.charAt(0) == '=')
			{
				formula = mFormulaString.substring(1);
			}
		}
		final int formaulalen = formula.length();
		if (output.length <= formaulalen)
		{
			return formaulalen;
		}

		int i = 0;
		for (; i < formaulalen; i++)
		{
			output[i] = formula.charAt(i);
		}
		return formaulalen;
	}

	public String getFormula()
	{
		return mFormulaString;
	}

	public int getStringColor()
	{
		return mCharColor;
	}

	public boolean isEnterInString()
	{
		if (mcellString != null && mcellString.length() > 0)
		{
			for (int i = 0; i < mcellString.length(); i++)
			{
				if (mcellString.charAt(i) == '\n')
				{
					return true;
				}
			}
		}
		return false;
	}

	public boolean isUnderLine()
	{
		return mUnderLine;
	}

	public boolean isStrikeText()
	{
		return mStrikeText;
	}

	/**
	 * Copies content and formatting. mixfe, bIsShowText and hyperlinktype are left unchanged.
	 */
	public void setValue(final cellData val)
	{
		mtype = val.mtype;
		mFormulaString = val.mFormulaString;
		mcellString = val.mcellString;
		mfontsize = val.mfontsize;
		mmodel = val.mmodel;
		mCharColor = val.mCharColor;
		mlineColor = val.mlineColor;
		mFillColor = val.mFillColor;
		mAuto = val.mAuto;
		mBlod = val.mBlod;
		mItalic = val.mItalic;
		bmerge = val.bmerge;
		mrow = val.mrow;
		mcol = val.mcol;
		bfill = val.bfill;
		bline = val.bline;
		mUnderLine = val.mUnderLine;
		mStrikeText = val.mStrikeText;
		mPatternType = val.mPatternType;
		mBgName = val.mBgName;
		mForeColor = val.mForeColor;
		
		mBValue = val.mBValue;
		mresultType = val.mresultType;
		mfmtType = val.mfmtType;
	}

	public void setCellString(final String szText)
	{
		mcellString = szText;
	}

	public void setFormula(final String szFormula)
	{
		mFormulaString = szFormula;
	}

	/**
	 * Prepends '=', which getFormaula strips again on the way out.
	 */
	public void setFormula(final char[] ch)
	{
		mFormulaString = new String();
		mFormulaString = "=";
		mFormulaString += (new String(ch));
	}

	public void setCellFontSize(final byte ucfontsize)
	{
		mfontsize = ucfontsize;
	}

	public void setStringColor(final int color)
	{
		mCharColor = color;
	}

	public boolean isnumber()
	{
		if (mresultType == 1)
			return true;
		else
			return false;
	}

	public boolean isAutoWarpText()
	{
		return mAuto;
	}

	public void set_Select_All(final cellData val)
	{
		setValue(val);
	}

	/**
	 * Copies content only. A formula cell whose result type is 0 becomes text (0), and one whose
	 * result type is 1 becomes numeric (2). mresultType and mFormulaString keep their old values.
	 */
	public void set_Select_value(final cellData val)
	{
		mtype = val.mtype;
		// 公式单元格按结果类型改为对应的单元格类型
		if (val.mtype == 1)
		{
			if (val.mresultType == 0)
			{
				mtype = 0;
			}
			else if (val.mresultType == 1)
			{
				mtype = 2;
			}
		}
		mcellString = val.mcellString;
		mBValue = val.mBValue;
	}

	/**
	 * Full copy, after which the borders are removed.
	 */
	public void set_Select_ExceptBorder(final cellData val)
	{
		setValue(val);
		bline = 0;
		mlineColor = Color.BLACK;
	}

	/**
	 * Full copy of the formatting, after which the text, formula and type are emptied.
	 */
	public void set_Select_format(final cellData val)
	{
		setValue(val);
		mFormulaString = null;
		mcellString = "";
		mtype = 0;
	}

	/**
	 * Copies the content and type fields but no formatting.
	 */
	public void set_Select_Formula(final cellData val)
	{
		mtype = val.mtype;
		mFormulaString = val.mFormulaString;
		mcellString = val.mcellString;
		mBValue = val.mBValue;
		mresultType = val.mresultType;
		mfmtType = val.mfmtType;
	}
	/**
	 * Rewrites mcellString from mBValue so it fits the column width; non-numbers are left alone.
	 * Large magnitudes use scientific notation, and each pass tries getDecimalFormat with the
	 * digit count counting down from 6. When the count reaches 0, the text becomes ####.
	 */
	public void convertNumToString(final Paint drawPaint,final Rect colbox)
	{
		int colboxwidth = colbox.right - colbox.left;
		if (!isnumber())
			return ;
		String formatstring = "0.#########";
		if (mBValue >= 10000000000.0 || mBValue <= -9.9999997952E10)
		{
			int digits = 6;
			mcellString = new DecimalFormat("#.######E+00").format(mBValue);
			Rect box = getStringBox(drawPaint,mcellString);
			while (colboxwidth < box.right - box.left) {
				if (digits == 0) {
					mcellString = "####";
					break;
				}
				mcellString = new DecimalFormat(getDecimalFormat(digits)).format(mBValue);
				box = getStringBox(drawPaint,mcellString);
				digits--;
			}
		}else {
			// Up to nine decimals, then trimmed one character per pass. This truncates rather than
			// rounds: "3.14159" shrinks to "3.1415" and on to "3.1". A '.' left second from the
			// end is dropped along with the last digit, so "3.1" becomes "3", never "3.".
			mcellString = new DecimalFormat(formatstring).format(mBValue);
			Rect box = getStringBox(drawPaint, mcellString);
			while (colboxwidth < box.right - box.left) {
				if (mcellString.contains(".")) {
					if (mcellString.charAt(mcellString.length() - 2) == '.') {
						mcellString = mcellString.substring(0,
								mcellString.length() - 2);
					} else {
						mcellString = mcellString.substring(0,
								mcellString.length() - 1);
					}
					box = getStringBox(drawPaint,mcellString);
				} else {
					// The decimal part is already gone and the text is still too wide. Integer
					// parts below 10000 become one '#' per digit, and larger ones try scientific
					// notation; the outer loop then ends.
					int integer = (int) mBValue;
					if (integer < 10) {
						mcellString = "#";
					} else if (integer < 100) {
						mcellString = "##";
					} else if (integer < 1000) {
						mcellString = "###";
					} else if (integer < 10000) {
						mcellString = "####";
					} else {
						int digits = 6;
						while (colboxwidth < box.right - box.left) {
							if (digits == 0) {
								mcellString = "####";
								break;
							}
							mcellString = new DecimalFormat(getDecimalFormat(digits)).format(mBValue);
							box = getStringBox(drawPaint,mcellString);
							digits--;
						}
					}
					break;
				}
			}
		}
	}
	/**
	 * Draws one cell. paintbox2 is paintbox inset by 1 pixel and pushed so it never starts above
	 * TopRow or left of LeftCol. The order is white background, paint setup, borders, then either
	 * the fill alone or the text.
	 */
	public void showCellData(final Rect colbox, final Rect paintbox, final Canvas canvas, final Paint drawPaint,final int TopRow,final int LeftCol)
	{
		int uiFlag = Paint.ANTI_ALIAS_FLAG;
		if (mUnderLine) {
			uiFlag |= Paint.UNDERLINE_TEXT_FLAG;
		}
		if (mStrikeText) {
			uiFlag |= Paint.STRIKE_THRU_TEXT_FLAG;
		}
		if (mBlod) {
			uiFlag |= Paint.FAKE_BOLD_TEXT_FLAG;
		}
		
		Rect paintbox2 = new Rect();
		paintbox2.left = paintbox.left + 1;
		paintbox2.right = paintbox.right - 1;
		paintbox2.top = paintbox.top + 1;
		paintbox2.bottom = paintbox.bottom - 1;
		if (paintbox2.left < LeftCol) {
			paintbox2.left = LeftCol + 1;
		}
		if (paintbox2.top < TopRow) {
			paintbox2.top = TopRow + 1;
		}

		// 是否绘制白背景
		if ((colbox.right < paintbox.right || mcol > 1 || mrow > 1) && mcellString != null && mcellString.indexOf('\n') == -1) {
			drawPaint.setStyle(Paint.Style.FILL);
			drawPaint.setColor(0xffffffff);
			canvas.drawRect(paintbox2, drawPaint);
		}

		if (mItalic) {
			drawPaint.setTextSkewX(-0.25f);
		} else {
			drawPaint.setTextSkewX(0);
		}
		// 设置字体大小和颜色
		drawPaint.setTextSize(mfontsize);
		drawPaint.setColor(mCharColor);
		// setFlags replaces every flag on the shared paint, so settings from earlier cells do not
		// carry over.
		drawPaint.setFlags(uiFlag);
		drawPaint.setAntiAlias(true);
		final Rect box = getStringBox(drawPaint, mcellString);

		// 绘制边线
		if (bline > 0) {
			drawPaint.setColor(mlineColor);
			drawPaint.setStyle(Paint.Style.STROKE);
			if ((bline & 1) == 1) {
				canvas.drawLine(paintbox2.left - 1, paintbox2.top - 1,
						paintbox2.right + 1, paintbox2.top - 1, drawPaint);
			}

			if ((bline & 2) == 2) {
				canvas.drawLine(paintbox2.left - 1, paintbox2.bottom + 1,
						paintbox2.right + 1, paintbox2.bottom + 1, drawPaint);
			}

			if ((bline & 4) == 4) {
				canvas.drawLine(paintbox2.left - 1, paintbox2.top - 1,
						paintbox2.left - 1, paintbox2.bottom + 1, drawPaint);
			}

			if ((bline & 8) == 8) {
				canvas.drawLine(paintbox2.right + 1, paintbox2.top - 1,
						paintbox2.right + 1, paintbox2.bottom + 1, drawPaint);
			}
			drawPaint.setStyle(Paint.Style.FILL);
		}
		
		//无内容的填充单元格只绘制背景
		if ((mcellString == null
				|| (mcellString != null && mcellString.length() == 0) || mresultType == 3) && bfill == true) {
			canvas.save();
			if (mPatternType == 4 && !mBgName.equals(""))
				showCellPattern(mBgName, mForeColor, mFillColor, paintbox2, canvas, drawPaint);
			else {
				drawPaint.setStyle(Paint.Style.FILL);
				
				// 如果要实现透明的话，在代码设置的颜色中加入透明度(0xdd是透明，0xff是实心)
				int fillColor =  mFillColor & 0x00ffffff | 0xdd000000;
				drawPaint.setColor(fillColor);
				canvas.drawRect(paintbox2, drawPaint);
			}
			canvas.restore();

		} 
		else //显示文字
		{
			// Wrapping applies only to non-empty, non-numeric results in cells whose type is not
			// 1.
			if (mcellString != null && mAuto && (mcellString.length() > 0)	&& mresultType != 1 && mtype!=1) {
				showAutoWarpCellData(canvas, colbox, drawPaint, paintbox2);
			}
			else
			{
			Point point = setStringOutPatternAndPos(colbox, drawPaint);

			// 绘制文字
			canvas.save();
			// The fill and text are drawn against colbox, which may be larger, so clipping keeps
			// them inside paintbox2.
			canvas.clipRect(paintbox2);
			
			if (bfill == true) {
				if (mPatternType == 4){
					showCellPattern(mBgName, mForeColor, mFillColor,
							colbox, canvas, drawPaint);
				}
				else {
					drawPaint.setStyle(Paint.Style.FILL);
					drawPaint.setColor(mFillColor);
					canvas.drawRect(colbox, drawPaint);
				}
			}
			drawPaint.setColor(mCharColor);
			// Single-line drawing removes newlines, or else tabs, before drawing.
			if (mcellString != null && mcellString.indexOf('\n') != -1) {
				String tmpstr = mcellString.replaceAll("\n", "");
				canvas.drawText(tmpstr, point.x, point.y, drawPaint);
			}
			else 
				if (mcellString != null && mcellString.indexOf('\t') != -1)
				canvas.drawText(mcellString.replaceAll("\t", ""), point.x,
						point.y, drawPaint);
			 else 
				 if (mcellString != null)
			{
				canvas.drawText(mcellString, point.x, point.y, drawPaint);
			}
			canvas.restore();
			drawPaint.setAntiAlias(false);
			}
			
		}
	}
	
	  /**
	   * This also sets the paint's text size and anti-aliasing, which later drawing relies on.
	   * Null or empty input gives an empty Rect of width 0. getTextBounds returns the tight ink
	   * bounds rather than the advance width.
	   */
	  private Rect getStringBox(Paint drawPaint, final String input) 
	{
		drawPaint.setTextSize(mfontsize);
		drawPaint.setAntiAlias(true);
		Rect box = new Rect();
		if (null != input && input.length() > 0) {
			drawPaint.getTextBounds(input, 0, input.length(), box);
		}
		return box;
	}

	/**
	 * Replaces text that is too wide with as many '#' characters as fit. Example: width 40 and a
	 * 7-pixel '#' give 5 characters.
	 */
	public void convertNumStingToShort(Paint drawPaint, final Rect colbox) {

		int colboxwidth = colbox.right - colbox.left;
		Rect box = getStringBox(drawPaint,mcellString);
		if (colboxwidth < box.right - box.left) {
			Rect box2 = getStringBox(drawPaint,"#");
			int maxcount = (int) (colboxwidth * 1.0) / (box2.right - box2.left);
			mcellString = "";
			for (int i = 0; i < maxcount; i++) {
				mcellString += "#";
			}
		}
	}
	public double getBValue()
	{
		return mBValue;
	}
	/**
	 * Acts only on two-character text. The format string is split on '-' and rebuilt as part 1,
	 * first character, part 2, second character; format "a-b-c" with text "XY" gives "bXcY". The
	 * result goes into mcellString, not the parameter.
	 */
	private void convertNumberDate2ChinaDate(String szdate,ExcelFmtString fmt)
	{
		char[] datechar = szdate.toCharArray();
		if (datechar!=null && fmt.mFmtString!= null && szdate.length()==2) {
			Log.i("Test", datechar.toString());
			Log.i("Test", fmt.mFmtString);
			String [] splitdate = fmt.mFmtString.split("-");
			szdate = splitdate[1];
			szdate += (datechar[0]);
			szdate += (splitdate[2]);
			szdate += (datechar[1]);
			mcellString = szdate;
		}
		else {
			return;
		}
	}
	/**
	 * The else covers only the '.' append; the loop and the suffix run for every count. So 0 gives
	 * "#E+00" and 3 gives "#.###E+00".
	 */
	private String getDecimalFormat(int digintcount)
	{
		String decimalFormat = "#";
		if(digintcount<= 0)
			decimalFormat = "#";
		else 
			decimalFormat += ".";
			for (int i =0;i<digintcount;i++)
			{
				decimalFormat+= "#";
			}
			decimalFormat+= "E+00";
		return decimalFormat;
	}
	/**
	 * Applies only to numeric cells of type 2 whose text holds a '#' placeholder. Large magnitudes
	 * are then shown in scientific notation.
	 */
	private void converNumToScienceString()
	{
		if (mtype!=2 || !isnumber()) {
			return ;
		}
		if(mcellString.contains("#"))
		{
			if( mBValue >= 10000000000.0 || mBValue <= -9.9999997952E10)
			{
				mcellString = new DecimalFormat("#.######E+00").format(mBValue);
			}
		}
	}

	/**
	 * Returns the text anchor and sets the paint's alignment to match, which drawText uses.
	 * Because && binds tighter than ||, left is chosen for the LEFT bit, or for ALWAYS on a
	 * non-number whose result type is not 2. Right, at right - leftmargin + 1, is chosen for the
	 * RIGHT bit or ALWAYS on a number. Anything else is centred.
	 */
	private Point setStringOutPatternAndPos(final Rect colbox, final Paint drawPaint)
	{
		final Point point = new Point();
		if (mmodel == 0) {
			mmodel = (byte) (TEXT_INCELL_ROW_CENTER | TEXT_INCELL_ALWAYS);
		}
		
		// 根据对齐方式确定起点的X坐标
		if (((mmodel & TEXT_INCELL_LEFT) != 0)	|| ((mmodel & TEXT_INCELL_ALWAYS) != 0) && !isnumber() && mresultType != 2){
			point.x = colbox.left + 1;
			drawPaint.setTextAlign(Paint.Align.LEFT);
		} else if (((mmodel & TEXT_INCELL_RIGHT) != 0)	|| ((mmodel & TEXT_INCELL_ALWAYS) != 0) && isnumber()) {
			point.x = colbox.right - leftmargin + 1;
			drawPaint.setTextAlign(Paint.Align.RIGHT);
		} else {
			point.x = (colbox.left + colbox.right) / 2;
			drawPaint.setTextAlign(Paint.Align.CENTER);
		}
		
		// 根据文字高度，确定起点的Y坐标
		if ((mmodel & TEXT_INCELL_TOP) != 0) {
			point.y = colbox.top + mfontsize;
		} else if ((mmodel & TEXT_INCELL_ROW_CENTER) != 0) {
			point.y = (colbox.top + colbox.bottom) / 2 + (int) (mfontsize * 0.4);
		} else if ((mmodel& TEXT_INCELL_BOTTOM) != 0) {
			point.y = colbox.bottom - mfontsize / 4;
		}
		return point;
	}
	public void showCellPattern(String path,int forecolor,int backgroundcolor,final Rect colbox, final Canvas canvas, final Paint drawPaint)
	{
		AppConfig.drawBitmapTiled(path, forecolor, backgroundcolor, colbox, canvas, drawPaint);
	}

	// 计算自动换行的断行位置，charwidthbuf同时用于存放字符宽度和各行的起始下标，返回行数
	private int mAutoWraptext(final Rect colbox, final Paint DrawPaint, float charwidthbuf[])
	{
		// charwidthbuf first receives every character's width; line-start indices are then written
		// into slots 1..row over widths already added up. A line breaks at '\n', '\r' or once the
		// running width exceeds the cell width. On overflow after more than one character, i steps
		// back, so the character that overflowed begins the next line. Example: width 20, six
		// 6-pixel characters "abcdef" give starts 0, 3 and end 6, so the lines are "abc" and
		// "def".
		final Rect fontBox = new Rect();
		int cellwidth = colbox.right - colbox.left;

		Paint warpstring = new Paint( DrawPaint);
		warpstring.getTextWidths(mcellString, 0, mcellString.length(), charwidthbuf);
		warpstring.getTextBounds(mcellString, 0,mcellString.length(), fontBox);

		int index = 0;
		int row = 1;
		int curwidth = 0;
		for (int i =0; i< mcellString.length();i++)
		{
			if(curwidth > cellwidth || mcellString.charAt(i)=='\n' || mcellString.charAt(i)== '\r')
			{
				if(index > 1 &&	curwidth >cellwidth )
				{
					i--;
				}
				charwidthbuf[row] = i;
				row++;
				index = 0;
				curwidth = 0;
			}	
			curwidth += charwidthbuf[i];
			index++;
		}
		charwidthbuf[0] = 0;
		if((int)charwidthbuf[row-1] < mcellString.length())
			charwidthbuf[row] = mcellString.length();
		return row;
	}

	/**
	 * The buffer holds length + 2 entries, enough for the widths and the row + 1 line boundaries.
	 * The start y is moved for the line count: ROW_CENTER centres the block, so top 0, bottom 60,
	 * 3 lines, font 11 gives (60-22)/2+5 = 24. BOTTOM lifts the first line so the last sits near
	 * the bottom. A line that starts with '\n' or '\r' skips that character, and each line moves
	 * down by mfontsize.
	 */
	private void showAutoWarpCellData(final Canvas canvas,final Rect colbox, final Paint DrawPaint,final Rect paintbox)
	{
		float charwidthbuf[] = new float[mcellString.length() + 2];
		int row = mAutoWraptext(colbox, DrawPaint, charwidthbuf);

		canvas.save();
		canvas.clipRect(paintbox);
		if (bfill || mcol > 1 || mrow > 1) {
			DrawPaint.setStyle(Paint.Style.FILL);
			if (bfill) {
				DrawPaint.setColor(mFillColor);
			} else {
				DrawPaint.setColor(0xffffffff);
			}
			canvas.drawRect(colbox, DrawPaint);
		}
		DrawPaint.setColor(mCharColor);
		Point point = setStringOutPatternAndPos(colbox, DrawPaint);
		if ((mmodel & TEXT_INCELL_TOP) != 0) {
			point.y = colbox.top + mfontsize;
		} else if ((mmodel & TEXT_INCELL_ROW_CENTER) != 0) {
			point.y = (colbox.bottom + colbox.top - (row - 1) * mfontsize) / 2 + 5;
		} else if ((mmodel & TEXT_INCELL_BOTTOM) != 0) {
			point.y = (int) (colbox.bottom - (row - 1) * mfontsize - 0.4 * mfontsize);
		}
		for (int i = 0; i < row; i++) {
			String string;
			if (mcellString.charAt((int)charwidthbuf[i]) != '\r'
					&& mcellString.charAt((int)charwidthbuf[i]) != '\n') {
				string = mcellString.substring((int)charwidthbuf[i],
						(int)charwidthbuf[i + 1]);
			} else if (charwidthbuf[i] < charwidthbuf[i + 1]) {
				string = mcellString.substring((int)charwidthbuf[i] + 1,
						(int)charwidthbuf[i + 1]);
			} else {
				string = "";
			}
			if (string != null && string.length() != 0) {
				if (string.indexOf('\t') != -1)
					string = string.replaceAll("\t", "");
				canvas.drawText(string, point.x, point.y, DrawPaint);
			}
			point.y += mfontsize;
		}

		canvas.restore();
		DrawPaint.setAntiAlias(false);
	}
	
	/**
	 * Finds the area the text may spill into. If the text is wider than its column, it grows over
	 * consecutive empty neighbours (missing or textless cells) until the extra width covers the
	 * overflow. Left or ALWAYS alignment grows right up to column 254, and RIGHT grows left down
	 * to column 0. Example: colWidth 60, text 150, 50-pixel neighbours gives right + 100.
	 */
	public Rect getDrawMinRectRegin(Paint paint,Rect paintBox,ColumnDataVector vector,ColumnWidthIndex columnWidth,int col)
	{
		//计算文字占得单元格范围
		int colWidth = paintBox.right - paintBox.left;
		Rect fontBox = getStringBox(paint, this.mcellString);
		int fontWidth = fontBox.right - fontBox.left;
		Rect rectRegion = new Rect();
		rectRegion.left = paintBox.left;
		rectRegion.top = paintBox.top;
		rectRegion.bottom = paintBox.bottom;
		rectRegion.right = paintBox.right;
		int extendWidth = 0;
		//向右扩展
		if ((mmodel & TEXT_INCELL_LEFT) != 0
				|| (mmodel & TEXT_INCELL_ALWAYS) != 0)
		{
			if (fontWidth > colWidth) {
				for(int i=col+1;i<255;i++)
				{
					cellData data = vector.findValue(i);
					if(data!=null && data.mcellString !=null && data.mcellString.length()!=0)
						break;
					 extendWidth += columnWidth.findValue(i);
					 rectRegion.right += columnWidth.findValue(i);
					 if(extendWidth + colWidth >= fontWidth )
						 break;
				}
			}
		}
		// The count is reset so leftward growth is measured on its own.
		extendWidth = 0;
		//向左扩展
		if ((mmodel & TEXT_INCELL_RIGHT) != 0)
		{
			if (fontWidth > colWidth)
			{
				for(int i=col-1;i>=0;i--)
				{
					cellData data = vector.findValue(i);
					if(data!=null && data.mcellString !=null && data.mcellString.length()!=0)
						break;
					extendWidth += columnWidth.findValue(i);
					rectRegion.left -= columnWidth.findValue(i);
					if(extendWidth + colWidth >= fontWidth){
						break;
					}
				}
			}
		}
		//中间对齐
		if ((mmodel & TEXT_INCELL_CENTER_ACROSS) != 0) 
		{	
			if (fontWidth > colWidth)
			{
				//向右扩展
				for(int i=col+1;i<255;i++)
				{
					cellData data = vector.findValue(i);
					if(data!=null && data.mcellString !=null && data.mcellString.length()!=0)
						break;
					
					extendWidth += columnWidth.findValue(i);
					rectRegion.right += columnWidth.findValue(i);
					if(extendWidth >= (fontWidth - colWidth)/2)
						break;
				}
				
				extendWidth = 0;
				//向左扩展
				for(int i=col-1;i>=0;i--)
				{
					cellData data = vector.findValue(i);
					if(data!=null && data.mcellString !=null && data.mcellString.length()!=0){
						break;
					}
					
					extendWidth += columnWidth.findValue(i);
					rectRegion.left -= columnWidth.findValue(i);
					if(extendWidth >= (fontWidth - colWidth)/2){
						break;
					}
				}
			}
		}
		return rectRegion;
	}
}
