/*
 * Holds the formatting of one run of characters: its length, style flag bits, ARGB color, font
 * size, font table index, line-spacing settings and hyperlink kind. The constructor forces the
 * color to be opaque and gives a non-positive size a default. The run length can then be grown or
 * shrunk as characters join or leave the run.
 */
package com.belralin.powerpoint;

public class PPTCharater implements Cloneable 
{
	int flag;
	private int color;
	private short fontSize;
	private int fontIndex;
	private int mnum = 0; // the number of chars
	public boolean linespaceflag = false;
	public int linespacecount = 0; // the line space between characters
	/**
	 * Masks that can be ORed together into flag; C_OWF_UP and C_OWF_DOWN are plain values, not
	 * single bits.
	 */
	static final int C_OWF_I =	0x00000001;
	static final int C_OWF_B =	0x00000002;
	static final int C_OWF_OUTL=  0x00000004;
	static final int C_OWF_SHAD =0x00000008;
	static final int C_OWF_UP = 10;
	static final int C_OWF_DOWN= 12;
	
	// 超级链接类型
	public static final int NONE = 0;
	public static final int LINK_TYPE_URL = 5;
	public static final int LINK_TYPE_EMAIL = 6;
	private int linkType = NONE;
		
	PPTCharater(int num, int currentflag, int readcolor, int size, int index)
	{
		mnum = num;
		flag = currentflag;
		// ORing in 0xff000000 sets the alpha byte so the stored color is opaque, e.g. 0x336699
		// becomes 0xff336699.
		color = (readcolor | 0xff000000);
		fontSize =(short) size;
		fontIndex = index;
		// The check reads the original int, so a zero or negative size becomes 18.
		if(size <= 0) fontSize = 18;
	}
	/**
	 * Object.clone copies every field, and all of them are primitives, so the copy shares no state
	 * with the original.
	 */
	public Object clone() throws CloneNotSupportedException{
		return (PPTCharater) super.clone();
	}
	/**
	 * Grows the run by add characters and returns the new count; reduceNumber does the reverse.
	 */
	public int addNumber(int add)
	{
		mnum += add;
		return mnum;
	}
	public int getColor()
	{
		return color;
	}
	public int getFlag()
	{
		return flag;
	}
	public int getFontSize()
	{
		return fontSize; 
	}
	public int getLineSpaceCount()
	{
		return linespacecount;
	}
	public int getLinkType()
	{
		return linkType;
	}	
	public int getNumber()
	{
		return mnum;
	}
	public int getflag()
	{
		return flag;
	}
	public int getfontIndex()
	{
		return fontIndex;
	}
	public boolean isLinespaceflag() {
		return linespaceflag;
	}
	public int reduceNumber(int reduce)
	{
		mnum -= reduce;
		return mnum;
	}
	public void setColor(int newColor)
	{
		color = newColor;
	}
	public void setFlag(int newFlag)
	{
		flag = newFlag;
	}
	public void setFontSize(short fSize)
	{
		fontSize = fSize;
	}
	public void setLineSpaceCount(int count)
	{
		linespacecount = count;
	}
	public void setLinespaceflag(boolean linespaceflag) {
		this.linespaceflag = linespaceflag;
	}
	public void setLinkType(int type)
	{
		linkType = type;
	}
}
