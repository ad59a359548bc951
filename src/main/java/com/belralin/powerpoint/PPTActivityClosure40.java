/*
 * Inserts a picture at the position chosen on the surface view. A point of (0, 0) counts as no
 * position chosen, and only a toast asking for an insert position is shown. Otherwise
 * activity.imageView is looked up before InserPicture runs.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

class PPTActivityClosure40
		implements android.view.View.OnClickListener {

	PPTActivityClosure40(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		if (activity.mSurfaceView.getPoint().x == 0
				&& activity.mSurfaceView.getPoint().y == 0)
		{
			Toast.makeText(activity, "请选择插入位置", Toast.LENGTH_SHORT)
					.show();
		} else {
			activity.imageView = (ImageView) activity
					.findViewById(R.id.imageView);
			activity.InserPicture();
		}
	}

	final PPTActivity activity;
}
