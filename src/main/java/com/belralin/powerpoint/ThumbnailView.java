/*
 * Shows a thumbnail by drawing a Picture scaled into the view, inset by the offsets stored in
 * setPadding. The picture comes from the constructor or setPicture. It can also be read from the
 * file path given at construction on the first draw, then kept in tpic so later draws reuse it
 * instead of reading the file again.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ThumbnailView extends View {
	private Context tcontext;
	private Picture tpic;
	private Canvas tcanvas;
	private int twidth, theight;
	private int ttop = 0;
	private int tleft = 0;
	private int tbottom = 0;
	private int tright = 0;
	private String name = "";

	public ThumbnailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThumbnailView(Context context) {
		super(context);
	}

	public ThumbnailView(Context context, Canvas canvas) {
		super(context);
		tcanvas = canvas;
		tcontext = context;
	}

	public ThumbnailView(Context context, String path) {
		super(context);
		tcontext = context;
		name = path;
	}

	public ThumbnailView(Context context, Picture pic) {
		super(context);
		tpic = pic;
		tcontext = context;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// The edges are pulled in by the stored padding; e.g. width 200 with left 10 and right 10
		// spans x 10..190.
		Rect rect = new Rect(0 + tleft, 0 + ttop, getWidth() - tright,
				getHeight() - tbottom);
		if (tpic != null) {
			canvas.drawPicture(tpic, rect);
		} else if (name != null && !"".equals(name)) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(new File(name));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			// Once cached in tpic, the next onDraw takes the first branch and the file is not
			// reopened.
			tpic = Picture.createFromStream(fis);
			canvas.drawPicture(tpic, rect);
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		canvas.save();
	}

	public void setHeight(int h) {
		theight = h;
	}

	/**
	 * The offsets are also kept locally because onDraw uses them to inset the drawing rectangle.
	 */
	public void setPadding(int left, int top, int right, int bottom) {
		tleft = left;
		ttop = top;
		tright = right;
		tbottom = bottom;
		super.setPadding(left, top, right, bottom);
	}

	public void setPicture(Picture pic) {
		tpic = pic;
	}

	public void setTcanvas(Canvas canvas) {
		tcanvas = canvas;
	}

	public void setWidth(int w) {
		twidth = w;
	}
}
