package com.belralin.viewer;

// Rectangle of a page to render, in page pixels (passed to HVebRender / HVebTxtRender).
public class HVRect
{
	public int left;
	public int top;
	public int right;
	public int bottom;

	public HVRect(int l, int t, int r, int b)
	{
		left = l;
		top = t;
		right = r;
		bottom = b;
	}
}
