/*
 * Pastes a slide when the document has a current slide. After pasteSlide it sends message 0 to the
 * activity handler and shows an "inserted" toast. It then rebuilds the slide bitmaps on background
 * threads, using the new total slide count.
 */
package com.belralin.powerpoint;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

class PPTActivityClosure37 implements android.view.View.OnClickListener {

	PPTActivityClosure37(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		// getDoument() is dereferenced directly, so the document must already be loaded.
		if (PPTActivity.getDoument().getCurrentSlide() != null) {
			activity.mSurfaceView.pasteSlide();
			Message message = new Message();
			message.what = 0;
			(activity.mHandler).sendMessage(message);
			Toast.makeText(activity, "已插入", Toast.LENGTH_SHORT).show();
			activity.mSurfaceView.CreateSlideBitmapInThread(
					PPTActivity.mdocument.getAllSlide().size());
			activity.mSurfaceView.ReCreateBitmapInThread();
		}
	}

	final PPTActivity activity;
}
