/*
 * Integer codes for image formats, with zero meaning no image.
 */
package com.belralin.powerpoint;

public class ImageType {
	public static final int IMG_NONE = 0,
			IMG_BMP = 1,
			IMG_JPG = 2,
			IMG_PNG = 3,
			
			IMG_EMF = 4,
			
			IMG_WMF = 5,
			
			IMG_PICT = 6;
}
