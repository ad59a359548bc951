package com.belralin.word;

/** 字体格式化 */
public class MECharFormat {
	public static final int ME_FACESIZE = 32;
	/** 字体格式掩码 */
	public static final int CHARFORMATMASK_BOLD	      = 1;	///字体粗体掩码
	public static final int CHARFORMATMASK_ITALIC     = 2;  //字体斜体掩码
	public static final int CHARFORMATMASK_FONTSIZE   = 4;  //字体大小掩码
	public static final int CHARFORMATMASK_FONTCOLOR  = 8;  //字体颜色掩码
	public static final int CHARFORMATMASK_BACKGRAOUNDCOLOR = 16; // 背景颜色掩码
	public static final int CHARFORMATMASK_UNDERLINETYPE    = 32 ;//下划线掩码
	public static final int CHARFORMATMASK_FONRFACENAME     = 64 ;//字体掩码

	public static final int CF_UNDERLINENONE   =  0;  ///字体不加下划线状态
	public static final int CF_UNDERLINE	   = 	1;//字体加下划线状态
	public static final int CF_UNDERLINEWORD   =    2;  ///仅对单词加下划线
	public static final int CF_UNDERLINEDOUBLE =    3; ///下划线2条线
	public static final int CF_UNDERLINEDOTTED =    4; ///虚下划线


	//成员变量
	public boolean bBold=false;      //是否该文本是粗体 TRUE 粗体 FALSE 不是粗体
	public boolean bItalic =false;    //是否为斜体显示  TRUE 斜体 FALSE 非斜体
	public float  fontsize=10.0f;    //字体高度
	public int   fontcolor =0xff000000; // 0xff000000 表示黑色
	public int   backgroundcolor =0x00ffffff; //背景颜色
	public byte   underlinetype=0; //下划线类型
	public Short	fontfacename[]=new Short[ME_FACESIZE]; //字体名字
	public int   charformatmask=0;   //掩码 标记该字体格式的哪个找内部文字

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
