/*
 * Animates a vertical fling by posting itself to the screen view's queue, moving content by mDelt
 * pixels each frame. start sets the frame count and step from the gesture. run advances one frame
 * and slows to a fixed step near the end. On the last frame, or once stopped, it re-issues a touch
 * at the viewer's stored start point and refreshes the page when asked to. endFling sets the flag
 * that the next run uses to end.
 */
package com.belralin.viewer;

import android.util.Log;
import android.view.MotionEvent;

class FlingRunnable implements Runnable {
	private  int flingNumber = 0;
	private  int mDelt = 0;
	private  int mcurFlyNumber = 0;
	HYFDocviewer viewer;
	private boolean misStopFling = false;

	public FlingRunnable( HYFDocviewer docviewer ) {
		viewer = docviewer;
		misStopFling = false;
	}	
	
	
	private final int MAX_VELOCITY_PIVOT = 4000;
	private final int MAX_VELOCITY_FLYNUMBER = 60;
	private final int MAX_VELOCITY_DELT = 60;
	private final int MIN_VELOCITY_DELT = 10;

	public void endFling() {
		
		misStopFling = true;
	}

	public boolean isfling(){
		return !misStopFling;
	}
	
	public void run() {

		if (misStopFling) {
			viewer.onTouch( viewer.mstartx,  viewer.mstarty);
			if(viewer.mscreenView.isrefreshPage()){
				viewer.mscreenView.refreshPage();
			}
			return;
		}

		mcurFlyNumber++;
		// During the last 20 frames the step drops to 10 pixels, keeping its sign.
		if (mcurFlyNumber + 20 >= flingNumber) {

			mDelt = (mDelt<0?-1:1) * MIN_VELOCITY_DELT;

		}

		// Reaching a stop only sets the flag; the frame still reposts, and the next run ends
		// through the early branch.
		if(viewer.isstopfiingView( 0, -mDelt )){
			misStopFling = true;
		}else{
			viewer.mscreenView.moveContent( 0, -mDelt, true );
		}
		
		if (mcurFlyNumber == flingNumber) {
			viewer.mscreenView.removeCallbacks(this);
			misStopFling = true;
			viewer.onTouch( viewer.mstartx,  viewer.mstarty);
			if(viewer.mscreenView.isrefreshPage()){
				viewer.mscreenView.refreshPage();
			}

			
			Log.i("FlingRunnable run", "stop");
		} else {

			viewer.mscreenView.post(this);
		}
	}

	public void start(MotionEvent Mdown, MotionEvent Mup,
			int velocity, float fps ) {
		Log.i("fling velocity",String.valueOf(velocity));
		int curVel = (int)(Math.abs(velocity) * fps);
		int dir = velocity>0 ? -1:1;
		// Velocity 2000 at fps 1 gives curVel 2000 and 2000*60/4000 = 30 frames; a result of 0
		// becomes 1.
		this.flingNumber = curVel*MAX_VELOCITY_FLYNUMBER / MAX_VELOCITY_PIVOT;
		
		if(flingNumber==0){
			flingNumber =1;
		}
		mDelt = Math.abs((int)(Mdown.getY() - Mup.getY()));
		// A 250-pixel drag gives 250*60/500 = 30 pixels per frame. A positive velocity makes mDelt
		// negative, and run moves by -mDelt.
		mDelt = mDelt * MAX_VELOCITY_DELT / 500;
		mDelt *= dir ;
		viewer.mscreenView.post(this);
	}

}
