/*
 * Holds one reversible spreadsheet edit: a picture added or removed, a cell region or whole rows
 * or columns inserted or deleted, or cell contents overwritten. A recordchangeinfo_* method fills
 * the record and normally marks it available. revertChange_undo reverses the edit on the sheetView
 * and writes the opposite edit into a second record passed as recycle. revertChange_forward
 * reverses the edit and only flags recycle as available. Both revert methods clear this record's
 * flag at their end, so a record is spent after one revert until it is filled again. Cell
 * snapshots are cellData copies, each tagged with its column and row.
 */
package com.belralin.excel;

import android.graphics.Rect;

import com.belralin.graphic.EPictures;

import java.util.Vector;

public class ChangeRecord 
{
	/**
	 * Kinds of change kept in mChangeType. Neither revert method has a branch for the worksheet
	 * add and delete kinds, so reverting such a record changes only the availability flags.
	 */
	final static int CHANGE_TYPE_IMAGE_DELETE = 0;
	final static int CHANGE_TYPE_IMAGE_ADD = 1;
	
	final static int CHANGE_TYPE_CELLS_DELETE = 2;
	final static int CHANGE_TYPE_CELLS_ADD = 3;
	final static int CHANGE_TYPE_WORKSHEET_ADD = 4;
	final static int CHANGE_TYPE_WORKSHEET_DELETE = 5;
	final static int CHANGE_TYPE_CELLS_CONTENTCHANGE = 6;
	
	/**
	 * Sub-kinds kept in mCellsChangeType. The add kinds use 0 to 3 and the delete kinds 4 to 7, so
	 * the two groups never share a value.
	 */
	final static int ADD_CELLS_TYPE_SHIFTCELLSRIGHT = 0;
	final static int ADD_CELLS_TYPE_SHIFTCELLSDOWN = 1;
	final static int ADD_CELLS_TYPE_ROW = 2;
	final static int ADD_CELLS_TYPE_COLUMN = 3;
	
	final static int DELETE_CELLS_TYPE_SHIFTCELLSLEFT = 4;
	final static int DELETE_CELLS_TYPE_SHIFTCELLSUP = 5;
	
	
	final static int DELETE_CELLS_TYPE_ROW = 6;
	final static int DELETE_CELLS_TYPE_COLUMN = 7;
	
	/**
	 * True while the record holds an edit that can still be reverted; each revert method sets it
	 * to false at its end.
	 */
	private boolean misAvaliable = false;
	
	/**
	 * Stays -1 until a recordchangeinfo_* or setMChangeType call sets it; -1 matches no case in
	 * either revert method.
	 */
	private int mChangeType = -1;
	
	private EPictures mRecordPic = null;
	/**
	 * Position in the sheetView picture vector; both removal and re-insertion use this index.
	 */
	private int mPicIndex = 0;
	
	/**
	 * Snapshot of cells, each a copy carrying its own mcol and mrow. It is null until a view-based
	 * cell deletion or a content change is recorded.
	 */
	Vector mChangeCellVector = null;
	
	private int mCellsChangeType = -1;
	/**
	 * The record's own copy of the affected rectangle: left and right are columns, top and bottom
	 * are rows, and both ends are inclusive.
	 */
	private Rect mChangeArea = null;
	/**
	 * Rectangles covered by a content change. A plus change appends to this list instead of
	 * starting a new one.
	 */
	private Vector mChangeAreaVec = null;
	
	
	public boolean isMisAvaliable()
	{
		return misAvaliable;
	}
	
	//accordence type  ADD_CELLS_TYPE_SHIFTCELLSRIGHT
	public void recordchangeinfo_cellsadd(int aType, Rect aArea)
	{
		// Stores no cell contents; reverting an addition only removes the region again.
		misAvaliable = true;
		mChangeType = CHANGE_TYPE_CELLS_ADD;
		
		mCellsChangeType = aType;
		// The area is copied into a new Rect, so later changes to the caller's rectangle do not
		// alter the record.
		mChangeArea = new Rect();
		this.mChangeArea.set(aArea);
	}
	
	//accordence type  DELETE_CELLS_TYPE_SHIFTCELLSLEFT
	public void recordchangeinfo_cellsdelete(int aType, Rect aArea)
	{
		// Stores no cell snapshot and leaves mChangeCellVector untouched, unlike the overload that
		// takes a view.
		misAvaliable = true;
		mChangeType = CHANGE_TYPE_CELLS_DELETE;
		
		mCellsChangeType = aType;
		mChangeArea = new Rect();
		mChangeArea.set(aArea);
	}
	
	public void recordchangeinfo_cellsdelete(int aType, Rect aArea, sheetView aView)
	{
		misAvaliable = true;
		mChangeType = CHANGE_TYPE_CELLS_DELETE;
		
		mCellsChangeType = aType;
		mChangeArea = new Rect();
		mChangeArea.set(aArea);
		
		RowDataVector aRowDataVector = aView.getSheetDataVector();
		// A new vector is made for every kind, so a row or column deletion ends up with an empty
		// snapshot.
		mChangeCellVector = new Vector();
		
		// only shifting deletions keep a copy of the removed cells
		switch(mCellsChangeType)
		{
			case DELETE_CELLS_TYPE_SHIFTCELLSLEFT:
			case DELETE_CELLS_TYPE_SHIFTCELLSUP:
			{
				
				// Both ranges are inclusive. For left 1, top 2, right 3, bottom 2 the loops visit
				// (1,2), (2,2) and (3,2), and any cell for which findValue gives null is skipped.
				for( int i = mChangeArea.top; i <= mChangeArea.bottom; i++ )
				{
						
					for( int j = mChangeArea.left; j <= mChangeArea.right; j++ )
					{
						cellData aCellData = aRowDataVector.findValue( j, i );
					    if( aCellData == null )
					    {
					    	continue;
					    }
						
						cellData ChangeData = new cellData();
						ChangeData.setValue(aCellData);
						// findValue takes the column first, so j is the column and i the row; the
						// copy stores both as shorts.
						ChangeData.mcol= (short)j;
						ChangeData.mrow = (short)i;
						mChangeCellVector.add( ChangeData );
							
				   }
				}
			}break;
		}
	}
		
	
	
	/**
	 * Snapshots the current contents of aChangeArea. When aispluschange is false, a fresh snapshot
	 * and area list are started. When it is true, the cells and the area are appended to the
	 * existing ones, so a plus call needs an earlier non-plus call on this record.
	 */
	public void recordchangeinfo_contentchange(sheetView aView, Rect aChangeArea, boolean aispluschange)
	{
		// If the activity reports a newly inserted sheet, that flag is consumed and the record is
		// filled but not marked available; otherwise the record becomes available.
		if(aView.excelEditActivity.getIsInsertNewSheet())
			aView.excelEditActivity.setIsInsertNewSheet(false);
		else
			misAvaliable = true;
		
		mChangeType = CHANGE_TYPE_CELLS_CONTENTCHANGE;
		
		mChangeArea = new Rect();
		mChangeArea.set(aChangeArea);
		
		// a plus change extends the snapshot that is already recorded
		if( !aispluschange )
		{
			mChangeCellVector = new Vector();
			mChangeAreaVec = new Vector();
		}			
		// mChangeArea is replaced on each call, but every area object stays in mChangeAreaVec,
		// which is the list the reverts iterate.
		mChangeAreaVec.add(mChangeArea);
		
		
		
		RowDataVector aRowDataVector = aView.getSheetDataVector();
			
		for( int i = aChangeArea.top; i <= aChangeArea.bottom; i++ )
		{
					
			for( int j = aChangeArea.left; j <= aChangeArea.right; j++ )
			{
				cellData aCellData = aRowDataVector.findValue( j, i );
				if( aCellData == null )
				{
				    continue;
				}
				  
				cellData ChangeData = new cellData();
				ChangeData.setValue(aCellData);
				ChangeData.mcol= (short)j;
				ChangeData.mrow = (short)i;
				mChangeCellVector.add( ChangeData );
							
			}
		}
		
	}
	
	
	
	
	/**
	 * Stores only the index, because reverting an addition just removes the element at that index.
	 */
	public void recordchangeinfo_imageadd(int aindex)
	{
		misAvaliable = true;
		mChangeType = CHANGE_TYPE_IMAGE_ADD;
		mPicIndex = aindex;
	}
	
	/**
	 * Same as the one-argument form, except the record is marked available only when abool is
	 * true; false leaves the flag as it was.
	 */
	public void recordchangeinfo_imageadd(int aindex,Boolean abool)
	{
		if(abool == true)
			misAvaliable = true;
		mChangeType = CHANGE_TYPE_IMAGE_ADD;
		mPicIndex = aindex;
	}
	/**
	 * Takes the picture from the view's current selection. When no picture is chosen, the record
	 * is still marked available, but mPicIndex and mRecordPic keep their earlier values.
	 */
	public void recordchangeinfo_imagedelete(sheetView aView)
	{
		misAvaliable = true;
		mChangeType = CHANGE_TYPE_IMAGE_DELETE;
		
		mouseImage aMouseImage = aView.getmouseChooseInfo();
		if( aMouseImage.isChoosePicture() )
		{
			mPicIndex = aMouseImage.getPictureIndex();
			mRecordPic = (EPictures) ( aView.getPicutures().elementAt( mPicIndex ) );
		}
	}
	
	/**
	 * Used when the picture and its index are already known, as revertChange_undo does when it
	 * reverts an addition.
	 */
	public void recordchangeinfo_imagedelete(EPictures aPic,int aindex)
	{
		misAvaliable = true;
		mChangeType = CHANGE_TYPE_IMAGE_DELETE;
		mPicIndex = aindex;
		mRecordPic = aPic;
	}
	
	
	/**
	 * Reverses this record on the sheet without writing anything into recycle. Recycle is only
	 * flagged available, so whatever it currently holds becomes revertible.
	 */
	public void revertChange_forward(sheetView aView, ChangeRecord recycle)
	{
		switch(mChangeType)
		{
			case CHANGE_TYPE_IMAGE_DELETE:
			{
				if( (mRecordPic != null) && (aView.getPicutures() != null) )
				{
					// Re-inserts the saved picture at its old index, which moves each later
					// picture up by one position.
					aView.getPicutures().add(mPicIndex, mRecordPic);
				}
			}break;
			case CHANGE_TYPE_IMAGE_ADD:
			{
				// The size check skips removal when the index is past the end, for example index 3
				// when only 3 pictures exist.
				if( (aView.getPicutures() != null) && (aView.getPicutures().size() > mPicIndex)  )
				{
					aView.getPicutures().remove(mPicIndex);
				}
			}break;	
			// Reverting an insertion deletes the region from both the value data and the formula
			// data; only the two shift kinds are handled here.
			case CHANGE_TYPE_CELLS_ADD:
			{
				RowDataVector aRowDataVector = aView.getSheetDataVector();	
				RowDataVector aFormulsDataVector = aView.getSheetFormulsVector();
				aView.getSheetViewColumnVector();
				aView.getSheetViewRVector();
				
				switch(mCellsChangeType)
				{
					case ADD_CELLS_TYPE_SHIFTCELLSRIGHT:
					{
						aRowDataVector.deleteRegion_deleteFromLeftToRightWithMerge(mChangeArea);
						aFormulsDataVector.deleteRegion_deleteFromLeftToRightWithMerge(mChangeArea);
								
					}break;
					case ADD_CELLS_TYPE_SHIFTCELLSDOWN:
					{
						aRowDataVector.deleteRegion_deleterowFromTopToBottomWithMerge(mChangeArea);
						aFormulsDataVector.deleteRegion_deleterowFromTopToBottomWithMerge(mChangeArea);
					}break;
				}
				
				
			}break;
			// Reverting a deletion reopens the gap. Shifted regions are reinserted in both
			// vectors, and whole rows or columns also get their size entries back. This method
			// does not put back the saved cell values.
			case CHANGE_TYPE_CELLS_DELETE:
			{
				RowDataVector aRowDataVector = aView.getSheetDataVector();	
				RowDataVector aFormulsDataVector = aView.getSheetFormulsVector();
				ColumnWidthIndex aColumnWidthIndex = aView.getSheetViewColumnVector();
				ColumnWidthIndex aRowWidthIndex = aView.getSheetViewRVector();
				
				
				switch(mCellsChangeType)
				{
					case DELETE_CELLS_TYPE_SHIFTCELLSLEFT:
					{
						aRowDataVector.insertRegion_insertFromLeftToRightWithMerge(mChangeArea);
						aFormulsDataVector.insertRegion_insertFromLeftToRightWithMerge(mChangeArea);
						
					}break;
					case DELETE_CELLS_TYPE_SHIFTCELLSUP:
					{
					    aRowDataVector.insertRegion_insertrowFromTopToBottom(mChangeArea);
						aFormulsDataVector.insertRegion_insertrowFromTopToBottom(mChangeArea);
						
					}break;
					case DELETE_CELLS_TYPE_ROW:
					{
					    aRowWidthIndex.insertFromTo(mChangeArea.top, mChangeArea.bottom);
						aRowDataVector.insert_insertFromToWithMerge(	mChangeArea.top, mChangeArea.bottom );
						aFormulsDataVector.insertFromTo(mChangeArea.top, mChangeArea.bottom);
						
					}break;
					case DELETE_CELLS_TYPE_COLUMN:
					{
						aColumnWidthIndex.insertFromTo(mChangeArea.left,mChangeArea.right);
					    aRowDataVector.insert_insertColumnFromToWithMerge( mChangeArea.left, mChangeArea.right );
						
					}break;
				}
				
				
			}break;
			case CHANGE_TYPE_CELLS_CONTENTCHANGE :
			{
				RowDataVector aRowDataVector = aView.getSheetDataVector();
				
					// clear the changed areas before the saved cells are put back
					for( int j = 0; j < mChangeAreaVec.size(); j++ )
					{
						aRowDataVector.clearrowFromTopToBottom(
								(Rect)mChangeAreaVec.elementAt(j) );
					}
					
					
					// Each saved entry is copied again, so the stored object is never handed to
					// the sheet. Its position is read from mcol and mrow and passed as arguments,
					// and the copy's own mcol and mrow are set to 1 before insertion.
					for( int i = 0; i < mChangeCellVector.size(); i++ )
					{
					    cellData aSheetData = new cellData();
						aSheetData.setValue((cellData)(mChangeCellVector.elementAt( i )));
							
						short aRow = aSheetData.mrow;
						short aCol = aSheetData.mcol;
							
						aSheetData.mcol = 1;
						aSheetData.mrow = 1;
							
						aRowDataVector.insertStringData( aSheetData, aCol, aRow );
						
						mouseImage aMouseImage = aView.getMmouseImage();
						if(aMouseImage != null)
						{
							// Only the first restored cell is checked. If it sits at the mouse
							// image's starting cell, the edit box shows its restored text.
							if( i == 0 )
							{
								if( aCol == aMouseImage.getCellBeginIndex().x &&
									aRow == aMouseImage.getCellBeginIndex().y )
								{
									aView.getmCellEditText().setText( aSheetData.mcellString );
								}
							}

						}
				
					}
			}break;
		}
		
		// Marks recycle revertible and spends this record.
		recycle.setMisAvaliable(true);
		this.misAvaliable = false;	
	}
	
	/**
	 * Reverses this record on the sheet and fills recycle with the opposite edit, so reverting
	 * recycle redoes the change. Picture and cell-region inverses are recorded after the sheet
	 * changes; content-change inverses are recorded before it.
	 */
	public void revertChange_undo( sheetView aView, ChangeRecord recycle )
	{
		switch(mChangeType)
		{
			case CHANGE_TYPE_IMAGE_DELETE:
			{
				if( ( mRecordPic != null ) && ( aView.getPicutures() != null ) )
				{
					aView.getPicutures().add( mPicIndex, mRecordPic );
					// The add is recorded only when the picture was actually reinserted.
					recycle.recordchangeinfo_imageadd( mPicIndex );
				}
			}break;
			case CHANGE_TYPE_IMAGE_ADD:
			{
				if( (aView.getPicutures() != null) && (aView.getPicutures().size() > mPicIndex)  )
				{
					// The picture is captured before removal, so the recycled delete record can
					// put it back.
					recycle.recordchangeinfo_imagedelete((EPictures)( aView.getPicutures().elementAt(mPicIndex) ), mPicIndex);
					aView.getPicutures().remove(mPicIndex);
				}
			}break;	
			case CHANGE_TYPE_CELLS_ADD:
			{
				RowDataVector aRowDataVector = aView.getSheetDataVector();	
				RowDataVector aFormulsDataVector = aView.getSheetFormulsVector();
				ColumnWidthIndex aColumnWidthIndex = aView.getSheetViewColumnVector();
				ColumnWidthIndex aRowWidthIndex = aView.getSheetViewRVector();
						
				switch(mCellsChangeType)
				{
					case ADD_CELLS_TYPE_SHIFTCELLSRIGHT:
					{
						aRowDataVector.deleteRegion_deleteFromLeftToRightWithMerge(mChangeArea);
						aFormulsDataVector.deleteRegion_deleteFromLeftToRightWithMerge(mChangeArea);
								
						// Uses the overload that stores no cell snapshot.
						recycle.recordchangeinfo_cellsdelete( DELETE_CELLS_TYPE_SHIFTCELLSLEFT, mChangeArea );
								
					}break;
					case ADD_CELLS_TYPE_SHIFTCELLSDOWN:
					{
					    aRowDataVector.deleteRegion_deleterowFromTopToBottomWithMerge(mChangeArea);
						aFormulsDataVector.deleteRegion_deleterowFromTopToBottomWithMerge(mChangeArea);
						
						recycle.recordchangeinfo_cellsdelete( DELETE_CELLS_TYPE_SHIFTCELLSUP, mChangeArea );
								
					}break;
					// A whole-row insertion is reverted by deleting the row heights, the row data
					// and the formula rows from top to bottom.
					case ADD_CELLS_TYPE_ROW:
					{
					    aRowWidthIndex.deleteFromTo(mChangeArea.top,mChangeArea.bottom);
						aRowDataVector.delete_deleteRowFromToWithMerge( mChangeArea.top, mChangeArea.bottom );
						aFormulsDataVector.deleteFromTo(mChangeArea.top, mChangeArea.bottom);
						
						recycle.recordchangeinfo_cellsdelete( DELETE_CELLS_TYPE_ROW, mChangeArea );
						
					}break;
					case ADD_CELLS_TYPE_COLUMN:
					{
						aColumnWidthIndex.deleteFromTo(mChangeArea.left,mChangeArea.right);
					    aRowDataVector.delete_deleteColumnFromToWithMerge( mChangeArea.left, mChangeArea.right );
						
						recycle.recordchangeinfo_cellsdelete( DELETE_CELLS_TYPE_COLUMN, mChangeArea );
						
					}break;
				}
				
				
			}break;
			case CHANGE_TYPE_CELLS_DELETE:
			{
				RowDataVector aRowDataVector = aView.getSheetDataVector();	
				RowDataVector aFormulsDataVector = aView.getSheetFormulsVector();
				aView.getSheetViewColumnVector();
				aView.getSheetViewRVector();
					
					
				// Only the two shift kinds are reverted here; for row and column deletion records,
				// recycle is left unchanged.
				switch(mCellsChangeType)
				{
					case DELETE_CELLS_TYPE_SHIFTCELLSLEFT:
					{
						aRowDataVector.insertRegion_insertFromLeftToRightWithMerge(mChangeArea);
					    aFormulsDataVector.insertRegion_insertFromLeftToRightWithMerge(mChangeArea);
								
						// After the empty region is reinserted, each saved cell is copied back to
						// its recorded column and row, with the copy's own mcol and mrow set to 1.
						for( int i = 0; i < mChangeCellVector.size(); i++ )
						{
							cellData aSheetData = new cellData();
							aSheetData.setValue((cellData)(mChangeCellVector.elementAt( i )));
									
							short aRow = aSheetData.mrow;
							short aCol = aSheetData.mcol;
									
							aSheetData.mcol = 1;
							aSheetData.mrow = 1;
									
							aRowDataVector.insertOrAddCellStringData( aSheetData, aCol, aRow );
						}
						recycle.recordchangeinfo_cellsadd( ADD_CELLS_TYPE_SHIFTCELLSRIGHT, mChangeArea );
								
					}break;
					case DELETE_CELLS_TYPE_SHIFTCELLSUP:
					{
						aRowDataVector.insertRegion_insertrowFromTopToBottom(mChangeArea);
					    aFormulsDataVector.insertRegion_insertrowFromTopToBottom(mChangeArea);
								
						for( int i = 0; i < mChangeCellVector.size(); i++ )
						{
							cellData aSheetData = new cellData();
							aSheetData.setValue( (cellData)(mChangeCellVector.elementAt( i )) );
								
							short aRow = aSheetData.mrow;
							short aCol = aSheetData.mcol;
							
							aSheetData.mcol = 1;
							aSheetData.mrow = 1;
								
							aRowDataVector.insertOrAddCellStringData( aSheetData, aCol, aRow );
						}
						recycle.recordchangeinfo_cellsadd( ADD_CELLS_TYPE_SHIFTCELLSDOWN, mChangeArea );
								
					}break;
				}
				
				
			}break;
			case CHANGE_TYPE_CELLS_CONTENTCHANGE :
			{
				// The cells about to be overwritten are snapshotted into recycle first, so
				// reverting recycle brings back the current contents. Only the first two areas are
				// carried over, and the second is recorded as a plus change.
				recycle.recordchangeinfo_contentchange( aView,(Rect)mChangeAreaVec.elementAt(0), false );
				if( mChangeAreaVec.size() >= 2 )
				{
					recycle.recordchangeinfo_contentchange( aView,(Rect)mChangeAreaVec.elementAt(1), true );
				}
						
				RowDataVector aRowDataVector = aView.getSheetDataVector();
				
				// clear the changed areas before the saved cells are put back
				for( int j = 0; j < mChangeAreaVec.size(); j++ )
				{
					aRowDataVector.clearrowFromTopToBottom(
							(Rect)mChangeAreaVec.elementAt(j),aView );
				}
					
					
					for( int i = 0; i < mChangeCellVector.size(); i++ )
					{
						    cellData aSheetData = new cellData();
							aSheetData.setValue( (cellData)(mChangeCellVector.elementAt( i )) );
							
							short aRow = aSheetData.mrow;
							short aCol = aSheetData.mcol;
							
							aSheetData.mcol = 1;
							aSheetData.mrow = 1;
							
							aRowDataVector.insertStringData( aSheetData, aCol, aRow );
					}
			}break;
		}
		
		// Recycle's flag is set by its recordchangeinfo_* calls, not here.
		this.misAvaliable = false;
		
	}

	public void setMChangeType(int mChangeType) {
		this.mChangeType = mChangeType;
	}

	public void setMPicIndex(int mPicIndex) {
		this.mPicIndex = mPicIndex;
	}

	public void setMRecordPic(EPictures mRecordPic) {
		this.mRecordPic = mRecordPic;
	}

	public void setMisAvaliable(boolean misAvaliable) {
		this.misAvaliable = misAvaliable;
	}
	
}
