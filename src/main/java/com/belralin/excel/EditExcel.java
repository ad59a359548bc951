/*
 * Carries out spreadsheet edit commands on a sheetView. Most methods read the selection from the
 * view's mouseImage and turn its corner cells into an inclusive rect with getChoseRegin. They then
 * hand the work to the view's RowDataVector and ColumnWidthIndex stores and ask the view to
 * redraw. Insert and delete first rewrite formula text across the formula store, then shift data,
 * formulas, row heights or column widths; when merged cells block a shift, a confirmation dialog
 * is shown instead. Cut and copy only record the source area and set mAct, which pasteRaginCell
 * reads later to move or duplicate cells or pictures.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.XOfficeRegMobile.R;
import com.belralin.excel.mouseImage.FunctionAct;

import java.util.Vector;

public class EditExcel 
{				
	/**
	 * Snapshot of the source cells in row-major order, one entry per cell and null where findValue
	 * found nothing. Being static, it is shared by every EditExcel instance. A cut always
	 * refreshes it; a copy refreshes it only on the first paste after the view's first-copy flag
	 * is set.
	 */
	static Vector cutCellDatas = null;
	/**
	 * Set to the view passed to the latest insert or delete call; DeleteRaginCell calls
	 * setCellStringToEditBox through it.
	 */
	sheetView mvm = null;
	
	/**
	 * Returns whatever RowDataVector.CalculateValue computes over the selection, after its corners
	 * are put in order so that a selection dragged upward or leftward gives the same rect.
	 */
	public CalculateValue getCalculateValue(sheetView m_sheetView)
	{
		
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		Rect neprect = new Rect();
		getChoseRegin(mMouseChooseInfo.getCellLeftTopIndex(),
				mMouseChooseInfo.getCellRightBottomIndex(), neprect);
		
		CalculateValue value = ndDataVector.CalculateValue(neprect);
		return value;
	}
	
	/**
	 * Clears the selected region's contents after recording it in the view's undo record.
	 */
	public void clearRaginCell(sheetView m_sheetView)
	{
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		Rect neprect = new Rect();
		getChoseRegin(mMouseChooseInfo.getCellLeftTopIndex(),
				mMouseChooseInfo.getCellRightBottomIndex(), neprect);
		// The undo record is written before clearrowFromTopToBottom runs, so it is taken while the
		// cells still hold their old content; the false flag is the same one used for paste
		// targets.
		m_sheetView.getUndoRecord().recordchangeinfo_contentchange(m_sheetView, neprect, false);
		ndDataVector.clearrowFromTopToBottom(neprect);
	}
	
	/**
	 * Inserts cells, rows or columns at the selection, which is read from the begin/end indices
	 * rather than the ordered corners. It always returns true, even when a dialog defers the work
	 * or type is EN_CANCEL, because EN_CANCEL has no case and falls through to the redraw.
	 */
	public boolean insertRaginCell(sheetView m_sheetView, enDeleteInsertType type)
	{
		mvm = m_sheetView;
		ColumnWidthIndex sheetViewColumn = m_sheetView.getSheetViewColumnVector();
		ColumnWidthIndex sheetViewR = m_sheetView.getSheetViewRVector();
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		RowDataVector ndFormulsVecotr = m_sheetView.getSheetFormulsVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
			
		Rect neprect = new Rect();
		Point beginpoint =  mMouseChooseInfo.getCellBeginIndex();
		Point endpoint = mMouseChooseInfo.getCellEndIndex();		
		getChoseRegin(beginpoint,endpoint,neprect);
		// where merged cells must be unmerged first, the formulas move when the user agrees (EditExcelClosure5, EditExcelClosure7)
		boolean askUnmerge = (type == enDeleteInsertType.EN_SHIFTCELLSLEFT && ndDataVector.unMergeCell(neprect, true))
				|| (type == enDeleteInsertType.EN_SHIFTCELLSUP && ndDataVector.unMergeCellRow(neprect, true));
		// Formula text is rewritten before any cells move, and only when the shift goes ahead now;
		// a deferred shift leaves formulas to the dialog's positive handler.
		if(type!= enDeleteInsertType.EN_CANCEL && !askUnmerge)
		{
			insertCellFormulsChange(ndFormulsVecotr,neprect,type);
		}
		
		switch(type)
		{
			case EN_SHIFTCELLSLEFT:
			{
				if(askUnmerge)
				{

					// AlertDialog.show() does not block, so this method carries on to
					// invalidateRegin and returns true before the user answers; the insert then
					// happens, if at all, inside EditExcelClosure5.
					new AlertDialog.Builder(m_sheetView.getContext())
						.setIcon(R.drawable.icon_dialog_question)
						.setTitle(R.string.excel_unmerge)
						.setPositiveButton(R.string.alert_dialog_ok, 
								new EditExcelClosure5(this, ndDataVector, neprect))
						  .setNegativeButton(R.string.alert_dialog_cancel,
								  new EditExcelClosure6(this)).show();
					// This break leaves the switch, not just the if, so the direct insert below is
					// skipped while the redraw still runs.
					break;
				}
				ndDataVector.insertRegion_insertFromLeftToRightWithMerge(neprect);	
			}
			break;
			case EN_ENTRIEROW:
			{
				// Row heights, cell data and formulas are each shifted over the same inclusive
				// range top..bottom so the three stores stay aligned row for row.
				sheetViewR.insertFromTo(neprect.top, neprect.bottom);
				ndDataVector.insert_insertFromToWithMerge(neprect.top, neprect.bottom);
				ndFormulsVecotr.insertFromTo(neprect.top, neprect.bottom);
			}
			break;
			case EN_ENTRIECOLUMN:
			{
				// Only column widths and cell data are shifted here; the formula store is handled
				// solely by insertCellFormulsChange above.
				sheetViewColumn.insertFromTo(neprect.left, neprect.right);
				ndDataVector.insert_insertColumnFromToWithMerge(neprect.left, neprect.right);
				
			}
			break;
			case EN_SHIFTCELLSUP:
			{
				
				if(askUnmerge)
				{
					new AlertDialog.Builder(m_sheetView.getContext())
					.setIcon(R.drawable.icon_dialog_question)
					.setTitle(R.string.excel_unmerge)
					.setPositiveButton(R.string.alert_dialog_ok, 
							new EditExcelClosure7(this, ndDataVector, neprect, ndFormulsVecotr))
				  .setNegativeButton(R.string.alert_dialog_cancel,
						  new EditExcelClosure8(this)).show();
					
					break;
				}
				// The data and formula stores are shifted with the same rect so a formula stays
				// with the cell it belongs to.
				ndDataVector.insertRegion_insertrowFromTopToBottom(neprect);
				ndFormulsVecotr.insertrowFromTopToBottom(neprect);

			}
			break;
				
		}
		m_sheetView.invalidateRegin();
		return true;
	}
	
	/**
	 * Mirrors insertRaginCell for deletion, but takes the region from the ordered
	 * left-top/right-bottom corners; it always returns true, and a merged-cell conflict defers the
	 * work to EditExcelClosure or EditExcelClosure3 through a non-blocking dialog.
	 */
	public boolean DeleteRaginCell(sheetView m_sheetView, enDeleteInsertType type)
	{
		mvm = m_sheetView;
		ColumnWidthIndex sheetViewColumn = m_sheetView.getSheetViewColumnVector();
		ColumnWidthIndex sheetViewR = m_sheetView.getSheetViewRVector();
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		RowDataVector ndFormulsVecotr = m_sheetView.getSheetFormulsVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
			
		Rect neprect = new Rect();
		getChoseRegin(mMouseChooseInfo.getCellLeftTopIndex(),mMouseChooseInfo.getCellRightBottomIndex(),neprect);
		// where merged cells must be unmerged first, the formulas move when the user agrees (EditExcelClosure, EditExcelClosure3)
		boolean askUnmerge = (type == enDeleteInsertType.EN_SHIFTCELLSLEFT && ndDataVector.unMergeCell(neprect, true))
				|| (type == enDeleteInsertType.EN_SHIFTCELLSUP && ndDataVector.unMergeCellRow(neprect, true));
		if(type!= enDeleteInsertType.EN_CANCEL && !askUnmerge)
		{
			// Formula references are adjusted against the layout before deletion, since the switch
			// below removes or shifts the cells they point at.
			deleteCellFormulsChange(ndFormulsVecotr,neprect,type);
		}
		
		switch(type)
		{
			case EN_SHIFTCELLSLEFT:
			{
				if(askUnmerge)
				{

					new AlertDialog.Builder(m_sheetView.getContext())
						.setIcon(R.drawable.icon_dialog_question_del)
						.setTitle(R.string.excel_unmerge)
						.setPositiveButton(R.string.alert_dialog_ok, 
								new EditExcelClosure(this, ndDataVector, neprect))
						  .setNegativeButton(R.string.alert_dialog_cancel,
								  new EditExcelClosure2(this)).show();
					break;
				}
				ndDataVector.deleteRegion_deleteFromLeftToRightWithMerge(neprect);
			}
			break;
			case EN_ENTRIEROW:
			{
				sheetViewR.deleteFromTo(neprect.top, neprect.bottom);
				ndDataVector.delete_deleteRowFromToWithMerge(neprect.top, neprect.bottom);
				ndFormulsVecotr.deleteFromTo(neprect.top, neprect.bottom);

				// After whole rows vanish the active cell may now hold different content, so the
				// edit box is refreshed from the view.
				mvm.setCellStringToEditBox();
			}
			break;
			case EN_ENTRIECOLUMN:
			{
				sheetViewColumn.deleteFromTo(neprect.left, neprect.right);
				ndDataVector.delete_deleteColumnFromToWithMerge(neprect.left, neprect.right);

				mvm.setCellStringToEditBox();
			}
			break;
			case EN_SHIFTCELLSUP:
			{
				if(askUnmerge)
				{
					new AlertDialog.Builder(m_sheetView.getContext())
					.setIcon(R.drawable.icon_dialog_question)
					.setTitle(R.string.excel_unmerge)
					.setPositiveButton(R.string.alert_dialog_ok, 
							new EditExcelClosure3(this, ndDataVector, neprect, ndFormulsVecotr))
				  .setNegativeButton(R.string.alert_dialog_cancel,
						  new EditExcelClosure4(this)).show();
					break;
				}
	
				ndDataVector.deleteRegion_deleterowFromTopToBottomWithMerge(neprect);
				ndFormulsVecotr.deleterowFromTopToBottom(neprect);

			}
			break;
				
		}
		m_sheetView.invalidateRegin();
		return true;
	}
	
	/**
	 * Visits every cell of every row in the given store, formula or not, and lets
	 * Formuls.DeleteCell decide the change. A null result means the cell is untouched. Each
	 * non-null field of the result is applied separately, so the formula, the shown value, or both
	 * can be replaced.
	 */
	void deleteCellFormulsChange(RowDataVector row,Rect prect,enDeleteInsertType type)
	{
		Formuls formulschange = new Formuls(row);
		for(int i = 0; i < row.mvector.size();i++)
		{
			OneRowData mOneRowData =(OneRowData) row.mvector.elementAt(i);
			 
			ColumnDataVector mColumn = mOneRowData.getColumnVector();
			for(int j = 0;j < mColumn.mvector.size();j++)
			{
				cellData mcellData = (cellData)mColumn.mvector.elementAt(j);
				modifyFomuls modify = formulschange.DeleteCell(mcellData.mFormulaString, prect, type);
				if(modify!=null)
				{
					if(modify.mFormuls!= null)
					{
						mcellData.mFormulaString = modify.mFormuls;
					}
					if(modify.mValue!=null)
					{
						mcellData.mcellString = modify.mValue;
					}
				}
			}
		}
	}
	
	/**
	 * Same walk as deleteCellFormulsChange but through Formuls.insertCell; both share one Formuls
	 * built over the whole store, so every cell is checked against the same region and type.
	 */
	void insertCellFormulsChange(RowDataVector row,Rect prect,enDeleteInsertType type)
	{
		Formuls formulschange = new Formuls(row);
		for(int i = 0; i < row.mvector.size();i++)
		{
			OneRowData mOneRowData =(OneRowData) row.mvector.elementAt(i);
			 
			ColumnDataVector mColumn = mOneRowData.getColumnVector();
			for(int j = 0;j < mColumn.mvector.size();j++)
			{
				cellData mcellData = (cellData)mColumn.mvector.elementAt(j);
				modifyFomuls modify = formulschange.insertCell(mcellData.mFormulaString, prect, type);
				if(modify!=null)
				{
					if(modify.mFormuls!= null)
					{
						mcellData.mFormulaString = modify.mFormuls;
					}
					if(modify.mValue!=null)
					{
						mcellData.mcellString = modify.mValue;
					}
				}
			}
		}
	}	
	
	// Normalizes two corner cells into a rect with left <= right and top <= bottom.
	public boolean getChoseRegin(Point startPoint,Point endPoint,Rect prect)
	{
		// Example: start (5,2) and end (3,7) give left 3, top 2, right 5, bottom 7. Right and
		// bottom are inclusive cell indices, as every loop over the rect uses <=. The method
		// always returns true.
		int startx = startPoint.x;
		int starty = startPoint.y;
		int endpointx = endPoint.x;
		int endpointy = endPoint.y;
		
		int tempx = 0;
		int tempy = 0;
		if(startx>endpointx)
		{
			tempx = endpointx;
			endpointx = startx;
			startx = tempx;
		}
		if(starty>endpointy)
		{
			tempy = endpointy;
			endpointy = starty;
			starty = tempy;
		}
		prect.left = startx;
		prect.right = endpointx;
		prect.bottom = endpointy;
		prect.top = starty;
		return true;
	}
	/**
	 * Reuses cutRaginCell to record the source region and then overrides mAct, so copy and cut
	 * differ only in the flag pasteRaginCell sees.
	 */
	public boolean copyRaginCell(sheetView m_sheetView)
	{
	
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		// Clearing the held picture ensures a later paste cannot also act on a picture taken by an
		// earlier cut.
		mMouseChooseInfo.setCutPicture(null);
		
		cutRaginCell(m_sheetView);
		mMouseChooseInfo.mAct = FunctionAct.SHOW_COPY;
		
		
		return true;
		
	}
	/**
	 * Records the ordered source corners and the active cell's on-screen rect in the mouseImage;
	 * no cell data moves until paste.
	 */
	public boolean cutRaginCell(sheetView m_sheetView)
	{
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		mMouseChooseInfo.setCutPicture(null);
		mMouseChooseInfo.mCutBeginxy.x = mMouseChooseInfo.getCellLeftTopIndex().x;
		mMouseChooseInfo.mCutBeginxy.y = mMouseChooseInfo.getCellLeftTopIndex().y;
		mMouseChooseInfo.mCutEndxy.x = mMouseChooseInfo.getCellRightBottomIndex().x;
		mMouseChooseInfo.mCutEndxy.y = mMouseChooseInfo.getCellRightBottomIndex().y;
		
		mMouseChooseInfo.mCutrect.left = mMouseChooseInfo.getActivityCellPos().left;
		mMouseChooseInfo.mCutrect.right = mMouseChooseInfo.getActivityCellPos().right;
		mMouseChooseInfo.mCutrect.top = mMouseChooseInfo.getActivityCellPos().top;
		mMouseChooseInfo.mCutrect.bottom = mMouseChooseInfo.getActivityCellPos().bottom;
		mMouseChooseInfo.mAct = FunctionAct.SHOW_CUT;	
		
		return true;
	}
	/**
	 * Dispatches on the pending action. The cut variants reset mAct to SHOW_NO so a cut pastes
	 * once, while copy variants keep it for repeated pastes. Any other action returns early with
	 * no redraw.
	 */
	public boolean pasteRaginCell(sheetView m_sheetView)
	{
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();

		switch(mMouseChooseInfo.mAct)
		{
			case SHOW_COPY:
			{
				CopyOrCutCell(m_sheetView,false);
			}
			break;
			case SHOW_CUT:
			{
				CopyOrCutCell(m_sheetView,true);
				mMouseChooseInfo.mAct = FunctionAct.SHOW_NO;
			}
			break;
			case SHOW_CUTPICT:
			{
				CutPastePicture(m_sheetView);
				mMouseChooseInfo.mAct = FunctionAct.SHOW_NO;
			}
			break;
			case SHOW_COPYPICT:
			{
				CopyPastePicture(m_sheetView);
			}
			break;
			default:
				return true;
		}
		m_sheetView.invalidateRegin();
		return true;
	}
	
 	private void CopyPastePicture(sheetView m_sheetView)
	{
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		m_sheetView.copyPicture(mMouseChooseInfo.getPictureIndex());
		
	}
 	
 	/**
 	 * Re-adds the picture taken out by Edit_cutPicture_function and then drops the held reference,
 	 * so it cannot be pasted twice.
 	 */
 	private void CutPastePicture(sheetView m_sheetView)
 	{
 		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
 		m_sheetView.copyPicture(mMouseChooseInfo.getCutPicutre());
	    mMouseChooseInfo.setCutPicture(null);
 	}
	
	
	/**
	 * Pastes the recorded source region at the current selection, either moving it (iscut) or
	 * duplicating it.
	 */
	private void CopyOrCutCell(sheetView m_sheetView,boolean iscut)
	{		
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();

		Rect neprect = new Rect();		
		
		// neprect is the source region, rebuilt from the corners saved at cut/copy time.
		getChoseRegin(mMouseChooseInfo.mCutBeginxy,mMouseChooseInfo.mCutEndxy,neprect);
		
		Point topLeftindex = mMouseChooseInfo.getCellLeftTopIndex();
		Point bottomRightindex = mMouseChooseInfo.getCellRightBottomIndex();
	
		Point startpasteindex = new Point();
		// Only a selection reversed on both axes is swapped; the swap writes into the Point
		// objects the getters returned, and the paste anchor becomes the smaller corner. A
		// selection reversed on one axis only keeps the left-top point as anchor.
		if(topLeftindex.y>=bottomRightindex.y 
			&& topLeftindex.x>=bottomRightindex.x)
		{
			
			startpasteindex.x =bottomRightindex.x; 
			startpasteindex.y = bottomRightindex.y; 
			bottomRightindex.x = topLeftindex.x;
			bottomRightindex.y = topLeftindex.y;
			topLeftindex.x = startpasteindex.x;
			topLeftindex.y = startpasteindex.y;
			mMouseChooseInfo.setCellBeginIndex(startpasteindex);
		}
		else
		{
			startpasteindex.x = topLeftindex.x; 
			startpasteindex.y = topLeftindex.y; 
			mMouseChooseInfo.setCellBeginIndex(startpasteindex);
		}	
		
		Rect reginrect = new Rect();
		// A multi-cell source gives a target of the same size at the anchor; example: source
		// (2,3)-(4,5) pasted at (10,1) gives target (10,1)-(12,3). A single-cell source instead
		// targets the whole selection, filling it with that cell.
		if(isNotCopyOneCell(neprect))
		{
			reginrect.set(startpasteindex.x, startpasteindex.y, 
					startpasteindex.x+neprect.right-neprect.left,startpasteindex.y+neprect.bottom-neprect.top);		
		}		
		else
		{
			reginrect.set(topLeftindex.x,topLeftindex.y,bottomRightindex.x,bottomRightindex.y);
		}

		// The target is recorded before anything changes; a cut also records the source with flag
		// true, since the move alters it as well.
		m_sheetView.getUndoRecord().recordchangeinfo_contentchange(m_sheetView, reginrect, false);

		if(iscut)
		{
			m_sheetView.getUndoRecord().recordchangeinfo_contentchange(m_sheetView, neprect, true);
	
		}
		
				
		if(iscut)
		{
			// A cut always snapshots the source now; a copy snapshots only on its first paste and
			// clears the flag, so later pastes of the same copy reuse that snapshot.
			cutCellDatas = getAllCutCellData(m_sheetView,neprect);
		}
		else if(m_sheetView.getIsFirstCopyPaste())
		{
			cutCellDatas = getAllCutCellData(m_sheetView,neprect);
			m_sheetView.setIsFirstCopyPaste(false);
		}
		
		if(isNotCopyOneCell(neprect) && cutCellDatas!=null )
		{
			moveCutReginToNewRegin(cutCellDatas,m_sheetView,
				neprect,startpasteindex,iscut);
		}
		else
		{
			// Each cell of the selection receives the single source cell at (neprect.left,
			// neprect.top).
			for(int x = topLeftindex.x;x <= bottomRightindex.x;x++)
			{
				for(int y = topLeftindex.y;y <= bottomRightindex.y ;y++)
				{
					ndDataVector.moveOrCopyDataFromCellToCell(neprect.left,neprect.top,x,y,iscut);
				}

			}
		}
		
	}
	/**
	 * Only marks the selected picture for copying; the picture index is read again at paste time.
	 */
	public void Edit_copyPicture_function(sheetView m_sheetView)
	{
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		if(mMouseChooseInfo.isChoosePicture())
		{
			mMouseChooseInfo.mAct = FunctionAct.SHOW_COPYPICT;
		}
	}
	
	/**
	 * Removes the selected picture immediately and clears the selection flag; nothing is kept for
	 * pasting.
	 */
	public void Edit_deletePicture_function(sheetView m_sheetView)
	{
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		if(mMouseChooseInfo.isChoosePicture())
		{
			m_sheetView.removePicture(mMouseChooseInfo.getPictureIndex());
			mMouseChooseInfo.setChoosePicture(false);
		}
	}
	/**
	 * The picture removed from the sheet is held in the mouseImage so CutPastePicture can put it
	 * back at paste time.
	 */
	public void Edit_cutPicture_function(sheetView m_sheetView)
	{
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		if(mMouseChooseInfo.isChoosePicture())
		{
			mMouseChooseInfo.setCutPicture(m_sheetView.removePicture(mMouseChooseInfo.getPictureIndex()));
			mMouseChooseInfo.mAct = FunctionAct.SHOW_CUTPICT;
		}
	}
    /**
     * Collects the region's cells row by row, left to right within a row; example: (1,1)-(2,2)
     * yields (1,1), (2,1), (1,2), (2,2). Empty cells add null entries, so the count is always
     * width times height, and moveCutReginToNewRegin relies on that order.
     */
    private Vector getAllCutCellData(sheetView m_sheetView,Rect neprect)
    {
    	Vector ndDatas = new Vector();
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
    	for(int y = neprect.top;y <= neprect.bottom;y++)
		{
			for(int x = neprect.left;x <= neprect.right;x++)
			{
				ndDatas.add(ndDataVector.findValue(x,y));
			}
		}
    	return ndDatas;
    }
    
    /**
     * False only when the rect is a single cell.
     */
    private boolean isNotCopyOneCell(Rect neprect)
    {
    	return (neprect.left!=neprect.right || neprect.top!=neprect.bottom);
    	
    }
    
    /**
     * Inserts one cell into an already ordered list. Cells of mtype 2 are compared by mBValue;
     * others by mcellString, ignoring case. Null or empty-string cells are appended, which keeps
     * them after the filled cells that follow. With isuporDown 0 the order is text descending,
     * then mtype 2 descending; otherwise mtype 2 ascending, then text ascending.
     */
    private void insertSortCelldata(Vector mCelldata,cellData ndData,int isuporDown)
    {
    	if(ndData==null || ndData.mcellString == null 
    		|| ndData.mcellString.length() == 0)
    	{
    		mCelldata.addElement(ndData);
    		return;	
    	}

    	for(int i = 0;i < mCelldata.size(); i++)
    	{
    		cellData tmp = (cellData)mCelldata.elementAt(i);
    		if(tmp != null)
    		{
    			// Example for mode 0, inserting "b", 3, "a", 7 in that order gives "b", "a", 7, 3:
    			// each text item stops at the first mtype 2 cell or smaller text, and 7 stops at
    			// the first smaller number.
    			if(isuporDown == 0)
    			{
    				if(ndData.mtype != 2)	
    				{
    					
    					if(tmp.mtype == 2 )
    					{	
    						mCelldata.insertElementAt(ndData, i);
    						return;
    					}
    					else	
    					{
							if(tmp.mcellString!=null 
						&& tmp.mcellString.compareToIgnoreCase(ndData.mcellString)<0)
							{
								mCelldata.insertElementAt(ndData, i);
	    						return;
							}
    					}
    				}
    				else
    				{
    					if(tmp.mtype == 2	&& ndData.mBValue>tmp.mBValue)
    					{
    						mCelldata.insertElementAt(ndData, i);
    						return;
    					}
    				}
    			}
    			else
    			{
    				if(ndData.mtype == 2)
    				{
    					
    					if(tmp.mtype != 2)
    					{
    						mCelldata.insertElementAt(ndData, i);
    						return;
    					}
    					else if(ndData.mBValue<tmp.mBValue)
    					{
    						mCelldata.insertElementAt(ndData, i);
    						return;
    					}
    				}
    				else	
    				{
    					if((tmp.mcellString!=null 
        		&& tmp.mcellString.compareToIgnoreCase(ndData.mcellString)>0)
						&& tmp.mtype != 2)
						{
							mCelldata.insertElementAt(ndData, i);
	    					return;
						}
    				}
    			}
    			
    		}
    		
			// A null already in the list marks where the filled cells end, so a new filled cell
			// goes in front of it.
			if(tmp==null)
			{
				mCelldata.insertElementAt(ndData, i);
				return;
			}
    	}
    	
    	mCelldata.addElement(ndData);
    }
	/**
	 * Copies or moves each source cell to the same offset from startpasteindex, taking snapshot
	 * entries in the order getAllCutCellData stored them. The parameter cutCellDatas shadows the
	 * static field of the same name.
	 */
	private void moveCutReginToNewRegin(Vector cutCellDatas,sheetView m_sheetView
		,Rect neprect,Point startpasteindex,Boolean IsCut)
	{

		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		int index = 0;
		int i = 0;
		int j = 0;
		for(int y = neprect.top;y <= neprect.bottom;y++,i++)
		{
			j = 0;
			for(int x = neprect.left;x <= neprect.right;x++,j++)
			{
				ndDataVector.moveOrCopyDataFromCellToCell(
				(cellData)cutCellDatas.get(index),x,y,startpasteindex.x + j, 
					startpasteindex.y+ i,IsCut);
				index++;
			}
		}
		// After the loops i is the row count and j the column count. Example: a 3-wide, 2-tall
		// source pasted at (10,4) leaves j 3 and i 2, so the selection's right-bottom becomes
		// (12,5).
		mMouseChooseInfo.setCellRightBottomIndex(new Point(startpasteindex.x + j-1,startpasteindex.y+i-1));
		return;
	}
	public void GetoCell(sheetView m_sheetView,Point CellIndex)
	{
			m_sheetView.jumpToCell(CellIndex);
	}
	
	public void GotoHomeOrEnd(sheetView m_sheetView,int mode)
	{
			m_sheetView.jumpToCellBeginOrEnd(mode);		
	}

	
	/**
	 * Joins the text of cells in the selection whose mcol and mrow are both 1, row by row, each
	 * followed by a newline. Null and empty strings are skipped. The corners are not reordered, so
	 * a reversed selection yields an empty string.
	 */
	public String GetActivityString(sheetView m_sheetView)
	{
		String clipString = new String();

		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		Point topLeftindex = mMouseChooseInfo.getCellLeftTopIndex();
		Point bottomRightindex = mMouseChooseInfo.getCellRightBottomIndex();
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();

		for(int y = topLeftindex.y;y <= bottomRightindex.y;y++)
		{
			for(int x = topLeftindex.x;x <= bottomRightindex.x;x++)
			{
				
				cellData tempcellData = ndDataVector.findValue(x, y);
				if(tempcellData!= null && tempcellData.mcol==1 &&
				   tempcellData.mrow==1 && tempcellData.mcellString!=null &&
				   tempcellData.mcellString.length() > 0)
				{
					clipString = clipString + tempcellData.mcellString;
					clipString = clipString + '\n';
				}

			}
		}
		return clipString;
	}
	/**
	 * Sorts one column of the selection in place. Despite the names, isuporDown is the column
	 * offset from the selection's left edge, and row is the sort mode passed to
	 * insertSortCelldata. It returns false, before writing anything, if any non-null cell in that
	 * column has mrow or mcol other than 1.
	 */
	public boolean sortRegin(sheetView m_sheetView,int isuporDown,int row)
	{
		
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		Point topLeftindex = mMouseChooseInfo.getCellLeftTopIndex();
		Point bottomRightindex = mMouseChooseInfo.getCellRightBottomIndex();
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
	
		Vector mCelldata = new Vector();
		cellData tempcellData;
		for(int y = topLeftindex.y;y <= bottomRightindex.y;y++)
		{
			tempcellData = ndDataVector.findValue(topLeftindex.x+isuporDown, y);
			if(tempcellData!= null && (tempcellData.mrow!=1 || tempcellData.mcol!=1))
				return false;	
		
			insertSortCelldata(mCelldata,tempcellData,row);
		}
		// The list holds one entry per selected row, so writing it back from the top covers
		// exactly the same rows; null entries remove the cell there.
		for(int i = 0;i<mCelldata.size();i++)
		{
			tempcellData = (cellData)mCelldata.elementAt(i);
			if(tempcellData!=null)
			ndDataVector.insertOrModifyCellData(tempcellData, topLeftindex.x+isuporDown, topLeftindex.y+i);
			else
				ndDataVector.removeCellData(topLeftindex.x+isuporDown, topLeftindex.y+i);
		}
		m_sheetView.invalidateRegin();
		return true;
	}
	
	/**
	 * Normalizes the selection and passes nType to the data store's alignment change.
	 */
	public void  Regincell_alignment(sheetView m_sheetView,short nType)
	{
		
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		
		Rect neprect = new Rect();
		getChoseRegin(mMouseChooseInfo.getCellLeftTopIndex(),
				mMouseChooseInfo.getCellRightBottomIndex(),neprect);
		ndDataVector.modifyReginCell(neprect, nType);
	}
	
	/**
	 * Same pattern as Regincell_alignment, applying nType through modifyReginCellBolditalic.
	 */
	public void  Regincell_BoldItalic(sheetView m_sheetView,int nType)
	{		
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		
		Rect neprect = new Rect();
		getChoseRegin(mMouseChooseInfo.getCellLeftTopIndex(),
				mMouseChooseInfo.getCellRightBottomIndex(),neprect);
		ndDataVector.modifyReginCellBolditalic(neprect,nType);
	}
	
	/**
	 * Shared path for text colour, size and fill; the meaning of each argument is left to
	 * modifyReginCellSizeColorFill.
	 */
	public void  Regincell_TextColorSizeFill(sheetView m_sheetView,int Textcolor,
			int ColorType,float TextSize)
	{
		
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		
		Rect neprect = new Rect();
		getChoseRegin(mMouseChooseInfo.getCellLeftTopIndex(),
				mMouseChooseInfo.getCellRightBottomIndex(),neprect);
		ndDataVector.modifyReginCellSizeColorFill(neprect,Textcolor,ColorType,TextSize);
	}
	
	/** wrap text on (true) or off (false) in the selected cells */
	public void Regionincell_AutoLine(sheetView m_sheetView,boolean isauto)
	{
		// The wrap flag travels in the Textcolor slot as 1 or 0, with ColorType 5 and size 0.
		Regincell_TextColorSizeFill(m_sheetView, isauto ? 1 : 0, 5, 0);
	}
	
	/** paste special: puts the copied or cut cells at the selection, only the part pastType names (0 all, 1 formula, 2 value, 3 format, 4 all but border) */
	public void selectPasteRaginCell(sheetView m_sheetView,int pastType)
	{
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		// Paste special applies only to a pending cell copy or cut, and it leaves mAct unchanged,
		// so even a cut can be pasted this way repeatedly.
		if(mMouseChooseInfo.mAct != FunctionAct.SHOW_COPY && mMouseChooseInfo.mAct != FunctionAct.SHOW_CUT)
			return;
		Rect neprect = new Rect();
		getChoseRegin(mMouseChooseInfo.mCutBeginxy,mMouseChooseInfo.mCutEndxy,neprect);
		Point start = mMouseChooseInfo.getCellLeftTopIndex();
		// The target has the source's size anchored at the selection's left-top. Example: source
		// (2,2)-(3,4) with the selection at (6,1) gives (6,1)-(7,3). The target is recorded for
		// undo first.
		Rect reginrect = new Rect(start.x, start.y,
				start.x+neprect.right-neprect.left, start.y+neprect.bottom-neprect.top);
		m_sheetView.getUndoRecord().recordchangeinfo_contentchange(m_sheetView, reginrect, false);
		for(int x = neprect.left;x <= neprect.right;x++)
		{
			for(int y = neprect.top;y <= neprect.bottom;y++)
			{
				// Reads from the live source cells rather than the cutCellDatas snapshot, mapping
				// each by its offset from the source corner.
				ndDataVector.selectPastecellData(x, y, start.x+x-neprect.left, start.y+y-neprect.top, pastType);
			}
		}
	}
	
	/**
	 * Normalizes the selection and passes ntype to modifyReginCellCurrencyThousand00.
	 */
	public void  Regincell_CurrencyThousand00(sheetView m_sheetView,byte ntype)
	{
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		
		Rect neprect = new Rect();
		getChoseRegin(mMouseChooseInfo.getCellLeftTopIndex(),
				mMouseChooseInfo.getCellRightBottomIndex(),neprect);
		ndDataVector.modifyReginCellCurrencyThousand00(neprect,ntype);
	}
	
	/**
	 * Picks the range that a sum placed at the selection's left-top cell should cover and hands
	 * both to the view. A column range above is preferred over a row range to the left; if neither
	 * check finds a start, the range passed is null.
	 */
	public void Regincell_Sum(sheetView m_sheetView)
	{
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		
		Rect neprect = new Rect();
		getChoseRegin(mMouseChooseInfo.getCellLeftTopIndex(),
				mMouseChooseInfo.getCellRightBottomIndex(),neprect);
		Point startIndex = new Point(neprect.left,neprect.top);
		
		int y = ndDataVector.checkSumBeginYPos(neprect.left,neprect.top);
		int x = ndDataVector.checkSumBeginXPos(neprect.left,neprect.top);
		// Example: with the cell at (4,10) and y 3, the range becomes (4,3)-(4,9), ending just
		// above the cell.
		if(y >= 0)
		{
			neprect.bottom = neprect.top - 1;
			neprect.top = y;
			neprect.right = neprect.left;
		}
		else if(x >= 0)
		{
			// Example: with the cell at (4,10) and x 1, the range becomes (1,10)-(3,10), ending
			// just left of the cell.
			neprect.bottom = neprect.top;
			neprect.right = neprect.left -1;
			neprect.left = x;
		}
		else
		{
			neprect = null;
		}
		m_sheetView.setSumFunction(startIndex,neprect);	
	}
	
	/**
	 * For each selected column, scans rows 0 to LastRowIndex and widens the column to fit its
	 * content plus 8. Columns with no cells are left unchanged. The corners are not reordered, so
	 * a reversed selection changes nothing.
	 */
	public void FitColumnWidth(sheetView m_sheetView)
    {
        Paint paint = new Paint();
        mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
        Point topLeftindex = mMouseChooseInfo.getCellLeftTopIndex();
        Point bottomRightindex = mMouseChooseInfo.getCellRightBottomIndex();
        RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
        
        ColumnWidthIndex sheetViewR = m_sheetView.getSheetViewRVector();
        ColumnWidthIndex sheetViewColumn = m_sheetView.getSheetViewColumnVector();
        int maxColumnWidth = 0;
        for(int x = topLeftindex.x;x <= bottomRightindex.x;x++)
        {
            maxColumnWidth=0;
            for(int y = 0;y <= ndDataVector.LastRowIndex();y++)
            {               
                cellData tempcellData = ndDataVector.findValue(x, y);
                if(tempcellData!=null)
                {
                    int cellFitWidth = tempcellData.getCellFitWidth(paint,
                                sheetViewR.findValue(y));
                    // The comparison is against the stored value, which already includes the 8 of
                    // padding. Example: fit widths 50 then 55 leave 58, because 55 is not above
                    // 58.
                    if(cellFitWidth > maxColumnWidth)
                        maxColumnWidth = cellFitWidth+8;
                    // The width is written after every non-null cell, so the column ends holding
                    // the largest value reached.
                    sheetViewColumn.insertOrModifyValue(x,maxColumnWidth);                       
                }
            }
        }
        m_sheetView.invalidateRegin();
    }
	
	/**
	 * Sets each selected row's height from its cells' fit heights. Cells that are null or have no
	 * string count as the current row height. When ishight is true a row only grows (written if
	 * its current height is at most the new one); when false the value is written even if smaller.
	 * Rows with no row data are skipped.
	 */
	public void FitRowHigh(sheetView m_sheetView,boolean ishight)
	{
		Paint paint = new Paint();

		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		Point topLeftindex = mMouseChooseInfo.getCellLeftTopIndex();
		Point bottomRightindex = mMouseChooseInfo.getCellRightBottomIndex();
		RowDataVector ndDataVector = m_sheetView.getSheetDataVector();
		
		ColumnWidthIndex sheetViewR = m_sheetView.getSheetViewRVector();
		ColumnWidthIndex sheetViewColumn = m_sheetView.getSheetViewColumnVector();
		int maxRowHeight = 0;

		for(int y = topLeftindex.y;y <= bottomRightindex.y;y++)
		{
			maxRowHeight=0;
			int rowHeight = sheetViewR.findValue(y);
			OneRowData oneRowdata = ndDataVector.findValue(y);
			
			if(oneRowdata != null)
			{
				ColumnDataVector cellDatas = oneRowdata.getColumnVector();
				for(int j = 0;j < cellDatas.mvector.size() ;j++)
				{
					cellData tempcellData = (cellData)cellDatas.mvector.elementAt(j);
					if(tempcellData != null && tempcellData.mcellString!= null)
					{
						int cellFitHigh = tempcellData.getCellFitHigh(paint,
								sheetViewColumn.findValue(tempcellData.mindex));
						if(cellFitHigh > maxRowHeight)
						{
							maxRowHeight = cellFitHigh;
						}                       
					}
					else
					{
						maxRowHeight = Math.max(maxRowHeight, rowHeight);
					}
				}
				// A row whose column vector is empty reaches here with 0, so with ishight false
				// its height is set to 0.
				if(!ishight || rowHeight <= maxRowHeight)
					sheetViewR.insertOrModifyValue(y, maxRowHeight);	
			}
		}	
	     m_sheetView.invalidateRegin();
	}
	
	/**
	 * Writes the same fixed height to every selected row; a reversed selection loops zero times.
	 */
	public void FitRowHigh(sheetView m_sheetView,int rowheight)
	{
		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		Point topLeftindex = mMouseChooseInfo.getCellLeftTopIndex();
		Point bottomRightindex = mMouseChooseInfo.getCellRightBottomIndex();
		ColumnWidthIndex sheetViewR = m_sheetView.getSheetViewRVector();


		for(int y = topLeftindex.y;y <= bottomRightindex.y ;y++)
		{		
			sheetViewR.insertOrModifyValue(y, rowheight); 
		}	
	     m_sheetView.invalidateRegin();
	}
	
	/**
	 * Writes the same fixed width to every selected column; a reversed selection loops zero times.
	 */
	public void FitColumnWidth(sheetView m_sheetView,int columnwidth)
	{

		mouseImage mMouseChooseInfo = m_sheetView.getmouseChooseInfo();
		Point topLeftindex = mMouseChooseInfo.getCellLeftTopIndex();
		Point bottomRightindex = mMouseChooseInfo.getCellRightBottomIndex();
        
		ColumnWidthIndex sheetViewColumn = m_sheetView.getSheetViewColumnVector();

		for(int x = topLeftindex.x;x <= bottomRightindex.x;x++)
		{
			sheetViewColumn.insertOrModifyValue(x, columnwidth);                       
		}
        m_sheetView.invalidateRegin();
	}
	
	/**
	 * Passes the same flag to both the column and row header setters; a null view is ignored.
	 */
	public void setFullSreen(sheetView m_sheetView,boolean isfull)
	{
		if(m_sheetView != null)
		{
			m_sheetView.SetShowColumnHeader(isfull);
			m_sheetView.SetShowRowHeader(isfull);
		}
		
	}
}
