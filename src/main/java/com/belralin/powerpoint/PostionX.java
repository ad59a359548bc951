/*
 * Mutable holder for one x coordinate, read directly or through getx.
 */
package com.belralin.powerpoint;

public class PostionX
{
	public int x;

	public int getx()
	{
		return x;
	}

}
