/*
 * Stores BaseIndexData in a HashMap keyed by Key objects, treating each key's hashCode() as the
 * index, and shifts ranges of indices for deletes and inserts. The field key is reused for lookups
 * and removals so no Key is allocated per call, while stored entries get their own Key. When
 * mLimit equals MaxColumnNum, indices above 255 are refused or dropped.
 */
package com.belralin.excel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class fasthashMap {
    private HashMap mhmap = new HashMap();
    public static final int MaxColumnNum = 255;
    
    public  int mLimit = 0;
    private Key key = null;
   
    public fasthashMap() { 
    	key = new Key(0);
    }

     
    public void deleteFromTo(int afrom,int ato) {    	
    	for (int index =afrom; index <= ato  ; index++) {
    		key.setValue(index);
    		mhmap.remove(key);
    	}

    	// Shifted entries are taken out and re-added after iteration, because changing a key's
    	// value while it sits in the map would leave it in the wrong bucket, and putting during
    	// iteration would break the iterator.
    	HashMap moved = new HashMap();
    	Iterator itr = mhmap.entrySet().iterator();
    	
    	while(itr.hasNext())
    	{
    	    Map.Entry entry = (Map.Entry) itr.next();
    	    Key key = (Key)entry.getKey();
    	    int index = key.hashCode();
    	    if (index > ato) {
    	    	itr.remove();
    	    	key.setValue(index - (ato - afrom) - 1);
    	    	((BaseIndexData)entry.getValue()).setIndex(key.hashCode());
    	    	moved.put(key, entry.getValue());
    	    }
    	}
    	mhmap.putAll(moved);
    }
    public void  insertFromTo(int afrom,int ato) {

    	HashMap moved = new HashMap();
    	Iterator itr = mhmap.entrySet().iterator();
    	
    	while(itr.hasNext())
    	{
    	    Map.Entry entry = (Map.Entry) itr.next();
    	    Key key = (Key)entry.getKey();
    	    int index = key.hashCode()+(ato-afrom)+1;
    	    // Entries at or after afrom that would pass 255 are dropped; entries before afrom keep
    	    // their place.
    	    if (mLimit == MaxColumnNum && index > MaxColumnNum) {
    	    	if (key.hashCode() >= afrom)
    	    		itr.remove();
    			continue;
    	    }
    	    if (key.hashCode() >= afrom) {
    	    	itr.remove();
    	    	key.setValue(index);
    	    	((BaseIndexData)entry.getValue()).setIndex(index);
    	    	moved.put(key, entry.getValue());
    	    }
    	}
    	mhmap.putAll(moved);

    }
 
    /**
     * Returns the map's live entry view, so removals through it change the map.
     */
    public Set getAllEntry () {
    	return mhmap.entrySet();
    } 

    public int hashMapSize () {
    	return mhmap.size();
    }
         
    public BaseIndexData getHashMapValue(int index) {
        BaseIndexData data = null;
        if (mhmap.size() > 0) {
            key.setValue(index);
            data = (BaseIndexData)mhmap.get(key);
        }
        return data;
    }   

    
    public void insertOrModifyValueInHashMap(BaseIndexData asearchable_treemap) {
        if (mLimit == MaxColumnNum) {
        	if (asearchable_treemap.getIndex() > MaxColumnNum) {
        		return;
        	}
	    	
        }
        Key key =  new Key(asearchable_treemap.getIndex());
        mhmap.put(key, asearchable_treemap);
    }


	public void removeData(int nIndex) {
		key.setValue(nIndex);
		mhmap.remove(key);
	}

}
