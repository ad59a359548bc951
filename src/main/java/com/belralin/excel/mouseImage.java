/*
 * Draws the pointer overlay for a cell grid onto an Android Canvas and keeps the selection state
 * behind it. Setters fill the pixel rectangles mrect, mFristRect and mCutrect and the cell-index
 * corners. showMouseImage then draws a resize arrow chosen by memouse and, depending on mAct, the
 * selection with a solid translucent fill or a moving dashed border. FillActivityRegion shades the
 * selection apart from its first cell. isVaildLongClick compares the current corners with a
 * snapshot taken by setNewRegion to decide whether a long click is allowed, while picture mode
 * skips drawing and lets removeOrReSizePicture move or resize the picture held in a mousePicture.
 */
package com.belralin.excel;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;

import com.belralin.graphic.EPictures;

/**
 * 模拟鼠标工作类，主要画鼠标点、选择区域、单元格的单击动作。
 * 
 * 文件名：mouseImage<br>
 * 功 能：该类是鼠标事件处理类，用于处理用户的鼠标操作<br>
 */
public class mouseImage
{
	/**
	 * Dash phase, raised by one after each dashed draw so successive frames shift the pattern and
	 * the border appears to crawl.
	 */
	private float mPhase;
	/**
	 * Result of the last isVaildLongClick call, read back through isCanLongClick.
	 */
	private boolean bLongClick = false;
	private boolean binLongClick = false;
	/**
	 * Picture mode: while true, showMouseImage draws nothing and removeOrReSizePicture acts;
	 * setCutPicture clears it.
	 */
	private boolean bChooseType = false;
	private EPictures mCutPictrue = null;
	/**
	 * Single slot, refilled with a fresh DashPathEffect before each dashed draw.
	 */
	private PathEffect[] mEffects;
	/**
	 * Pointer position in pixels, the centre of the arrow drawn by showMouseImage.
	 */
	public int mx = 0;
	public int my = 0;
	private int mindex_x = 0;//记录当前x点坐标在行向量的索引值
	private int mindex_y = 0;//记录当前y点坐标在列向量的索引值
	private Rect mrect;//当前选择区域
	private Point mbeginxy;//当前选择单元格坐标的起始
	private Point mendxy;//当前选择单元格坐标的结束
	private Rect mFristRect;//当前选择区域中初始单元格位置
	/**
	 * Cell-index corners of the current selection; mLastLeftTop and mLastRightBottom hold the
	 * snapshot that setNewRegion takes and setLastToRegion restores.
	 */
	private Point mLeftTop;
	private Point mRightBottom;
	private Point mLastLeftTop;
	private Point mLastRightBottom;
	public Point mCutBeginxy;
	public Point mCutEndxy;
	/**
	 * Pixel rectangle of the copy, cut or formula source, drawn by showMouseImage in addition to
	 * mrect.
	 */
	public Rect mCutrect;
	public FunctionAct mAct;
	private mousePicture mPicutre;
	public mouseType memouse;
	private Point offxy;

	public static enum mouseType {

		SHOW_COLUMN_MOUSEIMAGE, // 按下列选号画鼠带
		SHOW_ROW_MOSEIMAGE, // 按下行选号画鼠带
		SHOW_ACTIVITE_CELL, // 只画选择的单元格
		SHOW_NOMOUSEIMAGE // 不画
	};

	public static enum FunctionAct {
		SHOW_NO, // 无动作
		SHOW_COPY, // 剪切、复制（画鼠带，选择区域、单元格）
		SHOW_CUT, // 剪切、复制（画鼠带，选择区域、单元格）
		/**
		 * Both picture actions draw the selection the same way as SHOW_NO.
		 */
		SHOW_CUTPICT,
		SHOW_COPYPICT,
		SHOW_SUM // 公式（画选择区域、单元格）

	}

	/**
	 * 初始化鼠标事件
	 * 
	 * %%% -function- %%% 
	 * 函 数 名：mouseImage<br>
	 * 参    数：mx－鼠标点x坐标<br>
	 *           my-鼠标点y坐标<br>
	 * 功    能：初始化鼠标事件<br>
	 * 返 回 值：无<br>
	 */
	public mouseImage(int mx, int my)
	{
		// Delegating first allocates every Rect and Point, so the fields set below land on a fully
		// built object.
		this();
		this.mx = mx;
		this.my = my;
		this.mindex_x = 0;
		this.mindex_y = 0;
		this.memouse = mouseType.SHOW_NOMOUSEIMAGE;
	}
	public mouseImage()
	{
		// Each Rect and Point is created here because the setters and setLastToRegion/setNewRegion
		// write into them in place rather than replacing them.
		mrect = new Rect();
		mbeginxy = new Point();
		mendxy = new Point();
		mFristRect = new Rect();
		mLeftTop = new Point();
		mRightBottom = new Point();
		mLastLeftTop = new Point();
		mLastRightBottom = new Point();
		mCutBeginxy = new Point();
		mCutEndxy = new Point();
		mCutrect = new Rect();
		mAct = FunctionAct.SHOW_NO;
		binLongClick = false;
		this.memouse = mouseType.SHOW_NOMOUSEIMAGE;
		mEffects = new PathEffect[1];
		mPicutre = new mousePicture();
		bChooseType = false;
		this.offxy = new Point(0,0);
	}
	/**
	 * 绘制选择区域。
	 * <br>%%% -function- %%%
	 * <br>函 数 名：drawSelectRegion
	 *
	 * @param g - 绘制用的画布
	 * @param p - 绘制用的画笔
	 * @param bSolidLine - true 时填充并画实线边框，否则画虚线边框
	 */
	private void drawSelectRegion(Canvas g, Paint p, boolean bSolidLine)
	{
		// Solid mode paints a translucent fill, then a 2 px opaque black border over the same
		// rectangle; the other mode draws only a dashed outline.
		if (bSolidLine)
		{
			p.setStyle(Paint.Style.FILL);
			p.setColor(0x400a642a);
			g.drawRect(this.mrect, p);
			p.setColor(0xff000000);
			p.setStrokeWidth(2.f);
			p.setStyle(Paint.Style.STROKE);
			g.drawRect(this.mrect, p);
		} else
		{
			Path path = makeFollowPath(this.mrect);
			// DashPathEffect is immutable, so a new effect is built with the current phase each
			// time, and the phase is then advanced for the next frame.
			makeEffects(mEffects, mPhase);
			mPhase++;
			p.setStyle(Paint.Style.STROKE);
			p.setPathEffect(mEffects[0]);
			p.setColor(0xee000000);
			g.drawPath(path, p);
			// Clears the dash so later strokes with this shared Paint are solid.
			p.setPathEffect(null);
		}
		// Leaves the Paint in stroke mode at 2 px wide, whichever branch ran.
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2.f);
	}
    private static void makeEffects(PathEffect[] e, float phase) {
        // Dash pattern of 10 on, 5 off, 5 on, 5 off pixels, offset by phase.
        e[0] = new DashPathEffect(new float[] {10, 5, 5, 5}, phase);
    }
    private static Path makeFollowPath(Rect r) {
        Path p = new Path();
        // Closed clockwise outline along the four edges of r.
        p.addRect(r.left,r.top,r.right,r.bottom,Path.Direction.CW);
        return p;
    }

	/**
	 * Shades the selection apart from its first cell by splitting it into two rectangles: cur, the
	 * band beside the first cell across the first cell's rows, and next, the rows above or below.
	 * It treats the first cell as lying in a corner of mrect, where equal left edges mean the left
	 * side and otherwise the right. Example: mrect (0,0,300,90) and first cell (0,0,100,30) give
	 * cur (100,0,300,30) and next (0,30,300,90).
	 */
	public void FillActivityRegion(Canvas g, Paint p)
	{
		p.setStyle(Paint.Style.FILL);
		p.setColor(0x770000ff);
		Rect cur = new Rect(mrect);
		Rect next = new Rect(mrect);
		if (mrect.left == mFristRect.left)
		{
			cur.left = mFristRect.right;
			if (mrect.top == mFristRect.top)
			{
				cur.bottom = mFristRect.bottom;
				next.top = mFristRect.bottom;
			} else
			{
				cur.top = mFristRect.top;
				next.bottom = mFristRect.top;
			}
		} else
		{
			cur.right = mFristRect.left;
			if (mrect.top == mFristRect.top)
			{
				cur.bottom = mFristRect.bottom;
				next.top = mFristRect.bottom;
			} else
			{
				cur.top = mFristRect.top;
				next.bottom = mFristRect.top;
			}
		}
		// A rectangle with zero width or height is skipped, e.g. cur when the selection is one
		// column wide.
		if ((cur.left != cur.right) && (cur.top != cur.bottom))
		{
			g.drawRect(cur, p);
		}
		if ((next.left != next.right) && (next.top != next.bottom))
		{
			g.drawRect(next, p);
		}

	}

	/**
	 * 绘制鼠标中的箭头，选择区域。
	 * <br>%%% -function- %%%
	 * <br>函 数 名：showMouseImage
	 *
	 * @param sv - 选择绘制工作表的<i >sheetview</i>  
	 * @param g - 选择绘制件的<i >Graphics </i>
	 */
	public void showMouseImage(sheetView sv, Canvas g, Paint p)
	{
		// Runs on every call, before the picture-mode check.
		sv.excelEditActivity.setAlignToolbarState();        
		
		if(!this.isChoosePicture())
		{
			// save and restore cover only the Canvas; the Paint changes are undone by hand after
			// restore.
			g.save();
			p.setPathEffect(null);
			p.setColor(0xff000000);
			p.setStrokeWidth(1.f);
			
			switch (this.memouse)
			{
				case SHOW_COLUMN_MOUSEIMAGE:
					// Horizontal double-headed arrow 26 px wide, centred on the pointer, with each
					// head made of two 10 px lines slanting 3 px up and down. SHOW_ACTIVITE_CELL
					// has no case, so, like SHOW_NOMOUSEIMAGE, it draws no arrow.
					g.drawLine(mx - 13, my, mx + 13, my, p);
					g.drawLine(mx - 13, my, mx - 3, my - 3, p);
					g.drawLine(mx - 13, my, mx - 3, my + 3, p);
					g.drawLine(mx + 13, my, mx + 3, my - 3, p);
					g.drawLine(mx + 13, my, mx + 3, my + 3, p);
					break;
				case SHOW_ROW_MOSEIMAGE:
					// The same arrow turned vertical.
					g.drawLine(mx, my - 13, mx, my + 13, p);
					g.drawLine(mx, my - 13, mx - 3, my - 3, p);
					g.drawLine(mx, my - 13, mx + 3, my - 3, p);
					g.drawLine(mx, my + 13, mx - 3, my + 3, p);
					g.drawLine(mx, my + 13, mx + 3, my + 3, p);
					break;
				case SHOW_NOMOUSEIMAGE:
					break;
	
			}
			switch (this.mAct)
			{
				case SHOW_NO:
					drawSelectRegion(g, p, true);
					break;
				// Formula entry draws a dashed selection plus a solid 2 px border around mCutrect.
				case SHOW_SUM:
					drawSelectRegion(g, p, false);
					p.setColor(0xff000000);
					p.setStrokeWidth(2.f);
					p.setStyle(Paint.Style.STROKE);
					g.drawRect(this.mCutrect, p);
					break;
				case SHOW_COPYPICT:
				case SHOW_CUTPICT:
					drawSelectRegion(g, p, true);
					break;
				case SHOW_COPY:
				case SHOW_CUT:
					drawSelectRegion(g, p, true);
	
					// The copy or cut source gets the crawling dashed border and shares mPhase
					// with drawSelectRegion.
					Path path = makeFollowPath(this.mCutrect);
					makeEffects(mEffects, mPhase);
					mPhase++;
					p.setStyle(Paint.Style.STROKE);
					p.setPathEffect(mEffects[0]);
					p.setColor(0xee000000);
					g.drawPath(path, p);
					p.setPathEffect(null);
					break;
	
			}
			g.restore();
			// Resets the stroke width and style, which the restore call above does not touch.
			p.setStrokeWidth(1.f);
			p.setStyle(Paint.Style.FILL);
		}
	}

	/**
	 * 设置鼠标点的坐标。
	 * <br>%%% -function- %%%
	 * <br>函 数 名：setMouseCondition
	 *
	 * @param xx - 鼠标点x坐标
	 * @param yy - 鼠标点y坐标
	 * @param type - 设置鼠标绘制状态
	 */
	public void setMouseCondition(int xx, int yy, mouseType type)
	{
		mx = xx;
		my = yy;
		this.memouse = type;
	}

	/**
	 * 设置选中图片的区域。
	 */
	public void setPicutreRect(Rect rect)
	{
		mPicutre.setPicutreRect(rect);
	}

	public void setPicutreRect(int xx, int yy, int w, int h)
	{
		mPicutre.setPicutreRect(new Rect(xx, yy, w, h));
	}

	public void setPicturePoint(Point point)
	{
		mPicutre.setPicturePoint(point);
	}

	public void setPicturePoint(int xx, int yy)
	{
		// Each call wraps the values in a new Point, which mousePicture keeps as its live pointer
		// position.
		mPicutre.setPicturePoint(new Point(xx, yy));
	}

	public void setPictureIndex(int index)
	{
		mPicutre.setPictureIndex(index);
	}

	public void setindex_x(int val)
	{
		this.mindex_x = val;
	}

	public void setindex_y(int val)
	{
		this.mindex_y = val;
	}

	public void setCutPicture(EPictures cutPictrue)
	{
		this.mCutPictrue = cutPictrue;
		// Setting a cut picture always leaves picture mode.
		this.setChoosePicture(false);
	}

	/**
	 * 设置当前选择单元格坐标的结束。
	 */
	public void setCellEndIndex(Point pendxy)
	{
		// Stores the caller's Point itself, so later changes by the caller show through
		// getCellEndIndex; setCellLeftTopIndex copies the coordinates instead.
		this.mendxy = pendxy;
	}

	public void setCellBeginIndex(Point pbeginxy)
	{
		this.mbeginxy = pbeginxy;
	}

	public void setActivityCellPos(int left, int right, int top, int bottom,
			mouseType type)
	{
		this.mrect.left = left;
		this.mrect.right = right;
		this.mrect.top = top;
		this.mrect.bottom = bottom;
	}

	public void setActivityFristCellPos(int left, int right, int top,
			int bottom)
	{
		this.mFristRect.left = left;
		this.mFristRect.right = right;
		this.mFristRect.top = top;
		this.mFristRect.bottom = bottom;
	}

	public void setCellLeftTopIndex(Point left)
	{
		// Copies x and y into the existing Point, so the caller's object is not kept.
		this.mLeftTop.x = left.x;
		this.mLeftTop.y = left.y;
	}

	public void setCellRightBottomIndex(Point right)
	{
		this.mRightBottom.x = right.x;
		this.mRightBottom.y = right.y;
	}

	public int getindex_x()
	{
		return mindex_x;
	}

	public int getindex_y()
	{
		return mindex_y;
	}

	public Rect getPicutreRect()
	{
		return this.mPicutre.getPicutreRect();
	}

	public Point getPicturePoint()
	{
		return this.mPicutre.getPicturePoint();
	}

	public int getPictureIndex()
	{
		return this.mPicutre.getPictureIndex();
	}

	public Point getCellEndIndex()
	{
		return mendxy;
	}

	public Point getCellBeginIndex()
	{
		return mbeginxy;
	}

	public Rect getActivityCellPos()
	{
		// Returns the live rectangle, so changes made through it affect the next draw.
		return this.mrect;
	}

	public Point getCellLeftTopIndex()
	{
		return this.mLeftTop;
	}

	public Point getCellRightBottomIndex()
	{
		return this.mRightBottom;
	}

	public EPictures getCutPicutre()
	{
		return this.mCutPictrue;
	}

	public void setActivityCutPos(int left, int right, int top, int bottom,
			mouseType type)
	{
		mCutrect.left = left;
		mCutrect.right = right;
		mCutrect.bottom = bottom;
		mCutrect.top = top;

	}
	public void setChoosePicture(boolean bValue)
	{
		this.bChooseType = bValue;
	}

	public boolean isChoosePicture()
	{
		return this.bChooseType;
	}

	public boolean isCanLongClick()
	{
		return this.bLongClick;
	}

	/**
	 * Restores the corners saved by setNewRegion.
	 */
	public void setLastToRegion()
	{
		this.mLeftTop.x = this.mLastLeftTop.x;
		this.mLeftTop.y = this.mLastLeftTop.y;
		this.mRightBottom.x = this.mLastRightBottom.x;
		this.mRightBottom.y = this.mLastRightBottom.y;
	}

	/**
	 * Takes the snapshot of the current corners that isVaildLongClick later compares against.
	 */
	public void setNewRegion()
	{
		this.mLastLeftTop.x = this.mLeftTop.x;
		this.mLastLeftTop.y = this.mLeftTop.y;
		this.mLastRightBottom.x = this.mRightBottom.x;
		this.mLastRightBottom.y = this.mRightBottom.y;
	}

	/**
	 * Decides whether a long click is allowed and caches the answer in bLongClick. A single-cell
	 * selection passes only if it lies inside the snapshot region. A larger one passes only when
	 * the cell at mLeftTop is merged (mcol or mrow above 1) and spans exactly to mRightBottom,
	 * under the same containment test; a missing or unmerged cell fails. Example: left-top (2,3)
	 * with mcol 2 and mrow 3 needs right-bottom (3,5).
	 */
	public boolean isVaildLongClick(RowDataVector mRowDataVector)
	{
		// 合并单元格大小不匹配时保留上一次的结果
		boolean bVaild = this.bLongClick;
		if ((this.mLeftTop.x == this.mRightBottom.x)
				&& (this.mLeftTop.y == this.mRightBottom.y))
		{
			// 选择区域只有一个单元格
			if ((this.mLastLeftTop.x <= this.mLeftTop.x)
					&& (this.mLastLeftTop.y <= this.mLeftTop.y)
					&& (this.mLastRightBottom.x >= this.mRightBottom.x)
					&& (this.mLastRightBottom.y >= this.mRightBottom.y))
				// 上一次选择区域左上角横纵坐标<=新坐标左上角
				// 上一次选择区域右下角横纵坐标>=新坐标右下角
				bVaild = true;
			else
				bVaild = false;
		}
		else
		{
			cellData cdt = mRowDataVector.findValue(this.mLeftTop.x,
					this.mLeftTop.y);
			if (cdt != null)
			{
				if ((cdt.mcol > 1) || (cdt.mrow > 1))
				{// 功能：对合并单元格的处理
					if (this.mLeftTop.x + cdt.mcol - 1 == this.mRightBottom.x)
					{
						if ((this.mLeftTop.y + cdt.mrow - 1) == this.mRightBottom.y)
							// 合并单元格左上角列号和合并单元格右下角列号相等
							if ((this.mLastLeftTop.x <= this.mLeftTop.x)
									&& (this.mLastLeftTop.y <= this.mLeftTop.y)
									&& (this.mLastRightBottom.x >= this.mRightBottom.x)
									&& (this.mLastRightBottom.y >= this.mRightBottom.y))
								// 上一次选择区域左上角横纵坐标<=新坐标左上角
								// 上一次选择区域右下角横纵坐标>=新坐标右下角
								bVaild = true;
							else
								bVaild = false;
					}
				} else
				{
					bVaild = false;
				}
			} else
				bVaild = false;
		}
		this.bLongClick = bVaild;
		return this.bLongClick;
	}
	/**
	 * Drags the selected picture, where flag true moves it and false resizes it from the
	 * bottom-right. The Rect and Point come back from mousePicture by reference, so edits here
	 * persist. Setting the stored point to the mouse position makes each later call apply only the
	 * new delta. Nothing happens outside picture mode.
	 */
	public void removeOrReSizePicture(int mousex,int mousey,boolean flag)
	{
		if(isChoosePicture())
		{
			Rect rect = this.getPicutreRect();
			Point p = getPicturePoint();
			//flag true 表示移动，否者表示改变图片大小
			if(((rect.right -  p.x) < 10) && ((rect.bottom - p.y)<10))
				//点在图片右下角附近时改为调整大小
				flag = false;
			if(flag)
			{	
			
				// Shifts all four edges by the mouse delta: stored point (50,50) and mouse (60,45)
				// move the rectangle 10 right and 5 up.
				rect.left -=  p.x - mousex;
				rect.top -= p.y - mousey;		
				rect.right -=  p.x - mousex ;
				rect.bottom -=  p.y - mousey;	

				p.x = mousex;
				p.y = mousey;
				
			}
			else
			{
				// A side shrinks only while that dimension exceeds 10 px and may always grow, and
				// the right edge must stay past the left. Example: left 0, right 8, point x 8 and
				// mouse x 5 leave the width at 8.
				if((rect.right - rect.left >10)||(mousex > p.x))
				{
					if(rect.left < (rect.right + mousex  -  p.x))
					{
						rect.right -=  p.x - mousex ;
						p.x = mousex;
					}
				}
				// The same rule applies to the height, using the bottom edge.
				if((rect.bottom - rect.top >10)||(mousey > p.y))
				{
					if(rect.top < (rect.bottom + mousey  -  p.y))
					{
						rect.bottom -=  p.y - mousey;	
						p.y = mousey;
					}
				}
				
			}
		}
	}
	/**
	 * This flag is only stored here and reported back by isExcuLongClick.
	 */
	public void setExecLongClick(boolean t)
	{
		this.binLongClick = t;
	}
	public boolean isExcuLongClick()
	{
		return this.binLongClick;
	}
}
