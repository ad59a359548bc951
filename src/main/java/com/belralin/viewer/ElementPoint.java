/*
 * Mutable pair of float coordinates, set together through setall.
 */
package com.belralin.viewer;

public class ElementPoint 
{
	public float x;
	public float y;

    public ElementPoint()
    {
    }
	
	public void setall(float f1,float f2)
	{
		x=f1;
		y=f2;
	}
}
