package com.belralin.powerpoint;

/** 对象类型 */
public class ObjType {
	public final static int HYF_NONE = 0;
	public final static int HYF_GROUPHEAD = 1;			//	GroupHead(占位符)
	public final static int HYF_BACKGROUND = 2;			//	背景
	public final static int HYF_TEXTBOX = 3;				//	文本框
	public final static int HYF_AUTOSHAPE = 4;			//	自选图形
	public final static int HYF_GROUPSHAPE = 5;			//	组合
	public final static int HYF_IMAGE = 6;				//	图片
}
