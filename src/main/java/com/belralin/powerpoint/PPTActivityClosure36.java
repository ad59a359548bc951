/*
 * Asks for confirmation and then copies the current slide through mSurfaceView.copySlide. The OK
 * handler reads the slide at mSurfaceView.mcurrentSlideNumber from the static document. It copies
 * only when the document, that slide and its objs list are all non-null and objs is non-empty. In
 * every other case a short toast asks the user to pick a slide to copy. On success the "copied"
 * toast is shown before the copy runs.
 */
package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

class PPTActivityClosure36
		implements android.view.View.OnClickListener {

	PPTActivityClosure36(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		// With no surface view, no dialog is shown at all.
		if (activity.mSurfaceView != null){
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setIcon(
					R.drawable.icon_dialog_question)
					.setTitle(
							R.string.m9_formwork_copySlide)
					.setPositiveButton(
							R.string.viewer_alert_dialog_ok,
							new android.content.DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialoginterface,
										int i) {
									Log.d("jdoe", "点击复制按钮");
									// Each null check guards the next dereference in the chain, so
									// a missing document or slide ends in the prompt toast instead
									// of an exception.
									if (PPTActivity.getDoument() != null
											&& PPTActivity.getDoument()
											.getSlide(
													activity.mSurfaceView.mcurrentSlideNumber) != null
											&& PPTActivity
											.getDoument()
											.getSlide(
													activity.mSurfaceView.mcurrentSlideNumber).objs != null) {
										// A slide with zero objects counts as nothing to copy; for
										// example, a blank slide gets the prompt rather than a
										// copy.
										if (PPTActivity
												.getDoument()
												.getSlide(
														activity.mSurfaceView.mcurrentSlideNumber).objs
												.size() == 0) {
											Toast.makeText(
													activity,
													"选择要复制的ppt",
													Toast.LENGTH_SHORT)
													.show();
											Log.d("jdoe",
													"未选中PPT进行复制");
										} else {
											Toast.makeText(
													activity,
													"已 复制",
													Toast.LENGTH_SHORT)
													.show();
											activity.mSurfaceView
													.copySlide();
											Log.d("jdoe",
													"选中PPT进行复制");
										}

									} else
										Toast.makeText(activity, "选择要复制的ppt",
												Toast.LENGTH_SHORT).show();
								}
							})
							.setNegativeButton(
									R.string.viewer_alert_dialog_cancel,
									new DialogInterface.OnClickListener() {
										// Cancel does nothing beyond the dialog's own dismissal.
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										}
									});
			builder.create().show();
		}
	}

	final PPTActivity activity;
}
