/*
 * Forwards press, drag, fling and tap events from a GestureDetector to the WordEditorView. Events
 * whose MotionEvent is null are skipped and reported as handled.
 */
package com.belralin.word;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belralin.graphic.graphicPainter;

// Gesture listener of the Word editor's page: press, drag, fling and tap go to WordEditorView; a tap also shows the zoom bar.
class wordGuestLister implements GestureDetector.OnGestureListener
{
	private WordEditorView mview = null;
	private WordEditor meditor = null;

	public wordGuestLister(WordEditorView view, MobileWordEditor mwe, WordEditor editor, graphicPainter painter)
	{
		mview = view;
		meditor = editor;
	}

	public boolean onDown(MotionEvent e)
	{
		if (e != null)
			return mview.contentDown(e);
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Only the vertical velocity is passed on, cut to an int; the fling scrolls vertically
		// only.
		if (e1 != null && e2 != null)
			mview.fiingView(e1, e2, (int) velocityY);
		return true;
	}

	public void onLongPress(MotionEvent e)
	{
	}

	/**
	 * The distances are not used; contentMove gets the first event and the current event.
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		if (e1 != null && e2 != null)
			mview.contentMove(e1, e2);
		return true;
	}

	public void onShowPress(MotionEvent e)
	{
	}

	public boolean onSingleTapUp(MotionEvent e)
	{
		if (e != null) {
			// The zoom bar is shown on each single tap, before contentUp handles the tap.
			meditor.showZoomBar();
			return mview.contentUp(e);
		}
		return true;
	}
}
