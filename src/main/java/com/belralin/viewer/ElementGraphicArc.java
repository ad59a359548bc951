/*
 * An arc element that draws nothing and reports 0 for any vertical offset query.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class ElementGraphicArc extends ElementPen {

	@Override
	public void clear() {
	}

	@Override
	public void draw(Canvas canvas, Paint paint, int[] clipcount,
			Vector clipPaths) {
	}

	@Override
	public int getRelativeOffsetV(int offsetV) {
		return 0;
	}

}
