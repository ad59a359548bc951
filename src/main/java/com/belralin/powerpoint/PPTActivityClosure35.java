/*
 * Opens the NewSlide screen for a result with request code 16. It passes the current slide number
 * as currentslidenum and 0 as newppt.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.view.View;

class PPTActivityClosure35
		implements android.view.View.OnClickListener {

	PPTActivityClosure35(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		// The cursor, the selection and the surface's editor mode are all cancelled before the
		// other screen starts.
		activity.cancelCursorAndSelect();
		activity.mSurfaceView.cancelEditorModeOfCart();
		Intent intent = new Intent();
		intent.putExtra("currentslidenum",
				activity.mSurfaceView.mcurrentSlideNumber);
		intent.putExtra("newppt", 0);
		intent.setClass(activity, NewSlide.class);
		activity.startActivityForResult(intent, 16);
	}

	final PPTActivity activity;
}
