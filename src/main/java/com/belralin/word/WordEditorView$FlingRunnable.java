/*
 * start turns the fling into a step count and a step size and posts the runnable on the view. Each
 * run scrolls the engine once, redraws, and posts itself again until the count is used up or
 * endFling is called. resizeOnDraw then runs once.
 */
package com.belralin.word;

import android.util.Log;
import android.view.MotionEvent;

// Inertial scroll of the Word page after a fling: steps posted on the view, slowing down, then the page is laid out and drawn again.
class WordEditorView$FlingRunnable implements Runnable
{
	private static final int MAX_VELOCITY_PIVOT = 4000;
	private static final int MAX_VELOCITY_FLYNUMBER = 60;
	private static final int MAX_VELOCITY_DELT = 60;
	private static final int MIN_VELOCITY_DELT = 10;
	private static final int MOVEDELTAY = 16;
	final WordEditorView this$0;
	private int flingNumber = 0;
	private int mcurFlyNumber = 0;
	private int mDelt = 0;
	private boolean misStopFling = false;

	public WordEditorView$FlingRunnable(WordEditorView view)
	{
		this.this$0 = view;
	}

	public boolean isfling()
	{
		return !misStopFling;
	}

	public void endFling()
	{
		misStopFling = true;
	}

	public void start(MotionEvent down, MotionEvent up, int velocity)
	{
		Log.i("fling velocity", String.valueOf(velocity));
		// Example: a velocity of 2000 gives 2000 * 60 / 4000 = 30 steps; a drag of 250 pixels
		// gives a step of 250 * 60 / 500 = 30, negative when the velocity is negative.
		flingNumber = Math.abs(velocity) * MAX_VELOCITY_FLYNUMBER / MAX_VELOCITY_PIVOT;
		if (flingNumber == 0) {
			flingNumber = 1;
		}
		mDelt = Math.abs((int) (down.getY() - up.getY())) * MAX_VELOCITY_DELT / 500;
		if (velocity < 0) {
			mDelt = -mDelt;
		}
		this.this$0.post(this);
	}

	public void run()
	{
		if (misStopFling) {
			this.this$0.resizeOnDraw();
			return;
		}
		mcurFlyNumber ++;
		// The last 20 steps move at 10, so a fling of 21 steps or fewer runs at that speed from
		// its first step.
		if (mcurFlyNumber + 20 >= flingNumber) {
			mDelt = (mDelt < 0 ? -1 : 1) * MIN_VELOCITY_DELT;
		}
		try {
			if (this.this$0.we.isReflow()) {
				NativeInterface.MEOnCustomScroll(WordEditorView.mwe, WordEditorView.renderdevice, 0, mDelt);
			} else {
				// the finger moving down shows the lines above, as a drag does
				int n = Math.abs(mDelt) / MOVEDELTAY + 1;
				for (int i = 0; i < n; i ++) {
					NativeInterface.MEOnVScroll(WordEditorView.mwe, WordEditorView.renderdevice, mDelt > 0 ? 0 : 1);
				}
			}
		}
		catch (WordEditorException e) {
			Log.i("WordEditor", e.getMessage());
		}
		this.this$0.invalidate();
		if (mcurFlyNumber >= flingNumber) {
			this.this$0.removeCallbacks(this);
			misStopFling = true;
			this.this$0.resizeOnDraw();
		} else {
			this.this$0.post(this);
		}
	}
}
