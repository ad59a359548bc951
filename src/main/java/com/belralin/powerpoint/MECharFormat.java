package com.belralin.powerpoint;

public class MECharFormat {
	public boolean bBold;
	public boolean bItalic;
	public float fontsize = 10.0f;
	public int fontcolor = 0xff000000;
	public int backgroundcolor = 0x00ffffff;
	public byte underlinetype;
	public Short fontfacename[] = new Short[ME_FACESIZE];
	public int   charformatmask;

	public static final int ME_FACESIZE  = 32,
		CHARFORMATMASK_BOLD =      0x00000001,
		CHARFORMATMASK_ITALIC =    0x00000002,
		CHARFORMATMASK_FONTSIZE	=  0x00000004,
		CHARFORMATMASK_FONTCOLOR  = 0x00000008,
		CHARFORMATMASK_BACKGRAOUNDCOLOR = 0x00000010,
		CHARFORMATMASK_UNDERLINETYPE = 0x00000020,
		CHARFORMATMASK_FONRFACENAME = 0x00000040;
	public static final int  CF_UNDERLINENONE = 0,
		CF_UNDERLINE	= 	1,
		CF_UNDERLINEWORD =	2,
		CF_UNDERLINEDOUBLE = 3,
		CF_UNDERLINEDOTTED = 4;

	public MECharFormat()
	{	
		bBold = false;
		bItalic = false;
		fontsize = 10.0f;
		fontcolor = 0xff000000;
		backgroundcolor = 0x00ffffff;
		underlinetype = 0;
		charformatmask = 0;
	}
}
