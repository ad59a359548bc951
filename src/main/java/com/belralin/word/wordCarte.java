package com.belralin.word;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

// Caret and shown range of the Word view, filled by MEGetWordCarteAndBeginLineNumber; draws the caret and the reflow scroll bar.
public class wordCarte {
	public int offy = 0;         //vertical offset of the view
	public int carteStart = 0;   //cp of the caret
	public int beginStart = 0;   //first cp shown
	public int endStart = 0;     //last cp shown
	public int maxCp = 0;        //cps in the document
	public int cartex = 0;       //caret: x, top and bottom in view pixels
	public int cartetop = 0;
	public int cartebottom = 0;

	public void drawCart(Canvas canvas, Paint paint)
	{
		if (cartebottom <= cartetop) {
			return;
		}
		int color = paint.getColor();
		paint.setColor(Color.BLACK);
		canvas.drawLine(cartex, cartetop, cartex, cartebottom, paint);
		paint.setColor(color);
	}

	public void drawScroll(Canvas canvas, Paint paint, int viewwidth, int viewheight)
	{
		if (maxCp <= 0) {
			return;
		}
		int shift = offy < 0 ? offy : 0;   //onDraw has translated the canvas by offy when negative
		float top = (float)viewheight * beginStart / maxCp - shift;
		float bottom = (float)viewheight * endStart / maxCp - shift;
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(viewwidth - 6, top, viewwidth - 2, Math.max(bottom, top + 10), paint);
		paint.setColor(color);
		paint.setStyle(style);
	}
}
