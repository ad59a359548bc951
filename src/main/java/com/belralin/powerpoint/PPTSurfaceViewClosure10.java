/*
 * Timer task for automatic slide advance: each run turns the surface view to its next page on the
 * timer's thread, logging before and after the call.
 */
package com.belralin.powerpoint;

import android.util.Log;

import java.util.TimerTask;

class PPTSurfaceViewClosure10 extends TimerTask
{
  final PPTSurfaceView surfaceView;

  PPTSurfaceViewClosure10(PPTSurfaceView view) {
    this.surfaceView = view;
  }

  public void run() {
    Log.i("mtimer", "nextPage-----------------------------");
    this.surfaceView.nextPage();
    Log.i("mtimer", "nextPage---------------------------end--");
  }
}
