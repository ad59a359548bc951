/*
 * Control element that closes the most recent drawing scope. It runs only when the clip-path stack
 * is non-empty: it pops the stack's top entry, decrements the shared depth counter and restores
 * the canvas.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class ElementRestoreState extends HVElement{

	public ElementRestoreState()
	{
		objType=3; // control element
		GraType=22; // restore state
	}
	
	@Override
	public void clear() {
	}

	@Override
	public void draw(Canvas canvas, Paint paint, int[] drawdepth, Vector cpStack) {
	    if (cpStack.size() > 0) {
            cpStack.remove(cpStack.size() - 1);
            drawdepth[0]--;
            canvas.restore();
          }

	}

	public int getRelativeOffsetV(int clientTop) {
		return 0;
	}


}
