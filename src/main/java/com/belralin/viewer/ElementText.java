/*
 * Holds one run of text with its position, size, style, rotation and writing mode, and draws it
 * either with Android Paint or glyph by glyph from an embedded font through HVnative. The setall
 * overloads fill the fields and convert positions from hundredths. draw chooses a path from
 * AppConfig.fileTypeCode, AppConfig.pageIndex and misEmbfont, spreading characters so the run
 * fills mwidth. calculateSelection computes a character range and a scaled highlight rectangle,
 * which the selection getters read until resetSelection. The static scratch arrays and the static
 * EmbFont are shared by every instance, so their contents hold only within a single call.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import com.belralin.HVnative;
import com.belralin.AppConfig;

import java.util.Vector;

public class ElementText extends HVElement {
	/**
	 * Capacity of the shared scratch arrays. A run with more characters, or positions needing more
	 * floats than this, gets a freshly allocated array instead.
	 */
	protected static final int MAX_STATIC_ARRAY_SIZE = 256;

	/**
	 * Single glyph holder reused for every embedded glyph drawn by any instance; draw calls Init
	 * on it before each native fetch.
	 */
	protected static EmbFont membFont = new EmbFont();

	/**
	 * Shared width and interleaved x,y position buffers, reused across instances to avoid
	 * allocating on each draw; the next measuring call overwrites them.
	 */
	protected static float[] mwidthArray = new float[MAX_STATIC_ARRAY_SIZE];
	protected static float[] mposArray = new float[MAX_STATIC_ARRAY_SIZE];

	protected static boolean mCancel = false;

	/**
	 * True from calculateSelection until resetSelection; every selection getter checks it first.
	 */
	protected boolean mhasSelection;
	protected RectF mrcSelection;
	/**
	 * In degrees; an absolute value below 0.0001 counts as unrotated in draw and getEmbSpace.
	 */
	public float mrotateAngle;
	/**
	 * Multiplied by mfsize to move a vertical run down in drawPdfText.
	 */
	public float mascent;
	/**
	 * Values above 0 select vertical layout, which advances along y instead of x.
	 */
	public int mwMode;

	protected SelectInfo mselectedText;
	public float mfsize;
	public float mxpos;
	public float mypos;
	/**
	 * Target width of the whole run in unscaled units; drawing and selection spread the difference
	 * from the measured width evenly over the gaps between characters.
	 */
	public float mwidth;
	public int mstyle;
	/**
	 * May be longer than mtextLength because setall reuses the buffer; only the first mtextLength
	 * entries are meaningful.
	 */
	public char mtext[];
	public char mglyphid[];
	public int mtextLength;
	public int mnameLength;
	public float mtc;
	/**
	 * Set only by the glyph-id setall; embedded drawing adds it to the advance of each space
	 * glyph.
	 */
	public float mtw;
	public int mcolor;
	public int embType;
	public boolean misEmbfont;
	private static final String TAG = "ElementText";

	/**
	 * Bit flags tested against mstyle with a mask-equals-flag check.
	 */
	public static final int FONT_SUPERSCRIPT = 0x400; // 上标，下标
	public static final int FONT_SUBSCRIPT = 0x800; // 上标，下标
	public static final int FONT_WMODE = 0x1000; 
	public static final int FONT_BOLD = 0x01; // 粗体
	public static final int FONT_ITALIC = 0x02; // 斜体
	public static final int FONT_UNDERLINE = 0x04; // 下划线
	public static final int FONT_DELETELINE = 0x40; // 删除线
	public boolean isArial;
	public boolean isTimesNewRoman;

	/**
	 * Keeps alpha and halves each colour channel. Example: 0xFF80FF40 gives red 0x40, green 0x7F
	 * and blue 0x20, which is 0xFF407F20.
	 */
	public static int TranslateColor(int c) {
		int a = (0xff << 24) & c;
		int r = ((((0xff << 16) & c) >> 16) / 2) << 16;
		int g = ((((0xff << 8) & c) >> 8) / 2) << 8;
		int b = ((0xff & c) / 2);
		return a | r | g | b;
	}

	/**
	 * Native document handle passed to the HVnative embedded-font calls; it is 0 until the
	 * constructor or setDocHandle sets it.
	 */
	public volatile int ebdocument = 0;
	/**
	 * Font name bytes with a trailing zero, handed to HVebSetFont.
	 */
	public byte eFontFile[] = null;

	public ElementText() {
		this.objType = 2; // text element
		mhasSelection = false;
		mrcSelection = null;
		ebdocument = 0;
		eFontFile = null;
		mwMode=0;
	}

	public ElementText(int ebdoc) {
		this.objType = 2; // text element
		mhasSelection = false;
		mrcSelection = null;
		ebdocument = ebdoc;
		eFontFile = null;
		mwMode=0;
	}

	/**
	 * Selected character range, left inclusive and right exclusive, in the form String.substring
	 * takes.
	 */
	public class SelectInfo {
		public int left;
		public int right;

		public SelectInfo() {
			left = 0;
			right = 0;
		}
	}

	public void setDocHandle(int docHandle) {
		ebdocument = docHandle;
	}

	public void clear() {

	}

	/**
	 * Lays the characters out left to right on one baseline. Each x advances by the Paint-measured
	 * width plus AppConfig.clickCount, producing x,y pairs for drawPosText. The returned array may
	 * be the shared static buffer.
	 */
	private float[] buildTextPositions(Paint paint) {
		float left;
		int widthCount;
		float pos[];
		float widthArray[];
		widthCount = mtextLength;
		if (widthCount > MAX_STATIC_ARRAY_SIZE)
			widthArray = new float[widthCount];
		else
			widthArray = mwidthArray;
		for (int i = 0; i < MAX_STATIC_ARRAY_SIZE; i++)
			widthArray[i] = 0.0F;

		// getTextWidths returns how many widths it wrote, and that count sizes the position array.
		widthCount = paint.getTextWidths(mtext, 0, widthCount, widthArray);
		if (widthCount * 2 > MAX_STATIC_ARRAY_SIZE)
			pos = new float[widthCount * 2];
		else
			pos = mposArray;

		for (int i = 0; i < MAX_STATIC_ARRAY_SIZE; i++)
			pos[i] = 0.0F;

		left = mxpos;
		for (int i = 0; i < widthCount; i++) {
			pos[i * 2] = left;
			pos[i * 2 + 1] = mypos;
			left += widthArray[i]+AppConfig.clickCount;
		}

		return pos;

	}

	
	/**
	 * Draws with spacing chosen so the run spans mwidth. In vertical mode it shifts mxpos and
	 * mypos in place, which is why draw saves and restores them.
	 */
	private void drawPdfText(Canvas canvas, Paint paint) {

		int totalCP = mtextLength;
		float pos[];
		float wp = mwidth;

		// 竖排
		if (mwMode > 0) {
			mxpos = (float) (mxpos - ((double) mfsize / 2));
			mypos += (float) (mfsize * mascent);
		}
		// A single character needs no spacing, so it is drawn directly at its position.
		if (totalCP > 1) {
			float widthArray[];
			if (totalCP > MAX_STATIC_ARRAY_SIZE)
				widthArray = new float[totalCP];
			else
				widthArray = mwidthArray;
			int totalWidth = paint.getTextWidths(mtext, 0, mtextLength,
					widthArray);
			float currWidth = 0;
			for (int i = 0; i < totalWidth; i++)
				currWidth += widthArray[i];

			// mwidth is divided by the cosine of the rotation angle. When the angle's count of
			// whole quarter turns is odd, the divisor is forced to 1.
			double cos = Math.cos(mrotateAngle / 180f * Math.PI);
			int i2 = (((int) Math.abs(mrotateAngle)) / 90);
			if (i2 % 2 == 1)
				cos = 1;
			// Example with no rotation: mwidth 60 and three characters 10 wide each give space =
			// (60 - 30) / 2 = 15, so the characters start at x, x+25 and x+50.
			float space = (float) ((wp / cos - currWidth) / (totalCP - 1));

			if (totalWidth * 2 > MAX_STATIC_ARRAY_SIZE)
				pos = new float[totalWidth * 2];
			else
				pos = mposArray;

			float left = mxpos;
			float top = mypos;
			for (int i = 0; i < totalWidth; i++) {
				pos[i * 2] = left;
				pos[i * 2 + 1] = top;
				if (mwMode > 0)
					top += widthArray[i] + space;
				else
					left += widthArray[i] + space;
			}
			canvas.drawPosText(mtext, 0, mtextLength, pos, paint);

		} else
			canvas.drawText(mtext, 0, mtextLength, mxpos, mypos, paint);

	}
	/**
	 * Any exception from layout or drawing is logged and the run is not drawn.
	 */
	private void drawTextfile( Canvas canvas,  Paint paint){
		try
        {
			float[] pos = buildTextPositions(paint);
            canvas.drawPosText(mtext, 0, mtextLength, pos, paint);

        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
        }

	}
	private void drawReflowText(Canvas canvas, Paint paint) {
		drawPdfText(canvas, paint);
	}

	/**
	 * Fills widthArray with each embedded glyph's native width and returns the gap that stretches
	 * the run to mwidth; space glyphs also add mtw to the total. Returns 0 when there is at most
	 * one glyph.
	 */
	private float getEmbSpace(int docHandle, float widthArray[]) {

		float currWidth = 0;
		float width = mwidth;
		int ccp = mtextLength;
		float extraSpace = 0;
		float space;

		if (ccp > 1) {
			char glyphId[] = mglyphid;
			float fSize = mfsize;
			boolean bIsEmbSubType = (embType == 2 || embType == 3);
			boolean bRotate = !(Math.abs(mrotateAngle) < 0.0001f);
			if (bRotate) {
				double cos = Math.cos(mrotateAngle / 180f * Math.PI);
				int i2 = (((int) Math.abs(mrotateAngle)) / 90);
				if (i2 % 2 == 1)
					cos = 1;
				width = (float) Math.abs((width / cos));
			}
			try {
				int i = 0;

				for (; i < ccp; i++) {
					boolean bLetter = (mtext[i] >= 'A' && mtext[i] <= 'Z')
							|| (mtext[i] >= 'a' && mtext[i] <= 'z')
							|| (mtext[i] >= '0' && mtext[i] <= '9')
							|| mtext[i] == ' ' ? true : false;

					float tmpWidth = 0;
					tmpWidth = HVnative.HVebGetEmbGlyphWidth(docHandle,
							glyphId[i], embType, fSize, 0);

					if (!bRotate
							&& (bIsEmbSubType)
							&& bLetter && tmpWidth > fSize / 2) {
						// the measured width is kept unchanged
					}

					if (glyphId[i] == ' ') // mtw
						currWidth = currWidth + mtw;

					widthArray[i] = tmpWidth;
					currWidth += tmpWidth;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			space = (width - currWidth) / (ccp - 1);
			// Large negative gaps are damped. Example: fSize 12, width 40 and a glyph total of 60
			// over three glyphs give space -10; that exceeds 12/3 in size, so it becomes -2.5.
			if (space < 0 && Math.abs(space) > fSize / 3)
				space /= 4;
			return space;
		}
		return extraSpace;
	}

	/**
	 * Points on an edge count as inside.
	 */
	private boolean isPointInRect(RectF rc, PointF point) {
		if (point.x >= rc.left && point.x <= rc.right && point.y >= rc.top
				&& point.y <= rc.bottom) {
			return true;
		} else
			return false;
	}

	/**
	 * Measures the run at zoom with the same font setup as selection hit-testing. It turns rc into
	 * a character range and a highlight rectangle. bhasStartPos lets rc.left bound the start and
	 * bhasEndPos lets rc.right bound the end; without them the range runs from the first character
	 * or to the last. Always returns true.
	 */
	public boolean calculateSelection(RectF rc, boolean bhasStartPos,
			boolean bhasEndPos, Paint paint, float realScale) {
		float realXPos = mxpos * realScale;
		float realYPos = mypos * realScale;
		float realFSize = mfsize * realScale;

		paint.setTextSize(realFSize);
		paint.setAntiAlias(AppConfig.smoothScroll);

		int style = 0;

		if ((mstyle & FONT_BOLD) == (FONT_BOLD))
			style = style | Typeface.BOLD;
		if ((mstyle & FONT_ITALIC) == (FONT_ITALIC))
			style = style | Typeface.ITALIC;

		if(AppConfig.defaultTypeface == null)
			paint.setTypeface(Typeface.create(Typeface.SERIF,
					style));
		else paint.setTypeface(AppConfig.defaultTypeface);

		float myWidth = 0;

		if (mrcSelection == null)
			mrcSelection = new RectF();

		if (mselectedText == null)
			mselectedText = new SelectInfo();

		int ccp = mtextLength;
		float widthData[];
		if (ccp > ElementText.MAX_STATIC_ARRAY_SIZE)
			widthData = new float[ccp];
		else
			widthData = ElementText.mwidthArray;

		int widthCount = paint.getTextWidths(mtext, 0, mtextLength, widthData);
		float lessSpace = 0;

		if (mtextLength > 1) {
			float currWidth = 0;
			for (int i = 0; i < widthCount; i++) {
				currWidth += widthData[i];
			}

			// Per-gap spacing in screen units, so characters spread over the scaled mwidth as
			// drawPdfText spreads them.
			lessSpace = (float) ((mwidth * realScale - currWidth) / (mtextLength - 1));

		}
		mhasSelection = true;
		if (bhasStartPos && bhasEndPos) {

			int index = 0;
			float xStart = realXPos;
			int len = mtextLength;
			// Walks right from the run start until passing rc.left. Example: widths 10, lessSpace
			// 5, realXPos 0 and rc.left 20 make xStart go 0, 15, 30, so left is 2.
			while ((rc.left > xStart) && (index < len)) {
				xStart += widthData[index];
				xStart += lessSpace;
				index++;
			}
			mselectedText.left = index;
			float xEnd = realXPos + mwidth * realScale;

			index = len - 1;
			// Walks left from the run end until reaching rc.right; the walk stops at index 0, so
			// the first character is never dropped from this side.
			while ((rc.right < xEnd) && (index > 0)) {
				xEnd -= widthData[index];
				xEnd -= lessSpace;
				index--;
			}
			mselectedText.right = index + 1;

			// When the two walks cross, the range is widened to exactly one character.
			if (mselectedText.right <= mselectedText.left) {
				if (mselectedText.right >= mtextLength)
					mselectedText.left = mselectedText.right - 1;
				else {
					mselectedText.right = mselectedText.left + 1;
				}
			}

			mrcSelection.left = xStart;
			// The highlight spans one font size above the baseline to one unit below it.
			mrcSelection.top = realYPos - realFSize + 1;
			mrcSelection.right = xEnd;
			mrcSelection.bottom = realYPos + 1;

		} else if (bhasStartPos) {

			int index = 0;
			float xStart = realXPos;
			int len = mtextLength;
			while ((rc.left > xStart) && (index < len)) {
				xStart += widthData[index];
				xStart += lessSpace;
				index++;
			}
			mselectedText.left = index;
			mselectedText.right = len;

			mrcSelection.left = xStart;
			mrcSelection.top = realYPos - realFSize + 1;
			mrcSelection.right = realXPos + mwidth * realScale;
			mrcSelection.bottom = realYPos + 1;
		} else if (bhasEndPos) {

			int len = mtextLength;
			float xEnd = realXPos + mwidth * realScale;

			int index = len - 1;
			while ((rc.right < xEnd) && (index > 0)) {
				xEnd -= widthData[index];
				xEnd -= lessSpace;
				index--;
			}
			mselectedText.left = 0;
			mselectedText.right = index + 1;

			mrcSelection.left = realXPos;
			mrcSelection.top = realYPos - realFSize + 1;
			mrcSelection.right = xEnd;
			mrcSelection.bottom = realYPos + 1;

		} else {

			mrcSelection.left = realXPos;
			mrcSelection.top = realYPos - realFSize + 1;
			mrcSelection.right = realXPos + mwidth * realScale;
			mrcSelection.bottom = realYPos + 1;
			mselectedText.left = 0;
			mselectedText.right = mtextLength;
		}

		// Swaps edges if the computed left ended up greater than right.
		mrcSelection.sort();
		return true;
	}

	/**
	 * Sets up paint for the file type, then draws either embedded glyphs or Paint text. Paint
	 * flags, mxpos, mypos and the canvas state are all restored before returning, so elements can
	 * share one Paint and Canvas.
	 */
	public void draw(Canvas canvas, Paint paint, int drawdepth[],Vector cpStack) {
		
		int colorV=mcolor;
		int style = 0;
		int mstyle=this.mstyle;
		float savedXPos = mxpos;
		float savedYPos = mypos;
		
		if (mtext == null || mtextLength <= 0)
			return ;

		paint.setStyle(Paint.Style.FILL);//设置画笔为填充模式
		// Counts as English when the font is not embedded and the first character is printable
		// ASCII. Non-English text gets fake bold and skew to show bold and italic.
		boolean isEnglish = !misEmbfont
				&& !(mtext[0] < 32 || mtext[0] >= 127);
		
		boolean bRotat = true;
		if(!(Math.abs(mrotateAngle) < 0.0001f)) 
			  bRotat = true;
		else 
			  bRotat = false;
		
        
		canvas.save();
		// A rotated run is drawn about its own origin. The canvas moves to the start point, offset
		// left by a quarter of the font size, turns by the negated angle, and the positions are
		// zeroed.
		if (bRotat) {
			canvas.translate(mxpos - mfsize / 4, mypos);
			canvas.rotate(-mrotateAngle );
			mxpos=0;
			mypos=0;
		}
		
		Typeface an = null;
		
		// file type 4 is PDF, page mode 2 is reflow, file type 5 is TXT
		if (AppConfig.fileTypeCode == 4 && AppConfig.pageIndex == 2) {
			paint.setTextSize(mfsize);
			Log.i("reflow pdf:", "fontsize :"+mfsize);
			paint.setColor(0xFF000000 | colorV);
			paint.setAntiAlias(AppConfig.smoothScroll);
			if (!misEmbfont) {
				
				
				if ((mstyle & FONT_BOLD) == (FONT_BOLD)){
					style = style | Typeface.BOLD;
					paint.setFakeBoldText(!isEnglish);// 粗体
				}
				if ((mstyle & FONT_ITALIC) == (FONT_ITALIC)){
					style = style | Typeface.ITALIC;
					paint.setTextSkewX(isEnglish ? 0 : -0.25f);// 斜体
				}
				if ((mstyle & FONT_UNDERLINE) == (FONT_UNDERLINE))
					paint.setUnderlineText(true);// 下划线
				
				// Superscript moves the baseline up by the font size truncated to an integer.
				if ((mstyle & FONT_SUPERSCRIPT )== (FONT_SUPERSCRIPT))
							mypos = mypos - (int)mfsize;// 上标
				
			}
				an = paint.setTypeface(Typeface.create(Typeface.SERIF, style));
		} else if(AppConfig.fileTypeCode != 5){
			
			paint.setTextSize((int) mfsize);
			paint.setColor(0xFF000000 | colorV);
			paint.setAntiAlias(AppConfig.smoothScroll);
			if (!misEmbfont) {
				if ((mstyle & FONT_BOLD) == (FONT_BOLD)){
					style = style | Typeface.BOLD;
					paint.setFakeBoldText(!isEnglish);// 粗体
				}
				if ((mstyle & FONT_ITALIC) == (FONT_ITALIC)){
					style = style | Typeface.ITALIC;
					paint.setTextSkewX(isEnglish ? 0 : -0.25f);// 斜体
				}
				if ((mstyle & FONT_UNDERLINE) == (FONT_UNDERLINE))
					paint.setUnderlineText(true);// 下划线
				if ((mstyle & FONT_SUPERSCRIPT) == (FONT_SUPERSCRIPT))
							mypos = mypos - (int)mfsize;// 上标
				
				// With the fixed typefaces, bold is added as fake bold only when it is the sole
				// style flag.
				if (isArial){
					an = paint.setTypeface(HYFDocviewer.tf);
					if(style == Typeface.BOLD){
						paint.setFakeBoldText(true);
					}
				} else if(isTimesNewRoman){
					an = paint.setTypeface(HYFDocviewer.tfs);
					if(style == Typeface.BOLD){
						paint.setFakeBoldText(true);
					}
				}else{
					an = paint.setTypeface(Typeface.create(Typeface.SERIF,
							style));
				}
			}

		}else{
			// TXT ignores the element's own size and colour: it overwrites mfsize with
			// AppConfig.fontSize and draws in black.
			mfsize = AppConfig.fontSize;
			paint.setTextSize(AppConfig.fontSize);
			paint.setColor(0xFF000000);
		
			paint.setAntiAlias(AppConfig.smoothScroll);
			if(AppConfig.defaultTypeface == null)
				an = paint.setTypeface(Typeface.create(Typeface.SERIF,
						0));
			else an = paint.setTypeface(AppConfig.defaultTypeface);
		}
		
		if (misEmbfont) {
			int count1 = mtextLength;
			float xPos = mxpos;
			float yPos = mypos;

			float widthArray[];

			float extraSpace = 0;

			float fontBase[] = new float[2];
			if (count1 > ElementText.MAX_STATIC_ARRAY_SIZE)
				widthArray = new float[count1];
			else
				widthArray = ElementText.mwidthArray;

			int hr = 0;
			int docHandle = ebdocument;
			int type = embType;

			try {
				// hr is the font-load result. Widths and spacing are computed either way, but
				// glyphs are drawn only when hr is 0.
				hr = HVnative.HVebSetFont(docHandle, eFontFile, type, 0);
				extraSpace = getEmbSpace(docHandle, widthArray);

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {

				float fSize = mfsize;
				EmbFont embData = ElementText.membFont;

				// 竖排
				if (mwMode > 0) {
					// Vertical mode centres the column on mxpos and moves the first glyph down by
					// the font base returned by native code.
					HVnative.HVebGetFontBase(docHandle, mfsize, fontBase, 0);
					xPos -= fSize / 2;
					yPos += fontBase[0];
				}

				if (hr == 0) {
					char glyphId[] = mglyphid;

					int color = mcolor;
					for (int i = 0; i < count1; i++) {
						char id = glyphId[i];

						embData.Init();
						HVnative.HVebGetEmbGlyph(docHandle, embData, id, type,
								fSize, 0);
						
						// Spaces are not drawn but still advance, adding mtw just as getEmbSpace
						// did when totalling widths.
						if (id == ' ') {
							if (mwMode > 0)
								yPos += widthArray[i] + mtw + extraSpace;
							else
								xPos += widthArray[i] + mtw + extraSpace;
							continue;
						}
						embData.draw(canvas, paint,  xPos, yPos,fSize, color, mstyle);
						if (mwMode > 0)
							yPos += widthArray[i] + extraSpace;
						else
							xPos += widthArray[i] + extraSpace;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			
			if ( AppConfig.fileTypeCode == 4)
			{
				// PDF
				if (AppConfig.pageIndex == 2)
					// PDF reflow
					drawReflowText(canvas, paint);
				else
					drawPdfText(canvas, paint);
			}
			else if(AppConfig.fileTypeCode != 5){
				drawReflowText(canvas, paint);
			}else
				// TXT
				 drawTextfile(canvas, paint);
		}
		// Clears the flags this method may have set, so the shared Paint does not carry them into
		// the next element.
		paint.setFakeBoldText(false);
		paint.setTextSkewX(0);
		paint.setUnderlineText(false);
		
		if (an != null)
			paint.setTypeface(an);
		// Undoes the temporary position changes from rotation, superscript and vertical mode.
		mxpos = savedXPos;
		mypos = savedYPos;
		canvas.restore();
	
	}

	public void getMaxRect(RectF bounds) {
		if (mhasSelection)
			bounds.union(mrcSelection);
	}

	/**
	 * Returns 2 when the run's bottom (baseline plus font size) is past clientTop, else 3.
	 * Example: mypos 100, mfsize 12 and clientTop 110 give 112 > 110, so 2.
	 */
	public int getRelativeOffsetV(int clientTop) {
		int yoffset = (int) (mypos + mfsize);
		if (yoffset > clientTop)
			return 2;

		return 3;
	}

	/**
	 * Returns null when nothing is selected or the stored range does not fit mtext.
	 */
	public String getSelectedString() {
		try {
			if (mhasSelection) {
				String fullString = new String(mtext);
				return fullString.substring(mselectedText.left,
						mselectedText.right);
			}
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public RectF getSelectionRect() {
		if (mhasSelection)
			return mrcSelection;
		return null;
	}

	public String getTitleString() {
		String fullString;

		fullString = new String(mtext);
		// Cut to mtextLength because mtext may be a longer reused buffer.
		return fullString.substring(0, mtextLength - 0);
	}

	public boolean isHitSelection(PointF point) {
		if (mhasSelection)
			return isPointInRect(mrcSelection, point);

		return false;
	}

	/**
	 * Measures the whole run at zoom and reports whether rc overlaps its line box. It also reports
	 * true when rc spans the box fully in height without overlapping it horizontally.
	 */
	public boolean isLineSelected(RectF rc, Paint paint, float realScale) {
		float realXPos = mxpos * realScale;
		float realYPos = mypos * realScale;
		float realFSize = mfsize * realScale;

		paint.setTextSize(realFSize);
		paint.setAntiAlias(AppConfig.smoothScroll);

		int style = 0;

		if ((mstyle & FONT_BOLD) == (FONT_BOLD))
			style = style | Typeface.BOLD;
		if ((mstyle & FONT_ITALIC) == (FONT_ITALIC))
			style = style | Typeface.ITALIC;

		
		if(AppConfig.defaultTypeface == null)
			paint.setTypeface(Typeface.create(Typeface.SERIF,
					style));
		else paint.setTypeface(AppConfig.defaultTypeface);
		
		RectF linePos = new RectF();
		Paint.FontMetrics fn = new Paint.FontMetrics();
		float wTextLine = paint.measureText(mtext, 0, mtextLength);
		paint.getFontMetrics(fn);

		linePos.left = realXPos;
		linePos.top = realYPos - realFSize + 1;
		linePos.right = realXPos + wTextLine;
		linePos.bottom = realYPos + 1;

		boolean bIntersected = RectF.intersects(rc, linePos);

		if (!bIntersected && rc.top <= linePos.top && rc.bottom >= linePos.bottom)
		return true;
		else
		return bIntersected;
	}

	public void resetSelection() {
		mhasSelection = false;
	}

	/**
	 * Setter for Paint-drawn text that clears embedded-font state; text must hold at least length
	 * characters.
	 */
	public void setall(char text[], int length, int xpos, int ypos, float fsize,
			float widthp, int color, int style, float angle, int wmode, float fAscent, float pdfTc,float pdfTw,boolean isArial,boolean isTimesNewRoman)

	{
		// Positions arrive in hundredths: xpos 12345 becomes 123.45.
		mxpos = ((float) xpos) / 100f;
		mypos = ((float) ypos) / 100f;
		mfsize = fsize;
		mwidth = widthp;
		mcolor = color;
		mwMode = wmode;
		mascent=fAscent;
		mtextLength = length;
		this.isArial=isArial;
		this.isTimesNewRoman=isTimesNewRoman;
		// Reuses the existing buffer when it is long enough.
		if (mtext == null || mtext.length < mtextLength)
			mtext = new char[mtextLength];
		System.arraycopy(text, 0, mtext, 0, mtextLength);
		this.misEmbfont = false;
		this.embType = 0;
		mrotateAngle = angle;
		mstyle = style;

		// A small negative x, compared in hundredths against the font size, is clamped to 0.
		// Example: xpos -5 with fsize 12 gives 0, while -1500 stays -15.
		if (xpos < 0 && Math.abs(xpos) < fsize)
			mxpos = 0;

	}

	/**
	 * Setter for embedded-font runs that also copies glyph ids, Tc, Tw and the font name. glyphId
	 * must hold textLength entries and fontName must hold fontNameCount bytes.
	 */
	public void setall(char text[], char glyphId[], int textLength, int xpos,
			int ypos, float fSize, float nWidth, int color, int mstyle,
			float rotateAngle, boolean isEB, int ebType, byte[] fontName,
			int fontNameCount, int wmode,float fAscent,float Tc, float Tw ,boolean isArial,boolean isTimesNewRoman) {
		mxpos = ((float) xpos) / 100f;
		mypos = ((float) ypos) / 100f;
		mfsize = fSize;
		mwidth = nWidth;
		mcolor = color;
		mwMode = wmode;
		 mascent=fAscent;
		mtc = Tc;
		mtw = Tw;
		this.isArial = isArial;
		this.isTimesNewRoman = isTimesNewRoman;

		mtextLength = textLength;
		if (mtext == null || mtext.length < mtextLength)
			mtext = new char[mtextLength];
		System.arraycopy(text, 0, mtext, 0, mtextLength);
		if (mglyphid == null || mglyphid.length < mtextLength)
			mglyphid = new char[mtextLength];
		System.arraycopy(glyphId, 0, mglyphid, 0, mtextLength);
		misEmbfont = isEB;
		embType = ebType;
		mnameLength = fontNameCount;
		// The name is stored with a trailing zero byte, so the buffer needs mnameLength + 1 bytes.
		if (eFontFile == null || eFontFile.length < mnameLength + 1)
			eFontFile = new byte[mnameLength + 1];
		System.arraycopy(fontName, 0, eFontFile, 0, mnameLength);
		eFontFile[mnameLength] = 0;
		mrotateAngle = rotateAngle;
		this.mstyle = mstyle;

		if (xpos < 0 && Math.abs(xpos) < fSize)
			mxpos = 0;
	}
}
