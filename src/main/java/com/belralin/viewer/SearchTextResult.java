/*
 * Collects the highlight rectangles of text-search matches, groups them into matches, draws them
 * and steps a cursor through the matches. addRect appends rectangles in arrival order and starts a
 * new group after each rectangle flagged as last. drawFindResult paints every group and picks out
 * the group at the cursor in a deeper blue. next and prev, reached through findNext, move the
 * cursor mCurIter and return the first rectangle of the group they land on. save and restore
 * snapshot the group list and cursor; restore drops the snapshot when setSearchData changed case
 * sensitivity.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.belralin.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchTextResult 
{
		/**
		 * Groups of SearchDate, in the order addRect produced them.
		 */
		private ArrayList mresultRect = new ArrayList();
		/**
		 * Snapshot filled by save; clean leaves it alone, so restore can still bring it back.
		 */
		private ArrayList msaveRect = new ArrayList();
		
		/**
		 * 1-based number of the highlighted group, 0 before the first next, matching the 1-based
		 * group counter in drawFindResult.
		 */
		private int mCurIter = 0;
		private int mSaveIter = 0;
		
		private SearchTextResult$SearchDateGroup mcurGroup = null;
		
		public String mtext = null;
		public boolean miscase = false;
		public boolean misforward = false;
		
		private Paint mpaint = null;
		
		/**
		 * True when the last setSearchData changed the case flag; restore then discards the
		 * snapshot.
		 */
		private boolean misCaseChg = false;
		
		
		public SearchTextResult(Paint paint)
		{
			 mpaint = paint;
		
		}
		/**
		 * The Rect is built from left, top, right, bottom, which is a different order from the
		 * parameters. It is flagged last unless islast is 0. It joins the newest group if that
		 * group's final rectangle was not flagged last, and otherwise opens a new group; for
		 * example, flags 0,0,1,1 give groups of three and one.
		 */
		public void addRect(int iL,int iR, int iT, int iB,int islast)
		{
			SearchTextResult$SearchDate rect = new SearchTextResult$SearchDate(this);
			
			rect.rect = new Rect(iL,iT,iR,iB);
			rect.islast = true;
			
			if (islast == 0)
			{
			  rect.islast = false;
			}
	
				
			
			if (mresultRect.size() == 0)
    	    {
    	    	SearchTextResult$SearchDateGroup group = new SearchTextResult$SearchDateGroup(this);
    	    	
    	    	group.resultGroup.add(rect);
    	    	
    	    	mresultRect.add(group);
    	    	
    	    
    	     
    	    }
    	    else
    	    {
    	        SearchTextResult$SearchDateGroup  tmp = (SearchTextResult$SearchDateGroup )mresultRect.get(mresultRect.size() - 1);
    	        
    	        int size = tmp.resultGroup.size() - 1;
    	        
    	        boolean islastrect = ((SearchTextResult$SearchDate)tmp.resultGroup.get(size)).islast;
    	        
    	        if (islastrect == true)
    	        {
    	        	SearchTextResult$SearchDateGroup group = new SearchTextResult$SearchDateGroup(this);
    	        	
    	        	group.resultGroup.add(rect);
    	        	
    	        	mresultRect.add(group);
    	        	
    	        }
    	        else
    	        {
    	        	
    	        	tmp.resultGroup.add(rect);
    	        }
    	        
    	        
    	    } 
		}
		
		/**
		 * Clears only the groups and the cursor; the snapshot and search settings stay.
		 */
		public void clean()
		{
			mresultRect.clear();

			mCurIter=0;
		}
		/**
		 * Counts groups from 1, so the group equal to mCurIter gets the deeper blue and the rest
		 * get translucent cyan, whatever the search direction.
		 */
		public void drawFindResult(Canvas canvas,Paint paint)
		{
			int iIter = 0;
			
			Iterator it = mresultRect.iterator();
			
			Rect prev = null;
			
			while (it.hasNext())
	    	{
	    		iIter++;
	    		SearchTextResult$SearchDateGroup group = (SearchTextResult$SearchDateGroup)it.next();
	    			
	    		
	    			Iterator grit = group.resultGroup.iterator();
	    		
	    			while (grit.hasNext())
	    			{
	    				SearchTextResult$SearchDate rect = (SearchTextResult$SearchDate )grit.next();
                         
	    				// Skipping a rectangle inside the one drawn just before avoids painting
	    				// that area twice, which would darken the translucent fill. Only the last
	    				// drawn rectangle is checked, even across groups.
	    				if (prev != null)
	    				{
	    					 if (prev.contains(rect.rect))
	    					 {
	    						 continue;
	    					 }
	    				}
	    				
    				    if (misforward == true)
    				    {
    				    	
    						if (iIter == mCurIter)
    						{
    							paint.setARGB(100, 0, 0, 255);
    						}
    						else
    						{
    							paint.setARGB(120, 49,253,255);
    						}
    						
    				    }
    					else
    					{
    						if (iIter == mCurIter )
    						{
    							paint.setARGB(100, 0, 0, 255);
    						}
    						else
    						{
    							paint.setARGB(120, 49,253,255);
    						}
    					}   
    				
    				   
    				    canvas.drawRect(rect.rect, paint);
    				    
    				    prev = rect.rect;
	    			}		  
	    	   }
		}
		
		
		/**
		 * With 3 groups and mCurIter 0, this returns the first rectangle of group index 0 and sets
		 * mCurIter to 1. At mCurIter 3 it returns null and the cursor stays.
		 */
		private Rect next()
		{
			Rect cur = null;
			
			int iIter = mCurIter + 1;
			
			if (iIter > mresultRect.size())
			{
				return cur;
			}
			SearchTextResult$SearchDateGroup grp = (SearchTextResult$SearchDateGroup )mresultRect.get(mCurIter);
			
			SearchTextResult$SearchDate date =  (SearchTextResult$SearchDate )grp.resultGroup.get(0);
			
			cur = date.rect;
			mCurIter ++;
			
			
			return cur;
			
		}
		
		/**
		 * From mCurIter 3, this returns the first rectangle of group index 1 and sets mCurIter to
		 * 2. At 1 or below it returns null and the cursor stays.
		 */
		private Rect prev()
		{
			Rect cur = null;
			
			int iIter = mCurIter - 1;
			if (iIter<=0)
			{
				return cur;
			}
			
			SearchTextResult$SearchDateGroup grp = (SearchTextResult$SearchDateGroup )mresultRect.get(iIter - 1);
			SearchTextResult$SearchDate date =  (SearchTextResult$SearchDate )grp.resultGroup.get(0);
			cur = date.rect;
			
			mCurIter--;
			
			
			return cur;
		}
		
	    /**
	     * Measures the first count chars at size sz; gt 3, for example, gives bold italic serif. A
	     * configured AppConfig.defaultTypeface replaces the serif face and ignores gt entirely.
	     */
	    public 	float measureText(char s[], int count, float sz,int gt)
	     {
	    	int style = 1;
	         
	         mpaint.setTextSize(sz);
	         // bit 1 selects bold, bit 2 selects italic
	         if ((gt & 1) != 1)
	         {  
	            style = 0;
	         }
	         if ((gt & 2) == 2)
	         {
	        	 style |= 2;
	         }

	         if (AppConfig.defaultTypeface == null)
	         {
	        	 mpaint.setTypeface(Typeface.create(Typeface.SERIF, style));
	         }
	         else 
	         {
	        	 mpaint.setTypeface(AppConfig.defaultTypeface);
	         }


	          return mpaint.measureText(s, 0, count);
	    }

	    
	    
	     /**
	      * Measures the whole array. Bold is checked first and applied with the fake-bold flag,
	      * leaving the typeface as the Paint last had it. Only without bold does bit 2 choose
	      * serif italic; otherwise plain serif is used.
	      */
	     public 	float measureText(char s[], float sz,int gt)
	     {
	         mpaint.setTextSize(sz);
	         mpaint.setAntiAlias(true);
	         
	         if ((gt & 1) == 1)
	         {  
	            mpaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
	            
	         }
	         else if ((gt & 2) == 2)
	         {
		         mpaint.setTypeface(Typeface.create(Typeface.SERIF, 2));
	         }
	         else 
	         {
		         mpaint.setTypeface(Typeface.create(Typeface.SERIF, 0));
	         }


	          return mpaint.measureText(s,0 , s.length);
	    }

	     
	     
	     /**
	      * The new case flag is compared with the previous call's value before it is overwritten;
	      * restore relies on that result.
	      */
	     public void setSearchData(String text,boolean iscase,boolean isforward)
	     {
	    	if (miscase != iscase)
	    	{
	    		misCaseChg = true;
	    	}
	    	else
	    	{
	    		misCaseChg = false;
	    	}	
	    	
	    	 mtext = text;
	    	miscase = iscase;
	    	misforward = isforward;
	    	
	    	
	     }
	     
	     /**
	      * Copies the group references and the cursor; the group objects themselves are shared
	      * with the live list.
	      */
	     public void save()
	     {
	    	msaveRect.clear();
	    	Iterator it = mresultRect.iterator();
	        while(it.hasNext())
	        {
	        	msaveRect.add(it.next());
	        }
	        
	        mSaveIter = mCurIter;
	     }
	     /**
	      * Always empties the live list first. With unchanged case sensitivity it refills the list
	      * and cursor from the snapshot; otherwise it leaves the list empty with the cursor at 0.
	      */
	     public void restore()
	     {
	    	 mresultRect.clear();
	    	 if (misCaseChg==false)
	    	 {
	    	    Iterator it = msaveRect.iterator();
	    	    while(it.hasNext())
		         {
		    	   mresultRect.add(it.next());
		         }
	    	
	    	     mCurIter = mSaveIter;
                
	    	 }
	    	 else
	    	 {
	    		 mCurIter = 0;
	    	 }
	     }
	     
	     public boolean isEmpty()
	     { 
	    	
	    	return mresultRect.isEmpty() ;
	     }
	     
	     /**
	      * Forward search starts before the first group. Backward search sets size - 1, so with 5
	      * groups the next call to next returns group index 4, the last one.
	      */
	     public void resetIter()
	     {
	    	 if (misforward == true)
	    	 {
	    	               mCurIter = 0;
	    	 }
	    	 else
	    	 {
	    		mCurIter = mresultRect.size() - 1; 
	    	 }
	     }
	     
	     /**
	      * A forward search always advances with next and ignores bNext; only a backward search
	      * lets bNext choose between next and prev.
	      */
	     public Rect findNext(boolean bNext)
	     {
	    	 if (misforward == false)
	    	 {
	    		 if (bNext == false)
	    		 {
	    		   return prev() ;
	    		 }
	    		 else
	    		 {
	    			 return next() ;
	    		 }
	    	 }
	    	 else
	    	 {
	    		 return next();
	    	 }
	    	 
	     }
	     
	     public int getCurrentPos()
	     {
	    	return mCurIter;
	     }
	     
	     /**
	      * The value is not range-checked; next and prev read it as the 1-based cursor.
	      */
	     public void setCurrentPos(int iPos)
	     {
	    	 mCurIter = iPos;
	     }
	     
	     /**
	      * Same position as a backward resetIter: size - 1, for example 4 for five groups.
	      */
	     public void seekEndPos()
	     {
	    	 mCurIter = mresultRect.size() - 1;
	     }

	    
}
