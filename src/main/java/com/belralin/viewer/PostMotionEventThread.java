/*
 * Re-dispatches a copied touch event to the viewer every 200 ms until stopped. setEvent must come
 * before start, because run reads mEvent on its first pass. safeStop sets misStop and then polls
 * every 200 ms until run clears misRuning; it returns at once if run has not set misRuning.
 */
package com.belralin.viewer;

import android.util.Log;
import android.view.MotionEvent;

class PostMotionEventThread extends Thread {
	private MotionEvent mEvent;
	public boolean misRuning = false;
	public boolean misStop = false;
	
	private HYFDocviewer viewer;
	
	
	public PostMotionEventThread(HYFDocviewer Vviewer) {
		super();
		viewer = Vviewer;
	}

	public boolean isRunning(){
		return misRuning;
	}

	public synchronized void run() {

		misRuning = true;
		while (!misStop) {
			Log.i("PostMotionEventThread", "Before dispatch motion event: edge flag = "
					+ mEvent.getEdgeFlags());
			viewer.dispatchTouchEvent(mEvent);

			try {
				sleep(200);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
		misRuning = false;

	}

	public void safeStop() {
		if (misRuning) {
			misStop = true;
			while (misRuning) {
				try {
					sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

	}


	public void setEvent(MotionEvent event) {
		// obtain makes a separate copy, so the caller may recycle its own event.
		this.mEvent = MotionEvent.obtain(event);
	}

}
