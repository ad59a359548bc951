/*
 * Timer task that posts message 37 to the activity handler on each run. The handler then does the
 * work on its own thread instead of the timer thread.
 */
package com.belralin.powerpoint;

import android.os.Message;

import java.util.TimerTask;

class PPTActivityClosure5 extends TimerTask {

	PPTActivityClosure5(final PPTActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		Message message = new Message();
		message.what = 37;
		(this.activity.mHandler).sendMessage(message);
	}

	final PPTActivity activity;
}
