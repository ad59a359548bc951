/*
 * A custom Android View that draws one worksheet and turns touch and key input into selection,
 * scrolling, zooming and cell edits. Cells live in msheetData, and the formula cells are also
 * indexed in msheetFormuls. drawScreen reads the visible window from mBeginRow/mBeginColumn plus
 * the sub-cell offset offxy, and from the per-index sizes in mColumnsWidth and mRowsHight. It then
 * draws grid lines, cell contents, headers, optional freeze panes, the selection and pictures in
 * sheet units scaled by 1/mZoom. Touch goes through contentDown, contentMove and contentUp, which
 * update the shared mouseImage selection state. Cell text and formula writes go through
 * setActivtyCellDataString, which records undo information, stores the cell and re-evaluates every
 * formula through the native calculator.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.FloatMath;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.HVnative;
import com.belralin.AppConfig;
import com.belralin.graphic.EPictures;
import com.belralin.WatermarkDrawer;
import com.belralin.excel.mouseImage.FunctionAct;
import com.belralin.excel.mouseImage.mouseType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;
import java.util.regex.Pattern;

public class sheetView extends View{
	 /**
	  * Context-menu item ids: onCreateContextMenu registers them and Edit_ContextMenu switches on
	  * them to run the matching picture or cell operation.
	  */
	 public static final int MVM_PICTCUT = 100;
	 public static final int MVM_PICTCOPY = 101;
	 public static final int MVM_PICTDELETE = 102;
	 public static final int MVM_CUT = 103;
	 public static final int MVM_COPY = 104;
	 public static final int MVM_PASTE = 105;
	 public static final int MVM_SELECTPASTE = 106;
	 public static final int MVM_CLEAR = 107;
	 public static final int MVM_DELETE = 108;
	 public static final int MVM_PICTOPEN = 109;
	 public static final int MVM_PICTSAVE = 110;
	 /**
	  * Values of mode: contentDown sets DRAG, a second finger at least 10 units from the first
	  * sets ZOOM, and contentUp returns to NONE; onDraw and contentMove branch on it.
	  */
	 static final int NONE = 0;
	 static final int DRAG = 1;
	 static final int ZOOM = 2;	 
	 /**
	  * Values of showmouse: SHOW_MOUSEMOVE means the touch landed within 8 units of a header
	  * border, SHOW_MOVSENOMOVE means it landed in a header but away from a border, and
	  * SHOW_MOVENOSELECT, set back by contentUp, means a body touch.
	  */
	 static final int SHOW_MOUSEMOVE = 1;
	 static final int SHOW_MOVSENOMOVE = 2;
	 static final int SHOW_MOVENOSELECT = 3;
	 private final int save_file = 2;
	 private final int save_image = 1;
	 /**
	  * Holder of a changed flag supplied through setisChangInfo; Modifyischange writes into it
	  * when a picture is moved or a header border is dragged, and does nothing while it is null.
	  */
	 private isChangInfo mchangInfo = null;
	 /**
	  * True until the first drawScreen, which then loads the active cell's text into the edit box
	  * once and clears it.
	  */
	 public boolean bfristondraw = true;
	 private ExcelReaderProperty mproperty = null;
	 private ManageToolBar mtoolBar = null;
	 /**
	  * Snapshot of the whole sheet rendered when a pinch starts; while mode is ZOOM, onDraw only
	  * scales this bitmap instead of redrawing every cell.
	  */
	 private Bitmap mzoomPicutre = null;
	 /**
	  * undo() replays undoRecord and moves the undone steps into forwardRecord; forward() replays
	  * forwardRecord back into undoRecord.
	  */
	 public ChangeRecord undoRecord = null;
	 private ChangeRecord forwardRecord = null;
	 private GestureDetector gestureDetector = null;
	 private excelGuestLister gestureListener = null; 
	 private workSheets msheets = null; 
	 public ExcelEditActivity excelEditActivity = null;
	 /**
	  * Size in sheet units of the frozen columns and rows; drawScreen resets and re-sums them from
	  * the freeze ranges on every draw while freezing is on.
	  */
	 private int mfreezeHight = 0;
	 private int mfreezeWidth = 0;
	 /**
	  * Counts of frozen columns and rows set by freezeColumnAndRow; they are passed to the freeze
	  * drawing helpers.
	  */
	 private int mfreezeColNum = 3;
	 private int mfreezeRowNum = 5;	 
	 /**
	  * Frozen columns and rows are the half-open ranges Begin to End: Begin is the first visible
	  * index when freezing started, End is the last tapped cell.
	  */
	 private int mfreezeColBegin = 0;
	 private int mfreezeRowBegin = 0;	
	 private int mfreezeColEnd = 0;
	 private int mfreezeRowEnd = 0;	 
	 /**
	  * Cell of the most recent body tap, written by contentDown; freezeColumnAndRow uses it as the
	  * end of the frozen block.
	  */
	 private Point mfreezeCellxy = new Point();
	 /**
	  * Scroll offset captured when freezing; it is zero when the frozen block starts at column or
	  * row 0, because nothing is scrolled off in that direction.
	  */
	 private Point mfreezeOffxy = new Point();	
	 FlingRunnable mflingRun = null;
	  /**
	   * Midpoint of the two fingers at pinch start; onDraw uses it as the fixed point when scaling
	   * the snapshot.
	   */
	  PointF mid = new PointF();
	  int mode = NONE;
	  /**
	   * contentDown keeps this true only while it is already true, a picture is chosen and the
	   * editing toolbar is shown, and clears it otherwise; picture dragging, resizing and the red
	   * move frame depend on it.
	   */
	  boolean isCanMovePicture = false;
	  /**
	   * Last touch position in sheet units; in move-edit mode contentMove scrolls by the
	   * difference to the new position and then stores that position here.
	   */
	  private int mDeltaxdown = 0;
	  private int mDeltaydown = 0;
	  /**
	   * Null means no undo entry has been recorded yet for the current edit;
	   * setActivtyCellDataString records one and sets this, and contentDown and showInsertPicture
	   * reset it to null.
	   */
	  mouseImage myMouseImage = null;	 
	  public int cellhyperlinktype=0;
	  /**
	   * Cell most recently loaded into the edit box by setCellStringToEditBox; contentDown reads
	   * its hyperlinktype to open a link right after a tap.
	   */
	  cellData cdata=null;
	  /**
	   * Option index chosen in the select-paste dialog, also used to preselect it;
	   * setCellStringToEditBox leaves the edit box untouched for plain numbers while it is 3.
	   */
	  int whichButtonpaste=0;
	  private Boolean isFirstCopyPaste=false;
    /**
     * Picture captured by recordCopiedImage on a picture copy; copyPicture(int) pastes a clone of
     * it.
     */
    EPictures mCopiedImage = null;
	 Paint paint =null;	
	 mouseImage mmouseImage = null;
	 /**
	  * All cell data, looked up by column and row; msheetFormuls holds only the formula cells so
	  * that updataAllFormuls can re-evaluate them without scanning the whole sheet.
	  */
	 private RowDataVector msheetData = null;
	 private RowDataVector msheetFormuls = null;	 
	 /**
	  * Visible window: the Begin indices are the first visible row and column, and the End indices
	  * are exclusive ends recomputed by calculateSheetShowRegin on each call.
	  */
	 private int mEndRow = 0;
	 private int mBeginRow = 0;
	 private int mEndColumn = 0;
	 private int mBeginColumn = 0;
	 /**
	  * Current header height and width in sheet units; drawScreen sets them to zero when headers
	  * are hidden and temporarily adds the frozen size while freezing is on.
	  */
	 private short mrowTileHight = 20;	 
	 private static final short ColoumTileWidth = 40;
	 private static final short column = 256;
	 private static final short rowTileHight = 20;	 
	 private short mColoumTileWidth = 40;	 
	 private  Bitmap getBitmap;	
	 /**
	  * Sheet units per screen pixel: touch coordinates are multiplied by it and the canvas is
	  * scaled by 1/mZoom, so the default 2/3 shows the sheet at 1.5 times size; pinching clamps it
	  * to 0.25 to 2.
	  */
	 float mZoom = 0.6666667F;	 
	 /**
	  * Per-index size tables: findValue returns the width of a column or the height of a row, and
	  * insertOrModifyValue stores a new one after a header-border drag.
	  */
	 private ColumnWidthIndex mColumnsWidth = new ColumnWidthIndex(enColumnRowType.EN_COLUMN);	 
	  private ColumnWidthIndex mRowsHight = new ColumnWidthIndex(enColumnRowType.EN_ROW);
	  private EditText mCellEditText;
	  private TextView mCellPostionText;
	  private int showmouse = SHOW_MOVENOSELECT;
	  /**
	   * Refreshed from the toolbar state on every touch; when true, a drag in the body scrolls the
	   * sheet instead of extending the selection.
	   */
	  private boolean bMoveEdit = false;
	  private String mSheetName = new String("Sheet1");
	   /**
	    * Column currently being resized; the cell drawers re-format its plain numbers to the new
	    * width, and drawScreen resets it to -1 after each draw so this happens only once.
	    */
	   private int movingColumn = -1;
	  /**
	   * Pictures in insertion order: showPicture draws them in this order, while choosePicture and
	   * choosePictures test them in reverse, so the picture drawn last wins a touch.
	   */
	  private Vector mpictures= null;	  
	  /**
	   * Picture under the most recent touch-down, or null; the open and save context-menu items
	   * act on it.
	   */
	  public EPictures mEPictures;	  
	  /**
	   * Sub-cell scroll offset in sheet units; TouchEventMoveControl keeps each component between
	   * minus the size of the first visible column or row and zero, so a negative value means that
	   * column or row is partly scrolled off.
	   */
	  private Point offxy = new Point(0, 0);
	  
	/**
	 * The context must be the ExcelEditActivity, because it is cast here and used for dialogs,
	 * focus and settings. The size tables built at field declaration are replaced with fresh ones,
	 * and sheet data, pictures and undo records all start empty.
	 */
	public sheetView(Context context,workSheets msheets) {
		super(context);
		excelEditActivity = (ExcelEditActivity)context;	 
		paint = new Paint();
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		mmouseImage = new mouseImage();
		msheetData = new RowDataVector(0);
		msheetFormuls = new RowDataVector(0);
		mrowTileHight = rowTileHight;
		mColoumTileWidth = ColoumTileWidth;
		mColumnsWidth = new ColumnWidthIndex(enColumnRowType.EN_COLUMN); 
		mRowsHight = new ColumnWidthIndex(enColumnRowType.EN_ROW); 
		this.setLongClickable(true);
		mpictures = new Vector();
		undoRecord = new ChangeRecord();
		forwardRecord = new ChangeRecord();
		this.msheets = msheets;
	}

	/**
	 * Draws the column-letter and row-number headers for the visible window. Headers inside the
	 * selection get the highlight fill unless a picture is chosen. In SUM mode only the target
	 * cell mCutBeginxy is highlighted. The first header cell is drawn without offxy on its left
	 * edge, so a partly scrolled column shrinks to its visible part: width 64 with offxy.x -20
	 * gives left 40 and right 84.
	 */
	private void DrawFixTitle(Canvas canvas) {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);		
		Rect cellRect = new Rect();
		Point mBeginxy = new Point(mmouseImage.getCellLeftTopIndex().x, mmouseImage.getCellLeftTopIndex().y);
		Point mEndxy = new Point(mmouseImage.getCellRightBottomIndex().x,mmouseImage.getCellRightBottomIndex().y);
		if(mmouseImage.mAct==FunctionAct.SHOW_SUM){
			mBeginxy.set(mmouseImage.mCutBeginxy.x, mmouseImage.mCutBeginxy.y);
			mEndxy.set(mmouseImage.mCutBeginxy.x, mmouseImage.mCutBeginxy.y);
		}
		// The anchor can be right of or below the end after an up-left drag, so min and max are
		// swapped into order before testing membership.
		int minLeft = mBeginxy.x;		
		int maxRight = mEndxy.x;
		int minTop= mBeginxy.y;
		int maxBottom = mEndxy.y;
		if (minLeft > maxRight) {
			minLeft = mEndxy.x;
			maxRight = mBeginxy.x;
		}
		if (minTop > maxBottom) {
			minTop = mEndxy.y;
			maxBottom = mBeginxy.y;
		}
			
		int totalWidth = 0;
		for (int i = region.left; i < region.right; i++) {

			boolean bChoose = false;
			if (i == region.left) {
				cellRect.left = mColoumTileWidth + totalWidth;
			} else
				cellRect.left = mColoumTileWidth + totalWidth + offxy.x;
			cellRect.top = 0;
			bChoose = i >= minLeft && i <= maxRight;
			totalWidth += mColumnsWidth.findValue(i);
			cellRect.right = mColoumTileWidth + totalWidth + offxy.x;
			cellRect.bottom = mrowTileHight;
			if (bChoose && !mmouseImage.isChoosePicture()) {
				bChoose = true;
			} else
				bChoose = false;
			// NumberToABC.No2Abc turns the zero-based column index into its letter label; the font
			// size is 15 sheet units.
			DrawRectCellString(canvas, cellRect, NumberToABC.No2Abc(i), 15, 2,
					bChoose);
			paint.setColor(Color.DKGRAY);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.right,
					cellRect.top, paint);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.left,
					cellRect.bottom, paint);
		}

		totalWidth = 0;

		for (int i = region.top; i < region.bottom; i++) {
			boolean bChoose = false;
			cellRect.left = 0;
			if (i == region.top)
				cellRect.top = mrowTileHight + totalWidth;
			else
				cellRect.top = mrowTileHight + totalWidth + offxy.y;
		
			cellRect.right = mColoumTileWidth;
			totalWidth += mRowsHight.findValue(i);
			cellRect.bottom = mrowTileHight + totalWidth + offxy.y;
			// Row labels are one-based, so internal row 0 is shown as "1".
			String sIndex = new String(String.valueOf(i + 1));
			bChoose = i >= minTop && i <= maxBottom;
			if (bChoose && !mmouseImage.isChoosePicture()) {
				bChoose = true;
			} else
				bChoose = false;
			DrawRectCellString(canvas, cellRect, sIndex, 15, 2, bChoose);
			paint.setColor(Color.DKGRAY);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.right,
					cellRect.top, paint);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.left,
					cellRect.bottom, paint);
		}

		// Fills the top-left corner last so the header cells never paint over it.
		drawUperLeftRect(canvas);
	
	}
	/**
	 * Header drawing while freezing: frozen columns and rows are laid out first from the header
	 * edge with no scroll offset, and totalWidth then carries on for the scrolling part so it
	 * starts right after the frozen band. Highlighting follows the same rules as the unfrozen
	 * version.
	 */
	private void DrawFixTitle(Canvas canvas, int freezeColNum,int freezeRowNum) {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		
		
		Rect cellRect = new Rect();
		Point mBeginxy = new Point(mmouseImage.getCellLeftTopIndex().x, mmouseImage.getCellLeftTopIndex().y);
		Point mEndxy = new Point(mmouseImage.getCellRightBottomIndex().x,mmouseImage.getCellRightBottomIndex().y);
		if(mmouseImage.mAct==FunctionAct.SHOW_SUM){
			mBeginxy.set(mmouseImage.mCutBeginxy.x, mmouseImage.mCutBeginxy.y);
			mEndxy.set(mmouseImage.mCutBeginxy.x, mmouseImage.mCutBeginxy.y);
		}

		int minLeft = mBeginxy.x;		
		int maxRight = mEndxy.x;
		int minTop= mBeginxy.y;
		int maxBottom = mEndxy.y;
		if (minLeft > maxRight) {
			minLeft = mEndxy.x;
			maxRight = mBeginxy.x;
		}
		if (minTop > maxBottom) {
			minTop = mEndxy.y;
			maxBottom = mBeginxy.y;
		}
			
		int totalWidth = 0;
		for (int i = mfreezeColBegin; i <  mfreezeColEnd; i++) {

			boolean bChoose = false;
				cellRect.left = mColoumTileWidth + totalWidth;
			
			cellRect.top = 0;
			bChoose = i >= minLeft && i <= maxRight;
			totalWidth += mColumnsWidth.findValue(i);
			cellRect.right = mColoumTileWidth + totalWidth ;
			cellRect.bottom = mrowTileHight;
			if (bChoose && !mmouseImage.isChoosePicture()) {
				bChoose = true;
			} else
				bChoose = false;
			DrawRectCellString(canvas, cellRect, NumberToABC.No2Abc(i), 15, 2,
					bChoose);
			paint.setColor(Color.DKGRAY);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.right,
					cellRect.top, paint);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.left,
					cellRect.bottom, paint);
			
		}
		
		
		
		// Scrolling columns start at region.left + mfreezeColEnd; with frozen columns 0 to 2 and a
		// window of 0 to 10, columns 2 to 9 are labelled here after the frozen ones.
		for (int i = region.left + mfreezeColEnd; i <  region.right+mfreezeColBegin; i++) {

			boolean bChoose = false;
			if (i == region.left+ mfreezeColEnd) {
				cellRect.left = mColoumTileWidth + totalWidth;
			} else
				cellRect.left = mColoumTileWidth + totalWidth + offxy.x;
			cellRect.top = 0;
			bChoose = i >= minLeft && i <= maxRight;
			totalWidth += mColumnsWidth.findValue(i);
			cellRect.right = mColoumTileWidth + totalWidth + offxy.x;
			cellRect.bottom = mrowTileHight;
			if (bChoose && !mmouseImage.isChoosePicture()) {
				bChoose = true;
			} else
				bChoose = false;
			DrawRectCellString(canvas, cellRect, NumberToABC.No2Abc(i), 15, 2,
					bChoose);
			paint.setColor(Color.DKGRAY);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.right,
					cellRect.top, paint);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.left,
					cellRect.bottom, paint);
			
		}
			
		

		// Rows repeat the column scheme: frozen rows first without offset, then the scrolling rows
		// continuing from the accumulated height.
		totalWidth = 0;

		for (int i = mfreezeRowBegin; i <  mfreezeRowEnd; i++) {
			boolean bChoose = false;
			cellRect.left = 0;
			cellRect.top = mrowTileHight + totalWidth;
			totalWidth += mRowsHight.findValue(i);
			cellRect.right = mColoumTileWidth;			
			cellRect.bottom = mrowTileHight + totalWidth ;
			
			String sIndex = new String(String.valueOf(i + 1));
			bChoose = i >= minTop && i <= maxBottom;
			if (bChoose && !mmouseImage.isChoosePicture()) {
				bChoose = true;
			} else
				bChoose = false;
			DrawRectCellString(canvas, cellRect, sIndex, 15, 2, bChoose);
			paint.setColor(Color.DKGRAY);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.right,
					cellRect.top, paint);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.left,
					cellRect.bottom, paint);
		}

		for (int i = region.top + mfreezeRowEnd; i <region.bottom+ mfreezeRowBegin; i++) {
			boolean bChoose = false;
			cellRect.left = 0;
			if (i == region.top+mfreezeRowEnd)
				cellRect.top = mrowTileHight + totalWidth;
			else
				cellRect.top = mrowTileHight + totalWidth + offxy.y;
		
			cellRect.right = mColoumTileWidth;
			totalWidth += mRowsHight.findValue(i);
			cellRect.bottom = mrowTileHight + totalWidth + offxy.y;
			String sIndex = new String(String.valueOf(i + 1));
			bChoose = i >= minTop && i <= maxBottom;
			if (bChoose && !mmouseImage.isChoosePicture()) {
				bChoose = true;
			} else
				bChoose = false;
			DrawRectCellString(canvas, cellRect, sIndex, 15, 2, bChoose);
			paint.setColor(Color.DKGRAY);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.right,
					cellRect.top, paint);
			canvas.drawLine(cellRect.left, cellRect.top, cellRect.left,
					cellRect.bottom, paint);
		}

		drawUperLeftRect(canvas);

	}
	private void DrawFreezeCell(Canvas canvas) {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		Rect cellRect = new Rect();
		Point mBeginxy = new Point(mmouseImage.getCellLeftTopIndex().x, mmouseImage.getCellLeftTopIndex().y);
		Point mEndxy = new Point(mmouseImage.getCellRightBottomIndex().x,mmouseImage.getCellRightBottomIndex().y);
		if(mmouseImage.mAct==FunctionAct.SHOW_SUM){
			mBeginxy.set(mmouseImage.mCutBeginxy.x, mmouseImage.mCutBeginxy.y);
			mEndxy.set(mmouseImage.mCutBeginxy.x, mmouseImage.mCutBeginxy.y);
		}
		int minLeft = mBeginxy.x;		
		int maxRight = mEndxy.x;
		int minTop= mBeginxy.y;
		int maxBottom = mEndxy.y;
		if (minLeft > maxRight) {
			minLeft = mEndxy.x;
			maxRight = mBeginxy.x;
		}
		if (minTop > maxBottom) {
			minTop = mEndxy.y;
			maxBottom = mBeginxy.y;
		}
			
		int totalWidth = 0;
		for (int i = 0; i < 2; i++) {

			boolean bChoose = false;
			cellRect.top = 0;
			cellRect.left = mColoumTileWidth + totalWidth ;
			totalWidth += mColumnsWidth.findValue(i);
			cellRect.right = mColoumTileWidth + totalWidth ;
			cellRect.bottom = mrowTileHight;
			bChoose = i >= minLeft && i <= maxRight;
			if (bChoose && !mmouseImage.isChoosePicture()) {
				bChoose = true;
			} else
				bChoose = false;		
			paint.setColor(Color.DKGRAY);
		}

		totalWidth = 0;

		for (int i = 0; i < 2; i++) {
			boolean bChoose = false;
			cellRect.left = 0;
			cellRect.top = mrowTileHight + totalWidth;
		
			cellRect.right = mColoumTileWidth;
			totalWidth += mRowsHight.findValue(i);
			cellRect.bottom = mrowTileHight + totalWidth ;
			String sIndex = new String(String.valueOf(i + 1));
			bChoose = i >= minTop && i <= maxBottom;
			if (bChoose && !mmouseImage.isChoosePicture()) {
				bChoose = true;
			} else
				bChoose = false;
			paint.setColor(Color.DKGRAY);		
			sIndex=null;
		}
	
	}
	private void DrawFreezeData(Canvas canvas, int movingColumn) {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		Rect cellRect = null;

		for (int j = 0; j < 2; j++) {
			OneRowData rowData = msheetData.findValue(j);
			if (rowData == null)
				continue;
			for (int i = 0; i < 2; i++) {
				cellData cell = rowData.getColumnVector().findValue(i);
				if (cell == null) {
					continue;
				}
				if (cell.bmerge) {
					short col = cell.mcol;
					short row = cell.mrow;
					cell = msheetData.findValue(i + col, j
							+ row);
					if (cell != null)
						cellRect = getCellBoxPostion(i + col, j + row,
								cell.mcol, cell.mrow);
				} else {
					cellRect = getCellBoxPostion(i, j, cell.mcol, cell.mrow);
				}
				if (cell == null)
					return;
				if (movingColumn == i && cell.isnumber()) {

					switch (cell.mfmtType) {
					case 0: {
						if (!cell.bIsShowText) {
							cell.convertNumToString(paint, cellRect);
						}
					}
						break;
					default:
						break;
					}

				}
				boolean larger=(cell.isAutoWarpText()||( !((cell.mcol==1)&&(cell.mrow==1)))||cell.isnumber());
				if(larger)
				cell.showCellData(cellRect, cellRect, canvas, paint,
						mrowTileHight-mfreezeHight, mColoumTileWidth-mfreezeWidth);
				else
				{
					cell.showCellData(
						cellRect,
						cell.getDrawMinRectRegin(paint, cellRect,
								rowData.getColumnVector(), mColumnsWidth, i),
						canvas, paint, mrowTileHight-mfreezeHight, mColoumTileWidth-mfreezeWidth);
				}
			}
		}

	}
	
	
	/**
	 * Fills a header cell and centers its label. The fill color depends on bChoose. Strike-through
	 * and underline are cleared because paint is shared with cell drawing, which may have set
	 * them. Centering example: a cell from 40 to 104 with text 10 wide gives fx = 40 + (64 - 10) /
	 * 2 = 67.
	 */
	private void DrawRectCellString(Canvas canvas, Rect cellRect,
			String cellString, float fontSize, int alinefmt, boolean bChoose) {

		if (bChoose)
			paint.setColor(0x99F4920B);
		else
			paint.setColor(0xBBDDDDFF);

		paint.setStrikeThruText(false);
		paint.setUnderlineText(false);
		paint.setStyle(Style.FILL);
		canvas.drawRect(cellRect, paint);
		int fx = cellRect.left, fy = cellRect.bottom;
		paint.setTextSize(fontSize);
		int len = cellString.length();
		Rect r = new Rect();
		paint.getTextBounds(cellString, 0, len, r);

		// center the text inside the header cell
		fx = cellRect.left + (cellRect.right - cellRect.left - (r.right - r.left))/2;
		// The baseline is placed half the text height below the cell's vertical middle, so the
		// glyph bounds sit centered.
		int centerY = (cellRect.top + cellRect.bottom) / 2;
		fy = centerY + (r.bottom - r.top) / 2;
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		paint.setTextSize(fontSize);
		// Clipping keeps a long label such as a wide column name inside its own header cell; save
		// and restore undo the clip for later drawing.
		canvas.save();
		canvas.clipRect(cellRect);
		// Anti-aliasing is turned on only for the text and turned off again, because grid lines
		// are drawn with it off.
		paint.setAntiAlias(true);
		canvas.drawText(cellString, fx, fy, paint);
		paint.setAntiAlias(false);
		canvas.restore();
	}
	/**
	 * Draws the contents of every visible cell. Missing rows and cells are skipped. A merged
	 * placeholder stores in mcol and mrow the offset to its anchor cell, whose mcol and mrow are
	 * the span, so the rectangle comes from the anchor. Wrapping text, cells spanning more than
	 * one cell, and numbers are drawn inside their own rectangle. Plain single-cell text gets a
	 * wider region from getDrawMinRectRegin, which lets it run over neighboring cells.
	 */
	private void DrawSheetCellData(Canvas canvas, int movingColumn) {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		Rect cellRect = null;

		for (int j = region.top; j < region.bottom; j++) {
			OneRowData rowData = msheetData.findValue(j);
			if (rowData == null)
				continue;
			for (int i = region.left; i < region.right; i++) {
				cellData cell = rowData.getColumnVector().findValue(i);
				if (cell == null) {
					continue;
				}
				if (cell.bmerge) {
					short col = cell.mcol;
					short row = cell.mrow;
					cell = msheetData.findValue(i + col, j
							+ row);
					if (cell != null)
						cellRect = getCellBoxPostion(i + col, j + row,
								cell.mcol, cell.mrow);
				} else {
					cellRect = getCellBoxPostion(i, j, cell.mcol, cell.mrow);
				}
				if (cell == null)
					return;
				// A number in the column being resized with format type 0 is re-converted to a
				// string that fits the new width, unless the cell is set to show its text as
				// entered.
				if (movingColumn == i && cell.isnumber()) {

					switch (cell.mfmtType) {
					case 0: {
						if (cell.bIsShowText == false) {
							cell.convertNumToString(paint, cellRect);
						}
					}
						break;
					default:
						break;
					}

				}
				boolean larger=(cell.isAutoWarpText()||( !((cell.mcol==1)&&(cell.mrow==1)))||cell.isnumber());
				if(larger)
				cell.showCellData(cellRect, cellRect, canvas, paint,
						mrowTileHight, mColoumTileWidth);
				else
				{
					cell.showCellData(
						cellRect,
						cell.getDrawMinRectRegin(paint, cellRect,
								rowData.getColumnVector(), mColumnsWidth, i),
						canvas, paint, mrowTileHight, mColoumTileWidth);
				}
			}
		}

	
		
	}
	/**
	 * Draws the scrolling body while freezing. Cells start at the freeze end and are positioned as
	 * if that end were the first column and row. drawScreen has already widened the header sizes
	 * by the frozen size, so this body lands to the right of and below the frozen band. With
	 * freeze end 2 and mBeginColumn 0, column 2 is placed at getCellBoxPostion column 0.
	 */
	private void DrawSheetCellData(Canvas canvas, int movingColumn, int freezeColEnd, int freezeRowEnd) {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		Rect cellRect = null;
		int colBegin;
		// An end of zero means nothing is frozen in that direction, so drawing starts at the
		// window and no index shift is applied.
		if (freezeColEnd == 0) {
			colBegin = region.left;
			freezeColEnd = 0;
		} else
			colBegin = freezeColEnd;
		int rowBegin;
		if (freezeRowEnd == 0) {
			rowBegin = region.top;
			freezeRowEnd = 0;
		} else
			rowBegin = freezeRowEnd;

		for (int j = rowBegin; j < region.bottom + freezeRowEnd; j++) {
			OneRowData rowData = msheetData.findValue(j);
			if (rowData == null)
				continue;
			for (int i = colBegin; i < region.right + freezeColEnd; i++) {
				cellData cell = rowData.getColumnVector().findValue(i);
				if (cell == null) {
					continue;
				}
				if (cell.bmerge) {
					short col = cell.mcol;
					short row = cell.mrow;
					cell = msheetData.findValue(i + col, j
							+ row);
					if (cell != null)
						cellRect = getCellBoxPostion(i + col, j + row,
								cell.mcol, cell.mrow);
				} else {
					cellRect = getCellBoxPostion(i - freezeColEnd, j - freezeRowEnd, cell.mcol, cell.mrow);
				}
				if (cell == null)
					return;
				if (movingColumn == i && cell.isnumber()) {

					switch (cell.mfmtType) {
					case 0: {
						if (cell.bIsShowText == false) {
							cell.convertNumToString(paint, cellRect);
						}
					}
						break;
					default:
						break;
					}

				}
				boolean larger=(cell.isAutoWarpText()||( !((cell.mcol==1)&&(cell.mrow==1)))||cell.isnumber());
				if(larger)
				cell.showCellData(cellRect, cellRect, canvas, paint,
						mrowTileHight, mColoumTileWidth);
				else
				{
					cell.showCellData(
						cellRect,
						cell.getDrawMinRectRegin(paint, cellRect,
								rowData.getColumnVector(), mColumnsWidth, i),
						canvas, paint, mrowTileHight, mColoumTileWidth);
				}
			}
		}
	}
	/**
	 * Draws the frozen columns for the rows below the frozen rows. These cells move with vertical
	 * scrolling (offxy.y) but not with horizontal scrolling. The header height passed to
	 * showCellData includes mfreezeHight so clipping starts below the frozen rows. A black line is
	 * then drawn at the right edge of the frozen columns.
	 */
	private void DrawSheetCellDataColumnFreeze(Canvas canvas, int movingColumn, int freezeColNum,int freezeRowNum) {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		Rect cellRect = null;

		
		for (int j =  mfreezeRowEnd; j < region.bottom+mfreezeRowBegin; j++) {
			OneRowData rowData = msheetData.findValue(j);
			if (rowData == null)
				continue;
			for (int i = mfreezeColBegin; i < mfreezeColEnd; i++) {
				cellData cell = rowData.getColumnVector().findValue(i);
				if (cell == null) {
					continue;
				}
				if (cell.bmerge) {
					short col = cell.mcol;
					short row = cell.mrow;
					cell = msheetData.findValue(i + col, j
							+ row);
					if (cell != null)
						cellRect=getCellBoxPostionColumnFreeze(i + col, j + row,cell.mcol, cell.mrow);					
				} else {
					cellRect=getCellBoxPostionColumnFreeze( i, j, cell.mcol, cell.mrow);										
				}
				if (cell == null)
					return;
				if (movingColumn == i && cell.isnumber()) {

					switch (cell.mfmtType) {
					case 0: {
						if (cell.bIsShowText == false) {
							cell.convertNumToString(paint, cellRect);
						}
					}
						break;
					default:
						break;
					}

				}
				boolean larger=(cell.isAutoWarpText()||( !((cell.mcol==1)&&(cell.mrow==1)))||cell.isnumber());
				if(larger){
					Rect r = new Rect();
					r.top = cellRect.top;
					r.bottom = cellRect.bottom;
					r.left = cellRect.left;
					r.right = cellRect.right;
					paint.setColor(Color.alpha(0));
					canvas.drawRect(r, paint);
					recalculateActivityCell();
					cell.showCellData(cellRect, cellRect, canvas, paint,
						mrowTileHight+mfreezeHight, mColoumTileWidth);
				}
				else
				{
					cell.showCellData(
						cellRect,
						cell.getDrawMinRectRegin(paint, cellRect,
								rowData.getColumnVector(), mColumnsWidth, i),
						canvas, paint, mrowTileHight+mfreezeHight, mColoumTileWidth);
				}
			}
		}

		Paint p = new Paint();
		p.setColor(Color.BLACK);		
			canvas.drawLine(mColoumTileWidth+mfreezeWidth, mrowTileHight, mColoumTileWidth+mfreezeWidth, getBottom()*mZoom, p);
		
	}
	/**
	 * Draws the frozen rows for the columns right of the frozen columns. These cells follow
	 * horizontal scrolling only, and a black line is drawn under the frozen rows across the view.
	 */
	private void DrawSheetCellDataRowFreeze(Canvas canvas, int movingColumn, int freezeColNum,int freezeRowNum) {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		Rect cellRect = null;
		for (int j = mfreezeRowBegin ; j < mfreezeRowEnd; j++) {
			OneRowData rowData = msheetData.findValue(j);
			if (rowData == null)
				continue;
			for (int i = mfreezeColEnd; i < region.right+mfreezeColBegin; i++) {
				cellData cell = rowData.getColumnVector().findValue(i);
				if (cell == null) {
					continue;
				}
				if (cell.bmerge) {
					short col = cell.mcol;
					short row = cell.mrow;
					cell = msheetData.findValue(i + col, j+ row);
					if (cell != null)
						cellRect=getCellBoxPostionRowFreeze(i + col, j + row, cell.mcol, cell.mrow);									
				} else {
					cellRect=getCellBoxPostionRowFreeze(i, j, cell.mcol, cell.mrow);					
				}
				if (cell == null)
					return;
				if (movingColumn == i && cell.isnumber()) {

					switch (cell.mfmtType) {
					case 0: {
						if (cell.bIsShowText == false) {
							cell.convertNumToString(paint, cellRect);
						}
					}
						break;
					default:
						break;
					}

				}
				boolean larger=(cell.isAutoWarpText()||( !((cell.mcol==1)&&(cell.mrow==1)))||cell.isnumber());
				if(larger){
					Rect r = new Rect();
					r.top = cellRect.top;
					r.bottom = cellRect.bottom;
					r.left = cellRect.left;
					r.right = cellRect.right * 2;
					paint.setColor(Color.alpha(0));
					canvas.drawRect(r, paint);
					recalculateActivityCell();
					cell.showCellData(cellRect, cellRect, canvas, paint,
						mrowTileHight, mColoumTileWidth+mfreezeWidth);
				}
				else
				{
					cell.showCellData(
						cellRect,
						cell.getDrawMinRectRegin(paint, cellRect,
								rowData.getColumnVector(), mColumnsWidth, i),
						canvas, paint,  mrowTileHight, mColoumTileWidth+mfreezeWidth);
				}
			}
		}
		Paint p = new Paint();
		p.setColor(Color.BLACK);
			canvas.drawLine(mColoumTileWidth, mrowTileHight+mfreezeHight, getRight()*mZoom, mrowTileHight+mfreezeHight, p);

	}
	/**
	 * Rectangle for a cell in the frozen-column pane: x is measured from mfreezeColBegin with no
	 * horizontal offset, y from mfreezeRowBegin + mBeginRow plus offxy.y, both past the headers.
	 */
	private Rect getCellBoxPostionColumnFreeze(int col, int row, int colend, int rowend)
	{
		Rect cellRect = new Rect();
		cellRect.top = mRowsHight.getWidthFromBeginToEndCellBegin(mfreezeRowBegin+mBeginRow,
				row)
				+ mrowTileHight + offxy.y;
		cellRect.bottom = mRowsHight.getWidthFromBeginToEndCellBegin(mfreezeRowBegin+mBeginRow,
				row + rowend)
				+ mrowTileHight + offxy.y;
		cellRect.left = mColumnsWidth.getWidthFromBeginToEndCellBegin(mfreezeColBegin,
				col)
				+ mColoumTileWidth;
		cellRect.right = mColumnsWidth.getWidthFromBeginToEndCellBegin(mfreezeColBegin,
				col + colend)
				+ mColoumTileWidth;
		return cellRect;
	}
	/**
	 * Rectangle for a cell in the frozen-row pane: y is measured from mfreezeRowBegin with no
	 * vertical offset, x from mfreezeColBegin + mBeginColumn plus offxy.x.
	 */
	private Rect getCellBoxPostionRowFreeze(int col, int row, int colend, int rowend)
	{
		Rect cellRect = new Rect();
		cellRect.top = mRowsHight.getWidthFromBeginToEndCellBegin(mfreezeRowBegin	,
				row)
				+ mrowTileHight;
		cellRect.bottom = mRowsHight.getWidthFromBeginToEndCellBegin(mfreezeRowBegin,
				row + rowend)
				+ mrowTileHight;
		cellRect.left = mColumnsWidth.getWidthFromBeginToEndCellBegin(mfreezeColBegin+mBeginColumn,
				col)
				+ mColoumTileWidth+offxy.x;
		cellRect.right = mColumnsWidth.getWidthFromBeginToEndCellBegin(mfreezeColBegin+mBeginColumn,
				col + colend)
				+ mColoumTileWidth+offxy.x;
		return cellRect;
	}

	/**
	 * Rectangle for a cell in the top-left corner pane, where both rows and columns are frozen, so
	 * neither scroll offset applies.
	 */
	private Rect getCellBoxPostionTopFreeze(int col, int row, int colend, int rowend)
	{
		Rect cellRect = new Rect();
		cellRect.top = mRowsHight.getWidthFromBeginToEndCellBegin(mfreezeRowBegin	,
				row)
				+ mrowTileHight;
		cellRect.bottom = mRowsHight.getWidthFromBeginToEndCellBegin(mfreezeRowBegin,
				row + rowend)
				+ mrowTileHight;
		cellRect.left = mColumnsWidth.getWidthFromBeginToEndCellBegin(mfreezeColBegin,
				col)
				+ mColoumTileWidth;
		cellRect.right = mColumnsWidth.getWidthFromBeginToEndCellBegin(mfreezeColBegin,
				col + colend)
				+ mColoumTileWidth;
		return cellRect;
	}
	/**
	 * General cell rectangle in sheet units, from the window's first column and row plus the
	 * headers and the scroll offset. For example, with mBeginColumn 3, col 5, columns 3 and 4 both
	 * 64 wide, header 40 and offxy.x -10, left is 128 + 40 - 10 = 158; colend and rowend are the
	 * cell's span.
	 */
	private Rect getCellBoxPostion(int col, int row, int colend, int rowend)
	{
		Rect cellRect = new Rect();
		cellRect.top = mRowsHight.getWidthFromBeginToEndCellBegin(mBeginRow,
				row)
				+ mrowTileHight + offxy.y;
		cellRect.bottom = mRowsHight.getWidthFromBeginToEndCellBegin(mBeginRow,
				row + rowend)
				+ mrowTileHight + offxy.y;
		cellRect.left = mColumnsWidth.getWidthFromBeginToEndCellBegin(mBeginColumn,
				col)
				+ mColoumTileWidth + offxy.x;
		cellRect.right = mColumnsWidth.getWidthFromBeginToEndCellBegin(mBeginColumn,
				col + colend)
				+ mColoumTileWidth + offxy.x;
		return cellRect;
	}

	/**
	 * Draws the corner pane where frozen rows and frozen columns overlap. These cells never
	 * scroll. Two black lines are drawn along its right and bottom edges.
	 */
	private void DrawSheetCellDataTopFreeze(Canvas canvas, int movingColumn, int freezeColNum,int freezeRowNum) {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		Rect cellRect = null;

		
		for (int j = mfreezeRowBegin ; j < mfreezeRowEnd; j++) {
			OneRowData rowData = msheetData.findValue(j);
			if (rowData == null)
				continue;
			for (int i = mfreezeColBegin; i < mfreezeColEnd; i++) {
				cellData cell = rowData.getColumnVector().findValue(i);
				if (cell == null) {
					continue;
				}
				if (cell.bmerge) {
					short col = cell.mcol;
					short row = cell.mrow;
					cell = msheetData.findValue(i + col, j
							+ row);
					if (cell != null)
						cellRect = getCellBoxPostionTopFreeze(i + col, j+ row,cell.mcol, cell.mrow);
				} else {
					cellRect = getCellBoxPostionTopFreeze(i, j, cell.mcol, cell.mrow);
				}
				if (cell == null)
					return;
				if (movingColumn == i && cell.isnumber()) {

					switch (cell.mfmtType) {
					case 0: {
						if (cell.bIsShowText == false) {
							cell.convertNumToString(paint, cellRect);
						}
					}
						break;
					default:
						break;
					}

				}
				boolean larger=(cell.isAutoWarpText()||( !((cell.mcol==1)&&(cell.mrow==1)))||cell.isnumber());
				if(larger){
					Rect r = new Rect();
					r.top = cellRect.top ;
					r.bottom = cellRect.bottom;
					r.left = cellRect.left;
					r.right = cellRect.right;
					paint.setColor(Color.alpha(0));
					canvas.drawRect(r, paint);
					recalculateActivityCell();
					cell.showCellData(cellRect, cellRect, canvas, paint,
						mrowTileHight, mColoumTileWidth);
				}
				else
				{
					cell.showCellData(
						cellRect,
						cell.getDrawMinRectRegin(paint, cellRect,
								rowData.getColumnVector(), mColumnsWidth, i),
						canvas, paint,  mrowTileHight, mColoumTileWidth);
				}
			}
		}
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		canvas.drawLine(mColoumTileWidth+mfreezeWidth, mrowTileHight, mColoumTileWidth+mfreezeWidth, mrowTileHight+mfreezeHight, p);
		canvas.drawLine(mColoumTileWidth, mrowTileHight+mfreezeHight, mColoumTileWidth+mfreezeWidth, mrowTileHight+mfreezeHight, p);

	}
	/**
	 * Select-paste runs in EditExcel with the chosen option; afterwards the edit box is reloaded
	 * for the active cell, the activity is marked changed and the view redrawn.
	 */
	final void Edit_SelectPaste_function(int idType) {
		EditExcel editExcel = new EditExcel();
		editExcel.selectPasteRaginCell(this,idType);
		setCellStringToEditBox();
		excelEditActivity.setBisChange(true);
		invalidateRegin();
	}
	/**
	 * After clearing the selected cells, the long-click flag is reset so that contentUp does not
	 * reopen the toolbar for the finished menu action.
	 */
	private void Edit_clear_function()
	{
		EditExcel editExcel = new EditExcel();
		editExcel.clearRaginCell(this);
		setCellStringToEditBox();
		invalidateRegin();
		mmouseImage.setExecLongClick(false);
	}
	private void Edit_copyPicture_function(){
		EditExcel editExcel = new EditExcel();
		editExcel.Edit_copyPicture_function(this);
		invalidateRegin();
	}
	private void Edit_copy_function()
	{
		EditExcel editExcel = new EditExcel();
		editExcel.copyRaginCell(this);
		invalidateRegin();
	}
	private void Edit_cutPicture_function(){
		EditExcel editExcel = new EditExcel();
		editExcel.Edit_cutPicture_function(this);
		invalidateRegin();
	}
	private void Edit_cut_function()
	{
		EditExcel editExcel = new EditExcel();
		editExcel.cutRaginCell(this);
		invalidateRegin();
	}
	private void Edit_deletePicture_function(){
		EditExcel editExcel = new EditExcel();
		editExcel.Edit_deletePicture_function(this);
		invalidateRegin();
	}
    /**
     * Reads the "showDeleteCellCheck" preference, which defaults to true. While it is true, a
     * warning dialog with a "do not show again" checkbox is shown and the closure listeners
     * continue or cancel. Once it is false, the delete dialog opens directly.
     */
    private void Edit_delete_dlg()  {
        
        SharedPreferences sharedPreferences = excelEditActivity.getSharedPreferences("ExcelEditor", Context.MODE_PRIVATE);
        boolean ifShowDeleteCellCheck = sharedPreferences.getBoolean("showDeleteCellCheck", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(excelEditActivity);
        builder.setTitle(R.string.operation_can_not_undo);
        final CheckBox checkBox = new CheckBox(excelEditActivity);
        checkBox.setText(R.string.do_not_show_again);
        if(ifShowDeleteCellCheck)
        {
         builder.setView(checkBox);
        builder.setPositiveButton(R.string.alert_dialog_ok, new SheetViewClosure2(this))
                .setNegativeButton(R.string.alert_dialog_cancel, new SheetViewClosure3(this));          
        checkBox.setOnCheckedChangeListener(new SheetViewClosure4(this, ifShowDeleteCellCheck, checkBox));
        builder.show();
        }
        else
        {
            showDeleteCellDlg();
        }
    }
	/**
	 * Opens the picture under the last touch-down in a viewer, passing its width and height as the
	 * display size; nothing happens when no picture was touched.
	 */
	private void Edit_openPicture_function()
	{
		if (mEPictures != null) {
			int[] imageScreenShow = {mEPictures.m_width, mEPictures.m_hight};
			AppConfig.openImage(excelEditActivity, mEPictures.getImagePath(), imageScreenShow);
		}
	}
	private void Edit_paste_function()
	{
		EditExcel editExcel = new EditExcel();
		editExcel.pasteRaginCell(this);
		setCellStringToEditBox();
		invalidateRegin();
	}
	/**
	 * Shows a toast when the picture has no file path; otherwise asks the activity to save the
	 * image file using the save_image mode.
	 */
	private void Edit_savePicture_function()
	{		
		String sFullname=null;
		sFullname = mEPictures.getImagePath();
		if (sFullname==null) {
			 Toast.makeText(excelEditActivity, R.string.can_not_get_image_path, 2000).show();					 
		}
		else if (mEPictures != null) {
			excelEditActivity.startSaveAsImage(mEPictures.getImagePath(), save_image);
		}
	}
	private void Modifyischange(boolean bchang) {
		if (mchangInfo != null)
			mchangInfo.ischanged = bchang;
	}
	/**
	 * Single-choice dialog of paste options with whichButtonpaste preselected; the closures record
	 * the choice and run or cancel the paste.
	 */
	private void Show_selectpaste_dlg() {
		String[] selectpaste_eSum_table = getResources().getStringArray(R.array.menu_selectpaste);
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
				.setTitle(R.string.excel_selectpaste)
				.setPositiveButton(R.string.alert_dialog_ok, new SheetViewClosure5(this))
				.setNegativeButton(R.string.alert_dialog_cancel, new SheetViewClosure6(this));
		builder.setSingleChoiceItems(selectpaste_eSum_table, whichButtonpaste, new SheetViewClosure7(this));
		builder.show();
	}
	/**
	 * Scrolls by a delta in sheet units by moving offxy and carrying whole columns and rows into
	 * mBeginColumn and mBeginRow. Example with 64-wide columns: begin 3, offset -10 and ex +30
	 * give offset 20, so begin becomes 2 and the offset 20 - 64 = -44. From offset -10, ex -60
	 * gives -70, so begin becomes 4 and the offset -6.
	 */
	final void TouchEventMoveControl(int ex, int ey) {
		{
			offxy.x += ex;
			if (ex > 0) {
				while (offxy.x > 0) {
					// At column 0 nothing can be scrolled in from the left, so the offset is
					// clamped to 0.
					if (mBeginColumn == 0) {
						{
							offxy.x = 0;
							mBeginColumn = 0;
							break;
						}
					}
					mBeginColumn--;
					int width = mColumnsWidth.findValue(mBeginColumn);
					offxy.x -= width;
					if (offxy.x >= 0)
						continue;
					break;
				}
			} else if (ex < 0) {
				while (offxy.x < 0) {
					int width = mColumnsWidth.findValue(mBeginColumn);
					// Columns advance only while the offset is more than a full column width; rows
					// below use <= so an offset exactly one row height carries as well.
					if ((width + offxy.x) < 0) {
						offxy.x += width;
						mBeginColumn++;

					} else
						break;
					// The column index is capped at 255 and the row index at 65535, the sheet
					// limits used throughout this view.
					if (mBeginColumn >= 255)
					{
						offxy.x = 0;
						break;
					}
				}
			}
		}
		{
			offxy.y += ey;
			if (ey > 0) {
				while (offxy.y > 0) {
					if (mBeginRow == 0) {
						{
							offxy.y = 0;
							mBeginRow = 0;
							break;
						}
					}
					mBeginRow--;
					int height = mRowsHight.findValue(mBeginRow);
					offxy.y -= height;
					if (offxy.y >= 0)
						continue;
					break;
				}
			} else if (ey < 0) {
				while (offxy.y < 0) {
					int height = mRowsHight.findValue(mBeginRow);
					if ((height + offxy.y) <= 0) {
						offxy.y += height;
						mBeginRow++;
					} else
						break;

					if (mBeginRow >= 65535) {
						offxy.y = 0;
						break;
					}
				}

			}
			invalidate();
		}
	}
	/**
	 * Resizes the column or row whose border is being dragged. ppx + header is treated as the
	 * column's right edge, so its left edge is that minus its current width, and the new width is
	 * the drag x minus that left edge. Example: header 40, ppx 128 and width 64 give a left edge
	 * of 104, so dragging to 150 gives width 46.
	 */
	private void adjustRowHighOrColumnWidth(int ex, int ey) {

		switch (mmouseImage.memouse) {
		case SHOW_COLUMN_MOUSEIMAGE: {			
			mmouseImage.setMouseCondition(ex, 40,
					mouseType.SHOW_COLUMN_MOUSEIMAGE);
			int ppx = mColumnsWidth.getWidthFromBeginToEnd(mBeginColumn,
					mmouseImage.getindex_x());
			ppx += offxy.x;
			int yerr = ex - ppx - mColoumTileWidth
					+ mColumnsWidth.findValue(mmouseImage.getindex_x());
			// Dragging left of the column's own left edge pins the indicator to that edge and sets
			// the width to 0, so the column is hidden rather than given a negative width.
			if (yerr < 0) {
				ex = ppx + mColoumTileWidth
						- mColumnsWidth.findValue(mmouseImage.getindex_x());
				yerr = 0;
			}
			mmouseImage.setMouseCondition(ex, 40,
					mouseType.SHOW_COLUMN_MOUSEIMAGE);
			mColumnsWidth.insertOrModifyValue(mmouseImage.getindex_x(), yerr);
			// Marks the column so the next draw re-formats numbers that now have a different width
			// available.
			movingColumn = mmouseImage.getindex_x();
		}
			break;
		case SHOW_ROW_MOSEIMAGE: {
			
			mmouseImage.setMouseCondition(40, ey,
					mouseType.SHOW_ROW_MOSEIMAGE);
			int ppy = mRowsHight.getWidthFromBeginToEnd(mBeginRow,
					mmouseImage.getindex_y());
			ppy += offxy.y;
			int yerr = ey - ppy - mrowTileHight
					+ mRowsHight.findValue(mmouseImage.getindex_y());
			if (yerr < 0) {
				ey = ppy + mrowTileHight
						- mRowsHight.findValue(mmouseImage.getindex_y());
				yerr = 0;
			}
			mmouseImage.setMouseCondition(40, ey,
					mouseType.SHOW_ROW_MOSEIMAGE);
			mRowsHight.insertOrModifyValue(mmouseImage.getindex_y(), yerr);
		}
			break;
		default:
			break;
		}
		invalidate();
	}
	/**
	 * Converts a point in sheet units into an anchor packed in a Rect: left is the column, right
	 * the x offset inside it, top the row and bottom the y offset. Example with header 40,
	 * mBeginColumn 3 and 64-wide columns, x = 150: column 3 ends at 104, column 4 at 168 > 150, so
	 * left is 4 and right is 150 - 168 + 64 = 46.
	 */
	private Rect calAcitvatyPictureBeginPointinCell(Point bx) {
		int startcolumn = mBeginColumn;
		int endcolumn = mEndColumn;
		int startrow = mBeginRow;
		boolean bget = false;
		int cellw = mColoumTileWidth;
		Rect retrect = new Rect(0, 0, 0, 0);
		// A negative coordinate lies left of the window, so columns before mBeginColumn are walked
		// backwards until their summed width brings the point back to zero or more; if none does,
		// column 0 at the header edge is used.
		if (bx.x < 0) {
			bget = false;
			int yp;
			int toppy = 0;
			for (yp = startcolumn - 1; yp >= 0; yp--) {
				toppy += mColumnsWidth.findValue(yp);
				if (bx.x + toppy >= 0) {
					bget = true;
					bx.x += toppy;
					startcolumn = yp;
					break;
				} else {
					continue;
				}
			}
			if (!bget) {
				bx.x = mColoumTileWidth;
				startcolumn = 0;
			}
		}
		for (int i = startcolumn; i <= mEndColumn; i++) {
			int width = mColumnsWidth.findValue(i);
			cellw += width;
			if (cellw > bx.x) {				
				retrect.left = i;
				retrect.right = bx.x - cellw + width;
				break;
			} else
				continue;
		}
		int cellh = mrowTileHight;
		if (bx.y < 0) {
			bget = false;
			int yp;
			int toppy = 0;
			for (yp = startrow - 1; yp >= 0; yp--) {
				toppy += mRowsHight.findValue(yp);
				if (bx.y + toppy >= 0) {
					bget = true;
					bx.y += toppy;
					startrow = yp;
					break;
				} else {
					continue;
				}
			}
			if (!bget) {
				bx.y = mrowTileHight;
				startrow = 0;
			}
		} else {
			bget = false;
		}
		for (int i = startrow; i <= mEndRow; i++) {
			int height = mRowsHight.findValue(i);
			cellh += height;
			if (cellh > bx.y) {				
				retrect.top = i;
				retrect.bottom = bx.y - cellh + height;
				break;
			} else
				continue;
		}
		return retrect;

	}
	
	
	/**
	 * Finds the visible cell containing a point and writes it into mBeginxy; the result is always
	 * true. Both border tests are inclusive, so a point exactly on a border belongs to the left or
	 * upper cell. A point before the first visible column, such as over the header, maps to
	 * region.left - 2 clamped at zero. A point past the last column leaves the coordinate as
	 * passed in.
	 */
	private boolean calculatePointInSheetCellIndex(Rect region, int xo, int yo,Point mBeginxy) {
		int precellx = mColoumTileWidth;
		int i;
		for (i = region.left;i < region.right; i++) {
			int width = mColumnsWidth.getWidthFromBeginToEndCellBegin(
					region.left, i)
					+ precellx + offxy.x;
			int width2 = mColumnsWidth.getWidthFromBeginToEndCellBegin(
					region.left, i + 1)
					+ precellx + offxy.x;
			if (xo >= width && xo <= width2) {
				mBeginxy.x = i;
				break;
			} else if (xo >= width) {
				continue;
			} else {
				mBeginxy.x = region.left - 2;
				if (mBeginxy.x < 0)
					mBeginxy.x = 0;
				break;
			}
		}
		int precelly1=mrowTileHight;
		for (i = region.top; i < region.bottom; i++) {
			int height = mRowsHight.getWidthFromBeginToEndCellBegin(region.top,
					i) + precelly1 + offxy.y;
			int height2 = mRowsHight.getWidthFromBeginToEndCellBegin(
					region.top, i + 1) + precelly1 + offxy.y;

			if (yo >= height && yo <= height2) {
				mBeginxy.y = i;
				break;
			} else if (yo >= height) {
				continue;
			} else {
				mBeginxy.y = region.top - 2;
				if (mBeginxy.y < 0)
					mBeginxy.y = 0;
				break;
			}
		}
		return true;

	}		
	/**
	 * Same hit test as calculatePointInSheetCellIndex, but every cell border is shifted by minus
	 * the frozen width and height.
	 */
	private boolean calculatePointInSheetCellIndexForFreeze(Rect region, int xo, int yo,Point mBeginxy) {
		int precellx = mColoumTileWidth;
		int i;
		for (i = region.left;i < region.right; i++) {
			int width = mColumnsWidth.getWidthFromBeginToEndCellBegin(
					region.left, i)
					+ precellx + offxy.x-mfreezeWidth;
			int width2 = mColumnsWidth.getWidthFromBeginToEndCellBegin(
					region.left, i + 1)
					+ precellx + offxy.x-mfreezeWidth;
			if (xo >= width && xo <= width2) {
				mBeginxy.x = i;
				break;
			} else if (xo >= width) {
				continue;
			} else {
				mBeginxy.x = region.left - 2;
				if (mBeginxy.x < 0)
					mBeginxy.x = 0;
				break;
			}
		}
		int precelly1=mrowTileHight;
		for (i = region.top; i < region.bottom; i++) {
			int height = mRowsHight.getWidthFromBeginToEndCellBegin(region.top,	i) + precelly1 + offxy.y-mfreezeHight;
			int height2 = mRowsHight.getWidthFromBeginToEndCellBegin(region.top, i + 1) + precelly1 + offxy.y-mfreezeHight;

			if (yo >= height && yo <= height2) {
				mBeginxy.y = i;
				break;
			} else if (yo >= height) {
				continue;
			} else {
				mBeginxy.y = region.top - 2;
				if (mBeginxy.y < 0)
					mBeginxy.y = 0;
				break;
			}
		}
		return true;

	}
	/**
	 * Sets mBeginRow so that row index ends the window, walking upward and adding row heights
	 * until they exceed the view height minus mColoumTileWidth. The test comes before adding, so
	 * mBeginRow is the first row not yet counted. If the rows above never fill the view, mBeginRow
	 * is left unchanged.
	 */
	private void calculateSheetShowReginFormBottomToTop(int index) {
		int totalHight = 0;
		int totalHight2 = (int) (getHeight() * mZoom);
		mEndRow = index;
		int i = mEndRow;
		for (; i >= 0; i--) {
			if (totalHight > (totalHight2 - mColoumTileWidth)) {
				mBeginRow = i;
				break;
			}
			int width = mRowsHight.findValue(i);
			totalHight += width;
		}
	}
	/**
	 * Sets mBeginColumn so column index ends the window. The width is added before the test here,
	 * so the chosen begin column is the one that overflows the view and is only partly visible.
	 */
	private void calculateSheetShowReginFormRightToLeft(int index) {
		int totalWidth = 0;
		int totalWidth2 = (int) (getWidth() * mZoom);
		mEndColumn = index;
		int i = mEndColumn;
		for (; i >= 0; i--) {
			int width = mColumnsWidth.findValue(i);
			totalWidth += width;
			if (totalWidth > (totalWidth2 - mColoumTileWidth)) {
				mBeginColumn = i;
				break;
			}
		}
	}
	/**
	 * Hit-tests pictures from last to first, so the topmost one wins, and skips those anchored
	 * past the visible window. On a hit it stores the index, touch point and on-screen rectangle
	 * in mmouseImage and returns the index. The x test includes both edges while the y test
	 * excludes the bottom edge. A miss clears the chosen flag and returns -1.
	 */
	private int choosePicture(int bx, int by) {
		int size = mpictures.size();
		int ncell = 0;
		int nrow = 0;

		for (int i = size - 1; i >= 0; i--) {
			ncell = 0;
			EPictures ee = (EPictures) mpictures.elementAt(i);
			if (ee.m_leftColumn > mEndColumn)
				continue;
			if (ee.m_topRow > mEndRow)
				continue;
			ncell=mColumnsWidth.getWidthFromBeginToEndCellBegin(mBeginColumn, ee.m_leftColumn);
			ncell += mColoumTileWidth + offxy.x;
			if (bx < ee.m_offsetBeginx + ncell
					|| bx > ncell + ee.m_width + ee.m_offsetBeginx)
				continue;
			else {
				nrow =mRowsHight.getWidthFromBeginToEndCellBegin(mBeginRow,
						ee.m_topRow);
				nrow += mrowTileHight + offxy.y;
				if (by < ee.m_offsetBeginy + nrow
						|| by >= nrow + ee.m_hight + ee.m_offsetBeginy)
					continue;
			}	
		
			mmouseImage.setPictureIndex(i);
			mmouseImage.setPicturePoint(bx, by);
			mmouseImage.setPicutreRect(ee.m_offsetBeginx + ncell,ee.m_offsetBeginy + nrow,
					ncell + ee.m_width + ee.m_offsetBeginx, nrow + ee.m_hight + ee.m_offsetBeginy);
			mmouseImage.setChoosePicture(true);
			
			return i;
		}
		mmouseImage.setChoosePicture(false);
		return -1;
	}
	/**
	 * Same hit test and side effects as choosePicture, but returns the picture object, or null on
	 * a miss.
	 */
	private EPictures choosePictures(int bx, int by) {
		int size = mpictures.size();
		int ncell = 0;
		int nrow = 0;

		for (int i = size - 1; i >= 0; i--) {
			ncell = 0;
			EPictures ee = (EPictures) mpictures.elementAt(i);
			if (ee.m_leftColumn > mEndColumn)
				continue;
			if (ee.m_topRow > mEndRow)
				continue;
			ncell=mColumnsWidth.getWidthFromBeginToEndCellBegin(mBeginColumn, ee.m_leftColumn);
			ncell += mColoumTileWidth + offxy.x;
			if (bx < ee.m_offsetBeginx + ncell
					|| bx > ncell + ee.m_width + ee.m_offsetBeginx)
				continue;
			else {
				nrow =mRowsHight.getWidthFromBeginToEndCellBegin(mBeginRow,
						ee.m_topRow);
				nrow += mrowTileHight + offxy.y;
				if (by < ee.m_offsetBeginy + nrow
						|| by >= nrow + ee.m_hight + ee.m_offsetBeginy)
					continue;
			}			

			mmouseImage.setPictureIndex(i);
			mmouseImage.setPicturePoint(bx, by);
			mmouseImage.setPicutreRect(ee.m_offsetBeginx + ncell,ee.m_offsetBeginy + nrow,
					ncell + ee.m_width + ee.m_offsetBeginx, nrow + ee.m_hight + ee.m_offsetBeginy);
			mmouseImage.setChoosePicture(true);
			
			return ee;
		}
		mmouseImage.setChoosePicture(false);
		return null;
	}
	/**
	 * Turns a case-insensitive "=sum(" chain of colon-joined references into a single bounding
	 * range; any other text is returned unchanged. Example: "=sum(B3:A7:C2)" has columns B, A, C
	 * and rows 3, 7, 2, so it becomes "=sum(A2:C7)". Column letters are compared as strings, row
	 * numbers as integers.
	 */
	private String convertFormular2MinMaxCellFormular(String regex) {
		String sfumuls = null;
		java.util.regex.Pattern p = Pattern.compile(
				"^=sum\\(([a-zA-Z]{1,2}[0-9]{1,}:){1,}[a-zA-Z]{1,2}[0-9]{1,}\\)",
				Pattern.CASE_INSENSITIVE);
		java.util.regex.Matcher m = p.matcher(regex);
		if (m.matches()) {
			// Strips the five characters "=sum(" and the closing parenthesis so that only the
			// colon-joined references remain.
			sfumuls = regex.substring(5, regex.length() - 1);
			String ss[] = sfumuls.split(":");
			ArrayList<String> column = new ArrayList<String>();
			ArrayList<Integer> row = new ArrayList<Integer>();
			Pattern regex1 = Pattern.compile("[a-zA-Z]{1,2}");
			Pattern regex2 = Pattern.compile("[0-9]{1,}");

			for (String a : ss) {
				// Splitting on digits leaves the letters first; splitting on letters leaves an
				// empty string first, so index 1 holds the row number.
				column.add(regex2.split(a)[0]);
				row.add(Integer.valueOf(regex1.split(a)[1]));
			}
			String minrow = String.valueOf(Collections.min(row));
			String maxrow = String.valueOf(Collections.max(row));
			String mincolumn = Collections.min(column);
			String maxcolumn = Collections.max(column);
			StringBuilder sb = new StringBuilder();
			sb.append("=sum(");
			sb.append(mincolumn);
			sb.append(minrow);
			sb.append(":");
			sb.append(maxcolumn);
			sb.append(maxrow);
			sb.append(")");
			return sb.toString();
		}
		return regex;
	}
	/**
	 * Draws light-grey grid lines across the visible window. Each horizontal line sits at the
	 * accumulated bottom of a row and each vertical line at the accumulated right edge of a
	 * column. Vertical lines left of or on the header edge are skipped. Dark lines then mark the
	 * header borders.
	 */
	private void drawCellLine(Canvas canvas, float zoom) {

		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		
		
		int p = 0;
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);
		Rect rect;
		rect = new Rect();
		calculateSheetShowRegin(rect, zoom);		
		int totalcolumnWidth = mColumnsWidth.getWidthFromBeginToEndCellBegin(rect.left, rect.right+1);
		for (int i = rect.top; i < rect.bottom; i++) {
			p += mRowsHight.findValue(i);
			canvas.drawLine(mColoumTileWidth, p + mrowTileHight + offxy.y,
					mColoumTileWidth + totalcolumnWidth + offxy.x, p
							+ mrowTileHight + offxy.y, paint);
		}
		int totalRowsHight = mRowsHight.getWidthFromBeginToEndCellBegin(
				rect.top, rect.bottom+1);
		
		int m = 0;
		for (int i = rect.left; i < rect.right; i++) {
			m += mColumnsWidth.findValue(i);
			float posx = mColoumTileWidth + m + offxy.x;
			float posy = mrowTileHight;
			float posx1 = mColoumTileWidth + m + offxy.x;
			float posy1 = mrowTileHight + totalRowsHight + offxy.y;
			if(posx>mColoumTileWidth)
			canvas.drawLine(posx, posy, posx1, posy1, paint);
				
		}
		paint.setColor(Color.DKGRAY);
		canvas.drawLine(mColoumTileWidth, 0, mColoumTileWidth, totalRowsHight,
				paint);
		canvas.drawLine(0, mrowTileHight, totalcolumnWidth, mrowTileHight,
				paint);
	}
	/**
	 * Grid for the scrolling body while freezing: counting starts after the frozen rows and
	 * columns, and while freeze mode is on every line is shifted by the frozen width and height so
	 * it lines up with the shifted body.
	 */
	private void drawCellLine(Canvas canvas, float zoom,int freezeColNum,int freezeRowNum) {

		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		
		
		int p = 0;
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);
		Rect rect;
		rect = new Rect();
		calculateSheetShowRegin(rect, zoom);
		int totalcolumnWidth = mColumnsWidth.getWidthFromBeginToEndCellBegin(rect.left, rect.right+1);
		for (int i = mfreezeRowEnd; i < rect.bottom+mfreezeRowBegin; i++) {
			p += mRowsHight.findValue(i);
			float posx = mColoumTileWidth;
			float posy = p + mrowTileHight + offxy.y ;
			float posx1 = mColoumTileWidth + totalcolumnWidth + offxy.x;
			float posy1 = p + mrowTileHight + offxy.y;
			if(excelEditActivity.isFreeze()){
				posx+=mfreezeWidth;
				posy+=mfreezeHight;
				posx1+=mfreezeWidth;
				posy1+=mfreezeHight;
			}
			canvas.drawLine(posx, posy, posx1,posy1, paint);
		}
		int totalRowsHight = mRowsHight.getWidthFromBeginToEndCellBegin(
				rect.top, rect.bottom+1);
		
		int m = 0;
		
		for (int i = mfreezeColEnd; i < rect.right+mfreezeColBegin; i++) {
			m += mColumnsWidth.findValue(i);
			float posx = mColoumTileWidth + m + offxy.x;
			float posy = mrowTileHight;
			float posx1 = mColoumTileWidth + m + offxy.x;
			float posy1 = mrowTileHight + totalRowsHight + offxy.y;
			if(excelEditActivity.isFreeze()){
				posx+=mfreezeWidth;
				posy+=mfreezeHight;
				posx1+=mfreezeWidth;
				posy1+=mfreezeHight;
			}
			if(posx>mColoumTileWidth)
			canvas.drawLine(posx, posy, posx1, posy1, paint);
				
		}
		paint.setColor(Color.DKGRAY);
		canvas.drawLine(mColoumTileWidth, 0, mColoumTileWidth, totalRowsHight,
				paint);
		canvas.drawLine(0, mrowTileHight, totalcolumnWidth, mrowTileHight,
				paint);
		
		
	}
	/**
	 * Grid inside the frozen-column pane: short horizontal lines span only the frozen width and
	 * follow vertical scrolling, while the vertical lines between frozen columns do not scroll.
	 */
	private void drawFreezeColumnCellLine(Canvas canvas, float zoom,int freezeColNum,int freezeRowNum) {

		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		
		
		int p = 0;
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);
		Rect rect;
		rect = new Rect();
		calculateSheetShowRegin(rect, zoom);
		int totalcolumnWidth = mColumnsWidth.getWidthFromBeginToEndCellBegin(rect.left, rect.right+1);
		for (int i = mfreezeRowEnd-1; i < rect.bottom+mfreezeRowBegin; i++) {
			p += mRowsHight.findValue(i);
			float posx = mColoumTileWidth;
			float posy = p + mrowTileHight + offxy.y+mfreezeHight;
			float posx1 = mColoumTileWidth + mfreezeWidth;
			float posy1 = p + mrowTileHight + offxy.y+mfreezeHight;

			canvas.drawLine(posx, posy, posx1, posy1, paint);
		}
		int totalRowsHight = mRowsHight.getWidthFromBeginToEndCellBegin(
				rect.top, rect.bottom+1);
		
		int m = 0;
		
		for (int i = mfreezeColBegin; i < mfreezeColEnd; i++) {
			m += mColumnsWidth.findValue(i);
			float posx = mColoumTileWidth + m ;
			float posy = mrowTileHight;
			float posx1 = mColoumTileWidth + m ;
			float posy1 = mrowTileHight + totalRowsHight;

			if(posx>mColoumTileWidth)
			canvas.drawLine(posx, posy, posx1, posy1, paint);
				
		}
		paint.setColor(Color.DKGRAY);
		canvas.drawLine(mColoumTileWidth, 0, mColoumTileWidth, totalRowsHight,	paint);
		canvas.drawLine(0, mrowTileHight, totalcolumnWidth, mrowTileHight,paint);
		
	}
	/**
	 * Grid inside the frozen-row pane: horizontal lines between frozen rows do not scroll, while
	 * the short vertical lines span only the frozen height and follow horizontal scrolling.
	 */
	private void drawFreezeRowCellLine(Canvas canvas, float zoom,int freezeColNum,int freezeRowNum) {

		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		
		
		int p = 0;
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);
		Rect rect;
		rect = new Rect();
		calculateSheetShowRegin(rect, zoom);
		int totalcolumnWidth = mColumnsWidth.getWidthFromBeginToEndCellBegin(rect.left, rect.right+1);
		for (int i = mfreezeRowBegin; i < mfreezeRowEnd; i++) {
			p += mRowsHight.findValue(i);
			float posx = mColoumTileWidth;
			float posy = p + mrowTileHight ;
			float posx1 = mColoumTileWidth + totalcolumnWidth ;
			float posy1 = p + mrowTileHight ;
			
			canvas.drawLine(posx, posy, posx1,posy1, paint);
		}
		int totalRowsHight = mRowsHight.getWidthFromBeginToEndCellBegin(
				rect.top, rect.bottom+1);
		
		int m = 0;
		for (int i = mfreezeColEnd; i < rect.right+mfreezeColBegin; i++) {
			m += mColumnsWidth.findValue(i);
			float posx = mColoumTileWidth + m + offxy.x+mfreezeWidth;
			float posy = mrowTileHight;
			float posx1 = mColoumTileWidth + m + offxy.x+mfreezeWidth;
			float posy1 = mrowTileHight+mfreezeHight;
			if(posx>mColoumTileWidth)
			canvas.drawLine(posx, posy, posx1, posy1, paint);
				
		}
		paint.setColor(Color.DKGRAY);
		canvas.drawLine(mColoumTileWidth, 0, mColoumTileWidth, totalRowsHight,
				paint);
		canvas.drawLine(0, mrowTileHight, totalcolumnWidth, mrowTileHight,
				paint);
		
	}
	/**
	 * Draws eight handle circles of radius 3 at the corners and edge midpoints of a picture
	 * rectangle; only the bottom-right one is filled, in green.
	 */
	private void drawPictureChooseBox(Canvas canvas, Rect rp) {
		Paint p = new Paint();
		p.setStyle(Style.STROKE);
		
		canvas.drawCircle((rp.right+rp.left)/2, rp.top,3, p);
		canvas.drawCircle((rp.right+rp.left)/2, rp.bottom,3, p);
		
		canvas.drawCircle(rp.left, (rp.bottom+rp.top)/2, 3, p);
		canvas.drawCircle(rp.right, (rp.bottom+rp.top)/2, 3, p);
		
		
		canvas.drawCircle(rp.left, rp.top, 3, p);
		canvas.drawCircle(rp.left, rp.bottom, 3, p);
		canvas.drawCircle(rp.right, rp.top, 3, p);
		p.setStyle(Style.FILL);
		p.setColor(Color.GREEN);
		canvas.drawCircle(rp.right, rp.bottom, 3, p);
		

	}
	/**
	 * Outlines the chosen picture in red while it can be moved.
	 */
	private void drawPictureChooseMoveBox(Canvas canvas, Rect rp) {

		Paint p = new Paint();
		p.setStyle(Style.STROKE);

		p.setColor(Color.RED);
		canvas.drawRect(rp, p);

	}
	/**
	 * Renders the full sheet. The canvas is scaled by 1/mZoom, so all later drawing is in sheet
	 * units: mZoom 0.5 scales by 2. Header sizes are reset from the activity's header setting each
	 * time. Grid, cells, headers, freeze panes, selection, SUM text and pictures are drawn in that
	 * order. The watermark is drawn after restore, in screen pixels.
	 */
	private void drawScreen(Canvas canvas) {
		canvas.save();
		float zoom = (float) (1.0 / mZoom);
		canvas.scale(zoom, zoom);	
		if(mmouseImage.isVaildLongClick(msheetData)){
			mmouseImage.setLastToRegion();
		}		
		if (!excelEditActivity.isIsshowtiteRC()) {
			mColoumTileWidth = 0;
			mrowTileHight = 0;			
		}	
		else{
			mrowTileHight = rowTileHight;
			mColoumTileWidth = ColoumTileWidth;
		}
		if(excelEditActivity.isFreeze()){
			// The frozen sizes are reset before summing; otherwise every draw would add the frozen
			// widths and heights again.
			if(mfreezeWidth!=0||mfreezeHight!=0){
				mfreezeWidth=0;
				mfreezeHight=0;
			}
			for (int i = mfreezeColBegin; i < mfreezeColEnd; i++)
				mfreezeWidth += mColumnsWidth.findValue(i);
			for (int j = mfreezeRowBegin; j <mfreezeRowEnd; j++) 
				mfreezeHight += mRowsHight.findValue(j);		
			drawCellLine(canvas, mZoom,mfreezeColNum,mfreezeRowNum);
		}
		else
			drawCellLine(canvas, mZoom);
		// Header sizes are widened by the frozen size so that the body drawers and the selection
		// place scrolling cells beyond the frozen band; the steps below take this back and
		// re-apply it, and the final subtraction leaves the header sizes at their base value on
		// exit.
		if (excelEditActivity.isFreeze()) {			
			mrowTileHight +=mfreezeHight;
			mColoumTileWidth += mfreezeWidth;
		}
		paint.setTextAlign(Align.LEFT);
		recalculateActivityCell();		
		if (excelEditActivity.isFreeze()) DrawSheetCellData(canvas,movingColumn,mfreezeColEnd, mfreezeRowEnd);				
		else DrawSheetCellData(canvas, movingColumn);

		if (excelEditActivity.isIsshowtiteRC()) {
			if (excelEditActivity.isFreeze()) {
				mrowTileHight -= mfreezeHight;
				mColoumTileWidth -= mfreezeWidth;				
				drawFreezeColumnCellLine(canvas, mZoom,mfreezeColNum,mfreezeRowNum);
				drawFreezeRowCellLine(canvas, mZoom,mfreezeColNum,mfreezeRowNum);												
				DrawFixTitle(canvas, mfreezeColNum,mfreezeRowNum);
			}	
			else							
				DrawFixTitle(canvas);
				
		}		
		// When headers were not shown, the widening is removed here instead; either way the freeze
		// panes are drawn with base header sizes and the widening is added again for the selection
		// and pictures.
		if(excelEditActivity.isFreeze()){			
			DrawFreezeCell(canvas);			
			if (!excelEditActivity.isIsshowtiteRC()) {
				mrowTileHight -= mfreezeHight;
				mColoumTileWidth -= mfreezeWidth;
			}
			DrawSheetCellDataColumnFreeze(canvas,movingColumn,mfreezeColNum,mfreezeRowNum);			
			DrawSheetCellDataRowFreeze(canvas,movingColumn,mfreezeColNum,mfreezeRowNum);			
			DrawSheetCellDataTopFreeze(canvas,movingColumn,mfreezeColNum,mfreezeRowNum);
			mrowTileHight += mfreezeHight;
			mColoumTileWidth += mfreezeWidth;
		}		
		// Resets the resized column so the number re-formatting runs only on the draw that follows
		// a resize step.
		movingColumn = -1;
		Log.i("DrawSheetCellData", "end");
		mmouseImage.showMouseImage(this, canvas, paint);
		if (bfristondraw) {
			Point point = mmouseImage.getCellBeginIndex();
			setCellStringToEditBox(point.x, point.y);
			bfristondraw = false;
		}
		showSumToEditBox();	
		showPicture(canvas);
		if (excelEditActivity.isFreeze()) {
			mrowTileHight -= mfreezeHight;
			mColoumTileWidth -= mfreezeWidth;
		}
		canvas.restore();
		if(AppConfig.flagAp)
			WatermarkDrawer.drawWatermark(canvas, this.getWidth(), this.getHeight(), 0.0f);
	}


	private void drawUperLeftRect(Canvas canvas) {
		paint.setColor(0xBBDDDDFF);
		paint.setStrikeThruText(false);
		paint.setUnderlineText(false);
		paint.setStyle(Style.FILL);
		canvas.drawRect(new Rect(0,0, mColoumTileWidth, mrowTileHight ), paint);

	}
	private boolean isFALSE(String fomulsstring) {
		return fomulsstring.equalsIgnoreCase("FALSE");
	}

	private boolean isTRUE(String fomulsstring) {
		return fomulsstring.equalsIgnoreCase("TRUE");
	}

	/**
	 * Builds the pinch-zoom snapshot. The bitmap is created once and reused, and drawScreen
	 * renders into it over white. If allocation fails the method returns with no snapshot, and
	 * onDraw then draws nothing while zooming because it checks for null.
	 */
	private void makeUpPictureForZoom(int width, int height) {
		if (mzoomPicutre == null) {
			try {
				mzoomPicutre = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_4444);

			} catch (OutOfMemoryError e) {
				if (mzoomPicutre != null && mzoomPicutre.isRecycled()) {
					mzoomPicutre.recycle();
					mzoomPicutre = null;
				}
				System.gc();
				return;
			}
		}
		Canvas canvas = new Canvas(mzoomPicutre);
		canvas.drawColor(Color.WHITE);
		drawScreen(canvas);
	}
	/**
	 * Midpoint of the first two pointers; only called once spacing shows a second pointer is down.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	/**
	 * Returns false when no picture is chosen so that contentMove goes on to header or selection
	 * handling; otherwise mmouseImage moves or resizes the picture and the sheet is marked
	 * changed.
	 */
	private boolean moveOrResizePicture(int ex, int ey) {
		boolean bMpve = false;
		if (mmouseImage.isChoosePicture() == false) {
			return false;
		}
		bMpve = true;
		mmouseImage.removeOrReSizePicture(ex, ey, true);
		Modifyischange(bMpve);
		return bMpve;

	}	
	/**
	 * Remembers the currently chosen picture object so that a later paste can clone it even after
	 * the choice changes.
	 */
	private void recordCopiedImage(){
		mouseImage mouseChooseInfo = getmouseChooseInfo();
		
		if (mouseChooseInfo.isChoosePicture()) {
			int picIdx = mouseChooseInfo.getPictureIndex();
			mCopiedImage = (EPictures) getPicutures().elementAt(picIdx);
		}
	}
	/**
	 * Clears any pending cut, copy or SUM act before the delete/insert dialog opens.
	 */
	final void showDeleteCellDlg(){
    	
        cancelCutRegin(); 
        DeleteAndInsertDlg dlg = new DeleteAndInsertDlg(this );
       {
           dlg.Showdlg(getContext(), getResources().getString(R.string.excel_delete), enActionType.EN_DELETE);
       }
      
    }
	/**
	 * Draws every picture clipped to the body area. Each screen rectangle is built from the anchor
	 * column and row plus the offsets inside them, and pictures lying entirely outside are
	 * skipped. A bitmap is drawn when loaded, otherwise the vector picture if present. The chosen
	 * picture gets its red move frame last so it sits on top.
	 */
	private void showPicture(Canvas canvas) {
		int sheetWidth = getWidth();
		int sheetHeight = getHeight();
		Rect sheetViewRegion= new Rect(mColoumTileWidth, mrowTileHight, (int)(sheetWidth*mZoom), (int)(sheetHeight*mZoom));	
		canvas.save();
		canvas.clipRect(sheetViewRegion);
		
		int size = mpictures.size();
		boolean bchoosePic = false;
		for (int i = 0; i < size; i++) {
			EPictures ee = (EPictures) mpictures.elementAt(i);
			getBitmap = ee.getBitmap();
			int ncell = 0;			
			ncell=mColumnsWidth.getWidthFromBeginToEndCellBegin(mBeginColumn, ee.m_leftColumn);
			ncell += mColoumTileWidth + offxy.x;
			int nrow = mRowsHight.getWidthFromBeginToEndCellBegin(mBeginRow,ee.m_topRow);
			nrow += mrowTileHight + offxy.y;
			
			Rect picRect = new Rect(ee.m_offsetBeginx + ncell, nrow
					+ ee.m_offsetBeginy, ncell + ee.m_width + ee.m_offsetBeginx, nrow
					+ ee.m_hight + ee.m_offsetBeginy);
			if (picRect.top > sheetViewRegion.bottom
					|| picRect.left > sheetViewRegion.right
					|| picRect.right < sheetViewRegion.left
					|| picRect.bottom < sheetViewRegion.top)
				continue;
			if (i == mmouseImage.getPictureIndex() && mmouseImage.isChoosePicture() && 
					isCanMovePicture && excelEditActivity.mManageToolBar.isShowToolBar())
				bchoosePic = true;		
			if (getBitmap!= null)
				canvas.drawBitmap(getBitmap, null, picRect, paint);
			else{
				if(ee.mpicture!=null) canvas.drawPicture(ee.mpicture, picRect);				
			}
		}
		if (bchoosePic) {
			Rect picRect = mmouseImage.getPicutreRect();
			drawPictureChooseMoveBox(canvas, picRect);
		}
		canvas.restore();

	}
	/**
	 * While in SUM mode, rewrites the edit box on each draw with "=SUM(" plus the selection's
	 * top-left and bottom-right references, so the formula follows the selection while it is
	 * dragged.
	 */
	private void showSumToEditBox() {
		String sAbc;
		if (mmouseImage.mAct == FunctionAct.SHOW_SUM) {
			StringBuilder sb = new StringBuilder();
			sAbc = NumberToABC.IndexToExcelAbcString(mmouseImage
					.getCellLeftTopIndex());
			sb.append("=SUM(");
			sb.append(sAbc);
			sAbc = NumberToABC.IndexToExcelAbcString(mmouseImage
					.getCellRightBottomIndex());
			sb.append(":");
			sb.append(sAbc);
			sb.append(")");
			mCellEditText.setText(sb.toString());
		}

	}
	/**
	 * Distance between the first two pointers; onTouchEvent treats values of 10 or less as too
	 * close to start or update a pinch.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	/**
	 * Writes a finished picture drag back into the picture. The size comes from the rectangle kept
	 * by mmouseImage. The scroll offset is removed from the top-left corner, and
	 * calAcitvatyPictureBeginPointinCell turns it into an anchor column and row with offsets.
	 * Nothing happens unless a movable picture is chosen and the toolbar is shown.
	 */
	private void updatePicutrePostionOrSize() {
		if (mmouseImage.isChoosePicture() == false || isCanMovePicture == false || 
				excelEditActivity.mManageToolBar.isShowToolBar() == false)
			return;
		EPictures ee = (EPictures) mpictures.elementAt(mmouseImage
				.getPictureIndex());
		Rect rect = mmouseImage.getPicutreRect();
		ee.m_width = rect.right - rect.left;
		ee.m_hight = rect.bottom - rect.top;
		if (rect.left < 0) {
			int width = 0;
			for (int i = 0; i < (mBeginColumn - 1); i++) {
				width += mColumnsWidth.findValue(i);
				if (rect.left + width > 0)
					break;
			}
			if (rect.left + width < 0)
				rect.left = width * -1 + mColoumTileWidth;
			rect.right = rect.left + ee.m_width;
		}
		if (rect.top < 0) {
			int width = 0;
			for (int i = 0; i < (mBeginRow - 1); i++) {
				width += mRowsHight.findValue(i);
				if (rect.top + width > 0)
					break;
			}
			if (rect.top + width < 0)
				rect.top = width * -1 + mrowTileHight;
			rect.bottom = rect.top + ee.m_hight;
		}
		Point bx = new Point(rect.left - offxy.x, rect.top - offxy.y);
		Rect retrect = calAcitvatyPictureBeginPointinCell(bx);

		ee.m_leftColumn = retrect.left;
		ee.m_offsetBeginx = retrect.right;
		ee.m_topRow = retrect.top;
		ee.m_offsetBeginy = retrect.bottom;
		if (retrect.right < 0)
			retrect.right = 0;
		if (retrect.bottom < 0)
			retrect.bottom = 0;
	}
	/**
	 * Runs a context-menu action. Picture cut and delete record undo information before the
	 * picture is removed. Picture copy remembers the image before copying. mInfo.ischanged is set
	 * for picture actions, paste, clear and delete, but not for cell cut or copy, select paste,
	 * open or save.
	 */
	public void Edit_ContextMenu(int mItemId,isChangInfo mInfo ) {
		switch(mItemId){
		  case MVM_PICTCUT:{
			  mInfo.ischanged = true;
			  undoRecord.recordchangeinfo_imagedelete(this);
			  Edit_cutPicture_function();
		  }break;
		  case MVM_PICTCOPY:{
			  mInfo.ischanged = true;
			  recordCopiedImage();
			  Edit_copyPicture_function();
		  }break;
		  case MVM_PICTDELETE:{
			  mInfo.ischanged = true;
			  undoRecord.recordchangeinfo_imagedelete(this);
			  Edit_deletePicture_function();
		  }break;
		case (MVM_CUT):{ 
			 Edit_cut_function();	
		}break;
		case (MVM_COPY): {			
			isFirstCopyPaste=true;
			Edit_copy_function();			
		}break;
		case MVM_PASTE: {			
			mInfo.ischanged = true;
			Edit_paste_function();
		}break;
		case MVM_SELECTPASTE: {	
			Show_selectpaste_dlg();
			}
			 break; 
		case MVM_CLEAR: {
			mInfo.ischanged = true;
			Edit_clear_function();
		}
			break;
		case MVM_DELETE: {
			mInfo.ischanged = true;
			Edit_delete_dlg();
		}
			break;
		case MVM_PICTOPEN: {
			Edit_openPicture_function();			
		}
			break;
		case MVM_PICTSAVE: {
			Edit_savePicture_function();
			
		}
			break;
		default:break;
		};
	}
	/**
	 * Collects the selected text. Despite the names, left and rowLeft are columns and right and
	 * rowRignt are rows. In multi mode, non-empty strings are joined with ";" going down each
	 * column in turn, and the trailing separator is cut off: A1 "x", A2 empty and B1 "y" give
	 * "x;y". Otherwise only the top-left cell's text is returned, or "" if there is none.
	 */
	public String GetSelectCellData(boolean bmutli) {
		String mSelectString = new String();
		int left = mmouseImage.getCellLeftTopIndex().x;
		int right = mmouseImage.getCellLeftTopIndex().y;

		int rowLeft = mmouseImage.getCellRightBottomIndex().x;
		int rowRignt = mmouseImage.getCellRightBottomIndex().y;
		if (bmutli) {
			for (int i = left; i <= rowLeft; i++) {
				for (int j = right; j <= rowRignt; j++) {					
					cellData tmp = msheetData.findValue(i, j);
					if (tmp!=null&&tmp.mcellString!=null&&tmp.mcellString.length() > 0) {
						mSelectString += tmp.mcellString;
						mSelectString += ";";
					}
				}
			}
			if (mSelectString.length() > 0) {
				mSelectString = mSelectString.substring(0, mSelectString
						.length() - 1);			
			}
			return mSelectString;
		} else {
			cellData cell = msheetData.findValue(left, right);		
			if (cell != null&&cell.mcellString!=null) {
				mSelectString += cell.mcellString;			
			}		
			return mSelectString;
		}
	}
	/**
	 * Restores the default header width without reading bShow; drawScreen derives the size from
	 * the activity's header setting again on each draw.
	 */
	public void SetShowColumnHeader(boolean bShow) {
		mColoumTileWidth = ColoumTileWidth;
	}
	public void SetShowRowHeader(boolean bShow) {
		mrowTileHight = rowTileHight;
	}
	/**
	 * Scrolls a found cell into view: when it lies at or beyond the window's edges, it becomes the
	 * first visible column or row, and the window end is then recomputed.
	 */
	public void adjustBeginPostionForFind(Point point) {
		if (point.x >= (mEndColumn - 1) || point.x <= mBeginColumn)
			mBeginColumn = point.x;
		if (point.y >= (mEndRow - 1) || point.y <= mBeginRow)
			mBeginRow = point.y;
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
	}

	/**
	 * Computes the visible window from the Begin indices, offsets and view size, writing mEndRow
	 * and mEndColumn as exclusive ends. Heights are summed until header + total + offset reaches
	 * the view height: a 400-unit view, header 20, offset -5 and 20-unit rows stop after 20 rows.
	 * Other methods read mEnd*, so call this first.
	 */
	public void calculateSheetShowRegin(Rect region, float zoom) {
		int totalWidth = 0;
		int sheetWidth = (int) (getWidth() * zoom);
		int sheetHeight = (int) (getHeight() * zoom);
		int begin = mBeginRow;
		int col = mBeginColumn;		
		int i = mBeginRow;
		int totalHight = 0;
	
		
	
		for (; (mrowTileHight + totalHight + offxy.y) < sheetHeight; i++) {
			int hight = mRowsHight.findValue(i);
			totalHight += hight;
		}
	
		int j = mBeginColumn;
		for (; (mColoumTileWidth + totalWidth + offxy.x) < sheetWidth; j++) {
			int width = mColumnsWidth.findValue(j);
			totalWidth += width;
		}

		mEndRow = i;
		mEndColumn = j;
		// Clamps the window to 256 columns and 65536 rows.
		if (mBeginColumn > 255)
			mBeginColumn = 256;
		if (mEndColumn > 256)
			mEndColumn = 256;
		if (mBeginRow > 65535)
			mBeginRow = 65536;
		if (mEndRow > 65536)
			mEndRow = 65536;
		
		region.left = mBeginColumn;
		region.right = mEndColumn;
		region.top = mBeginRow;
		region.bottom = mEndRow;

	
	}
	

	public void cancelCutRegin() {
		mmouseImage.mAct = FunctionAct.SHOW_NO;
		
	}
	/**
	 * Starts a touch: converts it to sheet units, stops any fling and remembers the point. The
	 * touch may choose a picture, start a header-border resize, or select the tapped cell and
	 * follow its hyperlink. The selection is then normalized. It returns true only for body
	 * touches, because contentUp resets showmouse to SHOW_MOVENOSELECT after each gesture.
	 */
	public boolean contentDown(MotionEvent event) {
		excelEditActivity.mBeforeString = null;
		myMouseImage = null;
		excelEditActivity.isInputText=false;
		stopfiingView();
		int pointx = (int) (event.getX() * mZoom);
		int pointy = (int) (event.getY() * mZoom);		
		mDeltaxdown = pointx;
		mDeltaydown = pointy;
	
		mode = DRAG;	
		mEPictures = choosePictures(pointx,pointy);
		// When picture editing is enabled and the toolbar is shown, touching a picture takes the
		// whole event, and the cell selection stays unchanged.
		if (AppConfig.enableFlagAa && excelEditActivity.mManageToolBar.isShowToolBar()) {
			int nPicture = choosePicture(pointx, pointy);
			if (nPicture != -1) {
				invalidate();
				return true;
			}
		}
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		if (mCellEditText.isFocused() == true)
			mCellEditText.clearFocus();
		// A touch within 5 units below the header's lower edge counts as a header touch; a border
		// within 8 units switches to resize mode.
		if (pointy < mrowTileHight + 5) {
			showmouse = SHOW_MOVSENOMOVE;
			for (int i = region.left; i < region.right; i++) {
				if (Math
						.abs(pointx
								- (mColumnsWidth.getWidthFromBeginToEnd(
										region.left, i) + mColoumTileWidth + offxy.x)) < 8) {
					showmouse = SHOW_MOUSEMOVE;
					mmouseImage.setMouseCondition(pointx, 40,
							mouseType.SHOW_COLUMN_MOUSEIMAGE);
					// Example: with border i, column i+1 2 units wide and column i+2 64 wide, the
					// loop stops with index i+1, so that column is the one resized.
					int index = i;
					// skip hidden (very narrow) columns
					for (; index < region.right; index++) {
						int width3 = mColumnsWidth.findValue(index + 1);
						if (width3 > 3) {
							break;
						}
					}
					mmouseImage.setindex_x(index);
					break;
				}
			}
		} else if (pointx < mColoumTileWidth + 15) {
			showmouse = SHOW_MOVSENOMOVE;
			for (int j = region.top; j < region.bottom; j++) {
				if (Math.abs(pointy
						- (mRowsHight.getWidthFromBeginToEnd(region.top, j) + mrowTileHight + offxy.y)) < 8) {
					showmouse = SHOW_MOUSEMOVE;
					mmouseImage.setMouseCondition(40, pointy,
							mouseType.SHOW_ROW_MOSEIMAGE);
					int index = j;
					for (; index < region.bottom; index++) {
						int height = mRowsHight.findValue(index + 1);
						if (height > 3) {
							break;
						}
					}
					mmouseImage.setindex_y(index);
					break;
				}
			}
		} else {
			Point point = new Point();
			if (excelEditActivity.isFreeze()) 
				calculatePointInSheetCellIndexForFreeze(region, pointx, pointy, point);			
			else			
				calculatePointInSheetCellIndex(region, pointx, pointy, point);
			mfreezeCellxy = point;
			mmouseImage.setCellBeginIndex(point);
			mmouseImage.setCellEndIndex(point);
			setCellStringToEditBox(point.x, point.y);
			if(cdata!=null){
				// Hyperlink type 5 is opened as an http address built from the cell text, and type
				// 6 as a mailto address.
				if(cdata.hyperlinktype==5){					
					Uri uri = Uri.parse("http://"+ cdata.getCellString());  
		        	Intent it = new Intent(Intent.ACTION_VIEW,uri);  
		        	excelEditActivity.startActivity(it);
				}
				else if(cdata.hyperlinktype==6){
			        Intent intent = new Intent(Intent.ACTION_SENDTO);   
			        intent.setData(Uri.parse("mailto:"+cdata.getCellString()));   
			        excelEditActivity.startActivity(intent);
				}
			}
		}
		mmouseImage.setCellLeftTopIndex(mmouseImage.getCellBeginIndex());
		mmouseImage.setCellRightBottomIndex(mmouseImage.getCellEndIndex());
		reAdjustSelcetRegion(mmouseImage);	
		// isCanMovePicture survives only if it was already true, a picture is still chosen and the
		// toolbar is shown.
		if (mmouseImage.isChoosePicture() && isCanMovePicture && 
				excelEditActivity.mManageToolBar.isShowToolBar() == true)
			isCanMovePicture = true;
		else 
			isCanMovePicture = false;
		
		invalidate();
		return showmouse == SHOW_MOVENOSELECT;
	}
	/**
	 * Handles a drag in DRAG mode. A movable picture is moved or resized first. Then a header
	 * border is resized, or a plain header touch is ignored. In move-edit mode the sheet scrolls
	 * by the finger's movement. Otherwise the selection is extended to the cell under the finger.
	 * Returns false outside DRAG mode, and for header drags, so other handling can continue.
	 */
	public boolean contentMove(MotionEvent event,MotionEvent event2) {
		if (mode == DRAG) {
			int x1 = (int) (event2.getX() * mZoom);
			int y1 = (int) (event2.getY() * mZoom);
			int x0 = (int) (event.getX() * mZoom);
			int y0 = (int) (event.getY() * mZoom);
			if (AppConfig.enableFlagAa) {
				if (isCanMovePicture	&& excelEditActivity.mManageToolBar.isShowToolBar()) {
					if (moveOrResizePicture(x1, y1))
						return true;
				}				
				if (showmouse == SHOW_MOUSEMOVE) {
					Modifyischange(true);
					adjustRowHighOrColumnWidth(x1, y1);
					return false;
				} else if (showmouse == SHOW_MOVSENOMOVE)
					return false;
			}
			// Scrolling needs the gesture's first event to lie in the body; the stored last point
			// is updated so each step scrolls only by the new movement.
			if (bMoveEdit) {
				if (x0 > mColoumTileWidth && y0 > mrowTileHight) {
					int nX = x1 - mDeltaxdown;
					int nY = y1 - mDeltaydown;
					TouchEventMoveControl(nX, nY);
					mDeltaxdown = x1;
					mDeltaydown = y1;
				}
				return true;
			}
			Rect region = new Rect();
			calculateSheetShowRegin(region, mZoom);
			Point point = new Point();
			calculatePointInSheetCellIndex(region, x1, y1, point);
			mmouseImage.setCellEndIndex(point);
			int sheetWidth = (int) (getWidth() * mZoom);
			int sheetHeight = (int) (getHeight() * mZoom);
			// Near an edge the window shifts one column or row per move event: within 30 units of
			// the right edge or left of x 60, and within 20 of the bottom or above y 40, bounded
			// by 0 and the sheet limits.
			int horDelta = sheetWidth - x1;
			int verDelta = sheetHeight - y1;
			// scroll while the selection is dragged near an edge
			if (horDelta < 30)
			{
				if (mBeginColumn < 255)
					mBeginColumn++;
			} else if (x1 < 60) {
				if (mBeginColumn > 0)
					mBeginColumn--;
			}
			if (verDelta < 20)
			{
				if (mBeginRow < 65536)
					mBeginRow++;
			} else if (y1 < 40) {
				if (mBeginRow > 0)
					mBeginRow--;
			}
			mmouseImage.setCellLeftTopIndex(mmouseImage.getCellBeginIndex());
			mmouseImage.setCellRightBottomIndex(mmouseImage.getCellEndIndex());
			reAdjustSelcetRegion(mmouseImage);
			invalidate();
			return true;
		}
		return false;
	}
	/**
	 * Ends a gesture. It resets the modes, commits a moved picture's geometry and normalizes the
	 * selection. After a long-click it shows the calculation text or the zoom toolbar; otherwise
	 * it starts a new selection region. In SUM mode the edit box formula is written into the
	 * target cell. Result code 4102 gets its own toast, and any other nonzero code a generic one.
	 */
	public void contentUp() {
		excelEditActivity.isTextChanged = false;
		showmouse = SHOW_MOVENOSELECT;
		if (mode == ZOOM && mzoomPicutre != null) {
			if (mzoomPicutre.isRecycled())
				mzoomPicutre.recycle();
		}
		mode = NONE;
		mmouseImage.setMouseCondition(0, 0, mouseType.SHOW_NOMOUSEIMAGE);
		updatePicutrePostionOrSize();
		mmouseImage.setCellLeftTopIndex(mmouseImage.getCellBeginIndex());
		mmouseImage.setCellRightBottomIndex(mmouseImage.getCellEndIndex());
		reAdjustSelcetRegion(mmouseImage);
		if (mmouseImage.isCanLongClick() && mmouseImage.isExcuLongClick())
		{
			if(!mtoolBar.showCalculateToTextView(this))
			mtoolBar.showToolBar(ToolBarType.em_Zoom_toolbar);
		} else {
			mmouseImage.setNewRegion();
			mmouseImage.setExecLongClick(false);
			Log.i("up action", "sdsd");
		}
		if (mmouseImage.mAct == FunctionAct.SHOW_SUM) {
			String fomulsString = mCellEditText.getText().toString();		
			int ret = setActivtyCellDataString(fomulsString, true);
			excelEditActivity.isSumClicked = false;
			mmouseImage.mAct = FunctionAct.SHOW_NO;
			switch (ret) {	
			case 4102:	{
				Toast.makeText(excelEditActivity, R.string.excel_cycle_ref_fomuls, 2000).show();
				break;			
			}default:	{			
				if (ret != 0) {
					Log.i("formuls ret =", String.valueOf(ret));
					Toast.makeText(excelEditActivity, R.string.excel_cannot_fomuls, 2000).show();
				}
			}
			break;							
			}
		}
		invalidate();
	}
	/**
	 * Finishes the gesture and then lets the base View see the up event.
	 */
	public boolean contentUp(MotionEvent event) {
		contentUp();
		return super.onTouchEvent(event);
	}
	/**
	 * Pastes a clone of the remembered copied picture anchored at the selection's top-left cell;
	 * the clone keeps the offsets inside the cell, and ncount is not read.
	 */
	public void copyPicture(int ncount) {
		EPictures ee = null;
		ee = new EPictures(mCopiedImage);
		Point bx = mmouseImage.getCellLeftTopIndex();
		ee.m_leftColumn = bx.x;
		ee.m_topRow = bx.y;
		insertPicture(ee);
	}
	/**
	 * Same as copyPicture(int) for an explicit picture; a null argument does nothing.
	 */
	public void copyPicture(EPictures tmpPic) {
		EPictures ee = null;
		if (tmpPic == null)
			return;
		ee = new EPictures(tmpPic);
		Point bx = mmouseImage.getCellLeftTopIndex();
		ee.m_leftColumn = bx.x;
		ee.m_topRow = bx.y;
		insertPicture(ee);
	}
	/**
	 * Key events go to the cell edit box first, except on special device models other than the one
	 * configured. Navigation, volume, menu and media keys are taken by the edit box only when it
	 * already has focus and accepted the key. BACK goes to the view. Any other accepted key moves
	 * focus to the edit box, so typing on the sheet edits the active cell.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = false;
		if(AppConfig.isSpecialModel()==false||AppConfig.deviceModel.equalsIgnoreCase("N950"))
			flag = mCellEditText.dispatchKeyEvent(event);

		switch (event.getKeyCode()) {

		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT: 
		case KeyEvent.KEYCODE_DPAD_CENTER: 
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_STOP:
		case KeyEvent.KEYCODE_MEDIA_NEXT:
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			if(flag&&mCellEditText.isFocused()&&AppConfig.isSpecialModel()==false||
					flag&&mCellEditText.isFocused()
					&&AppConfig.deviceModel.equalsIgnoreCase("N950")){
				mCellEditText.requestFocus();
				return mCellEditText.dispatchKeyEvent(event);
			}
           break;
		case KeyEvent.KEYCODE_BACK:
			break;
		default:{
			if(flag&&AppConfig.isSpecialModel()==false||flag
				&&AppConfig.deviceModel.equalsIgnoreCase("N950")){
				mCellEditText.requestFocus();
				return mCellEditText.dispatchKeyEvent(event);
			}
			break;
		}	
		
		}

		return super.dispatchKeyEvent(event);
	}
	/**
	 * Starts a fling only when none is running, so repeated fling gestures do not stack runners.
	 */
	public void fiingView(MotionEvent e1,MotionEvent e2, float fvx,float fvy) {
		if (mflingRun == null || mflingRun.isfling() == false) {
			mflingRun = new FlingRunnable(this);
			mflingRun.start(e1,e2,fvx,fvy);
		}
	}
	public void forward() {
		if (forwardRecord != null) {
			forwardRecord.revertChange_forward(this, this.undoRecord);
		}
		invalidate();
	}
	/**
	 * Freezes from the first visible column and row up to, but not including, the last tapped
	 * cell. With the window starting at column 0 and column 3 tapped, columns 0 to 2 are frozen
	 * and the count is 3. Tapping at or before the window start freezes exactly one column or row.
	 */
	public void freezeColumnAndRow() {
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);		
		mfreezeColBegin = region.left;
		mfreezeRowBegin = region.top;
		mfreezeColEnd = mfreezeCellxy.x;
		mfreezeRowEnd = mfreezeCellxy.y;
		if (mfreezeColBegin >= mfreezeColEnd) {
			mfreezeColEnd = mfreezeColBegin+1;
			mfreezeColNum = 1;
		}
		else {
			mfreezeColNum = mfreezeColEnd - mfreezeColBegin;
		}
		if (mfreezeRowBegin >= mfreezeRowEnd) {
			mfreezeRowEnd = mfreezeRowBegin+1;
			mfreezeRowNum = 1;
		}
		else {
			mfreezeRowNum = mfreezeRowEnd - mfreezeRowBegin;
		}		
		if (mfreezeColBegin == 0)
			mfreezeOffxy.x = 0;
		else 
			mfreezeOffxy.x = offxy.x;
		if (mfreezeRowBegin == 0) 
			mfreezeOffxy.y = 0;
		else 
			mfreezeOffxy.y = offxy.y;	
	}
	/**
	 * Returns a new Point holding the active cell's column and row, so callers cannot move the
	 * selection through it.
	 */
	public Point getActivityCellPos() {
		Point retuenPonit = new Point();
		retuenPonit.x = mmouseImage.getCellBeginIndex().x;
		retuenPonit.y = mmouseImage.getCellBeginIndex().y;
		return retuenPonit;
	}
	public cellData getActivtyCellData() {
		int left = mmouseImage.getCellBeginIndex().x;
		int right = mmouseImage.getCellBeginIndex().y;
		cellData cell = msheetData.findValue(left, right);
		return cell;
	}
	/**
	 * Returns the text of the active cell, following a merged placeholder to its anchor. Only type
	 * 0 and type 2 cells return text; formula cells, which setActivtyCellDataString stores as type
	 * 1, and empty positions give null.
	 */
	public String getActivtyCellDataString() {
		int left = mmouseImage.getCellBeginIndex().x;
		int right = mmouseImage.getCellBeginIndex().y;
		cellData activcell = msheetData.findValue(left, right);

		if (activcell != null) {
			if (activcell.bmerge) {
				int col = activcell.mcol;
				int row = activcell.mrow;
				col += left;
				row += right;
				activcell = msheetData.findValue(col, row);
				if (activcell != null
						&& activcell.mtype == 0
						|| activcell.mtype == 2)
					return activcell.mcellString;
			} else {
				if (activcell.mtype == 0
						|| activcell.mtype == 2)
					return activcell.mcellString;
			}
		}
		return null;
	}
	/**
	 * Copies the active cell's format, following a merged placeholder to its anchor; an empty
	 * position returns a CellFormatData with its default values.
	 */
	public CellFormatData getActivtyCellFormat() {
		cellData activcell = msheetData.findValue(mmouseImage
				.getCellBeginIndex().x, mmouseImage.getCellBeginIndex().y);

		CellFormatData mcellformat = new CellFormatData();
		if (activcell == null) {
			activcell = new cellData();
		} else {
			if (activcell.bmerge) {
				int col = activcell.mcol;
				int row = activcell.mrow;
				col += mmouseImage.getCellBeginIndex().x;
				row += mmouseImage.getCellBeginIndex().y;
				activcell = msheetData.findValue(col, row);
			}
			if (activcell != null) {
				mcellformat.mAuto = activcell.mAuto;
				mcellformat.mBlod = activcell.mBlod;
				mcellformat.mUnderLine = activcell.mUnderLine;
				mcellformat.mCharColor = activcell.mCharColor;
				mcellformat.mFillColor = activcell.mFillColor;
				mcellformat.mlineColor=activcell.mlineColor;
				mcellformat.mfontsize = activcell.mfontsize;
				mcellformat.mItalic = activcell.mItalic;
				mcellformat.mmodel = activcell.mmodel;
				mcellformat.bfill = activcell.bfill;
				mcellformat.bline = activcell.bline;
			}
		}
		return mcellformat;
	}
	public cellData getDataFromOtherSheet(String sheetName,int nCol,int nRow)
	{
		return msheets.getOtherSheetData(sheetName, nCol, nRow);
	}
	public Boolean getIsFirstCopyPaste() {
		return isFirstCopyPaste;
	}
	public mouseImage getMmouseImage() {
		return mmouseImage;
	}
	public RowDataVector getMsheetData() {
		return msheetData;
	}
	public ManageToolBar getMtoolBar() {
		return mtoolBar;
	}
	public Vector getPicutures() {
		return mpictures;
	}
	public RowDataVector getSheetDataVector() {
		return msheetData;
	}
	public RowDataVector getSheetFormulsVector() {
		return msheetFormuls;
	}
	public String getSheetName() {
		return mSheetName;
	}
	public ColumnWidthIndex getSheetViewColumnVector() {
		return mColumnsWidth;
	}
	public ColumnWidthIndex getSheetViewRVector() {
		return mRowsHight;
	}
	public ChangeRecord getUndoRecord() {
		return undoRecord;
	}
	public float getZoom() {
		return mZoom;
	}
	public cellData getcellData(int nColumn, int nRow) {
		return getSheetDataVector().findValue(nColumn, nRow);
	}
	public ChangeRecord getforwardRecord() {
		return forwardRecord;
	}
	public EditText getmCellEditText() {
		return mCellEditText;
	}
	public mouseImage getmouseChooseInfo() {
		return mmouseImage;
	}	
	/**
	 * The undo record stores the new picture's index, which is always the last position because
	 * pictures are appended.
	 */
	public void insertPicture(EPictures ee) {
		mpictures.add(ee);
		undoRecord.recordchangeinfo_imageadd(mpictures.size() - 1);
	}
	public void insertPicture(EPictures ee,Boolean bAdd) {
		mpictures.add(ee);
		undoRecord.recordchangeinfo_imageadd(mpictures.size() - 1,bAdd);

	}
	/**
	 * Creates a picture from a file path, anchored at the selection's top-left cell with
	 * EPictures' default offsets and size, and records it for undo.
	 */
	public void insertPicture(String pictureFullPath) {
		EPictures ee = new EPictures();
		ee.setImagePath(pictureFullPath);
		Point bx = mmouseImage.getCellLeftTopIndex();
		ee.m_leftColumn = bx.x;
		ee.m_topRow = bx.y;
		mpictures.add(ee);
		undoRecord.recordchangeinfo_imageadd(mpictures.size() - 1);
	}
	public void invalidateRegin() {
		invalidate();
	}
	public boolean isFlingView() {
		return (mflingRun == null ? false : mflingRun.isfling());
	}
	/**
	 * Move-edit scrolling is off while a picture is chosen or while a header touch is away from a
	 * border, whatever bMoveEdit says.
	 */
	public boolean isMoveModel() {
		return (mmouseImage.isChoosePicture() || showmouse == SHOW_MOVSENOMOVE) ? false
				: bMoveEdit;
	}
	/**
	 * drawScreen sets the header width to zero when headers are hidden, so zero means the column
	 * header is not shown.
	 */
	public boolean isShowColumnHeader() {
		return mColoumTileWidth != 0;
	}
	public boolean isShowRowHeader() {
		return mrowTileHight != 0;
	}
	/**
	 * Selects one cell and scrolls it into view. At or left of the first visible column it becomes
	 * the first; at or past the window end the window is computed backwards so it becomes the
	 * last. Rows are handled the same way. The edit box and selection rectangle are then
	 * refreshed.
	 */
	public void jumpToCell(Point bx) {
		mmouseImage.setCellBeginIndex(bx);
		mmouseImage.setCellEndIndex(bx);
		if(bx.x<=mBeginColumn)
			mBeginColumn=bx.x;		
		else if(bx.x>=mEndColumn)
			calculateSheetShowReginFormRightToLeft(bx.x+1);
		
		if(bx.y<=mBeginRow)
			mBeginRow=bx.y;
		else if(bx.y>=mEndRow)
			calculateSheetShowReginFormBottomToTop(bx.y+1);
		mmouseImage.setCellLeftTopIndex(mmouseImage.getCellBeginIndex());
		mmouseImage.setCellRightBottomIndex(mmouseImage.getCellEndIndex());
		reAdjustSelcetRegion(mmouseImage);
		recalculateActivityCell();
		setCellStringToEditBox(bx.x, bx.y);
		invalidate();
	}
	/**
	 * Index 0 jumps to row 0 and index 1 to the last row with data in the current column; any
	 * other index only refreshes the selection.
	 */
	public void jumpToCellBeginOrEnd(int nIndex) {
		Point activebx = mmouseImage.getCellBeginIndex();
		switch (nIndex) {
		case 0:
			activebx.y = 0;
			mBeginRow = activebx.y;
			break;
		case 1:
			activebx.y = msheetData.getMaxRowIndex();
			calculateSheetShowReginFormBottomToTop(activebx.y + 1);
			break;
		default:
			break;
		}
		mmouseImage.setCellBeginIndex(activebx);
		mmouseImage.setCellEndIndex(activebx);
		mmouseImage.setCellLeftTopIndex(mmouseImage.getCellBeginIndex());
		mmouseImage.setCellRightBottomIndex(mmouseImage.getCellEndIndex());
		reAdjustSelcetRegion(mmouseImage);
		recalculateActivityCell();
		setCellStringToEditBox(activebx.x, activebx.y);
		invalidate();
	}
	/**
	 * Builds the long-press menu, but only in editor mode and when picture editing is enabled. A
	 * chosen picture gets the picture menu. Otherwise cut and copy are offered, plus paste, clear
	 * and delete only while a cut or copy is pending (mAct is not SHOW_NO). Select paste is hidden
	 * when the pending act is a picture cut or copy. Without a pending act, clear and delete move
	 * up to order 2 and 3.
	 */
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		if (excelEditActivity.isEditorMode() == false)
			return;
		mmouseImage.setExecLongClick(true);
		if (mmouseImage.isCanLongClick() || mmouseImage.isChoosePicture())
		{
			if (AppConfig.enableFlagAa) {				
				if (mmouseImage.isChoosePicture()) {
					String[] pop_menu = getResources().getStringArray(R.array.menu_excelPicture);   

			           menu.add(Menu.NONE, MVM_PICTCUT, 0, pop_menu[0]);   
			           menu.add(Menu.NONE, MVM_PICTCOPY, 1, pop_menu[1]); 
			           menu.add(Menu.NONE, MVM_PICTDELETE, 2, pop_menu[2]); 
			           menu.add(Menu.NONE, MVM_PICTOPEN, 3, pop_menu[3]);
			           menu.add(Menu.NONE, MVM_PICTSAVE, 4, pop_menu[4]);
					
				} else {
					String[] pop_menu = getResources().getStringArray(R.array.menu_exceledit);   
					
			           menu.add(Menu.NONE, MVM_CUT, 0, pop_menu[0]);   
			           menu.add(Menu.NONE, MVM_COPY, 1, pop_menu[1]);   
			           if(mmouseImage.mAct!= FunctionAct.SHOW_NO){
			           menu.add(Menu.NONE, MVM_PASTE, 2, pop_menu[2]); 
			           mouseImage mouseChooseInfo = getmouseChooseInfo(); 
			           if (mouseChooseInfo.mAct != FunctionAct.SHOW_CUTPICT
			        		   && mouseChooseInfo.mAct != FunctionAct.SHOW_COPYPICT) {
			        	   menu.add(Menu.NONE, MVM_SELECTPASTE, 3, pop_menu[3]);
			        		   }
			           menu.add(Menu.NONE, MVM_CLEAR, 4, pop_menu[4]);  
			           menu.add(Menu.NONE, MVM_DELETE, 5, pop_menu[5]);   
			           }
			           else
			          {
			           menu.add(Menu.NONE, MVM_CLEAR, 2, pop_menu[4]);   
			           menu.add(Menu.NONE, MVM_DELETE, 3, pop_menu[5]);   
			          }
				}

			}
		}
	}
	/**
	 * During a pinch the snapshot is scaled about mid: translating by mid * (1 - s) and then
	 * scaling by s keeps mid fixed. With mid.x 200 and s 1.5 the translation is -100, and 200 maps
	 * to -100 + 300 = 200. Otherwise the full sheet is drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (mode == ZOOM) {
			if (newDist > 10f && oldDist > 10f) {
				canvas.save();
				float fscale = newDist / oldDist;
				canvas.translate((int) (mid.x * (1 - fscale)),
						(int) (mid.y * (1 - fscale)));
				canvas.scale(fscale, fscale);
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
						Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				if (mzoomPicutre != null)
					canvas.drawBitmap(mzoomPicutre, 0, 0, paint);
				canvas.restore();
			}
		}
		else {					
			drawScreen(canvas);
		}

	}
	/**
	 * Arrow keys move the active cell one step and scroll the window when it is at an edge: up at
	 * the first visible row scrolls up unless at row 0, and right at the last visible column
	 * scrolls only while mEndColumn is below 255. The selection becomes that single cell.
	 * Unhandled keys go to the base View.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Point activebx = mmouseImage.getCellBeginIndex();		
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP: {
			if (activebx.y == mBeginRow) {
				if (mBeginRow>0) {
					mBeginRow--;
					activebx.y=mBeginRow;
				}                                 
			} else
				activebx.y--;
			setCellStringToEditBox(activebx.x, activebx.y);
			mmouseImage.setCellLeftTopIndex(activebx);
			mmouseImage.setCellRightBottomIndex(activebx);
			reAdjustSelcetRegion(mmouseImage);
			invalidate();
		}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN: {
			if (activebx.y == (mEndRow - 1)) {
				mBeginRow++;
				activebx.y = mEndRow - 1;
			}else
				activebx.y++;
			setCellStringToEditBox(activebx.x, activebx.y);
			mmouseImage.setCellLeftTopIndex(activebx);
			mmouseImage.setCellRightBottomIndex(activebx);
			reAdjustSelcetRegion(mmouseImage);
			invalidate();
		}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT: {							
			if (activebx.x == mBeginColumn) {
				if (mBeginColumn >0)	mBeginColumn--;								
				activebx.x =mBeginColumn;
			} else
				activebx.x--;
			setCellStringToEditBox(activebx.x, activebx.y);
			mmouseImage.setCellLeftTopIndex(activebx);
			mmouseImage.setCellRightBottomIndex(activebx);
			reAdjustSelcetRegion(mmouseImage);
			invalidate();
		}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: {					
			if (activebx.x == (mEndColumn-1)) {
				if (mEndColumn<255){	mBeginColumn++;activebx.x =mEndColumn-1;}								
			} else activebx.x++;
			setCellStringToEditBox(activebx.x, activebx.y);
			mmouseImage.setCellLeftTopIndex(activebx);
			mmouseImage.setCellRightBottomIndex(activebx);
			reAdjustSelcetRegion(mmouseImage);
			invalidate();
		}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Finger spacing at pinch start and at the latest move; onDraw divides them for the snapshot
	 * scale.
	 */
	float newDist;
	float oldDist;
	private float m_zoom;
	/**
	 * The gesture detector gets the event first; when it consumes it the base View handles it too,
	 * otherwise up, second-finger-down and move are handled here. While pinching, mZoom becomes
	 * the starting zoom divided by the spread ratio: 0.6667 with fingers twice as far apart gives
	 * 0.3333, shown as 3x, clamped between 0.25 and 2. The activity gets 1/mZoom.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.requestFocus();
		bMoveEdit = mtoolBar.isShowEditorToolbar();
		if (gestureDetector == null) {
			excelGuestLister lister = new excelGuestLister(this);
			gestureDetector = new GestureDetector(lister);
		}
		gestureDetector.setOnDoubleTapListener(new SheetViewClosure(this));
		boolean result = true;
		boolean eventResult;
		eventResult = gestureDetector.onTouchEvent(event);
		if (eventResult) {
			result = super.onTouchEvent(event);
		} else {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP: {
				contentUp(event);	
			}break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				if (oldDist > 10f) {
					midPoint(mid, event);
					mode = ZOOM;
					m_zoom = mZoom;
					makeUpPictureForZoom(getWidth(), getHeight());
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == ZOOM) {
					newDist = spacing(event);
					if (newDist > 10f) {
						float fscale = newDist / oldDist;
						mZoom = m_zoom / fscale;
						if (mZoom > 2.f)
							mZoom = 2.f;
						else if (mZoom < 0.25f)
							mZoom = 0.25f;
					}
					excelEditActivity.setZoomValue((1.0f / mZoom));
					invalidate();
				}
				break;
			}
		}
		return result;
	}
	/**
	 * Puts the selection corners in order, then grows the selection until it fully contains every
	 * merged block it touches. A placeholder's mcol and mrow point to the anchor, whose mcol and
	 * mrow give the span. Example: B2 points back one column to A2, which spans two columns, so
	 * B2:B2 becomes A2:B2. After each growth the method calls itself again, because new cells may
	 * touch further merged blocks.
	 */
	public void reAdjustSelcetRegion(mouseImage info) {
		Point ptleft_top = info.getCellLeftTopIndex();
		Point ptright_bottom = info.getCellRightBottomIndex();
		int minLeft = ptleft_top.x;
		int minTop = ptleft_top.y;
		int maxRight = ptright_bottom.x;
		int maxBottom = ptright_bottom.y;
		boolean bchanged = false;
		if (ptleft_top.x > ptright_bottom.x) {
			minLeft = ptright_bottom.x;
			maxRight = ptleft_top.x;
		}
		if (ptleft_top.y > ptright_bottom.y) {
			minTop = ptright_bottom.y;
			maxBottom = ptleft_top.y;
		}
		info.setCellLeftTopIndex(new Point(minLeft, minTop));
		info.setCellRightBottomIndex(new Point(maxRight, maxBottom));
		Rect region = new Rect();
		// grow the selection until it fully covers every merged cell it touches
		for (int j = minTop; j <= maxBottom; j++) {
			for (int i = minLeft; i <= maxRight; i++) {
				cellData cell = msheetData.findValue(i, j);
				if (cell == null || (!cell.bmerge && cell.mcol == 1 && cell.mrow == 1))
					continue;						
				if (cell.bmerge) {									
					region.left = i + cell.mcol;
					region.top = j + cell.mrow;
					cellData actCell = msheetData.findValue(i + cell.mcol, j + cell.mrow);
					region.right = region.left + actCell.mcol - 1;
					region.bottom = region.top + actCell.mrow - 1;																					
				}
				else {	
					region.left = i;
					region.top = j;												
					region.right = region.left + cell.mcol - 1;
					region.bottom = region.top + cell.mrow - 1;												
				}
									
				if (region.left < minLeft) {
					minLeft = region.left;
					bchanged = true;
				}
				if (region.right > maxRight) {
					maxRight = region.right;
					bchanged = true;
				}
				if (region.top < minTop) {
					minTop = region.top;
					bchanged = true;
				}
				if (region.bottom > maxBottom) {	
					maxBottom = region.bottom;
					bchanged = true;
				}	
				if (bchanged) break;
			}			
			if (bchanged) break;
		}
		if (bchanged) {
			Point bx = new Point();
			bx.x = minLeft;
			bx.y = minTop;
			info.setCellLeftTopIndex(bx);
			bx = new Point();
			bx.x = maxRight;
			bx.y = maxBottom;
			info.setCellRightBottomIndex(bx);
			reAdjustSelcetRegion(info);
		}
	}

	/**
	 * Finds where a picture ends from its anchor, its offset inside the anchor cell and its size
	 * in sheet units, then converts all four offsets to fractions of the cell. Example with
	 * 64-wide columns, begin offset 10 and width 100: the first column reaches 54, the next 118 >
	 * 100, so the end column is left + 1 with end offset 64 - 18 = 46. The fractions become 160
	 * and 736.
	 */
	public void reCalPictureEndPostion(EPictures ee) {
		 int totalwidth = 0;
		 int totalheight = 0;
		for (int i = ee.m_leftColumn; i <=255; i++) {
			int width = mColumnsWidth.findValue(i);
			totalwidth += width;
			int pos = totalwidth - ee.m_offsetBeginx;
			if (pos > ee.m_width) {
				ee.m_rightColumn = i;
				ee.m_offsetEndx = width - (pos - ee.m_width);
				break;
			}
		
		}
		for (int i = ee.m_topRow; i <=65536; i++) {
			int height = mRowsHight.findValue(i);
			totalheight += height;
			int pos = totalheight - ee.m_offsetBeginy;
			if (pos > ee.m_hight) {
				ee.m_bottomRow = i;
				ee.m_offsetEndy = height - (pos - ee.m_hight);
				break;
			}
	
		}
		// A negative start offset in column or row 0 cannot be anchored further left or up, so it
		// is folded into the end offset and set to zero.
		if (ee.m_leftColumn == 0&&ee.m_offsetBeginx < 0) {
			ee.m_offsetEndx=ee.m_offsetEndx-ee.m_offsetBeginx;
			ee.m_offsetBeginx = 0;
		}
		if (ee.m_topRow == 0 && ee.m_offsetBeginy < 0) {
			ee.m_offsetEndy=ee.m_offsetEndy-ee.m_offsetBeginy;
			ee.m_offsetBeginy = 0;
		}			
		// offsets are stored in 1/1024 of a column width and 1/256 of a row height
		ee.m_offsetBeginx = ee.m_offsetBeginx * 1024/mColumnsWidth.findValue(ee.m_leftColumn) ;
		// Divides by the anchor row's height; the column lines above divide by the column widths
		// in the same way.
		ee.m_offsetBeginy = ee.m_offsetBeginy * 256/mRowsHight.findValue(ee.m_topRow);		
		ee.m_offsetEndx = ee.m_offsetEndx * 1024/ mColumnsWidth.findValue(ee.m_rightColumn);
		ee.m_offsetEndy = ee.m_offsetEndy * 256/ mRowsHight.findValue(ee.m_bottomRow);		
	}
	
	/**
	 * Inverse of reCalPictureEndPostion: it turns stored offsets into sheet units, either by
	 * scaling the column and row fractions (1024 per column, 256 per row) or, when bInch is set,
	 * by dividing by 20. Each offset is clamped to its cell's size. Width is the sum of columns
	 * from left to right - 1, minus the begin offset, plus the end offset. Continuing the example:
	 * 10 and 46 give 64 - 10 + 46 = 100.
	 */
	public void reCalPictureSize(boolean bInch, EPictures ee) {
		
		if (bInch == false) {			
			
			ee.m_offsetBeginx= ee.m_offsetBeginx*mColumnsWidth.findValue(ee.m_leftColumn)/1024;
			ee.m_offsetEndx= ee.m_offsetEndx*mColumnsWidth.findValue(ee.m_rightColumn)/1024;		
			ee.m_offsetBeginy= ee.m_offsetBeginy*mRowsHight.findValue(ee.m_topRow)/256;
			ee.m_offsetEndy= ee.m_offsetEndy*mRowsHight.findValue(ee.m_bottomRow)/256;

		} else {
			ee.m_offsetBeginx = ee.m_offsetBeginx / 20;
			ee.m_offsetEndx = ee.m_offsetEndx / 20;
			ee.m_offsetBeginy = ee.m_offsetBeginy / 20;
			ee.m_offsetEndy = ee.m_offsetEndy / 20;
		}
		if(ee.m_offsetBeginx>mColumnsWidth.findValue(ee.m_leftColumn)) ee.m_offsetBeginx=mColumnsWidth.findValue(ee.m_leftColumn);
		if(ee.m_offsetEndx>mColumnsWidth.findValue(ee.m_rightColumn)) ee.m_offsetEndx=mColumnsWidth.findValue(ee.m_rightColumn);
		if(ee.m_offsetBeginy>mRowsHight.findValue(ee.m_topRow)) ee.m_offsetBeginy=mRowsHight.findValue(ee.m_topRow);
		if(ee.m_offsetEndy>mRowsHight.findValue(ee.m_bottomRow)) ee.m_offsetEndy=mRowsHight.findValue(ee.m_bottomRow);		
		
		ee.m_width = 0;
		int i = ee.m_leftColumn;
		for (; i < ee.m_rightColumn; i++) {
			int width = mColumnsWidth.findValue(i);
			ee.m_width += width;
		}
		ee.m_width = ee.m_width - ee.m_offsetBeginx + ee.m_offsetEndx;
		
		ee.m_hight = 0;
		i = ee.m_topRow;
		for (; i < ee.m_bottomRow; i++) {
			int width = mRowsHight.findValue(i);
			ee.m_hight += width;
		}
		ee.m_hight = ee.m_hight - ee.m_offsetBeginy + ee.m_offsetEndy;

	}		
	/**
	 * Computes on-screen rectangles for the selection and for the pending cut or copy region and
	 * hands them to mmouseImage. Corners are clamped to the visible window, and starts to the
	 * header edge, so a selection that begins above or left of the window is drawn from the body's
	 * edge. The cut corners are put in order first, because a cut can be dragged in any direction.
	 */
	public void recalculateActivityCell() {
		int left = mmouseImage.getCellBeginIndex().x;
		int right = mmouseImage.getCellBeginIndex().y;
		
		if (left < mBeginColumn)
			left = mBeginColumn;
		if (right < mBeginRow)
			right = mBeginRow;
		int topLeft = mmouseImage.getCellLeftTopIndex().x;
		int yLeft = mmouseImage.getCellLeftTopIndex().y;
		int rowleft = mmouseImage.getCellRightBottomIndex().x;
		int rowRignt = mmouseImage.getCellRightBottomIndex().y;

		if (topLeft < mBeginColumn)
			topLeft = mBeginColumn;
		if (yLeft < mBeginRow)
			yLeft = mBeginRow;
		if (rowleft > mEndColumn)
			rowleft = mEndColumn;
		if (rowRignt > mEndRow)
			rowRignt = mEndRow;
		int begin = mColumnsWidth.getWidthFromBeginToEndCellBegin(mBeginColumn, topLeft) + mColoumTileWidth;
		begin += offxy.x;
		if (begin < mColoumTileWidth)
			begin = mColoumTileWidth;
		int width = mColumnsWidth.getWidthFromBeginToEndCellBegin(mBeginColumn, rowleft + 1) + mColoumTileWidth;
		width += offxy.x;
		int hight1 = mRowsHight.getWidthFromBeginToEndCellBegin(mBeginRow,yLeft) + mrowTileHight;
		hight1 += offxy.y;
		if (hight1 < mrowTileHight)
			hight1 = mrowTileHight;
		int hight2 =mRowsHight.getWidthFromBeginToEndCellBegin(mBeginRow,rowRignt + 1) + mrowTileHight;
		hight2 += offxy.y;
		mmouseImage.setActivityCellPos(begin, width, hight1, hight2,mouseType.SHOW_ACTIVITE_CELL);
		int colCutBegin = mmouseImage.mCutBeginxy.x;
		int rowCutBegin = mmouseImage.mCutBeginxy.y;
		
		int colCutEnd = mmouseImage.mCutEndxy.x;
		int rowCutEnd = mmouseImage.mCutEndxy.y;
		if (colCutBegin > colCutEnd) {
			int tmp = colCutBegin;
			colCutBegin = colCutEnd;
			colCutEnd = tmp;
		}
		if (rowCutBegin > rowCutEnd) {
			int tmp = rowCutBegin;
			rowCutBegin = rowCutEnd;
			rowCutEnd = tmp;
		}
		
		

		begin = mColumnsWidth.getWidthFromBeginToEndCellBegin(mBeginColumn,
				colCutBegin)
				+ mColoumTileWidth + offxy.x;
		width = mColumnsWidth.getWidthFromBeginToEndCellBegin(mBeginColumn,
				colCutEnd + 1)
				+ mColoumTileWidth + offxy.x;
		if (begin < mColoumTileWidth)
			begin = mColoumTileWidth;
		if (width < mColoumTileWidth)
			width = mColoumTileWidth;

		hight1 = mRowsHight.getWidthFromBeginToEndCellBegin(mBeginRow,
				rowCutBegin)
				+ mrowTileHight + offxy.y;
		hight2 = mRowsHight.getWidthFromBeginToEndCellBegin(mBeginRow,
				rowCutEnd + 1)
				+ mrowTileHight + offxy.y;
		if (hight1 < mrowTileHight)
			hight1 = mrowTileHight;
		if (hight2 < mrowTileHight)
			hight2 = mrowTileHight;
		mmouseImage.setActivityCutPos(begin, width, hight1, hight2,
				mouseType.SHOW_ACTIVITE_CELL);

	}	
	/**
	 * Records a single-cell undo entry for the active cell before it is edited.
	 */
	protected void recordEditInfo() {
		mouseImage mouseChooseInfo = getmouseChooseInfo();
		int left = mouseChooseInfo.getCellBeginIndex().x;
		int right = mouseChooseInfo.getCellBeginIndex().y;
		Rect regin = new Rect();
		regin.set(left, right, left, right);
		undoRecord.recordchangeinfo_contentchange(this, regin,false);
	}
	/**
	 * Removes and returns the picture at an index, or returns null when the index is past the end.
	 */
	public EPictures removePicture(int nIndex) {
		EPictures ret = null;
		if (mpictures != null && mpictures.size() > nIndex) {
			ret = (EPictures) mpictures.elementAt(nIndex);
			mpictures.remove(nIndex);
		}
		return ret;
	}
	/** replaces the find text in the found cell (left,top = column,row) with replaceString; formula cells stay */
	public void Replace(Rect rect, String replaceString) {
		// info.migcase true uses the plain case-sensitive replace, false uses the case-insensitive
		// helper. The found cell is then selected and the new text goes through
		// setActivtyCellDataString, so undo recording and formula refresh apply as for a typed
		// edit.
		FindOrReplaceInfo info = excelEditActivity.mFindOrReplace;
		cellData celldata = msheetData.findValue(rect.left, rect.top);
		if (celldata == null || celldata.mcellString == null || celldata.mtype == 1 || replaceString == null)
			return;
		String text = celldata.mcellString;
		if (info.migcase)
			text = text.replace(info.mFindString, replaceString);
		else
			text = RowDataVector.replaceStringIgnoreCase(text, info.mFindString, replaceString);
		Point pos = new Point(rect.left, rect.top);
		mmouseImage.setCellBeginIndex(pos);
		mmouseImage.setCellEndIndex(new Point(pos));
		mmouseImage.setCellLeftTopIndex(pos);
		mmouseImage.setCellRightBottomIndex(pos);
		setActivtyCellDataString(text, true);
		setCellStringToEditBox();
	}

	public boolean replaceAllString(String old, String New, boolean flag) {
		return msheetData.replaceAllString(old, New, flag);
	}
	
	/**
	 * Writes text into the active cell, or into the SUM target in SUM mode, and returns 0 or a
	 * calculator code. The first write in a gesture records undo. Text starting with '=' is stored
	 * as a formula and calculated natively, unless the activity's tw view has focus. Other text is
	 * stored as a number, a boolean or text, depending on its shape and the cell's format type.
	 * Then the formula index is updated and every formula re-evaluated.
	 */
	public int setActivtyCellDataString(String fomulsString, boolean bsetAutoSize) {
		int left = mmouseImage.getCellBeginIndex().x;
		int right = mmouseImage.getCellBeginIndex().y;
		if (mmouseImage.mAct == FunctionAct.SHOW_SUM) {
			left = mmouseImage.mCutBeginxy.x;
			right = mmouseImage.mCutBeginxy.y;
			mmouseImage.setCellLeftTopIndex(mmouseImage.mCutBeginxy);
			mmouseImage.setCellRightBottomIndex(mmouseImage.mCutBeginxy);
			mmouseImage.setNewRegion();
		}
		cellData activcell = msheetData.findValue(left, right);
		cellData resultcell = null;
		boolean bmerge = false;
		// A missing cell gets a new cellData; bmerge is reused here as a "cell is new" flag, which
		// sends numeric input for a new cell down the plain-number path below.
		if (activcell == null) {
			resultcell = new cellData();
			bmerge = true;
		} else {
			// For a merged placeholder the anchor is written and left and right move to it, unless
			// the anchor is missing or covers a single cell, in which case the placeholder itself
			// is used.
			if (activcell.bmerge) {
				int col = activcell.mcol;
				int row = activcell.mrow;
				col += left;
				row += right;
				resultcell = msheetData.findValue(col, row);
				if (resultcell == null
						|| (resultcell.mcol == 1 && resultcell.mrow == 1)) {
					resultcell = activcell;
				} else {
					left += activcell.mcol;
					right += activcell.mrow;
				}
			} else {
				resultcell = activcell;
			}
		}
		
		if (myMouseImage == null) {
			myMouseImage = mmouseImage;
			Rect regin = new Rect();
			regin.set(left, right, left, right);
			undoRecord.recordchangeinfo_contentchange(this, regin, false);
		}

		ExcelFormulsData excelData = new ExcelFormulsData(this);
		int ret = 0;
		String sbFomuls = fomulsString;
		if (fomulsString!=null&&fomulsString.length() > 1
				&& fomulsString.charAt(0) == '=' && !excelEditActivity.tw.hasFocus()) {
			resultcell.mtype = 1;
			// A multi-colon SUM chain is reduced to one bounding range before it is stored and
			// calculated; the '=' is removed only for the native call.
			sbFomuls = convertFormular2MinMaxCellFormular(sbFomuls);
			resultcell.setFormula(sbFomuls);
			sbFomuls = sbFomuls.substring(1);
			ret = HVnative.ExcelCalculateFomuls(excelData, resultcell, sbFomuls.toCharArray(), left, right);
			
			// Result type 3 is shown as an empty cell; a null result string ends the call with 0
			// before anything is stored.
			if(resultcell.mresultType==3) resultcell.mcellString="";
			if (resultcell.mcellString == null)
				return 0;
			// Trims the result; for the error codes listed below the cell is left unstored and the
			// code is returned to the caller.
			resultcell.mcellString=(resultcell.mcellString.trim());
			// formula errors are reported without storing the cell
			if ((ret > 4101 && ret < 4105) || (ret >= 4144 && ret <= 4146))
				return ret;
		} else {
			// Numeric text takes the plain-number path when the cell is new or has format type 0;
			// everything else, including numbers in formatted cells, goes through the type checks
			// here.
			if ((!bmerge && resultcell.mfmtType != 0) || !NumberToABC.isDouble(fomulsString)) {
				if ((NumberToABC.isDouble(fomulsString))) {
					resultcell.mtype = 2;
				} else if (isTRUE(fomulsString)) {
					fomulsString = "TRUE";
					resultcell.mtype = 0;
					resultcell.mresultType = 2;
				} else if (isFALSE(fomulsString)) {
					fomulsString = "FALSE";
					resultcell.mresultType = 2;
					resultcell.mtype = 0;
				} else
					resultcell.mtype = 0;
				if (resultcell.mtype == 2) {
					switch (resultcell.mfmtType) {
					case 0: {
						if (NumberToABC.isDouble(fomulsString)) {
							try {
								resultcell.mBValue = Double
										.parseDouble(fomulsString);
							} catch (NumberFormatException n) {
								Toast.makeText(excelEditActivity,
										R.string.string_to_double_exception, 1)
										.show();
							}
							resultcell.setCellString(fomulsString);
						}
					}
						break;
					// Format types 2, 13 and 14 parse the number and have the native formatter
					// produce the displayed text from the value; other nonzero types go through
					// the default branch, which parses the text by format and re-formats it with
					// the reader properties.
					case 2:
					case 13:
					case 14: {
						if (NumberToABC.isDouble(fomulsString)) {
							try {
								resultcell.mBValue = Double
										.parseDouble(fomulsString);
							} catch (NumberFormatException n) {
								Toast.makeText(excelEditActivity,
										R.string.string_to_double_exception, 1)
										.show();
							}
							HVnative nat = new HVnative();
							ExcelFmtString fmt = new ExcelFmtString();
							fmt.mValue = resultcell.getBValue();
							fmt.mfmttype = resultcell.mfmtType;
							resultcell.mresultType = 1;										
							nat.ExcelGetFmtString(fmt,fmt.mfmttype);
							resultcell.setCellString(fmt.mFmtString);							
							break;
						} else
							resultcell.setCellString(fomulsString);			
					}	
						break;
					default: {
						HVnative nat = new HVnative();
						ExcelFmtString fmt = new ExcelFmtString();
						fmt.mFmtString = fomulsString;
						fmt.mfmttype = resultcell.mfmtType;
						fmt.mresult = resultcell.mresultType;			
						nat.ExcelGetFmtNumber(fmt);
						resultcell.mBValue = fmt.mValue;
						fmt.mixfe = resultcell.mixfe;	
						nat.ExcelGetFormatCellString(fmt, mproperty);
						resultcell.setCellString(fmt.mFmtString);		
					}
					break;
					}
				} else {
					resultcell.setCellString(fomulsString);
					resultcell.mresultType=0;
				}	
			} else {
				// Plain numbers are stored as type 2 with result type 1 and shown as typed, except
				// that values at or above 1E10, or at or below the negative threshold, are shown
				// in exponent notation.
				try {
					resultcell.mBValue = Double.parseDouble(fomulsString);
				} catch (NumberFormatException n) {				
				}
				resultcell.mtype = 2;
				resultcell.bIsShowText = false;
				resultcell.mresultType = 1;
				DecimalFormat df;
				if(resultcell.mBValue>=1E10||resultcell.mBValue<=-9.9999997952E10)
					df = new java.text.DecimalFormat("#.######E+00");
				else 
					{
						resultcell.setCellString(fomulsString);
						df=null;
					}
					
				if(df!=null)
					resultcell.setCellString(df.format(resultcell.mBValue));			
				df=null;
			}
			// Text containing a line break turns on automatic wrapping so all of its lines are
			// shown.
			if(resultcell.isEnterInString())
				resultcell.mAuto=true;
			resultcell.mFormulaString=null;	
			ret = 0;
		}		
		// The cell is stored before recalculation, so formulas that reference this cell see the
		// new value.
		msheetData.insertOrModifyCellData(resultcell, left, right);
		if (bsetAutoSize) {
			// Only type 1 cells whose formula starts with '=' stay in the formula index; any other
			// write removes the position, so a formula overwritten by plain text is no longer
			// re-evaluated.
			if (resultcell.mtype == 1 && resultcell.mFormulaString!=null&&resultcell.mFormulaString.charAt(0) =='=')
				msheetFormuls.insertOrModifyCellData(resultcell, left, right);
			else
				msheetFormuls.removeCellData(left, right);
			// The return value becomes the code from the full re-evaluation, which replaces the
			// code from this cell's own calculation.
			ret = updataAllFormuls();
			invalidate();
		}
		return ret;
	}
	/**
	 * Applies one format to every cell in the selection. Empty positions get new cells so the
	 * format sticks, and merged placeholders pass the format on to their anchor, which may receive
	 * it several times.
	 */
	public void setActivtyCellFormat(CellFormatData cell) {
		Point leftTop = mmouseImage.getCellLeftTopIndex();
		Point rightDown = mmouseImage.getCellRightBottomIndex();
		int left = leftTop.x;
		int top = leftTop.y;
		int right = rightDown.x;
		int bottom = rightDown.y;

		for (int j = top; j <= bottom; j++) {
			for (int i = left; i <= right; i++) {
				cellData activcell = msheetData.findValue(i, j);
				if (activcell == null) {
					activcell = new cellData();
					msheetData.insertOrModifyCellData(activcell, i, j);
				} else {
					if (activcell.bmerge) {
						short col = activcell.mcol;
						short row = activcell.mrow;
						activcell = msheetData.findValue(col + i, row + j);

					}
				}
				activcell.mAuto = cell.mAuto;
				activcell.mBlod = cell.mBlod;
				activcell.mUnderLine = cell.mUnderLine;
				activcell.mCharColor = cell.mCharColor;
				activcell.mFillColor = cell.mFillColor;
				activcell.bfill = cell.bfill;
				activcell.mfontsize = cell.mfontsize;
				activcell.mItalic = cell.mItalic;
				activcell.mmodel = cell.mmodel;
				activcell.bline=cell.bline;
				activcell.mlineColor=cell.mlineColor;
			}
		}
		invalidate();
	}	
	public void setCellPostiontext(TextView cellText) {
		mCellPostionText = cellText;
	}
	/**
	 * Reloads the edit box for the active cell.
	 */
	public void setCellStringToEditBox() {
		setCellStringToEditBox(mmouseImage.getCellBeginIndex().x, mmouseImage
				.getCellBeginIndex().y);
	}
	/**
	 * Shows a cell's content in the edit box and its reference in the position label, except in
	 * SUM mode, where the box holds the formula being built. A stored formula is shown as text. A
	 * number with format type 0 uses up to nine decimals, so 0.1 + 0.2 shows as "0.3". Types 2, 13
	 * and 14 show the raw double; other types use the native formatter. The edit box then loses
	 * focus.
	 */
	public void setCellStringToEditBox(int column, int row) {			
		if (mmouseImage.mAct != FunctionAct.SHOW_SUM) {				
			cdata = msheetData.findValue(column, row);
			if (cdata != null) {
				if (cdata.bmerge) {
					column += cdata.mcol;
					row += cdata.mrow;								
					cdata = msheetData.findValue(column, row);
				}
				if (cdata != null && cdata.getFormula() != null)
					mCellEditText.setText(cdata.getFormula());	
				else if(cdata != null){
					if (cdata.isnumber()) {
						
						switch (cdata.mfmtType) {
						case 0: {
							if (whichButtonpaste != 3) {
								String str = new String();
								DecimalFormat df = new java.text.DecimalFormat("0.#########");
								str = df.format(cdata.mBValue);
								mCellEditText.setText(str);
								str = null;
								df = null;
							}
						}
							break;
						case 2:
						case 13:
						case 14: {
							mCellEditText.setText(String
											.valueOf(cdata.mBValue));
						}
							break;
						default: {
							HVnative nat = new HVnative();
							ExcelFmtString fmt = new ExcelFmtString();
							fmt.mValue = cdata.getBValue();
							fmt.mfmttype = cdata.mfmtType;
							nat.ExcelGetFmtString(fmt, fmt.mfmttype);
							mCellEditText.setText(fmt.mFmtString);
						}
						break;
						}
					} else {
						mCellEditText.setText(cdata.getCellString());
					}
				}
				
			} else {
				mCellEditText.setText("");
			}
			// The row is passed one-based, so internal row 0 is labelled with row 1.
			String abcstring = NumberToABC.IndexToExcelAbcString(column,
					row + 1);
			mCellPostionText.setText(abcstring);
			if (mCellEditText.isFocused() == true)
				mCellEditText.clearFocus();		
		}
		else
			return;
	}
	public void setEditCelltext(EditText cellText) {
		mCellEditText = cellText;
	}
	public void setExcelProperty(ExcelReaderProperty property) {
		mproperty = property;
	}
	public void setIsFirstCopyPaste(Boolean isFirstCopyPaste) {
		this.isFirstCopyPaste = isFirstCopyPaste;
	}
	public void setMangeToolBar(ManageToolBar tool) {
		mtoolBar = tool;
	}
	public void setMoveEdit(boolean bMove) {
		bMoveEdit = bMove;
	}
	public void setSheetName(String name) {
		mSheetName = name;
	}
	/**
	 * Enters SUM mode: mCutBeginxy is the target cell and the selection becomes the given region,
	 * or only the target when region is null. mCutEndxy is set to the same Point object as
	 * mCutBeginxy. The "=SUM()" placeholder is replaced by showSumToEditBox on the next draw.
	 */
	public void setSumFunction(Point mCutBeginxy,Rect region) {
		Point beginxy = new Point(mCutBeginxy.x, mCutBeginxy.y);
		Point endxy = new Point(mCutBeginxy.x,mCutBeginxy.y);
		if(region!=null){
			beginxy.set(region.left, region.top);
			endxy.set(region.right, region.bottom);
		}
		mmouseImage.setCellLeftTopIndex(beginxy);
		mmouseImage.setCellRightBottomIndex(endxy);
		mmouseImage.setNewRegion();
		mmouseImage.mCutEndxy = mCutBeginxy;
		mmouseImage.mCutBeginxy = mCutBeginxy;
		mmouseImage.mAct = FunctionAct.SHOW_SUM;
		mCellEditText.setText("=SUM()");
		invalidate();
	}
	/**
	 * Changes sheet units per pixel directly; callers must keep the value within the 0.25 to 2
	 * range that pinching uses.
	 */
	public void setZoom(float zoom)
	{
		mZoom = zoom;
		invalidate();
	}
	public void setisChangInfo(isChangInfo info) {
		mchangInfo = info;
	}

	/**
	 * Acts like a tap at the fixed sheet point (220, 230) without a touch event, so the selection,
	 * edit box and header modes are set up the same way as by contentDown. The unfrozen hit test
	 * is always used, and no picture or hyperlink handling happens.
	 */
	public void showInsertPicture() {
		this.requestFocus();
		bMoveEdit = mtoolBar.isShowEditorToolbar();
		myMouseImage = null;
		excelEditActivity.isInputText = false;
		stopfiingView();
		int pointx = 220;
		int pointy = 230;	
		mDeltaxdown = pointx;
		mDeltaydown = pointy;
		mode = DRAG;		
		Rect region = new Rect();
		calculateSheetShowRegin(region, mZoom);
		if (mCellEditText.isFocused() == true)
			mCellEditText.clearFocus();
		if (pointy < mrowTileHight + 5) {
			showmouse = SHOW_MOVSENOMOVE;
			for (int i = region.left; i < region.right; i++) {
				if (Math
						.abs(pointx
								- (mColumnsWidth.getWidthFromBeginToEnd(
										region.left, i) + mColoumTileWidth + offxy.x)) < 8) {
					showmouse = SHOW_MOUSEMOVE;
					mmouseImage.setMouseCondition(pointx, 40,
							mouseType.SHOW_COLUMN_MOUSEIMAGE);
					int index = i;
					for (; index < region.right; index++) {
						int width3 = mColumnsWidth.findValue(index + 1);
						if (width3 > 3) {
							break;
						}
					}
					mmouseImage.setindex_x(index);
					break;
				}
			}
		} else if (pointx < mColoumTileWidth + 15) {
			showmouse = SHOW_MOVSENOMOVE;
			for (int j = region.top; j < region.bottom; j++) {
				if (Math.abs(pointy
						- (mRowsHight.getWidthFromBeginToEnd(region.top, j) + mrowTileHight + offxy.y)) < 8) {
					showmouse = SHOW_MOUSEMOVE;
					mmouseImage.setMouseCondition(40, pointy,
							mouseType.SHOW_ROW_MOSEIMAGE);
					int index = j;
					for (; index < region.bottom; index++) {
						int height = mRowsHight.findValue(index + 1);
						if (height > 3) {
							break;
						}
					}
					mmouseImage.setindex_y(index);
					break;
				}
			}
		} else {
			Point point = new Point();
			calculatePointInSheetCellIndex(region, pointx, pointy, point);
			mmouseImage.setCellBeginIndex(point);
			mmouseImage.setCellEndIndex(point);
			setCellStringToEditBox(point.x, point.y);
		}
		mmouseImage.setCellLeftTopIndex(mmouseImage.getCellBeginIndex());
		mmouseImage.setCellRightBottomIndex(mmouseImage.getCellEndIndex());
		reAdjustSelcetRegion(mmouseImage);

		invalidate();
	}
	/**
	 * Ends the fling runner unconditionally, while stopfiingView below ends it only when it
	 * reports that it is still flinging.
	 */
	public void stopFlingView() {
		if (mflingRun != null) {
			mflingRun.endFling();
		}
	}
	public void stopfiingView() {
		if (mflingRun != null && mflingRun.isfling() == true) {
			mflingRun.endFling();
		}
	}

	public void undo() {
		if (undoRecord != null) {
			undoRecord.revertChange_undo(this, forwardRecord);
		}
		invalidate();
	}

	/**
	 * Only the captured freeze offset is cleared; the frozen ranges stay, and freeze drawing is
	 * switched by the activity's isFreeze.
	 */
	public void unfreezeColumnAndRow() {
	    mfreezeOffxy.x = 0;        
	    mfreezeOffxy.y = 0;         
	}
	/**
	 * Re-evaluates every cell in the formula index, passing the column from the cell's index and
	 * the row from its row's index. Result type 3 is shown as empty. Code 4102 on a formula
	 * containing "=SUM(" is shown as result type 1 with text "0". The return value is the code of
	 * the last cell evaluated, or 0 when the index is empty.
	 */
	public int updataAllFormuls()
	{
		ExcelFormulsData excelData = new ExcelFormulsData(this);
		int ret = 0;
		for(int i = 0;i<msheetFormuls.mvector.size();i++)
		{
			OneRowData r_data = (OneRowData)msheetFormuls.mvector.elementAt(i);
			ColumnDataVector  c_data = r_data.getColumnVector();
			for(int j = 0;j<c_data.mvector.size();j++)
			{
				cellData activecell =(cellData) c_data.mvector.elementAt(j);
				// Entries with no formula, or only the '=' sign, are skipped because there is
				// nothing to pass to the calculator after the '=' is stripped.
				if(activecell.mFormulaString==null||activecell.mFormulaString.length()<2)
			        continue;
				String sbFomuls=activecell.mFormulaString;
	            ret = HVnative.ExcelCalculateFomuls(excelData, activecell, sbFomuls.substring(1).toCharArray(),activecell.mindex,r_data.mindex);
	            if(activecell.mresultType==3)
	            	activecell.mcellString="";
	            else if((ret==4102)&&sbFomuls.contains("=SUM("))
	            {
	            	activecell.mresultType=1;
	            	activecell.mcellString="0";
	            }
			}
		}
		return ret;
	}
}
