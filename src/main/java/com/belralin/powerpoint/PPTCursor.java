/*
 * Keeps a current page number and forwards selection, cursor, text-editing and text-formatting
 * requests to the slide at that page. The slide is fetched from the document again on every call.
 * The methods that take a page argument store it as the current page and report it to the document
 * before acting on that slide. All other methods act on whatever page was last stored. When the
 * document is null or the slide lookup gives null, each method returns a fixed fallback (-1, 0,
 * false or null) or does nothing, with no exception thrown.
 */
package com.belralin.powerpoint;

import java.util.ArrayList;

public class PPTCursor {
	/**
	 * Declared as -1, but the constructor sets it to 0, so a new cursor targets page 0. Because
	 * the field is public, outside code can change which page the no-page methods act on.
	 */
	public int mCursorInPage = -1; // 光标所在页号

	/**
	 * May be null. Then every slide lookup yields null and every method takes its fallback path.
	 */
	private PPTDocument mdoc = null;

	public PPTCursor(PPTDocument doc) {
		// No check is made here, so a null document is accepted and only shows up later as
		// fallback results.
		mdoc = doc;

		mCursorInPage = 0;
	}

	/**
	 * Returns null when there is no document, otherwise whatever the document's getSlide gives for
	 * that page. No slide is cached.
	 */
	private PPTSlide getTheSlide(int pageNo) {
		PPTSlide slide = null;
		if (mdoc != null)
			slide = mdoc.getSlide(pageNo);
		return slide;
	}

	/**
	 * Order matters: the page is stored and reported to the document first, then selections on
	 * that slide are cleared, then the tap is hit-tested. For example, with a null document a tap
	 * at page 3, (120, 40) still sets the current page to 3 and returns -1.
	 */
	public int setSingleTapSelect(int page, int x, int y) {
		int objNum = -1;

		mCursorInPage = page;

		if (mdoc != null) {
			mdoc.setCurrentSlideNo(mCursorInPage);
		}

		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			// Clearing before hit-testing leaves the new tap's result as the slide's only
			// selection.
			slide.cancelAllSelect();
			objNum = slide.setSingleTapSelect(x, y);
		}

		return objNum;
	}

	/**
	 * The slide is looked up by the page argument before the document is told the new current
	 * slide, so the lookup does not depend on that update. Unlike setSingleTapSelect, existing
	 * selections are not cleared first.
	 */
	public boolean setSelect(int page, int tapx, int tapy) {
		mCursorInPage = page;

		PPTSlide slide = getTheSlide(mCursorInPage);

		mCursorInPage = page;

		if (mdoc != null) {
			mdoc.setCurrentSlideNo(mCursorInPage);
		}

		if (slide != null) {
			boolean word = slide.setSelectTextBox(tapx, tapy);
			return word;
		}
		return false;
	}

	/**
	 * Acts on the last stored page and leaves the current page unchanged.
	 */
	public void cancelAllSelect() {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			slide.cancelAllSelect();
		}
	}

	/**
	 * Uses the same page handling as setSelect, then places the text cursor at the tap point.
	 * Returns false when no slide is found.
	 */
	public boolean setCursor(int page, int tapx, int tapy) {
		mCursorInPage = page;

		PPTSlide slide = getTheSlide(mCursorInPage);

		mCursorInPage = page;

		if (mdoc != null) {
			mdoc.setCurrentSlideNo(mCursorInPage);
		}

		if (slide != null) {
			boolean word = slide.setCursorInTextBox(tapx, tapy);
			return word;
		}
		return false;
	}

	/**
	 * 0 is both the no-slide fallback and a possible real flag, so callers cannot tell the two
	 * apart from the result.
	 */
	public int getstringfontsflag() {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			int bflag = slide.getstringfontsflag();
			return bflag;
		}
		return 0;
	}

	/**
	 * The flag argument is passed through unchanged. A missing slide gives 0.
	 */
	public int getcurrentfontsflag(int flag) {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			int bflag = slide.getcurrentfontsflag(flag);
			return bflag;
		}
		return 0;
	}

	/**
	 * The three overloads differ only in the arguments they forward to the slide's
	 * deleteOneCharInActivitySlide.
	 */
	public boolean deleteOneCharInActivityBox() {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			boolean objNum = slide.deleteOneCharInActivitySlide();
			return objNum;
		}
		return false;
	}

	public boolean deleteOneCharInActivityBox(int sflg) {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			boolean objNum = slide.deleteOneCharInActivitySlide(sflg);
			return objNum;
		}
		return false;
	}

	public boolean deleteOneCharInActivityBox(int sflg, String str) {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			boolean objNum = slide.deleteOneCharInActivitySlide(sflg, str);
			return objNum;
		}
		return false;
	}

	/**
	 * Forwards to the slide's setFlagInTextBox.
	 */
	public boolean setStringFlag(int sflg) {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			boolean objNum = slide.setFlagInTextBox(sflg);
			return objNum;
		}
		return false;
	}

	/**
	 * Returns false both when no slide exists and when the slide reports failure.
	 */
	public boolean addStringInActivityBox(String str) {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			boolean objNum = slide.addStringInActivityBox(str);
			return objNum;
		}
		return false;
	}

	/**
	 * len and str are forwarded together without any check that they agree.
	 */
	public boolean addStringInActivityBox1(int len, String str) {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			boolean objNum = slide.addStringInActivityBox1(len, str);
			return objNum;
		}
		return false;
	}

	/**
	 * num is passed as given; any bounds checking is left to the slide.
	 */
	public boolean moveCurserPostionInActivityBox(int num) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean objNum = slide.moveCurserPostionInActivitySlide(num);
			return objNum;
		}
		return false;
	}

	/**
	 * Acts only on the current page; a cursor placed on another page is not touched.
	 */
	public boolean cancelCursor() {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean objNum = slide.cancelCursorInTextBox();
			return objNum;
		}
		return false;
	}

	/**
	 * Same page handling as setSelect, forwarding to setSelectDownTextBox.
	 */
	public boolean setSelectDown(int page, int tapx, int tapy) {
		mCursorInPage = page;

		PPTSlide slide = getTheSlide(mCursorInPage);

		mCursorInPage = page;

		if (mdoc != null) {
			mdoc.setCurrentSlideNo(mCursorInPage);
		}

		if (slide != null) {
			boolean word = slide.setSelectDownTextBox(tapx, tapy);
			return word;
		}
		return false;
	}

	/**
	 * Same page handling as setSelectDown, forwarding to setSelectMoveTextBox.
	 */
	public boolean setSelectMove(int page, int tapx, int tapy) {
		mCursorInPage = page;

		PPTSlide slide = getTheSlide(mCursorInPage);

		mCursorInPage = page;

		if (mdoc != null) {
			mdoc.setCurrentSlideNo(mCursorInPage);
		}

		if (slide != null) {
			boolean word = slide.setSelectMoveTextBox(tapx, tapy);
			return word;
		}
		return false;
	}

	/**
	 * The four selection-coordinate getters fall back to -1, not the 0 used by the font getters.
	 */
	public int getSelectX1() {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int x1 = slide.getSelectx1();
			return x1;
		}
		return -1;
	}

	public int getSelectY1() {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int y1 = slide.getSelecty1();
			return y1;
		}
		return -1;
	}

	public int getSelectX2() {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int x2 = slide.getSelectx2();
			return x2;
		}
		return -1;
	}

	public int getSelectY2() {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int y2 = slide.getSelecty2();
			return y2;
		}
		return -1;
	}

	/**
	 * -1 means no slide was found.
	 */
	public int getIsSelect() {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int isSelect = slide.getIsSelect();
			return isSelect;
		}
		return -1;
	}

	/**
	 * Returns null both when no slide exists and when the slide has no selected object.
	 */
	public PPTObject getCurrentSelectObject() {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			PPTObject obj = slide.getCurrentSelectObject();
			return obj;
		}

		return null;
	}

	/**
	 * Amounts to returning the slide lookup directly, since the null branch returns the same null.
	 */
	public PPTSlide getCurrentSelectSlide() {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			return slide;
		}

		return null;
	}

	/**
	 * A missing slide gives 0 here, as it does for the font colour getter below.
	 */
	public int getStringFontSize() {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int stringSize = slide.getStringFontSize();
			return stringSize;
		}
		return 0;
	}

	public int getStringFontColor() {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int stringColor = slide.getStringFontColor();
			return stringColor;
		}
		return 0;
	}
	
	/**
	 * textboxno is forwarded untouched. 0 is returned without a slide.
	 */
	public int getcurrentfontsize(int textboxno) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int stringSize = slide.getcurrentfontsize(textboxno);
			return stringSize;
		}
		return 0;
	}

	public int getcurrentfontcolor(int textboxno) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int stringColor = slide.getcurrentfontcolor(textboxno);
			return stringColor;
		}
		return 0;
	}

	public int getcurrentflag(int textboxno) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			int sflg = slide.getcurrentflag(textboxno);
			return sflg;
		}
		return 0;
	}

	/**
	 * Each update method below returns the slide's result, or false when there is no slide to
	 * change.
	 */
	public boolean updateStringFontSizeInActivityBox(short fontsize) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {

			boolean bSuccess = slide.updateStringFontSizeInActivityBox(fontsize);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringFontSizeInActivityBox1(int sflg, int index,
			short fontsize) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringFontSizeInActivityBox1(sflg,
					index, fontsize);
			return bSuccess;
		}
		return false;
	}

	/**
	 * The raw ArrayList and the first and end values are passed straight through without
	 * validation.
	 */
	public boolean updateStringFontSizeInActivityBox2(int first, int end,
			ArrayList index) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringFontSizeInActivityBox2(first,
					end, index);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringColorInActivityBox(int color) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringColorInActivityBox(color);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringColorInActivityBox1(int sflg, int index,
			int color) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringColorInActivityBox1(sflg,
					index, color);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringColorInActivityBox2(int first, int end,
			ArrayList index) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringColorInActivityBox2(first,
					end, index);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringFakeBoldInActivityBox(boolean bold) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringFakeBoldInActivityBox(bold);
			return bSuccess;
		}
		return false;
	}

	/**
	 * Unlike the other numbered update variants, this one also carries a PPTObject to the slide.
	 */
	public boolean updateStringFakeBoldInActivityBox1(PPTObject pptobj,
			int sflg, int index, int fakebold) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringFakeBoldInActivityBox1(pptobj,
					sflg, index, fakebold);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringUnderLineInActivityBox(boolean under) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringUnderLineInActivityBox(under);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringUnderLineInActivityBox1(int sflg, int index,
			int underline) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringUnderLineInActivityBox1(sflg,
					index, underline);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringTextSkewXInActivityBox(boolean italic) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringTextSkewXInActivityBox(italic);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringTextSkewXInActivityBox1(int sflg, int index,
			int italic) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringTextSkewXInActivityBox1(sflg,
					index, italic);
			return bSuccess;
		}
		return false;
	}

	public boolean updateStringTextSkewXInActivityBox2(int first, int end,
			ArrayList index) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean bSuccess = slide.updateStringTextSkewXInActivityBox2(first,
					end, index);
			return bSuccess;
		}
		return false;
	}

	/**
	 * The boolean argument is an input passed on to the slide, not a success result. The return
	 * value is the slide's answer.
	 */
	public boolean updateLineSpaceriseInActivityBox(boolean bSuccess) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean ret = slide.updateLineSpaceriseInActivityBox(bSuccess);
			return ret;
		}
		return false;
	}

	/**
	 * Mirrors updateLineSpaceriseInActivityBox, forwarding to the slide's shorter-spacing method.
	 */
	public boolean updateLineSpaceshortInActivityBox(boolean bSuccess) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean ret = slide.updateLineSpaceshortInActivityBox(bSuccess);
			return ret;
		}
		return false;
	}

	/**
	 * first, index and sflg are forwarded in that order to the slide.
	 */
	public boolean updateStringSflg(int first, int index, int sflg) {
		PPTSlide slide = getTheSlide(mCursorInPage);
		if (slide != null) {
			boolean ret = slide.updateStringSflg(first, index, sflg);
			return ret;
		}
		return false;
	}

	/**
	 * The copied object is read from the current page's slide, whereas the copied slide below
	 * comes from the document.
	 */
	public PPTObject getCurrentCopiedObject() {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			PPTObject obj = slide.getCurrentCopiedObject();
			return obj;
		}

		return null;
	}

	/**
	 * Does not depend on the current page; it asks the document directly.
	 */
	public PPTSlide getCurrentCopiedSlide() {
		PPTSlide slide = null;

		if (mdoc != null) {
			slide = mdoc.getCurrentCopiedSlide();
			return slide;
		}

		return null;
	}

	/**
	 * Read from the current page's slide, so changing the page changes which deleted object is
	 * seen.
	 */
	public PPTObject getCurrentDeletedObject() {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			PPTObject obj = slide.getCurrentDeletedObject();
			return obj;
		}

		return null;
	}

	/**
	 * Taken from the document, independent of the current page.
	 */
	public PPTSlide getCurrentDeletedSlide() {
		PPTSlide slide = null;

		if (mdoc != null) {
			slide = mdoc.getCurrentDeletedSlide();
			return slide;
		}

		return null;
	}

	/**
	 * Read from the current page's slide.
	 */
	public PPTObject getCurrentCutObject() {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			PPTObject obj = slide.getCurrentCutObject();
			return obj;
		}

		return null;
	}

	/**
	 * Taken from the document, independent of the current page.
	 */
	public PPTSlide getCurrentCutSlide() {
		PPTSlide slide = null;

		if (mdoc != null) {
			slide = mdoc.getCurrentCutSlide();
			return slide;
		}

		return null;
	}

	/**
	 * -1 means no slide was found.
	 */
	public int getCurrentDeletedObjectNumber() {
		PPTSlide slide = getTheSlide(mCursorInPage);

		if (slide != null) {
			return slide.getCurrentDeletedObjectNumber();
		}

		return -1;
	}
}
