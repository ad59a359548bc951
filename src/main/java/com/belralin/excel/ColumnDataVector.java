package com.belralin.excel;

/**
 * Cells of one column, looked up by index. mLimit comes from the constructor.
 */
public class ColumnDataVector extends fastSeacheVector {
	public ColumnDataVector(int aLimit){
		
		mLimit = aLimit;
	}
	
   /**
	* finds the cell data stored for the given index
    * @return the cell data, or null if there is none
    */
	public cellData findValue(int aIndex){
		
		// A negative position or one past the end means that no cell is stored.
		int index = findPostion(aIndex);
		if( index >= 0 && index < mvector.size() )
	    	return (cellData)(mvector.elementAt(index));
	    else
	    	return null;
	}
	
   /**
	* modifies the cell data if it exists, otherwise inserts it
    */
	public void insertOrModifyCellData(cellData aDbData){
		
	    insertOrModifyValueInVector(aDbData);
	}
	
	// moves the source cells into the destination range and removes them from the source
	public void moveOneRowFromTo(int aDestRowBeginIndex, 
			 			   int aDestRowEndIndex, 
			 			   ColumnDataVector aSourceColumnDataVector, 
			 			   int aSourceRowBeginIndex, 
			 			   int aSourceRowEndIndex){
			 				   
		if( aSourceColumnDataVector == null )
		{
		    return;
		}
		
		int aCount = aSourceColumnDataVector.mvector.size();
		
		while(aDestRowBeginIndex < aDestRowEndIndex)
		{
			cellData aDbData;
			
			if( aSourceRowBeginIndex > aSourceRowEndIndex )
			{   
				removeData( aDestRowBeginIndex );				
			}
			else 
			{
				aDbData = aSourceColumnDataVector.findValue(
							  aSourceRowBeginIndex );
				if( aDbData != null )
				{
					cellData aNewData = new cellData();
					aNewData.setValue( aDbData );
					aNewData.setIndex( aDestRowBeginIndex );
					insertOrModifyCellData(aNewData);
					aSourceColumnDataVector.removeData( aSourceRowBeginIndex );
				}
				else
				{
					removeData( aDestRowBeginIndex );
				}
			}
			
			aSourceRowBeginIndex++;
			aDestRowBeginIndex++;
		}
	}
	
   /**
	* removes the cell data stored for the given index
    */
	public void removeData(int aIndex){
		
		 int index = findPostion(aIndex);
		 // Nothing happens when the index is not stored.
		 if( index >= 0)
	     	mvector.remove(index);
	}
}
