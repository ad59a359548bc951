/*
 * Base class for slide objects that can be selected, dragged, resized and rotated on an Android
 * canvas; many further methods here only return false or 0, leaving that behaviour to subclasses.
 * A gesture runs onDown, then onMove repeatedly, then onUp. onDown copies the committed geometry
 * (m fields) into the working geometry (s fields) and picks a handle with checkMoveType. onMove
 * edits only the s fields, and onUp copies them back through restore. The handle points used for
 * hit testing are static and are set by drawSelectBox, so the selection box must have been drawn
 * before onDown can pick a handle. DelteBean snapshots built in onDown and getbean carry geometry
 * and a rotate flag out of the object.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.XOfficeRegMobile.R;
import com.belralin.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PPTObject implements Cloneable {

	public int type = 0;
	public static float donwX, donwY;
	protected boolean isSelect = false;// whether_selected
	protected boolean isEdit = false;
	protected boolean isMove = false;// to judge can move a figure;
	protected boolean isRotate = false;
	protected boolean isMoveFinish = false;
	protected boolean isDeleted = false;
	protected boolean isCut = false;
	protected boolean isCopied = false;

	public int sposx = 0;// temp position X;
	public int sposy = 0;// temp position Y;
	public int swidth = 0;// temp width;
	public int shigh = 0;// temp high;
	public float srorate = 0;
	/**
	 * Committed geometry: origin, size and rotation in degrees. Hit tests and getters read these,
	 * and restore copies the s fields into them when a gesture ends.
	 */
	public int mposx = 0;
	public int mposy = 0;
	public int mwidth = 0;
	public int mhigh = 0;
	public float mrorate = 0;
	public boolean bFormat = false;
	/**
	 * Handle chosen by checkMoveType for the current gesture, as one of the MOVETYPE codes below;
	 * save and restore reset it to MOVETYPE_DEFAULT.
	 */
	private int movetype = 0;

	/**
	 * Each code matches the handle point with the same prefix declared below; ROTATE matches
	 * roPoint.
	 */
	private static final int MOVETYPE_DEFAULT = 0;
	private static final int MOVETYPE_LMPOINT = 1;
	private static final int MOVETYPE_RMPOINT = 2;
	private static final int MOVETYPE_TMPOINT = 3;
	private static final int MOVETYPE_BMPOINT = 4;
	private static final int MOVETYPE_LTPOINT = 5;
	private static final int MOVETYPE_LBPOINT = 6;
	private static final int MOVETYPE_RTPOINT = 7;
	private static final int MOVETYPE_RBPOINT = 8;
	private static final int MOVETYPE_ROTATE = 9;
	/**
	 * With 400, the reach is a 20-pixel radius: a touch 12 px right of and 15 px below the corner
	 * gives 144 + 225 = 369 < 400, so it counts as a hit.
	 */
	public static final int dis = 400;// 角点判定距离的平方
	private Paint mPaint = null;
	protected Rect shapeRect = null;
	protected Rect tmpshapeRect = null;
	protected RectF shapeRectF = null;
	protected RectF tmpshapeRectF = null;
	/**
	 * Static, so every instance reads and overwrites the same points. drawSelectBox sets them, and
	 * checkMoveType, isInBox and the rotate step of onMove read them.
	 */
	static Point rotateCenter = null;
	// 以下为绘制各种图形的所必须的调节点
	static Point ltPoint = null;// 左上
	static Point lbPoint = null;// 左下
	static Point rtPoint = null;// 右上
	static Point rbPoint = null;// 右下

	static Point lmPoint = null;// 左中
	static Point tmPoint = null;// 上中
	static Point rmPoint = null;// 右中
	static Point bmPoint = null;
	/**
	 * Placed 100 pixels above the top middle by drawSelectBox; unlike the other handles, each
	 * instance has its own.
	 */
	Point roPoint = null;// 旋转上下中间
	/**
	 * lastDegree holds radians from computeDegree, while degree and mrorate hold the same angle in
	 * degrees. mrorate_c is compared with mrorate in drawSelectBox and is the fallback angle in
	 * isInBox.
	 */
	public float degree;
	public float preDegree;
	public float mrorate_c;
	public float lastDegree;
	/**
	 * Object passed to onDown; the rotate step writes its angle into it and getbean records it.
	 */
	public PPTObject mobject;
	PointF mdownPos = null;
	private int tianhuX;
	private int tianhuY;
	/**
	 * Handle radius from the last getRadius call, shared by all instances and used as the hit-test
	 * margin in checkSelected(int, int); it is 0 until getRadius first runs.
	 */
	static int ret;
	/**
	 * Snapshot of the geometry at gesture start, built in onDown.
	 */
	DelteBean del;
	private boolean movening = false;
	public static List list_degree;
	/**
	 * Snapshot built by getbean.
	 */
	DelteBean del1;
	/**
	 * Rotate flags queued by restore, one per finished gesture; getbean takes the first entry and
	 * clears the rest.
	 */
	ArrayList blist = new ArrayList();


	/**
	 * Allocates every point, rect and paint. Because the handle points are static, each
	 * construction replaces them with new zero points and discards positions drawn for any other
	 * object.
	 */
	PPTObject() {
		rotateCenter = new Point();
		ltPoint = new Point();
		lbPoint = new Point();
		rtPoint = new Point();
		rbPoint = new Point();
		lmPoint = new Point();
		tmPoint = new Point();
		rmPoint = new Point();
		bmPoint = new Point();
		roPoint = new Point();
		mPaint = new Paint();
		shapeRect = new Rect();
		tmpshapeRect = new Rect();
		shapeRectF = new RectF();
		tmpshapeRectF = new RectF();
		mdownPos = new PointF();
	}
	
	
	 /**
	  * Taken from PPTActivity when the instance is initialised; used here only to decode the
	  * handle bitmaps in drawSelectBox.
	  */
	 private Context context=PPTActivity.getContext();

	/**
	 * Subclasses render their own content; the selection frame is drawn separately by
	 * drawSelectBox.
	 */
	abstract void draw(Canvas canvas, Paint mPaint);

	public void setSelect() {
		isSelect = true;

	}

	public boolean getisSelect() {
		return isSelect;
	}

	/**
	 * Exact hit test against the committed box, edges inclusive. It sets isSelect as a side
	 * effect, so a miss also deselects.
	 */
	public boolean checkSelected(Point point) {
		if (point.x >= this.mposx && point.x <= (this.mposx + this.mwidth)
				&& point.y >= this.mposy
				&& point.y <= (this.mposy + this.mhigh)) {
			isSelect = true;
			return true;
		} else {
			isSelect = false;
			return false;
		}
	}

	public boolean checkSelected(int x, int y) {
		// Enlarged hit test: widens the box by ret on the left, right and bottom, and by a fixed
		// 130 above the top, which reaches the rotation handle placed 100 pixels above the top
		// edge. With ret 20 and a 50x40 box at 100,100, x from 80 to 170 and y from -30 to 160
		// count as hits.
		if (x >= (this.mposx - ret) && x <= (this.mposx + this.mwidth + ret)
				&& y >= (this.mposy - 130)
				&& y <= (this.mposy + this.mhigh + ret)) {
			isSelect = true;
			return true;
		} else {
			isSelect = false;
			return false;
		}

	}

	public void cancelSelect() {
		isSelect = false;

	}

	public boolean edit() {
		isEdit = true;
		return true;
	}

	public boolean unedit() {
		isEdit = false;
		return true;
	}

	public boolean delete() {
		isDeleted = true;
		return true;
	}

	public boolean undelete() {
		isDeleted = false;
		return true;
	}

	public boolean cut() {
		isCut = true;
		return true;
	}

	public boolean uncut() {
		isCut = false;
		return true;
	}

	public boolean copy() {
		isCopied = true;
		return true;
	}

	public boolean uncopy() {
		isCopied = false;
		return true;
	}

	public boolean paste(float x, float y) {
		// Only moves an object flagged by cut or copy. The flags stay set, and true is returned
		// either way.
		if (isCut || isCopied) {
			mdownPos.x = x;
			mdownPos.y = y;
			mposx = (int) mdownPos.x;
			mposy = (int) mdownPos.y;
		}
		return true;
	}

	public boolean cancelCursor() {
		return false;

	}

	/**
	 * Subtracts the deltas, so callers pass previous minus current position: dx 5 shifts the
	 * origin 5 pixels left, the same convention onMove uses.
	 */
	public void movePostion(float dx, float dy) {
		mposx = (int) (mposx - dx);
		mposy = (int) (mposy - dy);
	}

	public boolean moveCurserPostionInActivityBox(int curPosition) {
		return false;

	}

	public void onDown(float x, float y, PPTObject object) {

		mobject = object;
		save(); // 保存当前信息到临时变量s系列中。
		// Set after save, which clears isMove, because checkMoveType does nothing unless isMove is
		// true.
		isMove = true;
		isMoveFinish = false;
		checkMoveType((int) x, (int) y); // 依据点击点位置确定移动方式。

		// shapeRect frames the committed box and tmpshapeRect the working copy; they are equal
		// here because save has just copied one into the other.
		shapeRect.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		tmpshapeRect.set(sposx, sposy, sposx + swidth, sposy + shigh);
		shapeRectF.set(mposx, mposy, mwidth, mhigh);
		tmpshapeRectF.set(sposx, sposy, swidth, shigh);

		/*
		 * 初始保存图片位置大小到del类中。
		 */

		del = new DelteBean();
		// Captures the pre-gesture geometry in del. Its rotation is recorded as 0 and its type as
		// 1, whatever the object's current angle.
		del.setObject(object);
		del.setMspox(mposx);
		del.setMspoy(mposy);
		del.setMwidth(mwidth);
		del.setMhigh(mhigh);
		del.setSposx(sposx);
		del.setSposy(sposy);
		del.setSwidth(swidth);
		del.setShigh(shigh);
		del.setMrorate(0);
		del.setRotate(isRotate);
		del.setIsmove(isMove);//图片拖动
		 del.setTypemove(1);

	}

	/**
	 * Applies one drag step to the working geometry only; the committed m fields stay fixed until
	 * onUp. Left and top handles move one side and recompute the size from the committed far edge,
	 * so the opposite edge does not drift.
	 */
	public void onMove(float x, float y, float dx, float dy, float mx, float my) {

		if (dx != 0 || dy != 0) {// 防止点击事件中调用移动，鼠标移动差值为0
			movening = true;
		}
		if (isMove) {
			switch (movetype) {
			case MOVETYPE_LMPOINT:
				// With mposx 100, mwidth 50 and dx 10, sposx becomes 90 and swidth becomes 100 -
				// 90 + 50 = 60, keeping the right edge at 150.
				this.sposx = (int) (this.sposx - dx);
				this.swidth = this.mposx - this.sposx + this.mwidth;
				break;
			case MOVETYPE_RMPOINT:
				// Right and bottom handles change only the size; a negative dx, from the finger
				// moving right, grows the width.
				this.swidth = (int) (this.swidth - dx);
				break;
			case MOVETYPE_TMPOINT:
				this.sposy = (int) (this.sposy - dy);
				this.shigh = this.mposy - this.sposy + this.mhigh;
				break;
			case MOVETYPE_BMPOINT:
				this.shigh = (int) (this.shigh - dy);
				break;
			case MOVETYPE_LTPOINT:
				this.sposx = (int) (this.sposx - dx);
				this.sposy = (int) (this.sposy - dy);
				this.swidth = this.mposx - this.sposx + this.mwidth;
				this.shigh = this.mposy - this.sposy + this.mhigh;
				break;
			case MOVETYPE_LBPOINT:
				this.sposx = (int) (this.sposx - dx);
				this.swidth = this.mposx - this.sposx + this.mwidth;
				this.shigh = (int) (this.shigh - dy);
				break;
			case MOVETYPE_RTPOINT:
				this.sposy = (int) (this.sposy - dy);
				this.swidth = (int) (this.swidth - dx);
				this.shigh = this.mposy - this.sposy + this.mhigh;
				break;
			case MOVETYPE_RBPOINT:
				this.swidth = (int) (this.swidth - dx);
				this.shigh = (int) (this.shigh - dy);
				break;

			// Angle from rotateCenter to the touch point in radians, 0 pointing up and growing
			// clockwise, converted to degrees by 180 / π. srorate also gets it, so restore keeps
			// it. A touch 50 px right of and 50 px above the centre gives π/4, which is 45
			// degrees.
			case MOVETYPE_ROTATE:
				isRotate=true;
				mobject.lastDegree = computeDegree(new Point((int) mx, (int) my),
						new Point(rotateCenter.x, rotateCenter.y));
				mobject.degree = (float) (lastDegree * 180 / Math.PI);
			    mobject.mrorate= (float) (lastDegree * 180 / Math.PI);
			    srorate=(float) (lastDegree * 180 / Math.PI);
				break;
			// Any touch not on a handle drags the whole box.
			default:
				this.sposx = (int) (this.sposx - dx);
				this.sposy = (int) (this.sposy - dy);
				break;
			}
		}
		// The rects are refreshed on every call, even when isMove is false.
		this.shapeRect
				.set(this.mposx, this.mposy, this.mposx + this.mwidth,
						this.mposy + this.mhigh);
		this.tmpshapeRect.set(this.sposx, this.sposy, this.sposx
				+ this.swidth, this.sposy + this.shigh);
		shapeRectF.set(mposx, mposy, mwidth, mhigh);
		tmpshapeRectF.set(sposx, sposy, swidth, shigh);
	}

	/**
	 * Same handle logic as the other onMove, except that left and top handles add the delta to the
	 * working size instead of recomputing it. Both versions keep sposx + swidth unchanged for a
	 * left drag. This overload never sets movening, and its object argument is not read; rotation
	 * still goes through mobject.
	 */
	public void onMove(float x, float y, float dx, float dy, float mx,
			float my, PPTObject object) {

		Log.i("lastDegree", "1: " + lastDegree * 180 / Math.PI + " " + dy);

		Log.i("sposx", "sposx:" + sposx + " sposy:" + sposy + "--x:" + x
				+ " y" + y);

		if (isMove) {
			switch (movetype) {
			case MOVETYPE_LMPOINT:
				this.sposx = (int) (this.sposx - dx);
				this.swidth = (int) (this.swidth + dx);
				break;
			case MOVETYPE_RMPOINT:
				this.swidth = (int) (this.swidth - dx);
				break;

			case MOVETYPE_TMPOINT:

				this.sposy = (int) (this.sposy - dy);
				this.shigh = (int) (this.shigh + dy);
				Log.i("n_spoy", "sposy" + sposy + "--shigh" + shigh);
				break;

			case MOVETYPE_BMPOINT:

				this.shigh = (int) (this.shigh - dy);
				Log.i("n_spoy2", "sposy" + sposy + "--shigh" + shigh);
				break;

			case MOVETYPE_LTPOINT:
				this.sposx = (int) (this.sposx - dx);
				this.sposy = (int) (this.sposy - dy);
				this.swidth = (int) (this.swidth + dx);
				this.shigh = (int) (this.shigh + dy);
				break;
			case MOVETYPE_LBPOINT:

				this.sposx = (int) (this.sposx - dx);
				this.swidth = (int) (this.swidth + dx);
				this.shigh = (int) (this.shigh - dy);
				break;

			case MOVETYPE_RTPOINT:

				this.sposy = (int) (this.sposy - dy);
				this.swidth = (int) (this.swidth - dx);
				this.shigh = (int) (this.shigh + dy);
				break;
			case MOVETYPE_RBPOINT:
				this.swidth = (int) (this.swidth - dx);
				this.shigh = (int) (this.shigh - dy);
				break;

			case MOVETYPE_ROTATE:
				isRotate=true;
				mobject.lastDegree = computeDegree(new Point((int) mx, (int) my),
						new Point(rotateCenter.x, rotateCenter.y));
				mobject.degree = (float) (lastDegree * 180 / Math.PI);
			    mobject.mrorate= (float) (lastDegree * 180 / Math.PI);
			    srorate=(float) (lastDegree * 180 / Math.PI);
				break;
			default:

				this.sposx = (int) (this.sposx - dx);
				this.sposy = (int) (this.sposy - dy);
				break;
			}
		}
		this.shapeRect
				.set(this.mposx, this.mposy, this.mposx + this.mwidth,
						this.mposy + this.mhigh);
		this.tmpshapeRect.set(this.sposx, this.sposy, this.sposx
				+ this.swidth, this.sposy + this.shigh);
		shapeRectF.set(mposx, mposy, mwidth, mhigh);
		tmpshapeRectF.set(sposx, sposy, swidth, shigh);

	}

	/**
	 * Ends a gesture. It writes the final angle, truncated to whole degrees, into an image's
	 * mrorate or an auto shape's text box, then restore commits the working geometry.
	 */
	public void onUp(float x, float y, PPTObject object) {

		if (object instanceof PPTImage) {

			((PPTImage) object).mrorate = (int) (lastDegree * 180 / Math.PI);

		} else if (object instanceof PPTAutoShape) {

			((PPTAutoShape) object).getmTextBox().mrorate = (int) (lastDegree * 180 / Math.PI);

		}

		// After restore the m and s fields are equal again, so both rects describe the same box.
		restore();
		this.shapeRect
				.set(this.mposx, this.mposy, this.mposx + this.mwidth,
						this.mposy + this.mhigh);
		this.tmpshapeRect.set(this.sposx, this.sposy, this.sposx
				+ this.swidth, this.sposy + this.shigh);
		shapeRectF.set(mposx, mposy, mwidth, mhigh);
		tmpshapeRectF.set(sposx, sposy, swidth, shigh);
	}

	/**
	 * Commits the working geometry and queues this gesture's rotate flag in blist. The flag must
	 * be read before isRotate is reset a few lines later.
	 */
	public void restore() {
		this.mposx = this.sposx;
		this.mposy = this.sposy;
		this.mwidth = this.swidth;
		this.mhigh = this.shigh;
		this.mrorate = this.srorate;
		blist.add(isRotate);
		isEdit = false;
		isMove = false;
		isRotate = false;
		movetype = 0;
		isMoveFinish = true;
	}

	/**
	 * Inverse of restore: copies the committed geometry into the working copy and clears every
	 * gesture flag, including isMove.
	 */
	public void save() {
		this.sposx = this.mposx;
		this.sposy = this.mposy;
		this.swidth = this.mwidth;
		this.shigh = this.mhigh;
		this.srorate = this.mrorate;
		isEdit = false;
		isMove = false;
		isRotate = false;
		movetype = 0;
		isMoveFinish = true;
	}

	/**
	 * Maps the touch point with GeometryUtil around the static rotateCenter before running the
	 * enlarged hit test. lastDegree is already in radians, while mrorate_c is in degrees and is
	 * converted. A non-zero lastDegree takes priority; with both at 0 the point is tested
	 * unchanged.
	 */
	public boolean isInBox(int x, int y) {
		int x1;
		int y1;
		if(lastDegree!=0)
		{
			 x1=(int) GeometryUtil.rotatePointX(x, y, rotateCenter.x,
					rotateCenter.y,lastDegree);
			 y1=(int) GeometryUtil.rotatePointY(x, y, rotateCenter.x,
					rotateCenter.y,lastDegree);
		}
		else if(mrorate_c!=0)
		{
			 x1=(int) GeometryUtil.rotatePointX(x, y, rotateCenter.x,
					rotateCenter.y,(float) Math.toRadians(mrorate_c));
			 y1=(int) GeometryUtil.rotatePointY(x, y, rotateCenter.x,
					rotateCenter.y,(float) Math.toRadians(mrorate_c));
		}
		else
		{
			x1=x;
			y1=y;
		}
		
		return checkSelected(x1, y1);
	}

	public boolean getbFormat() {
		return bFormat;

	}

	/*
	 * 判断触摸点是否在左上角或右下角附近。
	 */
	public boolean isInCorner(float mx, float my) {
		// Compares squared distances against dis, so no square root is needed. It is true within
		// 20 pixels of the top-left corner or of the bottom-right corner at mposx + mwidth, mposy
		// + mhigh.
		if (((mx - mposx) * (mx - mposx) + (my - mposy) * (my - mposy) < dis)
				|| ((mx - mwidth - mposx) * (mx - mwidth - mposx) + (my
						- mhigh - mposy)
						* (my - mhigh - mposy) < dis)

		) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Euclidean distance truncated to int: a 3-by-4 offset gives 5, and a 1-by-1 offset gives 1
	 * rather than 1.41.
	 */
	public int calPointsDistance(Point fhead, Point shead) {
		int xabs = Math.abs(fhead.x - shead.x);
		int yabs = Math.abs(fhead.y - shead.y);
		int distance = (int) Math.sqrt(xabs * xabs + yabs * yabs);
		return distance;
	}

	/**
	 * Acts only when isMove is set. Handles are tested in a fixed order and the first within
	 * getRadius wins, so where handles overlap on a small box the mid-edge handles beat the
	 * corners. The rotation handle has a fixed 40-pixel reach and is tested last. It reads the
	 * static handle points, so drawSelectBox must have placed them for this object.
	 */
	public void checkMoveType(int mx, int my) {
		if (isMove) {
			// Calling getRadius also refreshes the static ret used by checkSelected(int, int).
			int mradius = getRadius();
			Point point = new Point(mx, my);
			tianhuX = mx;
			tianhuY = my;
			if (calPointsDistance(point, lmPoint) <= mradius) {
				movetype = PPTObject.MOVETYPE_LMPOINT;// 左中

			} else if (calPointsDistance(point, rmPoint) <= mradius) {
				movetype = PPTObject.MOVETYPE_RMPOINT;// 右中
			} else if (calPointsDistance(point, tmPoint) <= mradius) {
				movetype = PPTObject.MOVETYPE_TMPOINT;// 上中
			} else if (calPointsDistance(point, bmPoint) <= mradius) {
				movetype = PPTObject.MOVETYPE_BMPOINT;// 下中
			} else if (calPointsDistance(point, ltPoint) <= mradius) {
				movetype = PPTObject.MOVETYPE_LTPOINT;// 左上
			} else if (calPointsDistance(point, lbPoint) <= mradius) {
				movetype = PPTObject.MOVETYPE_LBPOINT;// 左下
			} else if (calPointsDistance(point, rtPoint) <= mradius) {
				movetype = PPTObject.MOVETYPE_RTPOINT;// 右上
			} else if (calPointsDistance(point, rbPoint) <= mradius) {
				movetype = PPTObject.MOVETYPE_RBPOINT;// 右下
			} else if (calPointsDistance(point, roPoint) <= 40) {
				movetype = PPTObject.MOVETYPE_ROTATE;// 旋转
			} else
				movetype = PPTObject.MOVETYPE_DEFAULT;

		}
	}

	/**
	 * From here on, the text-editing hooks return false or 0, or do nothing, so callers get a
	 * no-op unless a subclass overrides them.
	 */
	public boolean updateStringUnderLine(boolean flag) {
		return false;

	}

	public boolean updateStringFontSize(short size) {
		return false;

	}

	public boolean updateStringFontSize1(int mstartSelP, int mendSelP, short size) {
		return false;

	}

	public boolean updateStringFontSize2(int mstartSelP, int mendSelP, ArrayList<Short> list) {
		return false;

	}

	public boolean updateStringColor(int color) {
		return false;

	}

	public int getmFontSize() {
		return 0;

	}

	public int getmFontColor() {
		return 0;

	}

	public int getcurrentfontsize(int mcp) {
		return 0;

	}

	public int getcurrentfontsflag(int mcp) {
		return 0;

	}

	public int getcurrentfontcolor(int mcp) {
		return 0;

	}

	public int getcurrentflag(int mcp) {
		return 0;

	}

	public int setDCursor(int mcp) {
		return 0;

	}

	public int setDSelect(int mstartSelP, int mendSelP) {
		return 0;

	}

	public int setCursorIny(int mcp, int Y) {
		return 0;

	}

	public int setSelectIny(int mstartSelP, int Y) {
		return 0;

	}

	public boolean setSingleTapSelect(int DX, int DY) {
		return false;

	}

	public boolean setSelectDownIny(int X, int Y) {
		return false;

	}

	public int setSelectMoveIny(int mcp, int Y) {
		return 0;

	}

	public boolean addStringInCurrentCp1(int mcp, String str) {
		return false;

	}

	public boolean deleteOneCharInActivityBox(int l, String strText) {

		return false;
	}

	public boolean deleteOneCharInActivityBox(int mstartSelP) {
		return false;

	}

	public boolean deleteOneCharInActivityBox() {
		return false;

	}

	public boolean addStringInCurrentCp(String str) {
		return false;

	}

	/**
	 * Resizes the committed box directly. The origin moves only when the touch is within 20 pixels
	 * of the top-left corner, but the size changes by minus the deltas in every case; bFormat is
	 * cleared.
	 */
	public void changeBox(float X, float Y, float dx, float dy) {
		if ((X - mposx) * (X - mposx) + (Y - mposy) * (Y - mposy) < dis) {
			mposx = (int) (mposx - dx);
			mposy = (int) (mposy - dy);
		}

		mwidth = (int) (mwidth - dx);
		mhigh = (int) (mhigh - dy);
		bFormat = false;

	}

	/**
	 * Copies the working geometry back like restore, but leaves the flags, movetype and blist
	 * untouched.
	 */
	public void checkBoxrestore() {
		mposx = sposx;
		mposy = sposy;
		mwidth = swidth;
		mhigh = shigh;
		mrorate = srorate;

	}

	public int getmposx() {

		return mposx;

	}

	public int getmposy() {
		return mposy;

	}

	public int getmwidth() {
		return mwidth;
	}

	public int getmhigh() {
		return mhigh;
	}

	public float getmrorate() {
		return mrorate;
	}
	
	/*
	 * 将当前位置大小保存到DelteBean中
	 */
	public DelteBean getbean() {
		// Builds a fresh snapshot of the current geometry with the move flag always true. The
		// rotate flag comes from the oldest entry in blist, which is then emptied, so a second
		// call with no gesture in between sets no rotate flag.
		del1 = new DelteBean();
		del1.setObject(this.mobject);
		del1.setMspox(this.mposx);
		del1.setMspoy(this.mposy);
		del1.setMwidth(this.mwidth);
		del1.setMhigh(this.mhigh);
		del1.setSposx(this.sposx);
		del1.setSposy(this.sposy);
		del1.setSwidth(this.swidth);
		del1.setShigh(this.shigh);
		del1.setTypemove(1);
		del1.setMrorate(this.mrorate);
		if(blist.size()>0)
		{
			del1.setRotate((Boolean) blist.get(0));
			blist.clear();
		}
		del1.setIsmove(true);
		return del1;
	}

	public int getstringfontsflag() {
		return 0;
	}

	public void setFlag(int flag) {

	}

	public boolean updateLineSpacerise(boolean  flag) {
		return false;
	}

	public boolean updateLineSpaceshort(boolean  flag) {
		return false;
	}

	public boolean updateStringTextSkewX(boolean flag) {
		return false;
	}
	public boolean updateStringTextSkewX1(int mstartSelP,int mendSelP,int flag) {
		return false;

	}
	public boolean updateStringTextSkewX2(int mstartSelP,int mendSelP,ArrayList<Integer> list) {
		return false;

	}
	public boolean updateStringUnderLine1(int mstartSelP,int mendSelP,int flag) {
		return false;

	}
	public boolean updateStringFakeBold1(int mstartSelP,int mendSelP,int flag) {
		return false;

	}
	public boolean updateStringColor1(int mstartSelP,int mendSelP,int color) {
		return false;

	}
	public boolean updateStringColor2(int mstartSelP,int mendSelP,ArrayList<Integer> list) {
		return false;

	}
	public boolean updateStringSflg(int mstartSelP,int mendSelP,int flag) {
		return false;

	}
	public boolean updateStringFakeBold(boolean  flag) {
		return false;
	}
	/**
	 * Endpoint getters return 0 here.
	 */
	public int getX1() {
		return 0;
	}

	public int getY1() {
		return 0;
	}

	public int getX2() {
		return 0;
	}

	public int getY2() {
		return 0;
	}
	public int getObjType() {
		return type;
	}

	public void setObjType(int type) {
		this.type = type;
	}

	/*
	 * 绘制控制点
	 */
	public void drawSelectBox(Canvas canvas, Rect rect, int mNoteObjectsFlag) {

		// Does nothing unless the object is selected and rect has area. It lays out the eight
		// handles at the corners and edge midpoints of rect, plus the rotation handle 100 pixels
		// above the top middle, in the points that checkMoveType hit-tests. For example, rect
		// 0,200,100,300 puts rotateCenter at 50,250 and roPoint at 50,100.
		if (this.isSelect && !rect.isEmpty()) {
			rotateCenter.set((rect.left + rect.right) / 2,
					(rect.top + rect.bottom) / 2);
			ltPoint.set(rect.left, rect.top);
			lbPoint.set(rect.left, rect.bottom);
			rtPoint.set(rect.right, rect.top);
			rbPoint.set(rect.right, rect.bottom);

			lmPoint.set(rect.left, (rect.top + rect.bottom) / 2);
			tmPoint.set((rect.left + rect.right) / 2, rect.top);
			rmPoint.set(rect.right, (rect.top + rect.bottom) / 2);
			bmPoint.set((rect.left + rect.right) / 2, rect.bottom);
			roPoint.set((rect.left + rect.right) / 2, rect.top - 100);

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(3.0f);
			mPaint.setColor(Color.MAGENTA);
			
			
			Log.i("image_rotate", "object_rotate:"+mrorate);
			// With flag 1 the canvas turns about the box centre: by degree when mrorate differs
			// from mrorate_c, and by mrorate otherwise. Any other flag rotates by 0. The canvas
			// rotation is left in place when the method returns.
			if (mNoteObjectsFlag == 1) {
				if (mrorate != mrorate_c) {

					canvas.rotate(degree, rotateCenter.x, rotateCenter.y);

					Log.i("image_rotate", "object_degree:"+degree);


				} else {

					canvas.rotate(mrorate, rotateCenter.x, rotateCenter.y);
				}
			} else {
				Log.i("image_rotate", "object_mrorate_true:"+mrorate);
				canvas.rotate(0, rotateCenter.x, rotateCenter.y);
			}
			canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom,
					mPaint);
			//绘制8个小圆点
			Rect ltRect = new Rect(ltPoint.x - 15, ltPoint.y - 15, ltPoint.x
					+ 15, ltPoint.y + 15);
			Rect lbRect = new Rect(lbPoint.x - 15, lbPoint.y - 15, lbPoint.x
					+ 15, lbPoint.y + 15);
			Rect rtRect = new Rect(rtPoint.x - 15, rtPoint.y - 15, rtPoint.x
					+ 15, rtPoint.y + 15);
			Rect rbRect = new Rect(rbPoint.x - 15, rbPoint.y - 15, rbPoint.x
					+ 15, rbPoint.y + 15);

			Rect lmRect = new Rect(lmPoint.x - 15, lmPoint.y - 15, lmPoint.x
					+ 15, lmPoint.y + 15);
			Rect tmRect = new Rect(tmPoint.x - 15, tmPoint.y - 15, tmPoint.x
					+ 15, tmPoint.y + 15);
			Rect rmRect = new Rect(rmPoint.x - 15, rmPoint.y - 15, rmPoint.x
					+ 15, rmPoint.y + 15);
			Rect bmRect = new Rect(bmPoint.x - 15, bmPoint.y - 15, bmPoint.x
					+ 15, bmPoint.y + 15);

			canvas.drawLine(tmPoint.x, tmPoint.y, roPoint.x, roPoint.y, mPaint);
			// Both bitmaps are decoded from resources on each draw and recycled once drawn, so
			// none outlives a call.
			Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.zhoub);
			canvas.drawBitmap(bitmap1, null, ltRect, mPaint);
			canvas.drawBitmap(bitmap1, null, lbRect, mPaint);
			canvas.drawBitmap(bitmap1, null, rtRect, mPaint);
			canvas.drawBitmap(bitmap1, null, rbRect, mPaint);

			canvas.drawBitmap(bitmap1, null, lmRect, mPaint);
			canvas.drawBitmap(bitmap1, null, tmRect, mPaint);
			canvas.drawBitmap(bitmap1, null, rmRect, mPaint);
			canvas.drawBitmap(bitmap1, null, bmRect, mPaint);
			//绘制顶部旋转图片
			Rect mRect = new Rect(roPoint.x - 18, roPoint.y - 18, roPoint.x
					+ 18, roPoint.y + 18);
			Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.zhoua);
			canvas.drawBitmap(bitmap2, null, mRect, mPaint);
			if (bitmap1 != null) {
				bitmap1.recycle();
			}
			if (bitmap2 != null) {
				bitmap2.recycle();
			}
		}
	}

	/**
	 * Takes 20 percent of the shorter side, clamps it to 20..30 and also stores it in the static
	 * ret. A 120x80 box gives 16, raised to 20; 125x140 gives 25; 300x200 gives 40, capped at 30.
	 */
	public int getRadius() {
		int smallBoarderWidth = mwidth < mhigh ? mwidth : mhigh;
		int res = (int) (0.2f * smallBoarderWidth);
		if (res > 30) {
			res = 30;
		} else if (res < 20) {
			res = 20;
		}
		ret = res;
		return res;
	}

	/**
	 * Applies a stored geometry in one call, setting both committed and working fields, then
	 * rebuilds the rects. Unlike restore, it marks isRotate true, takes isMove from the caller and
	 * queues nothing in blist.
	 */
	public void onUp(float mrorate, boolean isMove, int mposx, int mposy,
			int mwidth, int mhigh, int sposx, int sposy, int swidth, int shigh) {
		this.mposx = mposx;
		this.mposy = mposy;
		this.mwidth = mwidth;
		this.mhigh = mhigh;
		this.sposx = sposx;
		this.sposy = sposy;
		this.swidth = swidth;
		this.shigh = shigh;
		this.isMove = isMove;
		this.mrorate = mrorate;
		isRotate = true;
		isEdit = false;
		this.shapeRect.set(mposx, mposy,
				mposx + mwidth, mposy + mhigh);
		this.tmpshapeRect.set(sposx, sposy, sposx + swidth, sposy + shigh);
		shapeRectF.set(mposx, mposy, mwidth, mhigh);
		tmpshapeRectF.set(sposx, sposy, swidth, shigh);
	}

	/**
	 * Set by the first onMove overload on any non-zero delta; only setMovening clears it.
	 */
	public boolean isMovening() {
		return movening;
	}

	public void setMovening(boolean movening) {
		this.movening = movening;
	}

	/**
	 * The asin of |dx| over the distance gives the angle from vertical, 0..π/2. The sign tests
	 * then place it in its quadrant, giving 0..2π with 0 straight up (screen y grows downward),
	 * increasing clockwise: right is π/2, down is π and left is 3π/2. When the two points coincide
	 * the ratio is NaN and 0 is returned.
	 */
	public float computeDegree(Point down, Point move) {

		float dx = down.x - move.x;
		float dy = down.y - move.y;

		double atan2 = Math.abs(dx)
				/ Math.sqrt(dx * dx + dy * dy);
		float asin = (float) Math.asin(atan2);

		float degree = 0;
		if (!Float.isNaN(asin)) {
			if (dx >= 0 && dy <= 0) {
				degree = asin;
			} else if (dx >= 0 && dy >= 0) {
				degree = (float) (Math.PI - asin);
			} else if (dx <= 0 && dy >= 0) {
				degree = (float) (asin + Math.PI);
			} else if (dx <= 0 && dy <= 0) {
				degree = (float) (2 * Math.PI - asin);
			}
		}
		return degree;
	}

	/**
	 * Starts from a shallow super.clone, then gives the clone its own Paint, rects, roPoint and
	 * mdownPos, so moving one object does not move the other. The static handle points and
	 * rotateCenter are replaced by copies of themselves and remain shared by all instances. blist,
	 * del and mobject stay shared references.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		PPTObject mobject = (PPTObject) super.clone();

		if (rotateCenter != null) {
			rotateCenter = new Point(rotateCenter);
		}
		if (mPaint != null) {
			mobject.mPaint = new Paint(mPaint);
		}
		if (shapeRect != null) {
			mobject.shapeRect = new Rect(shapeRect);
		}
		if (tmpshapeRect != null) {
			mobject.tmpshapeRect = new Rect(tmpshapeRect);
		}
		if (shapeRectF != null) {
			mobject.shapeRectF = new RectF(shapeRectF);
		}
		if (tmpshapeRectF != null) {
			mobject.tmpshapeRectF = new RectF(tmpshapeRectF);
		}
		if (ltPoint != null) {
			ltPoint = new Point(ltPoint);
		}
		if (lbPoint != null) {
			lbPoint = new Point(lbPoint);
		}
		if (rtPoint != null) {
			rtPoint = new Point(rtPoint);
		}
		if (rbPoint != null) {
			rbPoint = new Point(rbPoint);
		}
		if (lmPoint != null) {
			lmPoint = new Point(lmPoint);
		}
		if (tmPoint != null) {
			tmPoint = new Point(tmPoint);
		}
		if (rmPoint != null) {
			rmPoint = new Point(rmPoint);
		}
		if (bmPoint != null) {
			bmPoint = new Point(bmPoint);
		}
		if (roPoint != null) {
			mobject.roPoint = new Point(roPoint);
		}
		if (mdownPos != null) {
			mobject.mdownPos = new PointF(mdownPos.x, mdownPos.y);
		}

		return mobject;
	}
}
