/*
 * Draws a semi-transparent red watermark string diagonally across a canvas when
 * AppConfig.checkModelSupported() holds, choosing the editor or reader text from the edit flags.
 */
package com.belralin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class ShowDemoInfo {
	
	public static void ShowDemo(Canvas canvas, float width, float hight, float offy )
	{
		
		if(AppConfig.checkModelSupported())
		{		

			final int demotextsize = 30; 
			String demo;
			if (AppConfig.wordEditEnabled || AppConfig.excelEditEnabled) //editor
			{
				demo = AppConfig.demoStringEditor;
			}
			else //reader
			{
				demo = AppConfig.demoStringReader;
			}				

			int fontsize = 30; 

			// diagonal line from bottom-left to top-right
			Path path = new Path();
			// The path runs from bottom-left to top-right, with both ends shifted up by offy.
			path.moveTo(0, hight - offy);			
			path.lineTo(width, 0 - offy);
			path.close();		

			Paint painter = new Paint();
			painter.setColor(0x88FF0000);
			painter.setTextSize(fontsize);
			painter.setAntiAlias(true);			

			Rect bounds = new Rect();
			painter.getTextBounds(demo, 0, demo.length(), bounds);
			
			// Centres the text along the diagonal: for width 300 and hight 400 the diagonal is
			// 500, so text 200 wide starts 150 along the path.
			int length = (int) Math.sqrt(width*width+hight*hight);			
			int len = (length - (bounds.right - bounds.left))/2;
			
			// A vOffset of demotextsize / 2 = 15 places the text below the line.
			canvas.drawTextOnPath(demo, path, len, demotextsize/2, painter);
		}
		
	}

}
