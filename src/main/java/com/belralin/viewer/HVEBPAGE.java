/*
 * Wraps an integer page handle; the no-argument constructor leaves it at 0, which isEmptyPage
 * reports as an empty page.
 */
package com.belralin.viewer;

///////////////////////////////////////////////////////////////////
//class HVEBPAGE
//
//Desc:
//	page handle
///////////////////////////////////////////////////////////////////
public class HVEBPAGE {
	
	public int ebpage;
	public HVEBPAGE()
	{
		ebpage = 0;
	}
	public HVEBPAGE(int page)
	{		
		ebpage = page;		
	}
	
	
	
	public boolean isEmptyPage()
	{
		if(ebpage == 0)
			return true;
		else
			return false;
	}
}
