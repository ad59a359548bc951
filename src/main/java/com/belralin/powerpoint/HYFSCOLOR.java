/*
 * Holds a float position and an int colour, both zero by default; clone returns a field-by-field
 * copy.
 */
package com.belralin.powerpoint;

public class HYFSCOLOR implements Cloneable{
	float pos;
	int sColor;
	public HYFSCOLOR(){
		pos = 0.0f;
		sColor = 0;
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		HYFSCOLOR obj = null;
		obj = (HYFSCOLOR)super.clone();
		return obj;
	}
	
	public float getpos(){
		return pos;
	}
	public int getsColor(){
		return sColor;
	}
}
