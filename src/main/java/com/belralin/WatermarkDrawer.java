/*
 * Draws a translucent red text watermark along the diagonal of a canvas area, unless touch editing
 * is enabled or the device model check fails.
 */
package com.belralin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public final class WatermarkDrawer
{
	public static void drawWatermark(Canvas cs, float width, float height, float h)
	{
		if (AppConfig.enableTouch == true || AppConfig.checkModelSupported() == false) {
			return;
		}
		String username;
		// The configured text is used when either flag is set; otherwise the default text is
		// drawn.
		if (AppConfig.useWatermarkText == true || AppConfig.forceWatermarkText == true) {
			username = AppConfig.watermarkText;
		} else {
			username = AppConfig.defaultWatermarkText;
		}
		Path path = new Path();
		// The line runs from bottom-left to top-right, with both ends raised by h.
		path.moveTo(0, height - h);
		path.lineTo(width, 0 - h);
		path.close();
		Paint textPaint1 = new Paint();
		textPaint1.setColor(0x88FF0000);
		textPaint1.setTextSize(35);
		textPaint1.setAntiAlias(true);
		Rect rect = new Rect();
		textPaint1.getTextBounds(username, 0, username.length(), rect);
		double hypotenuse = Math.sqrt(width * width + height * height);
		// This centers the text on the diagonal. For width 300 and height 400 the diagonal is 500,
		// so text 200 pixels wide starts 150 pixels in.
		int hOffset = ((int) hypotenuse - (rect.right - rect.left)) / 2;
		// The vertical offset of 17 draws the text slightly below the line.
		cs.drawTextOnPath(username, path, hOffset, 17, textPaint1);
	}
}
