/*
 * Keeps a size for each column or row index and falls back to a fixed default for any index with
 * no stored entry. It sums runs of those sizes into spans and offsets.
 */
package com.belralin.excel;

public class ColumnWidthIndex extends fasthashMap {

	private enColumnRowType enColumnRow;
	private int mWidthFixColumn=80;
	private int mHigthFixRow=20;
	
	public ColumnWidthIndex(enColumnRowType aType)
	{
		enColumnRow = aType;
		
		if( aType == enColumnRowType.EN_COLUMN )
		{
			mLimit = 255;
		}
		else 
		{
			mLimit = 0;
		}
	}
	
	/**
	 * Returns the stored size for the index. Otherwise it returns the default: 80 for a column or
	 * 20 for a row, unless setDefaultColumnAndRow changed them. Any other type gives -1.
	 */
	public int findValue(int aIndex) 
	{   
		int aValue = -1;
		ColumnsAndRowsValue aColumnsAndRowsValue = null;
		aColumnsAndRowsValue = (ColumnsAndRowsValue)( 
	    super.getHashMapValue(aIndex) );
		
		if(aColumnsAndRowsValue != null)
		{
	   	    
	    	aValue = aColumnsAndRowsValue.getValue();
	    }
	    else
	    {
	    	switch(enColumnRow)
	    	{
	    	   case EN_COLUMN:
	    	   {
	    		   aValue = mWidthFixColumn;
	    	   }break;
	    	   case EN_ROW:
	    	   {
	    		   aValue = mHigthFixRow;
	    	   }break;
	    	   default:
	    	   {
	    		   return -1;
	    	   }
	    	}
	    }
		return aValue;
	}
	
  
	public int getDefaultColumnWidth() {
		return mWidthFixColumn;
	}
	
	public int getDefaultRowHigh() {
		return mHigthFixRow;
	}

    
   /*
	* sum of the sizes from aBegin to aEnd, both included
    */
	public int getWidthFromBeginToEnd(int aBegin, int aEnd)
	{
		// With no stored columns, indexes 2 to 4 give 3 × 80 = 240.
		int aSumWidth = 0;
		while( aBegin <= aEnd )
		{
			aSumWidth = aSumWidth + findValue(aBegin);
			aBegin++;
		}
	
		return aSumWidth;
	}

  
	/**
	 * Gives the offset from the start of aBegin to the start of aEnd, excluding aEnd itself. When
	 * aBegin is after aEnd the result is negative. With default widths, columns 1 to 3 give 160, 3
	 * to 1 give -160, and equal indexes give 0.
	 */
	public int getWidthFromBeginToEndCellBegin(int aBegin, int aEnd) 
	{
		int aSumWidth = 0;
		if( aBegin < aEnd )
		{
			while( aBegin < aEnd )
			{
				aSumWidth = aSumWidth + findValue(aBegin);
				aBegin++;
			}
	
		}
		else
		{
			while( aEnd < aBegin )
			{
				aSumWidth = aSumWidth - findValue(aEnd);
				aEnd++;
			}
		}
		return aSumWidth;
	}
	
   
	public void insertOrModifyValue(int aIndex, int aValue) {

		insertOrModifyValue( new ColumnsAndRowsValue( aIndex, aValue ) );
	}
	
   
	public void insertOrModifyValue(ColumnsAndRowsValue aValue) {

		insertOrModifyValueInHashMap( aValue );
	}
    
   
	/**
	 * A zero or negative argument leaves the matching default unchanged.
	 */
	public void setDefaultColumnAndRow(int aWidthFixColumn, int aHigthFixRow) {

		if( aWidthFixColumn > 0 )
		{
		    this.mWidthFixColumn = aWidthFixColumn;
		}
		if( aHigthFixRow > 0 )
		{
		    this.mHigthFixRow = aHigthFixRow;
		}
		
	}
}
