/*
 * Starts inserting a text box. It hides the insert bar if that bar is open, checks that an insert
 * position was chosen, clears all selections and then broadcasts the insert-textbox action.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.Toast;

class PPTActivityClosure42
		implements android.view.View.OnClickListener {

	PPTActivityClosure42(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {

		if (activity.mEditInsert.isShown()) {
			activity.mEditInsert.hidenow();
		}
		// 判断是否选择了插入的位置
		Point point = activity.mSurfaceView.getPoint();
		// (0, 0) means no position was chosen; only a toast is shown and nothing is broadcast.
		if (point.x == 0 && point.y == 0) {
			Toast.makeText(activity, "请选择插入位置",
					Toast.LENGTH_SHORT).show();
		} else {
			if (activity.mSurfaceView != null) {
				activity.mSurfaceView.cancelAllSelect();
			}

			Intent intent = new Intent(
					"com.hyf.action.INSERT_TEXTBOX");
			activity.sendBroadcast(intent);
		}

	}

	final PPTActivity activity;
}
