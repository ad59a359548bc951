/*
 * Opens the InsertShape screen for a result with request code 15, but only once an insert position
 * exists on the surface view. A point at (0, 0) counts as unset and shows the insert prompt
 * instead.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.InsertShape;

class PPTActivityClosure44
		implements android.view.View.OnClickListener {

	PPTActivityClosure44(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		// 判断是否选择了插入的位置
		Point point = activity.mSurfaceView.getPoint();
		if (point.x == 0 && point.y == 0) {
			Toast.makeText(activity,
					R.string.ppt_insert_shape_prompt, Toast.LENGTH_SHORT)
					.show();
		} else {
			// All selections on the surface are cleared before the shape screen opens.
			if (activity.mSurfaceView != null) {
				activity.mSurfaceView.cancelAllSelect();
			}
			Intent intent = new Intent();
			intent.setClass(activity, InsertShape.class);
			activity.startActivityForResult(intent, 15);
		}
	}

	final PPTActivity activity;
}
