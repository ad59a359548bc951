/*
 * Wraps an integer document handle with a destroyed flag; both fields are volatile so a change
 * made on one thread is seen by others, and a handle of 0 counts as empty.
 */
package com.belralin.viewer;

///////////////////////////////////////////////////////////////////
//class HVEBDOCUMENT
//
//Desc:
//	Document handle
///////////////////////////////////////////////////////////////////
public class HVEBDOCUMENT
{
	public volatile int ebdocument;
	private volatile boolean mDestroyed;
	
	public HVEBDOCUMENT()
	{
		mDestroyed = false;
		ebdocument = 0;
	}
	
	public HVEBDOCUMENT(int doc)
	{
		mDestroyed = false;
		ebdocument = doc;
	}
	
	public void setDestroyed(boolean bl)
	{
		mDestroyed = bl;
	}
	
	public boolean isDestroyed()
	{
		return mDestroyed;
	}
	
	public boolean isEmpty()
	{
		return (ebdocument == 0);
	}
}
