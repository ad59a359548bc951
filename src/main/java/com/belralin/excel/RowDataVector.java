/*
 * Stores a spreadsheet's cells sparsely, as a vector of OneRowData elements, one per stored row
 * number, each holding a ColumnDataVector of cellData keyed by column. Lookups use
 * findPostion/findinsertPostion inherited from fastSeacheVector to reach a row element, then go
 * into that row's column vector. Row and column insertion and deletion, region edits, copy/paste,
 * formatting, find/replace and summary statistics all work on this structure. The merge-aware
 * methods also rewrite merge data: a merge's start cell keeps its span in mcol/mrow, while each
 * covered cell has bmerge set and keeps offsets back to the start cell. Range loops assume the
 * elements are in ascending row order and treat the last element as the highest stored row.
 */
package com.belralin.excel;

import android.graphics.Point;
import android.graphics.Rect;

import com.belralin.HVnative;

public class RowDataVector extends fastSeacheVector
{
	public RowDataVector(int size)
	{
		super();
		mLimit = size;
	}
	
	/**
	 * Fills rows lastcol down to firstcol (insert_insertFromToWithMerge passes row numbers here)
	 * in column y with copies of celldata, raising its mrow by one before each copy. A covered
	 * cell's negative offset thus still points at the same start row. Example: with a template
	 * offset of -3 and rows 5..6 inserted, row 6 gets -2 and row 5 gets -1, and both point at row
	 * 4.
	 */
	private void insert_cell( cellData celldata,int firstcol,int lastcol,int y)
	{
		for(int row=lastcol;row>=firstcol;row--)
		{
			celldata.mrow++;
			cellData cd = new cellData();
			cd.setValue(celldata);
			insertOrAddCellStringData( cd,y,row);// 根据列内容进行插入。
		}
	}
	/**
	 * Puts celldata at (col, row), mutating its column index to col. findinsertPostion gives the
	 * slot for row. If the element there already has mindex == row, the cell goes into that row's
	 * column vector. Otherwise a new OneRowData holding only this cell is built and passed to
	 * insertOrModifyValueInVector.
	 */
	public void insertOrModifyCellData(cellData celldata, int col, int row)
	{
		int index = findinsertPostion(row);
		OneRowData d = null;
		if (index < mvector.size())
		{
			 d =(OneRowData)mvector.elementAt(index);
		}
		if (d == null || d.mindex != row)
		{// 没有该行的OneRowData
			celldata.setIndex(col);
			OneRowData rowdata = new OneRowData(row);
			ColumnDataVector cdv = rowdata.getColumnVector();
			cdv .insertOrModifyCellData(celldata);
			insertOrModifyValueInVector(rowdata);// 增加1个OneRowData对象并加一行数据到RowDataVector对象中。
		}
		else
		{ // 在	指定的	OneRowData对象中增加1个新的cellData对象或修改原有的cellData对象。
			ColumnDataVector cdv = d.getColumnVector();
			celldata.setIndex(col);
			cdv.insertOrModifyCellData(celldata);
		}
	}
	//在区域内的各行中从左到右插入列
	public void insertColumnFromLeftToRight(Rect startCell)
	{
		// Inserts columns left..right only in the stored rows whose numbers lie in top..bottom,
		// leaving rows outside the range untouched.
		int vectorsize = mvector.size();
		int index = 0;
		// Finds the vector position of the lowest stored row in the range, so the walk below can
		// start there instead of at 0.
		for(int i=startCell.top;i<=startCell.bottom;i++)
		{
			index = findPostion(i);
			if(index != -1)
				break;		
		}		
		// With no stored row in the range, the walk starts at 0 and stops at the first row outside
		// the range.
		if(index == -1)
			index = 0;
		for (int i = index; i < vectorsize; i++)
		{				
			OneRowData d = (OneRowData)mvector.elementAt(i);
			ColumnDataVector cdv = d.getColumnVector();
			// Because rows are ascending, the first row past bottom ends the walk.
			if(d.getIndex()>=startCell.top && d.getIndex()<=startCell.bottom)
				cdv.insertFromTo(startCell.left, startCell.right);
			else
				break;
		}
	}

	/**
	 * Shifts columns in every stored row, for a whole-column insert over the sheet.
	 */
	public void insertColumnFromTo(int xfrom,int xto)
	{
		int vectorsize = mvector.size();
		for(int i=0;i<vectorsize;i++)
		{
			OneRowData d = (OneRowData)mvector.elementAt(i);
			ColumnDataVector cdv = d.getColumnVector();
			cdv.insertFromTo(xfrom, xto);
		}
	}

	/**
	 * Subtracts insertCount from mrow and marks each cell as covered, over columns left..right-1
	 * and rows top..bottom-1 (both bounds exclusive). The caller passes right = left + 1, so one
	 * column is touched. It rewrites covered offsets that will be pushed down by the insert, so
	 * they still reach the merge's start row.
	 */
	private void insert_adjustMergeCellBeginInInsertBlockBottom(Rect rectInsight,int insertCount)
	{
		for (int col = rectInsight.left; col < rectInsight.right; col++)
		
			for (int row = rectInsight.top; row < rectInsight.bottom; row++)
			
			{
			
				cellData cd = this.findValue(col, row);
			
				cd.mrow -= insertCount;
			
				cd.bmerge = true;
			
			}
	}

	// 根据列号（x index)删除连续的多列
	public void deleteColumnFromTo(int xfrom,int xto)
	{
		// Removes columns xfrom..xto from every stored row.
		int vectorsize = mvector.size();
		for(int i=0;i<vectorsize;i++)
		{
			OneRowData d = (OneRowData)mvector.elementAt(i);
			ColumnDataVector cdv = d.getColumnVector();
			cdv.deleteFromTo(xfrom, xto);
		}
	}
	//在区域内的各行中从左到右删除列
	public void deleteColumnFromLeftToRight(Rect startCell)
	{
		// Same range walk as insertColumnFromLeftToRight, but deletes columns left..right in each
		// stored row inside top..bottom.
		int vectorsize = mvector.size();
		int index = 0;
		for(int i=startCell.top;i<=startCell.bottom;i++)
		{
			index = findPostion(i);
			if(index != -1)
				break;		
		}	
		
		if(index == -1)
			index = 0;
		for (int i = index; i < vectorsize;i++)		
		{				
			OneRowData d = (OneRowData)mvector.elementAt(i);
			ColumnDataVector cdv = d.getColumnVector();
			if(d.getIndex()>=startCell.top && d.getIndex()<=startCell.bottom)
				cdv.deleteFromTo(startCell.left, startCell.right);
			else
				break;
		}		
	}
	
	private void show()
	{
		for(int i=0;i<mvector.size();i++)
		{
			OneRowData d = (OneRowData)mvector.elementAt(i);
			ColumnDataVector cdv = d.getColumnVector();
			for(int j=0;j<cdv.mvector.size();j++)
			{
				d.getIndex();
				cellData cd = (cellData)cdv.mvector.elementAt(j);
				cd.getIndex();
			}
		}	
	}

	/**
	 * Delegates merge-aware column deletion to each row's column vector in turn.
	 */
	public void delete_deleteColumnFromToWithMerge(int deleteFrom,	int deleteTo)
	{
		int vectorsize = mvector.size();
	
		for (int i = 0; i < vectorsize; i++)
		{
			OneRowData d = (OneRowData)mvector.elementAt(i);
			d.getColumnVector().deleteColumn_deleteFromToWithMerge(deleteFrom, deleteTo);
		}
	}

	/**
	 * Clears a merged block after a split: every cell in the inclusive rectangle except the
	 * top-left one is removed.
	 */
	private void removeReginCell(Rect r,boolean bWithBlank)
	{
		for(int y=r.top;y<=r.bottom;y++)
		{
			for(int x=r.left;x<=r.right;x++)
			{
				// 保留左上角的单元格，删除其余单元格
				if(y!=r.top || x!=r.left)
					removeCellData(x,y);
			}
		}
	}
	/**
	 * Removes the cell at column x of row y. Nothing happens if row y is not stored.
	 */
	public void removeCellData(int x , int y)
	{
		int index = findPostion(y);
		OneRowData d = null;
		if (index >=0)
		{
			 d =(OneRowData)mvector.elementAt(index);
		}
		ColumnDataVector cdv=null;
		if (d != null)
		{
			cdv =  d.getColumnVector();
			cdv.removeData( x);
		}
		
		// A row element left with no cells is dropped from the vector, so stored rows keep at
		// least one cell.
		if (null!=cdv && cdv.mvector.size() == 0)
		{
			mvector.remove(index);
		}
	}
	/**
	 * Deletes rows deleteFromRow..deleteToRow and repairs merges that cross the block. It first
	 * rewrites the merge fields of affected cells, then calls romaveRowFromToWithMerge to drop the
	 * rows and pull later rows up. Rows are visited from the end down to the lowest stored row in
	 * the block.
	 */
	public void delete_deleteRowFromToWithMerge(int deleteFromRow,	int deleteToRow)
	{
		// Holds up to 255 start positions already handled, so a merge whose start is referenced by
		// several covered cells is rewritten once.
		Point[] mBeginCell = new Point[255];
		
		int countBeginCell = 0;    

		int vectorsize = mvector.size();

		int index = 0;

		for (int i = deleteFromRow; i <= deleteToRow; i++)
		
		{
		
			index = findPostion(i);
		
			if (index != -1)
			
				break;
		
		}

		if (index == -1)
		
			index = 0;
	
		for (int i = vectorsize - 1; i >= index; i--)
		
		{
		
			BaseIndexData ins = (BaseIndexData)mvector.elementAt(i);
		
			// Rows outside the block are skipped, but the walk goes on, because rows inside the
			// block lie further down.
			if (ins.getIndex() < deleteFromRow || ins.getIndex() > deleteToRow)
			
				continue;
		
			OneRowData d = (OneRowData)mvector.elementAt(i);
		
			ColumnDataVector cdv = d.getColumnVector(); 
		
			for (int n = 0; n < cdv.mvector.size(); n++)
			
			{
			
				cellData celldata = (cellData)cdv.mvector.elementAt(n) ;
			
				// This is a merge start inside the block whose rows run past deleteToRow. The
				// surviving rows deleteToRow+1 .. row+mrow-1 become a new merge led by the first
				// of them. Example: a start at row 3 spanning 5 rows, deleting rows 2..4, gives
				// rectangle rows 5..7, so row 5 becomes the start with mrow 3.
				if (celldata.mrow > 1)
				
				{
				
					if (celldata.mrow > deleteToRow - ins.getIndex())
					
					{
					
						Point cellIndex = new Point();
					
						cellIndex.x = celldata.getIndex();
						cellIndex.y = ins.getIndex();
					
						mBeginCell[countBeginCell] = cellIndex;
					
						countBeginCell++;
					
						Rect rectInsight = new Rect();
					
						rectInsight.left = celldata.getIndex();
					
						rectInsight.right = rectInsight.left + celldata.mcol - 1;
					
						rectInsight.top = deleteToRow + 1;
					
						rectInsight.bottom = rectInsight.top + celldata.mrow - (deleteToRow - ins.getIndex()) - 2;                
					
						this.adjustMergeCellBeginInDeleteBlock(celldata, rectInsight);                    
					
					}
				
				}
				else if (i == index && celldata.bmerge)
				
				{
				
					// Handled for the lowest stored row in the block, which is processed last: a
					// covered cell whose merge starts above the block. cellIndex is that start
					// cell, reached by adding the stored offsets.
					Point cellIndex = new Point();
				
					cellIndex.x = celldata.getIndex() + celldata.mcol;
				
					cellIndex.y = ins.getIndex() + celldata.mrow;
				
					boolean bFound = false;
				
					for (int k = 0; k < countBeginCell; k++)
					
					{
					
						if (mBeginCell[k].x == cellIndex.x && mBeginCell[k].y == cellIndex.y)
						
						{
						
							bFound = true;
						
							break;
						
						}
					
					}
				
					if (!bFound )
					
					{
					
						mBeginCell[countBeginCell] = cellIndex;
					
						countBeginCell++;
					
						cellData ind = findValue(cellIndex.x, cellIndex.y);
					
						// nSub counts the merged rows that survive below the block. Example: a
						// start at row 2 spanning 5 rows, with row 4 covered at offset -2 and rows
						// 4..5 deleted: (5 - 2 - 1) - (5 - 4) = 1.
						int nSub =( ind.mrow + celldata.mrow - 1) - (deleteToRow - ins.getIndex());
					
						if (nSub > 0)
						
						{
						
							// The new height is the rows above the block (|offset|) plus the
							// survivors; in the example 1 + 2 = 3, i.e. rows 2..4 after the shift.
							ind.mrow = (short)(nSub + Math.abs(celldata.mrow) );
						
							Rect rectInsight = new Rect();
						
							rectInsight.left = celldata.getIndex();
						
							rectInsight.right = rectInsight.left + ind.mcol - 1;
							
							rectInsight.top = deleteToRow + 1;
						
							rectInsight.bottom = rectInsight.top + nSub - 1;
		                                
						
							// Survivor rows get offsets counting down from celldata.mrow, so after
							// the upward shift they point at the unchanged start row; in the
							// example row 6 gets -2 and lands on row 4.
							this.adjustMergeCellEndInDeleteBlockBottom(rectInsight, celldata.mrow);                   
						}
						else
                            ind.mrow = (short)( Math.abs(celldata.mrow));
					}				
				}
			}      
		}

		/*- 删除在区块内的普通Cell对象	*/
		romaveRowFromToWithMerge(deleteFromRow, deleteToRow);
	}
	/**
	 * Removes stored rows from..to and lowers every later row's number by (to - from + 1).
	 * Example: deleting rows 4..5 turns row 9 into row 7.
	 */
	public void romaveRowFromToWithMerge(int from,int to)
	{
		/*- 删除在区块内的行，并把其下的行上移	*/
			
		int index = 0;
			
		int vectorsize = mvector.size();
			
		for (int i = from; i <= to; i++)
			
		{
					
			index = findPostion(i);
				
				
			if (index != -1)
			
				break;
		
		}
		if (index == -1)		
			index = 0;
		// Walking backward lets mvector.remove(i) run without shifting positions that are still to
		// be visited.
		for (int i = vectorsize - 1; i >= index; i--)
		{	
		
			BaseIndexData ins = (BaseIndexData)mvector.elementAt(i);
		
			if (ins.getIndex() >= from && ins.getIndex() <= to)
		
			{
				mvector.remove(i);
			}
			else if (ins.getIndex() > to)
			{
				ins.setIndex(ins.getIndex() -  (to - from) - 1);
			}	
		}	
	}
	/**
	 * Makes the top-left of rectInsight the new start of a merge cut by a row deletion. After
	 * taking rightCell's value, it sets the span to the rectangle's height and rightCell's width.
	 * Every other cell in the rectangle becomes covered, with a negative row offset to the new
	 * start row.
	 */
	private void adjustMergeCellBeginInDeleteBlock(cellData rightCell,Rect rectInsight)
	{
		int col;
		int row;
		for (col = rectInsight.left; col <= rectInsight.right; col++)
		{
			for (row = rectInsight.top; row <= rectInsight.bottom; row++)
			{
				cellData cd = this.findValue(col, row);			
			
				if (col == rectInsight.left && row == rectInsight.top)
				{
					// 新的合并起始单元格
					
					cd.setValue(rightCell);
					
					cd.mrow = (short)(rectInsight.bottom - rectInsight.top + 1) ;
					
					cd.mcol = rightCell.mcol;
					
					cd.bmerge = false;
                    
				}
				else
				{
					// Example: with top 5, the cell at row 7 gets mrow -2.
					cd.mrow = (short)(rectInsight.top - row);
					
					cd.bmerge = true;
				}
			}
		}
	}

	/**
	 * For each column, gives rows top..bottom the offsets beginOffset, beginOffset-1, ... and
	 * marks them covered. Each row is one step further below the unchanged merge start once the
	 * deleted rows are gone.
	 */
	private void adjustMergeCellEndInDeleteBlockBottom(Rect rectInsight,int beginOffset)
	{
		for (int col = rectInsight.left; col <= rectInsight.right; col++)
		{
			int n = 0;
			for (int row = rectInsight.top; row <= rectInsight.bottom; row++)
			{
				cellData cd = this.findValue(col, row);
				
				cd.mrow = (short)(beginOffset - n);
				
				cd.bmerge = true;
				
				n++;
			}
		}
	}

	/**
	 * Splits any merge in rows top..bottom that reaches outside those rows, then deletes columns
	 * left..right in each stored row of the range, shifting the cells to their right.
	 */
	public void deleteRegion_deleteFromLeftToRightWithMerge(Rect r)
	{
		unMergeCell(r,false);//将删除区域分开
		int vectorsize = mvector.size();
		int index = 0;
		for(int i=r.top;i<=r.bottom;i++)
		{
			index = findPostion(i);
			if(index != -1)
				break;		
		}	
		
		if(index == -1)
			index = 0;
		for (int i = index; i < vectorsize;i++)		
		{				
			OneRowData d = (OneRowData)mvector.elementAt(i);
			ColumnDataVector cdv = d.getColumnVector();
			if(d.getIndex()>=r.top && d.getIndex()<=r.bottom)
				cdv.deleteFromTo(r.left, r.right);
			else
				break;
		}
	}

	/**
	 * Splits merges that cross from r.top downward, then shifts the cells of columns left..right
	 * below the block up by the block's height. Cells outside those columns stay in place.
	 */
	public void deleteRegion_deleterowFromTopToBottomWithMerge(Rect r)
	{
		unMergeCellRow(r,false);//将删除区域分开
		int deletenum = r.bottom-r.top+1;
		// maxrow becomes the highest stored row, but never less than r.top; with no rows it stays
		// r.top.
		int maxrow = r.top;
		if(mvector.size()>0)
		{
			maxrow = ((OneRowData)mvector.elementAt(mvector.size()-1)).getIndex();
			if(maxrow<r.top)
				maxrow = r.top;
		}
		if(maxrow>r.bottom)//下面有数且有必要再更新下面的数据
		{
			// Moves each cell up by deletenum, or removes the target when the source is empty, so
			// gaps move too. Example: r rows 3..4 with maxrow 10 moves rows 5..10 to 3..8.
			for(int row=r.bottom+1;row<=maxrow;row++)
			{
				for(int col=r.left;col<=r.right;col++)
				{
					cellData ins = this.findValue(col, row);
					if(ins!=null)
						insertOrModifyCellData(ins, col, row-deletenum);
					else
						removeCellData(col,row-deletenum);					
				}
			}
			// Clears the last deletenum rows, whose contents were moved up (rows 9..10 in the
			// example).
			for(int row=maxrow-deletenum+1;row<=maxrow;row++)
			{
				for(int col=r.left;col<=r.right;col++)				
					removeCellData(col,row);
			}			
		}
		else
		{
			// No data below the block, so the block's cells are removed.
			for(int row=r.top;row<=r.bottom;row++)
			{
				for(int col=r.left;col<=r.right;col++)				
					removeCellData(col,row);
			}	
		}
	}
	/**
	 * Same upward shift as deleteRegion_deleterowFromTopToBottomWithMerge, without splitting
	 * merges first.
	 */
	public void deleterowFromTopToBottom(Rect r)
	{
		int deletenum = r.bottom-r.top+1;
		int maxrow = r.top;
		if(mvector.size()>0)
		{
			maxrow = ((OneRowData)mvector.elementAt(mvector.size()-1)).getIndex();
			if(maxrow<r.top)
				maxrow = r.top;
		}

		if(maxrow>r.bottom)//下面有数且有必要再更新下面的数据
		{
			for(int row=r.bottom+1;row<=maxrow;row++)
			{
				for(int col=r.left;col<=r.right;col++)
				{
					cellData ins = this.findValue(col, row);
					if(ins!=null)
						insertOrModifyCellData(ins, col, row-deletenum);
					else
						removeCellData(col,row-deletenum);					
				}
			}
			for(int row=maxrow-deletenum+1;row<=maxrow;row++)
			{
				for(int col=r.left;col<=r.right;col++)				
					removeCellData(col,row);
			}			
		}
		else
		{
			for(int row=r.top;row<=r.bottom;row++)
			{
				for(int col=r.left;col<=r.right;col++)				
					removeCellData(col,row);
			}	
		}	
	}

	/**
	 * Looks in rows top..bottom for merges whose rows reach above top or below bottom. In test
	 * mode it returns true at the first one. Otherwise it breaks each such merge into single cells
	 * and returns false. Only rows are compared with the range; columns are not.
	 */
	public boolean unMergeCell(Rect rectInSight,boolean test)
	{		
		cellData rightdata;
		for (int row = rectInSight.top; row <= rectInSight.bottom; row++)
		{
			// Columns run from left to 255, not just to right, so merges to the right of the
			// region are checked as well.
			for (int col = rectInSight.left; col <= 255; col++)
			{
				rightdata = findValue(col, row);
			
				if (rightdata == null)                
					continue ;
			
				Rect cellrect = new Rect();
				cellrect.left = col;
			
				cellrect.top = row;			
			
				// A covered cell is resolved to its merge start by adding its mcol/mrow offsets,
				// both for the rectangle and for the cell whose span is reset.
				if ( rightdata.bmerge)
				{    
					cellrect.left = rightdata.mcol +col;
					
					cellrect.top = rightdata.mrow + row;
	
                    rightdata = this.findValue( rightdata.mcol + col,  rightdata.mrow + row);
				}
						
				if (rightdata.mcol > 1 || rightdata.mrow > 1)
				{                
					cellrect.right = cellrect.left + rightdata.mcol - 1;	                
					cellrect.bottom = cellrect.top + rightdata.mrow - 1;	                

					// 合并区域超出了选定的行范围
					if (cellrect.top < rectInSight.top || cellrect.bottom > rectInSight.bottom)
					{
						if(test)
							return true;
						else
						{
							// Covered cells are removed and the start cell keeps only its own 1x1
							// span.
							removeReginCell(cellrect,false);	
							rightdata.mcol = 1;
							rightdata.mrow = 1;
						}
					}
				}
			}        
		}
		return false;
	}
	
	/**
	 * Same check and split as unMergeCell, but over columns left..right and over rows from top
	 * down to the highest stored row. This suits row operations that shift everything below.
	 */
	public boolean  unMergeCellRow(Rect rectInSight,boolean test)
	{
		int firstRow = rectInSight.top;
		
		int lastRow;
		
		int vectorsize = mvector.size();
		
		// With no stored rows, lastRow is 0, so the loop is empty unless top is 0.
		if (vectorsize > 0)
		
		{
		
			BaseIndexData lastData = (BaseIndexData)mvector.elementAt(vectorsize - 1);
		
			lastRow = lastData.getIndex();
		
		}
		
		else
		
			lastRow = 0;     

		for (int col = rectInSight.left; col <= rectInSight.right; col++)
		
			for (int row = firstRow; row <= lastRow; row++)
		
			{
		
				cellData rightdata = findValue(col, row);
		
				if (rightdata == null )                
		
					continue;
		
				Rect cellrect ;
		
				{
		
					cellrect = new Rect();
		
					cellrect.left = col;
		
					cellrect.top = row;
		
				}
			
				if (rightdata.bmerge)
				
				{    
				
					cellrect.left = rightdata.mcol + col;
				
					cellrect.top = rightdata.mrow + row;
					
                    rightdata = this.findValue(rightdata.mcol + col, rightdata.mrow + row);
				
				}
	                
				
				{
				
					if (rightdata.mcol > 1 || rightdata.mrow > 1)
					
					{                
					
						cellrect.right = cellrect.left + rightdata.mcol - 1;

						cellrect.bottom = cellrect.top + rightdata.mrow - 1;	                

						// 合并区域超出了选定的行范围
						if (cellrect.top < rectInSight.top || cellrect.bottom > rectInSight.bottom)
						{
							if(test)
								return true;
							else
							{
								removeReginCell(cellrect,false);	
								rightdata.mcol = 1;
								rightdata.mrow = 1;
							}
						}
					}
				}
			}
		return false;
	}
	//将复制的单元格粘帖
	public void moveOrCopyDataFromCellToCell(int fromX,int fromY,int toX,int toY,boolean bMove)
	{		
		// Source columns beyond 255 are ignored. The source is copied into a new cellData, so the
		// target does not share the source object. With bMove, the source cell is removed. An
		// empty source clears the target instead.
		if (fromX > 255) 	
			return; 
		cellData celldata = new cellData();
		cellData ins = findValue(fromX, fromY);	
		if (ins != null)//如果有值
		{
			celldata.setValue(ins);//就将数据拷入
			if(bMove)				
				removeCellData(fromX, fromY);
			if( toX > 255)      
				return; 
			insertOrModifyCellData(celldata ,toX, toY);	
		}
		else
			removeCellData(toX, toY);
	}
	/**
	 * Same as the other overload, but the source cell is supplied by the caller; fromX/fromY are
	 * used only for the range check and for removal on move.
	 */
	public void moveOrCopyDataFromCellToCell(cellData ins,int fromX,int fromY,int toX,int toY,boolean bMove)
	{		
		if (fromX > 255)
			return;
		cellData celldata = new cellData();
		if (ins != null)//如果有值
		{
			celldata.setValue(ins);//就将数据拷入
			if(bMove)			
				removeCellData(fromX, fromY);
			if( toX > 255)       
				return;
			insertOrModifyCellData(celldata ,toX, toY);
		}
		else
			removeCellData(toX, toY);
	}
	/**
	 * Returns vector positions, not sheet coordinates: y is the row's position in this vector and
	 * x the position inside its column vector. If row is stored, the result is the cell at col
	 * (unless bSkipMerge) or the first later cell that is not covered. Otherwise it is position 0
	 * of the first stored row after row.
	 */
	public Point  getVectorIndex( int row,int col,boolean bSkipMerge)
	{
		Point ret = new Point();           
		int vectorsize = mvector.size();
		int i;
		int j;
		for(i=0;i<vectorsize;i++)
		{
			OneRowData d = (OneRowData)mvector.elementAt(i);
			if(row==d.mindex)//找到合适的行
			{				
				for(j=0;j< d.getColumnVector().mvector.size();j++)
				{
					cellData cd = (cellData)d.getColumnVector().mvector.elementAt(j);
					if (cd.mindex == col)
					{
						// With bSkipMerge, the cell at col is passed over and the search goes on
						// to the first later cell that is not covered.
						if(!bSkipMerge)//不跳过该列本身
						{
							ret.y = i;
							ret.x = j;                        
							return ret;
						}	              
					}
					else if (cd.mindex > col && !cd.bmerge)
					{
						ret.y = i;
						ret.x = j;
						return ret ; 	   
					}
				}
			}
			else if (row < d.mindex)
			{                
				// Passing row's place means row is not stored; the next row's first cell is
				// returned.
				ret.y = i;
				ret.x = 0;                
				return ret;        
			}
		}
		// Nothing found, so the result falls back to (0, 0).
		ret.y = 0;
		ret.x = 0;
		return ret;
	}
	
	/**
	 * Splits crossing merges, then inserts columns left..right in each stored row in top..bottom,
	 * shifting cells right.
	 */
	public void insertRegion_insertFromLeftToRightWithMerge(Rect r)
	{
		unMergeCell(r,false);//将区域分开
		int vectorsize = mvector.size();
		int index = 0;
		for(int i=r.top;i<=r.bottom;i++)
		{
			index = findPostion(i);
			if(index != -1)
				break;		
		}	
		
		if(index == -1)
			index = 0;
		for (int i = index; i < vectorsize;i++)		
		{				
			OneRowData d = (OneRowData)mvector.elementAt(i);
			ColumnDataVector cdv = d.getColumnVector();
			if(d.getIndex()>=r.top && d.getIndex()<=r.bottom)
				cdv.insertFromTo(r.left, r.right);
			else
				break;
		}
	}

	public void insertRegion_insertrowFromTopToBottom(Rect r)
	{
		// Splits merges crossing from r.top downward, then moves the cells of columns left..right
		// at or below r.top down by the block's height.
		this.unMergeCellRow(r, false);//将r区域拆开
		int insertnum = r.bottom-r.top+1;
		int maxrow = r.top;
		if(mvector.size()>0)
		{
			maxrow = ((OneRowData)mvector.elementAt(mvector.size()-1)).getIndex();
			// Returns when the highest stored row is above r.top, since nothing needs moving.
			if(maxrow<r.top)return;
		}
		if(maxrow>=r.top)
		{
			// Runs from the bottom up so a moved cell never lands on a cell not yet moved.
			// Example: r rows 2..3 and maxrow 6 move row 6 to 8, and so on down to row 2 to 4.
			for(int row=maxrow;row>=r.top;row--)
			{
				for(int col=r.left;col<=r.right;col++)
				{
					cellData ins = this.findValue(col, row);
					if(ins!=null)
					{
						insertOrModifyCellData(ins, col, row+insertnum);
						removeCellData(col,row);
					}
				}
			}
		}		
	}
	/**
	 * Same downward shift as insertRegion_insertrowFromTopToBottom, without splitting merges
	 * first.
	 */
	public void insertrowFromTopToBottom(Rect r)
	{
		int insertnum = r.bottom-r.top+1;
		int maxrow = r.top;
		if(mvector.size()>0)
		{
			maxrow = ((OneRowData)mvector.elementAt(mvector.size()-1)).getIndex();
			if(maxrow<r.top)return;
		}
		if(maxrow>=r.top)
		{
			for(int row=maxrow;row>=r.top;row--)
			{
				for(int col=r.left;col<=r.right;col++)
				{
					cellData ins = this.findValue(col, row);
					if(ins!=null)
					{
						insertOrModifyCellData(ins, col, row+insertnum);
						removeCellData(col,row);
					}
				}
			}
		}		
	}
	/**
	 * Hands each stored row, with its row number and this vector, to the column vector's
	 * merge-aware insert, so it can look up cells in other rows.
	 */
	public void insert_insertColumnFromToWithMerge(int insertFrom,int insertTo)
	{
		int vectorsize = mvector.size();
	
		for (int i = 0; i < vectorsize;i++)		
		{				
			OneRowData d = (OneRowData)mvector.elementAt(i);
			ColumnDataVector cdv = d.getColumnVector();
			
			cdv.insert_insertFromToWithMerge(insertFrom,insertTo,d.getIndex(),this);
				
		}
		show();
	}
	//插入整行	
	public void insert_insertFromToWithMerge(int insertFrom,int insertTo)
	{
		// Inserts whole rows insertFrom..insertTo and keeps merges that cross the insertion point
		// continuous. A merge is lengthened by N = insertTo - insertFrom + 1 rows and its covered
		// cells' offsets are corrected. Then the rows are inserted, and the new rows are filled
		// with covered cells copied from the row that was at insertFrom.
		Point[] mBeginCell = new Point[255];
	
		int vectorsize = mvector.size();
	
		int index = 0;	
	
		for (int i = insertFrom; i <= insertTo; i++)
		{				
			index = findPostion(i);	
			if (index != -1)
				break;		
		}	
	
		if (index == -1)	
			index = 0;
		// Rows below insertFrom are skipped. The break at the end means only the first stored row
		// at or after insertFrom is examined.
		for (int i = index; i < vectorsize; i++)			
		{
			BaseIndexData ins = (BaseIndexData)mvector.elementAt(i);	
			if (ins.getIndex() < insertFrom)
			{
				continue;
			}
			OneRowData d = (OneRowData)mvector.elementAt(i);
			ColumnDataVector cdv = d.getColumnVector();
					                        
			int countBeginCell = 0;                        
			for (int n = 0; n < cdv.mvector.size(); n++)				
			{
				cellData celldata =(cellData) cdv.mvector.elementAt(n);
				// A covered cell with a negative row offset belongs to a merge that starts above
				// this row and so crosses the insertion point.
				if (celldata.bmerge && celldata.mrow < 0)
				{	
					Point cellIndex = new Point();	
					cellIndex.x = celldata.getIndex() + celldata.mcol;	
					cellIndex.y = ins.getIndex() + celldata.mrow;

					boolean bFound = false;
					// Several covered cells in the row can point at the same start (a merge more
					// than one column wide); the list makes sure its height grows by N once.
					for (int k = 0; k < countBeginCell; k++)
					{
						if (mBeginCell[k].x == cellIndex.x && mBeginCell[k].y == cellIndex.y)	
						{
							bFound = true;	
							break;
						}
					}
					cellData ind = findValue(cellIndex.x, cellIndex.y);
					if (bFound == false)
					{
						mBeginCell[countBeginCell] = cellIndex;		
						countBeginCell++;
						ind.mrow = (short)(ind.mrow + (insertTo - insertFrom + 1)); // 合并区域的起始格向下延伸N行
					}
					Rect rectInsight = new Rect();
					rectInsight.left = celldata.getIndex();
					rectInsight.right = rectInsight.left + 1;	                            
					rectInsight.top = ins.getIndex();
					// The bound runs to the merge's last row before it was lengthened (exclusive).
					// Example: a start at row 2 spanning 4 rows, inserting 2 rows at 4: mrow
					// becomes 6, bottom = 4 + 6 - 2 - 2 = 6, so rows 4..5 get -4 and -5.
					rectInsight.bottom = rectInsight.top + ind.mrow + celldata.mrow;
					rectInsight.bottom -= (insertTo - insertFrom +1);
					insert_adjustMergeCellBeginInInsertBlockBottom(rectInsight, insertTo - insertFrom +1) ;         		
				}				
			}
			break;
		}
		// The row element is fetched before insertFromTo shifts the rows, so it is the row that
		// held insertFrom, with offsets already corrected.
		BaseIndexData ins = findValue(insertFrom);
		insertFromTo(insertFrom,insertTo );
		if (ins != null)
		{
			OneRowData d = (OneRowData)ins;
			ColumnDataVector cdv = d.getColumnVector();			                        
			for (int n = 0; n < cdv.mvector.size(); n++)				
			{
				cellData celldata = (cellData)cdv.mvector.elementAt(n) ;
				// Each covered cell of that row gives the template that insert_cell copies into
				// the new rows of its column.
				if (celldata.bmerge && celldata.mrow < 0)
				{                 
					cellData defaultdata = new cellData();
					defaultdata.setValue(celldata);
					insert_cell(defaultdata, insertFrom, insertTo,celldata.getIndex());
				}
			}
		}
	}

	/**
	 * Writes model into a bit field of mmodel for every cell in the region. model 1 is not applied
	 * to missing cells; any other value creates them. Values below 31 replace the low five bits:
	 * mmodel 0x23 with model 4 gives 0x24. Larger values clear the 0xE0 bits before OR-ing model
	 * in.
	 */
	public void modifyReginCell(Rect r,short model)
	{
		for(int x=r.left;x<=r.right;x++)
		{
			for(int y=r.top;y<=r.bottom;y++)
			{
				cellData ins = findValue(x,y);
				if(ins==null)
				{
					if(model==1)
						continue;
					else
					{
						ins= new cellData();	
						insertOrModifyCellData(ins, x, y);
					}					
				}
				if(model<31)
				{
					ins.mmodel &= ~0x1F;
					ins.mmodel |= model;
				}					
				else
				{
					ins.mmodel &= ~0xE0;
					ins.mmodel |= model;
				}
			}
		}
	}
	/**
	 * Sets the format type on every cell in the region, creating missing ones. Numeric cells with
	 * text are re-rendered through the native ExcelGetFmtString, whose output is read back from
	 * fmtfs.mFmtString.
	 */
	public void modifyReginCellCurrencyThousand00(Rect r,byte type)
	{
		for(int x=r.left;x<=r.right;x++)
		{
			for(int y=r.top;y<=r.bottom;y++)
			{
				cellData ins = findValue(x,y);
				if(ins==null)
				{
					ins= new cellData();	
					insertOrModifyCellData(ins, x, y);
				}
				ins.mfmtType = type;
				if(ins.mcellString!=null && ins.mcellString.length()!=0 && ins.isnumber())
				{
					HVnative jni = new HVnative();
					ExcelFmtString fmtfs = new ExcelFmtString();
					fmtfs.mValue = ins.getBValue();
					fmtfs.mfmttype=ins.mfmtType;
					jni.ExcelGetFmtString(fmtfs, fmtfs.mfmttype);
					ins.setCellString(fmtfs.mFmtString);
				}
			}
		}
	}
	/**
	 * Toggles bold (mode 1), italic (2) or underline (3) across the region. The first cell visited
	 * (top-left) is flipped, and every other cell is set to that cell's new state, so the region
	 * ends up uniform. Example: a bold first cell makes the whole region not bold.
	 */
	public	void modifyReginCellBolditalic(Rect r,int mode)
	{
		boolean reverse = true;
		boolean first = true;
		for(int x=r.left;x<=r.right;x++)
		{
			for(int y=r.top;y<=r.bottom;y++)
			{
				cellData ins = findValue(x,y);
				if(ins==null)
				{
					ins= new cellData();	
					insertOrModifyCellData(ins, x, y);
				}
				switch(mode)
				{
				case 1:
					if(first)
					{
						first = false;
						if(ins.mBlod)
							ins.mBlod = false;
						else
							ins.mBlod = true;
						
						reverse = ins.mBlod;	
						
					}
					else
						ins.mBlod = reverse;
					break;
				case 2:
					if(first)
					{
						first = false;
						if(ins.mItalic)
							ins.mItalic = false;
						else
							ins.mItalic = true;
						
						reverse = ins.mItalic;
					}
					else
						ins.mItalic = reverse;
					break;
				case 3:
					if(first)
					{
						first = false;
						if(ins.mUnderLine)
							ins.mUnderLine = false;
						else
							ins.mUnderLine = true;
						
						reverse = ins.mUnderLine;
					}
					else
						ins.mUnderLine = reverse;
					break;
				}				
			}
		}
	}
	
	/**
	 * Applies one attribute to every cell in the region, creating missing cells: font size,
	 * character colour, fill colour, border colour with bline 15, or the mAuto flag. mAuto is
	 * false only when colorindex is 0.
	 */
	public void modifyReginCellSizeColorFill(Rect r,int colorindex,int mode,float nsize)
	{
		for(int x=r.left;x<=r.right;x++)
		{
			for(int y=r.top;y<=r.bottom;y++)
			{
				cellData ins = findValue(x,y);
				if(ins==null)
				{
					ins= new cellData();	
					insertOrModifyCellData(ins, x, y);
				}
				switch(mode)
				{
				case 1://字体大小
					// The float size is narrowed to a byte, dropping any fraction.
					ins.mfontsize=(byte) nsize;
					break;
				case 2://颜色
					ins.mCharColor=colorindex;
					break;
				case 3://填充
					ins.mFillColor=colorindex;
					ins.bfill = true;
					break;
				case 4://边框
					ins.mlineColor=colorindex;
					ins.bline=15;
					break;
				case 5://自动
					if(colorindex == 0)
						ins.mAuto = false;
					else
						ins.mAuto = true;
				}				
			}
		}
	}

	//将选择区域剪切或复制后的数据重新粘帖
	public void selectPastecellData(int fromX,int fromY,int toX,int toY,int pastType)
	{
		// Pastes one cell, copying only the parts selected by pastType; 0 and unknown values copy
		// everything. An empty source clears the target, and columns beyond 255 are ignored.
		if (fromX > 255)    
		return;
		
		cellData celldata = new cellData();
		cellData ins = findValue(fromX, fromY);
		
		if (ins != null)
		{
			switch(pastType)
			{
			case 0:
				celldata.set_Select_All(ins); 
				break;
				
			case 1:
				celldata.set_Select_Formula(ins);
				break;
				
			case 2:
				celldata.set_Select_value(ins); 
				break;
				
			case 3:
				celldata.set_Select_format(ins);  
				break;
				
			case 4:  
				celldata.set_Select_ExceptBorder(ins);
				break;
				
			default:
				celldata.set_Select_All(ins); 
				break;
			}
			
		if(toX > 255)
			return;
		insertOrModifyCellData(celldata,toX, toY);	
		}
		else
			removeCellData(toX, toY);
	}
	/**
	 * Clears each existing cell's content in the region, but leaves the cell objects in place.
	 */
	public void clearrowFromTopToBottom(Rect r)
	{
		for(int y=r.top;y<=r.bottom;y++)
		{
			for(int x=r.left;x<=r.right;x++)
			{
				cellData ins = findValue(x,y);
				if(ins != null)
				{
					ins.clearContent();
				}
			}
		}
	}
	public void clearrowFromTopToBottom(Rect r,sheetView sv)
	{
		// The cell at the mouse image's begin index is looked up first, so the edit box can be
		// emptied if that same object is cleared.
		mouseImage mouse = sv.getMmouseImage();
		cellData ins = findValue(mouse.getCellBeginIndex().x,mouse.getCellBeginIndex().y);
		for(int y=r.top;y<=r.bottom;y++)
		{
			for(int x=r.left;x<=r.right;x++)
			{
				cellData ins2 = findValue(x,y);
				if(ins2 != null)
				{
					ins2.clearContent();
					if(ins!=null && ins== ins2)
					{
						sv.getmCellEditText().setText("");
					}
				}
			}
		}
	}

	/**
	 * Replaces findstr with t in every text or number cell, skipping formula cells and covered
	 * cells. A cell is re-typed after the replace: a result that parses as a double becomes a
	 * number (mtype 2, mBValue set), otherwise text (mtype 0). Returns true if any cell matched.
	 */
	public boolean replaceAllString(String findstr,String t,boolean bcase)
	{
		boolean bselect = false;
		for(int j=0;j<mvector.size();j++)
		{
			OneRowData tp = (OneRowData)mvector.elementAt(j);
			for (int i = 0; i < tp.getColumnVector().mvector.size(); i++)
			{
				cellData celldata = (cellData)tp.getColumnVector().mvector.elementAt(i);				
				if (celldata != null)
				{
					// 跳过合并区域内的单元格和公式单元格
					if (!celldata.bmerge && celldata.mcellString != null && celldata.mtype != 1
							&& (bcase ? celldata.mcellString.contains(findstr) : celldata.mcellString.toLowerCase().contains(findstr.toLowerCase())))
					{
						if (bcase)    
		            			celldata.mcellString = celldata.mcellString.replace(findstr,t);//区分大小写查找
		            	else
							celldata.mcellString =replaceStringIgnoreCase(celldata.mcellString,findstr,t);
						if(NumberToABC.isDouble(celldata.mcellString))
						{
								celldata.mBValue = Double.parseDouble(celldata.mcellString);
								celldata.mtype = 2;
								celldata.bIsShowText = false ;
								celldata.mresultType = 1;
						}
						else
						{
							celldata.mtype = 0;
							celldata.mresultType = 0;
						}
						bselect = true;
					}
				}
			}
		}
		return bselect;
	}
	/**
	 * Replaces every match of f in args, ignoring case, by searching lowercase copies but copying
	 * the unmatched parts from the original. Example: "Abcab", "AB", "x" gives "xcx".
	 */
	static String replaceStringIgnoreCase(String args,String f,String t)
    {
        String r = "";
        String reg = f.toLowerCase();
        String s = args.toLowerCase();
        int _f = reg.length();
        int pos = 0;
        int from = 0;
        while (pos < args.length())
        {
            pos = s.indexOf(reg,pos);
            if (pos < 0)
                break;
            r += args.substring(from, pos) + t;
            pos = pos + _f;
            from = pos;
        }
        return r + args.substring(from);
    }
	/**
	 * Searches forward from row position i and column position j, then wraps to rows 0..i-1;
	 * positions are indexes in the vectors. Only text (mtype 0) and number (mtype 2) cells match.
	 * Returns (column, row) of the first match, or null. Cells of row i before j are not
	 * revisited.
	 */
	public Point FindStringInCell(int i,int j,String cs,boolean bcase)
	{
		for(int k=i;k<mvector.size();k++)
		{
			OneRowData d = (OneRowData)mvector.elementAt(k);	

	        // j is reset to 0 inside this loop, which leaves the current scan unchanged but makes
	        // later rows start from their first cell.
	        for (int n = j; n < d.getColumnVector().mvector.size(); n++)
	        {
	        	cellData mcell = (cellData)d.getColumnVector(). mvector.elementAt(n);				
	            if (mcell != null && mcell.mcellString != null && (mcell.mtype == 0 || mcell.mtype == 2))
	            {
                    if (!bcase)
                    {
                    	String ti = mcell.mcellString.toLowerCase();
                    	String si = cs.toLowerCase();
                    	if (ti.contains(si.subSequence(0, si.length())))                            
                    		return new Point(mcell.mindex,d.mindex);
                    }
                    else
                    {
                        if (mcell.mcellString.contains(cs.subSequence(0, cs.length())))                            
                    		return new Point(mcell.mindex,d.mindex);
                    }
                }
	            // 之后的行从第一列开始查找
	            j = 0;
            }
		}
		//从头查起
		for(int k=0;k<i;k++)
		{
			OneRowData d = (OneRowData)mvector.elementAt(k);	

	        for (int n = 0; n < d.getColumnVector().mvector.size(); n++)
	        {
	        	cellData mcell = (cellData)d.getColumnVector(). mvector.elementAt(n);				
	            if (mcell != null && mcell.mcellString != null && (mcell.mtype == 0 || mcell.mtype == 2))
	            {
	            	 if (!bcase)
                     {
                     	String ti = mcell.mcellString.toLowerCase();
                     	String si = cs.toLowerCase();
                     	if (ti.contains(si.subSequence(0, si.length())))                            
                     		return new Point(mcell.mindex,d.mindex);
                     }
                     else
                     {
                         if (mcell.mcellString.contains(cs.subSequence(0, cs.length())))                            
                     	return new Point(mcell.mindex,d.mindex);
                     }
	            }
	        }
		}
		return null;
	}
	/**
	 * Uses the last element as the highest row number; 0 when no rows are stored.
	 */
	public int getMaxRowIndex()
	{
		return mvector.size()>0?(((OneRowData)mvector.elementAt(mvector.size()-1))).mindex:0;
	}
	//取得col列上面的第一个NULL列(以  row,col为起始处向上查询)
	//返回Y坐标高度
	public int checkSumBeginYPos(int row,int col)
	{
		// Steps i down from col-1, skipping non-numeric cells until a numeric one is seen, then
		// returns the lowest i of that numeric run. Example: col 5, with i=4 text, 3 and 2
		// numeric, 1 empty, returns 2. A run reaching 0 gives 0; no numbers at all give -1.
		boolean bcount = false;
		cellData cd;
		for(int i=col-1;i>=0;i--)
		{
			cd = findValue(row,i);
			if(bcount)
			{
				 if(cd==null || !cd.isnumber())
					 return i+1;
			}
			if(cd!=null && cd.isnumber() )
					bcount = true;
				
		}
		return bcount ? 0 : -1;
	}
	//取得row行左边的第一个NULL格式列(以  row,col为起始处向左查询)
	//返回X坐标宽度
	public int checkSumBeginXPos(int row,int col)
	{
		// Same scan as checkSumBeginYPos with the roles swapped: i walks down from row-1 as the x
		// argument of findValue while col stays fixed.
		boolean bcount = false;
		cellData cd;
		for(int i=row-1;i>=0;i--)
		{
			cd = findValue(i,col);
			if(bcount)
			{
				 if(cd==null || !cd.isnumber())
					 return i+1;
			}
			if(cd!=null && cd.isnumber() )
				bcount = true;				
		}
		return bcount ? 0 : -1;
	}
	/**
	 * Returns the stored element for that row number, or null if the row has no cells.
	 */
	public OneRowData findValue(int row ) 
	{
		int index = findPostion(row);
		OneRowData ord = null;
	    if (index >= 0)
	    {        
	    	  ord =  (OneRowData)mvector.elementAt(index);    
	    }
		return  ord;
	}
	/**
	 * Looks up the row y first, then column x inside it; null when either is absent.
	 */
	public cellData findValue(int x, int y ) 
	{
		int index = findPostion(y);
		OneRowData ord = null;
	    if (index >= 0)
	    {        
	    	  ord =  (OneRowData)mvector.elementAt(index);    
	    }
		ColumnDataVector cdv = null;
	    if (ord != null)
	    {
	    	cdv = ord.getColumnVector();
	    	if (null!=cdv)
	    	{
	    		return cdv.findValue(x);
	    	}
	    }
		return null;
	
	}


	/**
	 * Gathers count, numeric count, sum, minimum and maximum over the region. Cells with a
	 * negative mcol or mrow are skipped. Blank text cells (mtype 0 with an empty string) are not
	 * counted. Sums are kept as float.
	 */
	public CalculateValue CalculateValue(Rect sourceRect)
	{
		boolean bFirst = false;        
		
		CalculateValue result = new CalculateValue(); 

			for (int i = sourceRect.left; i <= sourceRect.right ; i++)                
				for (int j = sourceRect.top; j <= sourceRect.bottom; j++)
		                    {                        
					cellData cell = this.findValue(i,j);
		                        if (cell != null && cell.mcol >= 0 && cell.mrow >= 0)
		                        {
		            if (cell.mtype != 0 || cell.mcellString != null && cell.mcellString.length() != 0)
		            	                            { // 不是空白的Cell。
		            		                                result.mCount++;                                
		                                // 数值单元格，或结果为数值的公式单元格
		                                if (cell.mtype == 2 || ((cell.mtype == 1) && (cell.mresultType == 1)))                                
		                                {
		                                    result.mValueCount++;
		                                    result.mSum = (float)(result.mSum + cell.mBValue);
		                                    // The first numeric cell seeds both minimum and
		                                    // maximum, so an all-text region leaves them at their
		                                    // initial values.
		                                    if (!bFirst)
		                                    {
		                                        bFirst = true;
		                                        result.mMaximum = result.mMinimum =(float) cell.mBValue;
		                                    }
		                                    else
		                                    {
		                                        if (result.mMaximum <cell.mBValue)
		                                            result.mMaximum =(float) cell.mBValue;
		                                        if (result.mMinimum > cell.mBValue)
		                                            result.mMinimum =(float) cell.mBValue;
		                                    }

		                                }
		                            }
		                        }
				}
			return result;
	}
	/**
	 * Like insertOrModifyCellData, except that when (col, row) already holds a cell, str's text is
	 * appended to the existing string instead of replacing the cell.
	 */
	public void insertOrAddCellStringData(cellData str,int col,int row)
	{
		int index = findinsertPostion(row);//查找比row大的第一个数组
		OneRowData d = null;
		if (index < mvector.size())
		{
			 d =(OneRowData)mvector.elementAt(index);
		}
		if (d == null || d.mindex != row)//如果没找到或者不相等,说明数组中没有行为row的数组
		{
			str.setIndex(col);//插入字符串
			OneRowData rowdata = new OneRowData(row);
			ColumnDataVector cdv = rowdata.getColumnVector();
			cdv.insertOrModifyCellData(str);
			insertOrModifyValueInVector(rowdata);
		}
		else {//说明数组中有行为row的项
			ColumnDataVector cdv = d.getColumnVector();
			cellData value = cdv.findValue(col);
			if (value != null)//如果表项中有第col列的项//
			{
				String csStr = value.mcellString;
				value.mcellString = csStr + str.mcellString;//将字符串加上
				cdv.insertOrModifyCellData(value);
			}
			else {
				str.setIndex(col);
				cdv.insertOrModifyCellData(str);	
			}			
		}
	}
	/**
	 * Like insertOrAddCellStringData, but an existing cell at (col, row) takes str's whole value
	 * through setValue instead of having text appended.
	 */
	public void insertStringData(cellData str,int col,int row)
	{
		int index = findinsertPostion(row);//查找比row大的第一个数组
		OneRowData d = null;
		if (index < mvector.size())
		{
			 d =(OneRowData)mvector.elementAt(index);
		}
		if (d == null || d.mindex != row)//如果没找到或者不相等,说明数组中没有行为row的数组
		{
			str.setIndex(col);//插入字符串
			OneRowData rowdata = new OneRowData(row);
			ColumnDataVector cdv = rowdata.getColumnVector();
			cdv.insertOrModifyCellData(str);
			insertOrModifyValueInVector(rowdata);
		}
		else //说明数组中有行为row的项
		{
			ColumnDataVector cdv = d.getColumnVector();
			cellData value = cdv.findValue(col);
			if (value != null)//如果表项中有第col列的项//
			{
				value.setValue(str) ;
				cdv.insertOrModifyCellData(value);
			}
			else 
			{
				str.setIndex(col);
				cdv.insertOrModifyCellData(str);	
			}			
		}
	}
}
