/*
 * Passes the gestures of the document view to HYFDocviewer. Down, scroll, fling and single tap are
 * forwarded, and long press and show press are ignored. A call with a null event returns true
 * without reaching the viewer.
 */
package com.belralin.viewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Gesture listener of the document view: press, drag, fling and tap go to the viewer activity.
class ViewerGuestLister implements GestureDetector.OnGestureListener
{
	private HYFDocviewer mviewer = null;

	public ViewerGuestLister(HYFDocviewer viewer)
	{
		mviewer = viewer;
	}

	public boolean onDown(MotionEvent e)
	{
		if (e != null)
			return mviewer.contentDown(e);
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Only the vertical speed is passed on, cut to an int, so sideways flings have no effect.
		if (e1 != null && e2 != null)
			mviewer.fiingView(e1, e2, (int) velocityY);
		return true;
	}

	public void onLongPress(MotionEvent e)
	{
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		if (e1 != null && e2 != null)
			mviewer.contentMove(e1, e2);
		return true;
	}

	public void onShowPress(MotionEvent e)
	{
	}

	public boolean onSingleTapUp(MotionEvent e)
	{
		if (e != null)
		{
			// The on-screen controls are shown on every single tap, before the viewer handles the
			// release.
			mviewer.showOnScreenControls();
			return mviewer.contentUp(e);
		}
		return true;
	}
}
