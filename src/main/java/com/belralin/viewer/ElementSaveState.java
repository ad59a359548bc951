/*
 * Control element that opens a drawing scope. It increments the shared depth counter, pushes an
 * empty ClipPath onto the stack and saves the canvas, all of which a later restore-state element
 * (type 22) undoes.
 */
package com.belralin.viewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class ElementSaveState extends HVElement{
    public ElementSaveState() {
        this.objType = 3; // control element
        this.GraType = 21; // save state
      }


	@Override
	public void clear() {
	}

	@Override
	public void draw(Canvas canvas, Paint paint, int[] drawdepth, Vector cpStack) {
	    drawdepth[0]++;
	    ClipPath cpTmp = new ClipPath();
	    cpTmp.cPath.clear();
	    cpStack.add(cpTmp);
	    canvas.save();
	}

	@Override
	public int getRelativeOffsetV(int clientTop) {
		return 0;
	}

}
