/*
 * Integer codes for slide object kinds, with zero meaning none.
 */
package com.belralin.powerpoint;

public class ObjType {
	public static final int  HYF_NONE = 0,
		HYF_GROUPHEAD =	1,
		HYF_BACKGROUND = 2,
		HYF_TEXTBOX = 3,
		HYF_AUTOSHAPE = 4,
		HYF_GROUPSHAPE = 5,
		HYF_IMAGE = 6;
}
