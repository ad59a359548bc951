/*
 * Animates a fling on a sheet view by reposting itself on the view's message queue. start turns
 * each axis's fling velocity into a step count and its drag distance into a first step size. Each
 * run then shrinks the step by a fixed amount, moves the content by it and redraws. It stops once
 * both axes have used their step counts, marks itself stopped and calls contentUp; after endFling,
 * the next run makes only that call.
 */
package com.belralin.excel;

import android.util.Log;
import android.view.MotionEvent;

class FlingRunnable implements Runnable {
    final sheetView owner;
    /**
     * Per-step amount that the step magnitude shrinks by, set in start as the first step divided
     * by the step count, so the step reaches about zero when the count runs out.
     */
    float numX;
    float numY;
    private float flingNumber;
    private float flingNumberx;
    private float mDelt;
    private float mDeltx;
    private float mcurFlyNumber;
    private float mcurFlyNumberx;
    /**
     * Only the constructor sets this to false; once true, every run just calls contentUp and
     * returns, and isfling reports false.
     */
    private boolean misStopFling;

    private final int MAX_VELOCITY_PIVOT = 4000;
    private final int MAX_VELOCITY_FLYNUMBER = 60;
    private final int MAX_VELOCITY_DELT = 60;
    private int MIN_VELOCITY_DELTX = 10;
    private int MIN_VELOCITY_DELTY = 10;

    public FlingRunnable(sheetView owner) {
        this.owner = owner;
        flingNumber = 0;
        flingNumberx = 0;
        mDelt = 0;
        mDeltx = 0;
        mcurFlyNumber = 0;
        mcurFlyNumberx = 0;
        misStopFling = false;
        misStopFling = false;
    }

    public void endFling() {
        misStopFling = true;
    }

    public boolean isfling() {
        return !misStopFling;
    }

    public void run() {
        int signX, signY;
        float Deltx, Delt;
        if (misStopFling) {
            owner.contentUp();
            Log.i("FlingRunnable run", "stop1111111");
            return;
        }
        // Counted against flingNumber and flingNumberx at the end of run to decide whether to
        // repost.
        mcurFlyNumber++;
        mcurFlyNumberx++;
        Deltx = mDeltx;
        Delt = mDelt;
        signX = -1;
        if (mDeltx < 0) {
            signX = -1;
        } else {
            signX = 1;
        }
        signY = -1;
        if (mDelt < 0) {
            signY = -1;
        } else {
            signY = 1;
        }
        // Decelerate: shrink each step's magnitude, stopping at zero
         Deltx = Math.abs(Deltx) - Math.abs(numX);
         if (Deltx < 0)
         mDeltx = 0;
         else
         mDeltx = signX*Deltx;
         Delt = Math.abs(Delt) - Math.abs(numY);
         if (Delt < 0)
         mDelt = 0;
         else
         mDelt = signY*Delt;
        Log.i("mcurFlyNumber run", String.valueOf(mcurFlyNumber));
        Log.i("flingNumber run", String.valueOf(flingNumber));
        Log.i("mcurFlyNumberx run", String.valueOf(mcurFlyNumberx));
        Log.i("flingNumberx run", String.valueOf(flingNumberx));
        Log.i("onFling", "mcurFlyNumberx:" + String.valueOf(mcurFlyNumberx));
        Log.i("onFling", "flingNumberx:" + String.valueOf(flingNumberx));
        Log.i("onFling", "mcurFlyNumber:" + String.valueOf(mcurFlyNumber));
        Log.i("onFling", "flingNumber:" + String.valueOf(flingNumber));
        Log.i("onFling", String.valueOf(mDeltx));
        Log.i("onFling", String.valueOf(mDelt));
        // Negated because start stores each delta with the opposite sign to its velocity, so the
        // move has the velocity's sign.
        owner.TouchEventMoveControl((int) -mDeltx, (int) -mDelt);
        owner.invalidate();
        // Reposts while either axis has steps left; an axis whose count ran out keeps moving by a
        // step clamped near zero.
        if (mcurFlyNumber < flingNumber || mcurFlyNumberx < flingNumberx) {
            owner.post(this);
        } else {
            owner.removeCallbacks(this);
            misStopFling = true;
            Log.i("FlingRunnable run", "stop2222222");
            owner.contentUp();
        }
    }

    public void start(MotionEvent e1, MotionEvent e2, float velocityX,
                      float velocityY) {
        float VelocityX, VelocityY;
        int signX, signY;
        Log.i("fling velocity", String.valueOf(velocityY));
        VelocityY = Math.abs(velocityY);
        signY = 1;
        // A positive velocity gives a negative step, which run negates again before moving.
        if (velocityY > 0) {
            signY = -1;
        }
        VelocityX = Math.abs(velocityX);
        signX = 1;
        if (velocityX > 0) {
            signX = -1;
        }
        // Example: velocityY 2000 gives 2000*60/4000 = 30 steps; a 250 px drag gives 250*60/500 =
        // 30, so numY is 1 and the first run moves 29 px, ending at 0 after 30 runs.
        flingNumber = VelocityY * MAX_VELOCITY_FLYNUMBER
                / MAX_VELOCITY_PIVOT;
        mDelt = Math.abs((int) (e1.getY() - e2.getY()));
        mDelt = mDelt * MAX_VELOCITY_DELT / 500;
        mDelt *= signY;
        numY = mDelt / flingNumber;
        flingNumberx = VelocityX * MAX_VELOCITY_FLYNUMBER / MAX_VELOCITY_PIVOT;
        mDeltx = Math.abs((int) (e1.getX() - e2.getX()));
        mDeltx = mDeltx * MAX_VELOCITY_DELT / 500;
        mDeltx *= signX;
        numX = mDeltx / flingNumberx;
        owner.post(this);
    }
}
