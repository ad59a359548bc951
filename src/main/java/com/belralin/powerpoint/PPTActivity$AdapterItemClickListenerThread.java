/*
 * Runs a background polling loop that turns thumbnail clicks into slide changes on the owning
 * PPTActivity. Code outside this class sets isRun after a click; the loop then compares
 * adapterItemClickTime with the previous click time. Clicks at least one second apart move
 * mSurfaceView to selection + 1 at once, redraw it and post message 58 to mHandler. Closer clicks
 * only set thumbChangeSlide, and the idle loop applies that pending change after about 800 ms with
 * no new click. safeStop ends the loop.
 */
package com.belralin.powerpoint;

import android.os.Message;
import android.util.Log;

class PPTActivity$AdapterItemClickListenerThread extends Thread {
    public boolean isRun = false;
    /**
     * Starts at construction time, so the first click is measured against thread creation: created
     * at 1000 and clicked at 1500 gives a 500 ms gap and a deferred change.
     */
    private long clickTime = System.currentTimeMillis();
    private boolean mforceQuit = false;
    private long preTime;
    /**
     * Grows by 200 per idle sleep; 200-ms steps first reach 700 at 800, so a pending change is
     * applied after the fourth sleep.
     */
    private long waitTime = 0;
    final PPTActivity this$0;

    PPTActivity$AdapterItemClickListenerThread(PPTActivity this$0) {
        this.this$0 = this$0;
    }

    private void forceQuit() {
        this.mforceQuit = true;
    }

    /**
     * Both the immediate and the deferred path call this after moving the slide, posting what=58
     * through a Message obtained from mHandler.
     */
    private void sendMessage() {
        Message msg = this.this$0.mHandler.obtainMessage();
        msg.what = 58;
        this.this$0.mHandler.sendMessage(msg);
    }

    @Override
    public void run() {
        while (!this.mforceQuit) {
            while (!this.isRun && !this.mforceQuit) {
                try {
                    sleep(200);
                    this.waitTime += 200;
                    if (this.waitTime >= 700) {
                        this.waitTime = 0;
                        if (this.this$0.thumbChangeSlide) {
                            Log.i("PPT--MSG", "itme click waitTime :  " + this.waitTime);
                            // When the pending slide already shows, for example selection 4 with
                            // slide 5 current, nothing is redrawn and thumbChangeSlide stays set.
                            if (this.this$0.selection + 1 != this.this$0.mSurfaceView.mcurrentSlideNumber) {
                                this.this$0.mSurfaceView.mcurrentSlideNumber = this.this$0.selection + 1;
                                this.this$0.mSurfaceView.updateOnce();
                                sendMessage();
                                this.this$0.thumbChangeSlide = false;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (this.mforceQuit) {
                break;
            }
            // Clearing the idle count here gives each click a full wait before any deferred change
            // is applied.
            this.waitTime = 0;
            this.preTime = this.clickTime;
            this.clickTime = this.this$0.adapterItemClickTime;
            Log.i("PPT--MSG", "(Math.abs(preTime - clickTime)) :  " + Math.abs(this.preTime - this.clickTime));
            // A previous click at 10000 and this one at 10400 give 400, so the change is deferred;
            // 11200 would give 1200 and apply at once.
            if (Math.abs(this.preTime - this.clickTime) >= 1000) {
                this.this$0.thumbChangeSlide = false;
                this.this$0.mSurfaceView.mcurrentSlideNumber = this.this$0.selection + 1;
                this.this$0.mSurfaceView.updateOnce();
                sendMessage();
            } else {
                this.this$0.thumbChangeSlide = true;
            }
            // Drops back into the idle loop until isRun is set again.
            this.isRun = false;
        }
        super.run();
    }

    /**
     * Only signals the loop and returns without waiting; the thread notices within one 200 ms
     * sleep.
     */
    public void safeStop() {
        if (isAlive()) {
            this.isRun = false;
            this.mforceQuit = true;
        }
    }
}
