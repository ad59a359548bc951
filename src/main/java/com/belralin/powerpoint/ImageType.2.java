package com.belralin.powerpoint;

/** 图片类型 */
public class ImageType {
	public final static int IMG_NONE = 0;
	public final static int IMG_BMP = 1;				// BMP
	public final static int IMG_JPG = 2;				// JPG
	public final static int IMG_PNG = 3;				// PNG
	public final static int IMG_EMF = 4;				// EMF
	public final static int IMG_WMF = 5;				// WMF
	public final static int IMG_PICT = 6;				// PICT
}
