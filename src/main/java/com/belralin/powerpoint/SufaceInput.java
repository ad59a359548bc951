/*
 * SurfaceView that takes soft-keyboard text and paints the accumulated string in red on a white
 * background. The input method is given a MyInputConnection whose commitText appends to
 * inputString. When run executes on a thread, it repaints the surface in an endless loop, and
 * surfaceChanged asks the input method to show the keyboard.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class SufaceInput extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	SurfaceHolder holder = null;
	/**
	 * Drawn as is until the first committed text is appended to it.
	 */
	String inputString = "xyz";
	InputMethodManager input = null;

	public SufaceInput(Context context) {
		super(context);
		holder = getHolder();
		holder.addCallback(this);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		input = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return new MyInputConnection(this, false);
	}

	@Override
	public void run() {
		// The loop has no exit; lockCanvas returns null while the surface is not ready, so it
		// simply tries again.
		while (true) {
			Canvas canvas = holder.lockCanvas();
			if (canvas == null) {
				continue;
			}
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			canvas.drawColor(Color.WHITE);
			canvas.drawText(inputString, 100, 100, paint);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		input.showSoftInput(this, 0);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	static class MyInputConnection extends BaseInputConnection {
		final SufaceInput surface;

		public MyInputConnection(SufaceInput surface, boolean fullEditMode) {
			super(surface, fullEditMode);
			this.surface = surface;
		}

		@Override
		public boolean commitText(CharSequence text, int newCursorPosition) {
			// Each commit is appended and true is returned without calling the base method, so the
			// base class's own editable text is not updated.
			surface.inputString += text.toString();
			return true;
		}
	}
}
