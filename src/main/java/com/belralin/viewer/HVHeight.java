/*
 * Mutable holder for one page height as an int, which starts at 0 unless a value is given.
 */
package com.belralin.viewer;

///////////////////////////////////////////////////////////////////
//class HVHeight
//
//Desc:
//	height of page
///////////////////////////////////////////////////////////////////
public class HVHeight
{
	public int height;
	
	public HVHeight()
	{
		height = 0;
	}
	
	public HVHeight(int value)
	{
		height = value;
	}
}
