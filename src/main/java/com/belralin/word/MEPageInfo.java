package com.belralin.word;

/** Size and left margin of the current page, filled by MEGetCurrentPageInfo (pixels). */
public class MEPageInfo {
	public int paperwidth = 0;
	public int paperheight = 0;
	public int margleft = 0;

	public int width()
	{
		return paperwidth;
	}

	public int height()
	{
		return paperheight;
	}
}
