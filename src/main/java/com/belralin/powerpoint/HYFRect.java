package com.belralin.powerpoint;

// Gradient rectangle of a fill (fractions of the shape's box), as PPTFill uses it.
public class HYFRect implements Cloneable {
	public int left;
	public int top;
	public int right;
	public int bottom;

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
