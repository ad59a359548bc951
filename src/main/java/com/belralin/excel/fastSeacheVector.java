/*
 * Keeps BaseIndexData entries in a Vector sorted ascending by getIndex(), so positions can be
 * found by binary search (findPostion, findinsertPostion) and then used to insert, replace, delete
 * or shift runs of indices. The merge-aware methods treat entries as cellData: an mcol above 1
 * marks a merge start spanning that many columns, and a negative mcol marks a placeholder whose
 * offset leads back to its start at position i+mcol. The deletes and inserts keep the sorted order
 * by shifting every later index by the same amount. When mLimit equals MaxColumnNum, indices above
 * 255 are refused or dropped.
 */
package com.belralin.excel;

import java.util.Vector;

public class fastSeacheVector {
    /**
     * Shared by every method; it must stay sorted ascending by getIndex() without duplicate
     * indices, or the binary searches return wrong positions.
     */
    public Vector mvector= new Vector();
    public static final int MaxColumnNum = 255;
    
    /**
     * Set to MaxColumnNum to cap indices at 255; any other value leaves indices uncapped.
     */
    public  int mLimit = 0;
    
    /**
     * Removes entries whose index lies in afrom..ato and closes the gap, e.g. deleting 3..4 turns
     * index 7 into 5.
     */
    public void deleteFromTo(int afrom,int ato) {
    	int vLength = mvector.size();
    	int from = -1;
    	// Finds the position of the lowest index present in the range; if none is present, the
    	// scan below covers the whole vector.
    	for (int index =afrom; index <= ato  ; index++) {
    		from = findPostion(index);
    		if (from != -1) {
    			break;
    		}
    	}
    	// Walks backward so removing element i does not shift elements still to be visited;
    	// entries before the found position have indices below afrom and need no change.
    	for (int i =vLength - 1; i >= (from == -1?0:from)  ; i--) {
    		BaseIndexData data = (BaseIndexData)mvector.elementAt(i);

    		if (data.getIndex() >= afrom && data.getIndex() <= ato) {
    			mvector.remove(i);
    		} else {
    			if (data.getIndex() > ato) {
    				data.setIndex(data.getIndex() - (ato - afrom) - 1);
    			}
    		}
    	}
    }
    /**
     * Opens a gap of ato-afrom+1 at afrom by raising every index >= afrom, e.g. inserting 3..4
     * moves index 3 to 5.
     */
    public void  insertFromTo(int afrom,int ato) {
    	int vLength = mvector.size();
    	int to = -1;
    	for (int index = afrom; index <= ato ; index++) {
    		to = findPostion(index);
    		if (to != -1) {
    			break;
    		}
    	}
    	for (int i = to == -1?0:to ; i < vLength ; i++  ) {
    		BaseIndexData data = (BaseIndexData)mvector.elementAt(i);
    		int index = data.getIndex() +(ato-afrom)+1;
    		if (data.getIndex() >= afrom) {
    			// Because the vector is sorted, once one shifted index passes 255 all later ones
    			// do too, so the vector is cut at i.
    			if (mLimit == MaxColumnNum && index > MaxColumnNum) {
    				mvector.setSize(i);
    				break;
    			}
    			data.setIndex(index);
    		}
    	}
    }

    /**
     * If position afrom holds a placeholder, promotes it to a merge start spanning ato columns (at
     * least 1) on row arow, then renumbers the consecutive placeholders after it to -1, -2, ... so
     * they point at it; stops at a null, a non-placeholder or the end.
     */
    private void changeMergeBeginPostion(int afrom,int ato,int arow) {
    	if (!(afrom <= mvector.size()-1))
    		return;
    	cellData cdata1 = (cellData)mvector.elementAt(afrom);
    	if (cdata1 == null) return;
    	if (cdata1.mcol < 0 ) {
    		cdata1.mcol = (short)(ato == 0?1:ato);
        	cdata1.mrow = (short)arow;
        	cdata1.bmerge = false;
    	}  else {
    		return;
    	}
		short mcol = 0;
		for ( int col = afrom + 1 ; col < mvector.size() ; col++) {
			mcol-=1;  
			cellData cdata = (cellData)mvector.elementAt(col);
			if (cdata == null ) break;
			if (cdata.mcol < 0 ) {
				cdata.mcol = mcol;
			}  else {
				break;
			}
		}
    }
    /**
     * Adds lenth to the offsets of consecutive placeholders from position afrom on, stopping at
     * the first non-negative mcol.
     */
    private void changeMergeBeginPostionIndex(int afrom,int lenth) {
    	for ( int col = afrom  ; col < mvector.size() ; col++) {
			cellData cdata = (cellData)mvector.elementAt(col);
			if (cdata.mcol < 0 ) {
				cdata.mcol += lenth;
			}  else {
				break;
			}
		}
    }
    
    //删除列，同时修正合并单元格的数据。
    public void deleteColumn_deleteFromToWithMerge(int afrom,int ato) {
        int vLength = mvector.size();
        int from = 0;
        for (int index = afrom ; index <= ato  ; index++) {
            int temp = findPostion(index);
            if (temp != -1) {
                from = temp;
                break;
            }
        }
        int startindex = from == -1?0:from;
        // The backward walk means a start cell at i+mcol is still present when its placeholders
        // inside the range are handled.
        for (int i =vLength -1; i >= startindex  ; i--) {
            cellData data = (cellData)mvector.elementAt(i);

            if (data.getIndex()  >= afrom && data.getIndex() <= ato) { 
                // The last deleted column decides how a merge continues to its right, through the
                // cell at position i+1.
                if (data.getIndex() == ato) {
                	// A start on the last deleted column hands its remaining span mcol-1 to the
                	// next cell.
                	if (data.mcol > 1)  {
                		changeMergeBeginPostion(i+1,data.mcol-1,data.mrow);
                	} else if (data.mcol == 0) {
                		changeMergeBeginPostionIndex(i+1, 1);
                	} else if (data.mcol < 0 ) {
                		if (data.bmerge == true) {
                			// oldIndex counts deleted columns up to this one; mcol+oldIndex <= 0
                			// means the start lies before afrom and survives. Example: start at 2
                			// spanning 4, delete 3..4: at 4, mcol -2 and oldIndex 2 give 0, the
                			// span drops to 3 here and to 2 at column 3, and the placeholder at 5
                			// goes from -3 to -1.
                			int oldIndex = data.getIndex() - afrom + 1;
                			cellData oldData = (cellData)mvector.elementAt(i + data.mcol);
                			if (data.mcol + oldIndex <= 0 ) {
                				if ( (oldData.mcol > 1)  && (data.mrow == 0) ) {
                					oldData.mcol -= 1;
                				}
                				changeMergeBeginPostionIndex(i+1, oldIndex);
                			} else {
                				// Otherwise the start is deleted too, so on row 0 the next cell
                				// becomes the start with the span left over, e.g. span 4 at 2,
                				// delete 2..3: at 3, mcol -1 gives 4-1-1 = 2.
                				if (data.mrow == 0) {
                					changeMergeBeginPostion(i+1, oldData.mcol + data.mcol - 1, oldData.mrow);
                				} else {
                					changeMergeBeginPostionIndex(i+1, oldIndex);
                				}
                			}
                		}
                	}
                } else if (data.mcol < 0 && data.mrow == 0 ) {
                	if (data.bmerge == true) {
                		cellData  cdata = (cellData)mvector.elementAt(i+data.mcol);
                		if (cdata.mcol > 1) {
                			cdata.mcol -=1;
                		}
                	}   
                }
                mvector.remove(i);
            } else {
                if (data.getIndex() > ato) {
                    data.setIndex( data.getIndex() - (ato - afrom) -1 );
                }
            }
        }
    }
    /**
     * Binary search for the position holding index, or -1 if absent; both ends are checked first,
     * then start and lenth close in while index stays at or after start and before lenth. Example
     * on [1,4,7,9] for 7: mid 1 sets start 1, mid 2 sets start 2, then mid equals start and
     * position 2 matches.
     */
    public int findPostion(int index) {
        int result = -1;
        int lenth = mvector.size()-1;
        int start = 0 ;
        int nFind = -1;
        if (lenth == -1) {
        	result = -1;
        } else if (lenth == 0) {
	        	BaseIndexData data = (BaseIndexData)mvector.elementAt(lenth);
	  	  		if (data.getIndex() == index) {
	  	  			result = lenth;
	  	  	  	}
        } else {
	        BaseIndexData data = (BaseIndexData)mvector.elementAt(start);
	        BaseIndexData data_last = (BaseIndexData)mvector.elementAt(lenth);
	        if (index > data_last.getIndex()) {
	        	result = -1;
	        } else if (index == data_last.getIndex()) {
	        	result = lenth;
	        } else if (index < data.getIndex()) {
	        	result = -1;
	        } else if (index == data.getIndex()) {
	        	result = 0;
	        } else {
	        	while(data.getIndex() < data_last.getIndex()) {	        		
	        		int mid = (int)((start + lenth)/2);
	        		if ( mid != start) {
	        			BaseIndexData midData = (BaseIndexData)mvector.elementAt(mid);
	        			if (index >= midData.getIndex()) {
	        				start = mid;
	            		} else {
	            			lenth = mid;
	            		}
	        		} else {
	        			BaseIndexData startData = (BaseIndexData)mvector.elementAt(start);
	        			if (startData.getIndex() == index)  {
	        				nFind = start;
	        			}
	        			break;
	        		}
	        	}
	        	return nFind;
	        }
        }
        return result;
 
    }
    
    //返回索引在有序向量中的插入位置。
    public int findinsertPostion(int index) {
        int result = 0;
        int lenth = mvector.size()-1;
        int start = 0 ;
        int nFind = -1;
        if (lenth == -1) {
        	result = 0;
        } else if (lenth == 0) {
	        	BaseIndexData data = (BaseIndexData)mvector.elementAt(lenth);
	  	  		if (data.getIndex() < index) {
	  	  			result = 1;
	  	  			
	  	  	  	}
        } else {
	        BaseIndexData data = (BaseIndexData)mvector.elementAt(start);
	        BaseIndexData data_last = (BaseIndexData)mvector.elementAt(lenth);
	        if (index > data_last.getIndex()) {
	        	result = lenth + 1;
	        } else if (index == data_last.getIndex()) {
	        	result = lenth;
	        } else if (index < data.getIndex()) {
	        	result = 0;
	        } else if (index == data.getIndex()) {
	        	result = 0;
	        } else {
	        	while(data.getIndex() < data_last.getIndex()) {
	        		
	        		int  mid = (int)((start + lenth)/2);
	        		if ( mid != start) {
	        			BaseIndexData midData = (BaseIndexData)mvector.elementAt(mid);
	        			if (index >= midData.getIndex()) {
	        				start = mid;
	            		} else {
	            			lenth = mid;
	            		}
	        		} else {
	        			BaseIndexData startData = (BaseIndexData)mvector.elementAt(start);
	        			if (startData.getIndex() == index)  {
	        				nFind = start;
	        			} else {
	        				// Not found, so the slot after start, since start holds the greatest
	        				// index below the target.
	        				nFind = start + 1;
	        			}
	        			break;
	        		}
	        	}
	        	return nFind;
	        }
        }
        return result;
 
    }
    
    /**
     * Keeps the vector sorted and free of duplicate indices by replacing an entry with the same
     * index rather than adding a second one.
     */
    public void insertOrModifyValueInVector(BaseIndexData asearchable_treemap) {
        if (mLimit == MaxColumnNum) {
        	if (asearchable_treemap.getIndex() > MaxColumnNum) {
        		return;
        	}
	    	
        }

        BaseIndexData data = null;
        int pos = findinsertPostion(asearchable_treemap.getIndex());
        if (pos < mvector.size()) {
        	data = (BaseIndexData)mvector.elementAt(pos);
        } else {
        	data = null;
        }
        if (data!=null && data.getIndex() == asearchable_treemap.getIndex()) {
        	mvector.remove(pos);
        } 
    	mvector.insertElementAt(asearchable_treemap, pos);
    }

    
    /**
     * Index of the last, highest entry, or 0 when the vector is empty.
     */
    public int  LastRowIndex() {
    	return mvector.size() !=0 ?( (BaseIndexData)mvector.elementAt(mvector.size() - 1 )).getIndex():0;
    	
    }

    /**
     * After shifting, widens any merge that runs through column afrom-1 so the inserted columns
     * join it, and adds placeholder cells after its start; mtreemapstringtable supplies start
     * cells held in other rows, found by adding mrow to a cell's row offset.
     */
    public void  insert_insertFromToWithMerge(int afrom,int ato,int mrow,RowDataVector mtreemapstringtable) {
    	insertFromTo(afrom, ato);
    	// With afrom at 0 there is no column on the left whose merge could be extended.
    	if (afrom <= 0) return ;
     	//该插入函数要特别注意，合并单元格情况下，想象成，插入一列的情况到合并单元格最前面。
       int vLength = mvector.size();
       int from = -1;
       for (int index = afrom; index <= ato  ; index++) {
	    	int pos = findPostion(index);
	    	if (pos != -1 ) {
	    		from = pos;
	    		break;
	    	} 
       }
       int startPosition = (from == -1 ) ? 0 :from;
       int ncellcountindex = 0;
       short  ccellcount = 0;
       for (int i = startPosition; i < vLength; i++) {
    	   cellData data = (cellData)mvector.elementAt(i);
    	   if (data!=null && data.getIndex() == afrom - 1) {    		   
    		   // Span 1 is an unmerged cell, so nothing widens.
    		   if (data.mcol == 1) {
    			   continue;
    		   } else if (data.mcol > 1) {
    			   data.mcol += (ato - afrom + 1);
    			   ncellcountindex = data.getIndex();
    			   ccellcount = data.mcol;
    		   } else if (data.mcol <= 0) {
    			   // The start cell is looked up at the column and row its offsets point to; on
    			   // row 0 it also sits in this vector at position i+mcol and is widened there.
    			   cellData st = mtreemapstringtable.findValue(data.mcol + data.getIndex(), data.mrow + mrow);
    			   ccellcount = st.mcol;
        		   if (data.mrow ==  0)  {
	    			   cellData data_old = (cellData)mvector.elementAt(i + data.mcol);
	    			   data_old.mcol += (ato - afrom + 1);
		    		   ncellcountindex = data_old.getIndex();
        		   } else {
        			   ncellcountindex = data.getIndex() + data.mcol ;
        		   }
    		   }    		   
    		   short ncount = 0;
    		   // 然后在合并起始单元格之后插入合并占位单元格；
    		   for ( int j = ncellcountindex + 1 ; j < ( ncellcountindex + 1 + ccellcount)  ; j++) {
    			   ncount -= 1;
    			   cellData adata = new cellData();
    			   adata.bmerge = true;
    			   adata.mrow = data.mrow;
    			   if (adata.mrow > 0) {
    				   adata.mrow = 0;
    			   }
    			   adata.mcol = (short)ncount;
    			   adata.setIndex(j);
    			   // Replaces any cell already at index j, keeping the vector sorted.
    			   insertOrModifyValueInVector(adata);
    		   }
    	   }
       }
   }
}
