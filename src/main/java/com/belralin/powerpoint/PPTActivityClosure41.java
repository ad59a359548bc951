/*
 * Launches the camera capture intent for a result with request code 12. First it stores the
 * layout's imageView in activity.imageView.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.XOfficeRegMobile.R;

class PPTActivityClosure41
		implements android.view.View.OnClickListener {

	PPTActivityClosure41(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		activity.imageView = (ImageView) activity
				.findViewById(R.id.imageView);
		Intent intent = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		activity.startActivityForResult(intent, 12);
	}

	final PPTActivity activity;
}
