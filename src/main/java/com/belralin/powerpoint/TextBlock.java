package com.belralin.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.belralin.AppConfig;

public class TextBlock implements Cloneable {
	private int mbeginx = 0, mbeginy = 0;
	private String mText = "";
	private String mFontname = null;
	private int mfontSize = 0;
	private int mColor = 0;
	private int flag = 0;
	public int number = 0;
	public float width = 0;
	private int fontSpace = 0;
	private int alignFlag = 0;
	private int preTextLength = 0;
	private static boolean preLineFlag = false;
	private static int fnLineSize = 0;
	private static boolean fnLineFlag = false;
	public TextBlock(int px, int py) {
		mbeginx = px;
		mbeginy = py;
	}

	private void drawCursor(Canvas canavas, Paint drawPaint, int cursorPos,
			int seleBegin) {
		float xPos = 0.0f;
		if ((cursorPos > number || (seleBegin == 0 && cursorPos == number))
				&& cursorPos <= number + mText.length() && cursorPos > number
				&& cursorPos <= number + mText.length()) {
			xPos = drawPaint.measureText(mText, 0, cursorPos - number);
			xPos = mbeginx + xPos;
			if (fontSpace != 0)
				xPos += (cursorPos - number) * fontSpace;
			drawPaint.setColor(Color.BLACK);
			drawPaint.setStrokeWidth(3.0f);
			canavas.drawLine(xPos, mbeginy + 6, xPos, //
					mbeginy - mfontSize - 3, //
					drawPaint);
		}
	}

	private void drawFindNextLine(Canvas canvas, Paint drawPaint,
			String findPattern, int e) {
		float space = 0.0f;
		float spaceX = 0.0f;
		Paint paint = new Paint();
		String tme_s = findPattern.substring(findPattern.length() - fnLineSize,
				findPattern.length());
		if (tme_s != null && fnLineSize > 0 && fnLineSize < findPattern.length()) {
			if (mText.length() >= fnLineSize) {
				if (mText.substring(0, fnLineSize).equals(tme_s)
						&& fnLineFlag == true) {
					fnLineFlag = false;
					Rect r = new Rect();
					drawPaint.getTextBounds(tme_s, 0, tme_s.length(), r);
					space = drawPaint.measureText(mText, 0, 0);
					space = mbeginx + space;
					float[] width = new float[tme_s.length()];
					spaceX = space
							+ drawPaint.getTextWidths(tme_s, 0, tme_s.length(),
									width);
					if (fontSpace != 0)
						spaceX += tme_s.length() * fontSpace;
					r.bottom += mbeginy;
					r.left += space;
					r.right = (int) spaceX + r.right;
					r.top += mbeginy;
					paint.setColor(Color.argb(120, 0, 0, 200));
					canvas.drawRect(r, paint);
				}
			} else {
				fnLineSize = fnLineSize - mText.length();
				Rect r = new Rect();
				drawPaint.getTextBounds(mText, 0, mText.length(), r);
				spaceX = drawPaint.measureText(mText, 0, mText.length());
				if (fontSpace != 0) {
					spaceX = spaceX + mText.length() * fontSpace;
				}
				r.bottom += mbeginy;
				r.top += mbeginy;
				r.right = (int) spaceX;
				paint.setColor(Color.argb(120, 0, 0, 200));
				canvas.drawRect(r, paint);
				fnLineFlag = true;
			}
		}
	}

	private void drawSearch(Canvas canvas, Paint drawPaint, int cursorPos,
			String findPattern, int searchBegin, int searchEnd) {
		float space = 0.0f;
		float spaceX = 0.0f;
		try {
			// the match does not start in this block: continue a match from the previous line
			if ((searchBegin <= number && (cursorPos != 0 || searchBegin != number))
					|| searchBegin > number + mText.length()) {
				drawFindNextLine(canvas, drawPaint, findPattern, searchEnd);
				return;
			}
			Rect r = new Rect();
			drawPaint.getTextBounds(findPattern, 0, findPattern.length(), r);
			space = drawPaint.measureText(mText, 0, searchBegin - number);
			space = mbeginx + space;
			if (mText.length() >= searchEnd - number) {
				spaceX = drawPaint.measureText(mText, 0, searchEnd - number);
				spaceX = mbeginx + spaceX;
				if (fontSpace != 0) {
					spaceX += (searchEnd - number) * fontSpace;
				}
				fnLineFlag = false;
				preLineFlag = true;
			} else {
				if (!preLineFlag) {
					String tme_flS = new String();
					tme_flS = mText.substring(searchBegin - number,
							mText.length());
					int tme_flSize = tme_flS.length();
					fnLineSize = (searchEnd - mText.length()) - number;
					Log.i("PPT--MSG", "tme_flSize : " + tme_flSize
							+ " fnLineSize : " + fnLineSize);
					spaceX = drawPaint
							.measureText(findPattern, 0, fnLineSize)
							+ space;
					if (fontSpace != 0) {
						spaceX = spaceX + fnLineSize * fontSpace;
					}
					fnLineFlag = true;
				} else {
					space = 0;
				}
				preLineFlag = false;
			}
			r.bottom += mbeginy;
			r.top += mbeginy;
			r.left += space;
			r.right = (int) spaceX;
			drawPaint.setColor(Color.argb(120, 0, 0, 200));
			canvas.drawRect(r, drawPaint);
		} catch (IndexOutOfBoundsException e) {
			Log.i("PPT--Error", "drawSearch--->IndexOutOfBoundsException : "
					+ e.getMessage());
			e.printStackTrace();
		}
	}

	private void drawSelect(Canvas canvas, Paint drawPaint, int cursorPos,
			String findPattern, int searchBegin, int searchEnd) {
		Rect r = new Rect();
		drawPaint.getTextBounds(findPattern, 0, findPattern.length(), r);
		r.bottom += mbeginy;
		r.left += mbeginx;
		r.right += mbeginx;
		r.top += mbeginy;
		drawPaint.setColor(Color.argb(90, 150, 150, 150));
		canvas.drawRect(r, drawPaint);
	}

	private float getSpaceX(int loc, float[] width) {
		if (loc == 0)
			return width[0];
		{
			float spaceX = width[loc] + getSpaceX(loc - 1, width);
			return spaceX;
		}
	}

	public void addString(char c) {
		mText += c;
	}

	public void adjustx(int value) {

		mbeginx += value;
		fontSpace = 0;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();

	}

	public void draw(Canvas canavas, Paint drawPaint, int cursorPos,
			int seleBegin) {
		try {
			String text = new String(mText);
			text = text.replace('\u000b', ' ');
			drawPaint.setAntiAlias(true);
			drawPaint.setColor(0xFF000000 | mColor);
			drawPaint.setTextSize(mfontSize);
			drawPaint.setStyle(Paint.Style.FILL);
			drawPaint.setUnderlineText((flag & 0x04) == 0x04);
			drawPaint.setFakeBoldText((flag & 0x01) == 0x01);
			if ((flag & 0x02) == 0x02) {
				drawPaint.setTextSkewX(-0.5f);
			} else {
				drawPaint.setTextSkewX(0.0f);
			}
			if (text.charAt(text.length() - 1) == '\r') {
				text.substring(0, text.length() - 1);
				if (text.length() >= 2) {
					canavas.drawText(text.substring(0, text.length() - 1),
							mbeginx, mbeginy, drawPaint);
				}
			} else {
				canavas.drawText(text, mbeginx, mbeginy, drawPaint);
			}
			if (PPTSurfaceView.showCart) {
				drawCursor(canavas, drawPaint, cursorPos, seleBegin);
			}
		} catch (IndexOutOfBoundsException e) {

			e.printStackTrace();
		}

	}

	public void draw(Canvas canavas, Paint drawPaint, int cursorPos,
			int seleBegin, String findPattern, int searchBegin, int searchEnd) {
		float space = 0.0f;
		try {

			String text = new String(mText);
			text = text.replace('\u000b', ' ');
			drawPaint.setAntiAlias(true);
			drawPaint.setColor(0xFF000000 | mColor);
			drawPaint.setTextSize(mfontSize);
			drawPaint.setStyle(Paint.Style.FILL);
			drawPaint.setUnderlineText((flag & 0x04) == 0x04);
			drawPaint.setFakeBoldText((flag & 0x01) == 0x01);
			if ((flag & 0x02) == 0x02) {
				drawPaint.setTextSkewX(-0.5f);
			} else {
				drawPaint.setTextSkewX(0.0f);
			}

			if (text.charAt(text.length() - 1) == '\r') {
				text.substring(0, text.length() - 1);
				if (text.length() >= 2) {
					if (fontSpace != 0) {
						float[] tmpwidth = new float[text.length()];
						drawPaint.getTextWidths(text, tmpwidth);
						if ((flag & 0x04) == 0x04) {
							float tme_w = 0.0f;
							for (int i1 = 0; i1 < tmpwidth.length; i1++)
								tme_w += tmpwidth[i1];
							tme_w = tme_w + fontSpace * (text.length() - 1);
							canavas.drawLine(mbeginx, mbeginy + 2, mbeginx
									+ tme_w, mbeginy + 2, drawPaint);
						}
						drawPaint.setUnderlineText(false);
						for (int i = 1; i < text.length(); i++) {
							space = (i == 1) ? mbeginx + preTextLength
									* fontSpace : mbeginx
									+ preTextLength * fontSpace
									+ getSpaceX(i - 2, tmpwidth) + fontSpace
									* (i - 1);
							canavas.save();
							canavas.drawText(text.substring(i - 1, i), space,
									mbeginy, drawPaint);
							canavas.restore();
						}
						if ((flag & 0x04) == 0x04) {
							drawPaint.setUnderlineText(true);
						}

					} else {
						canavas.drawText(text.substring(0, text.length() - 1),
								mbeginx, mbeginy, drawPaint);
					}
					Rect r = new Rect();
				}
			} else {
				if (fontSpace != 0) {
					float[] tmpwidth = new float[text.length()];
					drawPaint.getTextWidths(text, tmpwidth);
					if ((flag & 0x04) == 0x04) {
						float tme_w = 0.0f;
						for (int i1 = 0; i1 < tmpwidth.length; i1++)
							tme_w += tmpwidth[i1];
						tme_w = tme_w + fontSpace * (text.length() - 1);
						canavas.drawLine(mbeginx, mbeginy + 2, mbeginx + tme_w,
								mbeginy + 2, drawPaint);
						drawPaint.setUnderlineText(false);
					}
					for (int i = 1; i <= text.length(); i++) {
						space = (i == 1) ? mbeginx + preTextLength * fontSpace
								: mbeginx + preTextLength * fontSpace
										+ getSpaceX(i - 2, tmpwidth) + fontSpace
										* (i - 1);
						canavas.save();
						canavas.drawText(text.substring(i - 1, i), space,
								mbeginy, drawPaint);
						canavas.restore();
					}
					if ((flag & 0x04) == 0x04) {
						drawPaint.setUnderlineText(true);
					}
				}else{
					canavas.drawText(text, mbeginx, mbeginy, drawPaint);
				}
			}
			if (AppConfig.selectMode) {
				drawSelect(canavas, drawPaint, seleBegin, text, searchBegin,
						searchEnd);
			}
			if (AppConfig.searchMode) {
				if (searchBegin != 0 || searchEnd != 0) {
					drawSearch(canavas, drawPaint, seleBegin, findPattern,
							searchBegin, searchEnd);
				}
			}
			if (PPTSurfaceView.showCart) {
				drawCursor(canavas, drawPaint, cursorPos, seleBegin);
			}
		} catch (IndexOutOfBoundsException e) {

			e.printStackTrace();
		}
	}

	public int getBeginIndex() {
		return number;
	}

	public boolean getCPPostion(Paint drawPaint, int beginPos, PostionX postx,
			PostionX posty) {
		if (beginPos < number || beginPos > number + mText.length())
			return false;
		Rect r = new Rect();
		drawPaint.getTextBounds(mText, 0, beginPos - number, r);
		Paint tmpPaint = new Paint(drawPaint);
		tmpPaint.setTextSize(mfontSize);
		float tmpWith = tmpPaint.measureText(mText, 0, beginPos - number);
		if (fontSpace != 0) {
			tmpWith = (beginPos - number == mText.length()) ? tmpWith
					+ ((beginPos - number) - 1) * fontSpace : tmpWith
					+ (beginPos - number) * fontSpace;
		}
		postx.x = (int) (tmpWith + mbeginx);
		posty.x = r.top + mbeginy;
		return true;
	}

	public int getEndIndex() {
		return (number + mText.length());
	}

	public int getFontSpace() {
		return fontSpace;
	}

	public int getMiddleIndex(int touchx) {
		float spaceX = 0.0f;
		int needLoc = 0;
		if (mText.length() != 0) {
			needLoc = number;
			float[] width = new float[mText.length()];
			Paint p = new Paint();
			p.setTextSize(mfontSize);
			p.getTextWidths(mText, 0, mText.length(), width);
			spaceX = mbeginx;
			for (int i = 0; i < mText.length(); i++) {
				spaceX += width[i];
				if (fontSpace != 0)
					spaceX += fontSpace;
				needLoc++;
				if (spaceX > touchx)
					return needLoc;
			}
			return number;
		} else
			return number;
	}

	public int getStringLength() {
		return mText != null ? mText.length() : 0;
	}

	public int getflag() {
		return flag;
	}

	public int getmColor() {
		return mColor;
	}

	public String getmFontname() {
		return mFontname;
	}

	public String getmText() {
		return mText;
	}

	public int getmfontSize() {
		return mfontSize;
	}

	public float getwidth() {
		return width;
	}

	public int getx() {
		return mbeginx;
	}

	public int gety() {
		return mbeginy;
	}

	public void setBeginPos(int px, int py) {
		mbeginx = px;
		mbeginy = py;
	}

	public void setFont(String fontname, int fontSize, int color, int flag) {
		mFontname = fontname;
		mfontSize = fontSize;
		mColor = color;
		this.flag = flag;

	}

	public void setFontSpace(int space, int loc) {
		fontSpace = space;

	}

	public void setPreTextLength(int prtl) {

		preTextLength = prtl;
	}

	public void setmText(String value) {
		mText = value;
	}

	public void sety(int py) {
		mbeginy = py;
	}

}
