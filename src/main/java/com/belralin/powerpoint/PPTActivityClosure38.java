/*
 * Asks for confirmation, deletes the current slide, then corrects the current slide index and lays
 * the surface view out again.
 */
package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.XOfficeRegMobile.R;

class PPTActivityClosure38 implements android.view.View.OnClickListener {

	PPTActivityClosure38(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		// 删除slide
		activity.mSurfaceView.cancelEditorModeOfCart();
		if (activity.mSurfaceView != null){
			
			// Confirm Operation
            new AlertDialog.Builder(
    				activity)
    				.setIcon(
    						R.drawable.icon_dialog_question)
    				.setTitle(R.string.m9_formwork_deleteSlide)
    				.setPositiveButton(
    						R.string.viewer_alert_dialog_ok,
    						new android.content.DialogInterface.OnClickListener() {

    							public void onClick(
    									DialogInterface dialoginterface,
    									int i) {
    								 activity.mSurfaceView.deleteSlide();
										// Re-applying layout params of (-1, -1) through rootLayout
										// makes the surface view lay out again after the deletion.
										android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(
												-1, -1);
										// The index is adjusted only when it is at or past the new
										// slide count. With one or zero slides left, it is set to
										// that count; for example, one slide left gives index 1.
										// With more slides, it is decremented and isLastSlide is
										// set only when the index equals count plus one. For
										// example, count 3 with index 4 becomes 3, while index 3
										// with count 3 stays unchanged.
										if (activity.mSurfaceView.mcurrentSlideNumber >= 
											PPTActivity.mdocument.getAllSlide().size()) {
											if (PPTActivity.mdocument.getAllSlide().size() <= 1) {
												activity.mSurfaceView.mcurrentSlideNumber = PPTActivity.mdocument
												.getAllSlide().size();
											} else if (PPTActivity.mdocument.getAllSlide().size() + 1 == activity.mSurfaceView.mcurrentSlideNumber) {
												
												activity.mSurfaceView.mcurrentSlideNumber--;
												activity.isLastSlide = true;
                                            }
                                        }
                                        activity.rootLayout.updateViewLayout(
												activity.mSurfaceView, layoutparams);
                                    }
                                })
    							.setNegativeButton(
    									R.string.viewer_alert_dialog_cancel,
    									new DialogInterface.OnClickListener() {
    										public void onClick(
    												DialogInterface dialog,
    												int whichButton) {
    										}
	    									}).create().show();
			}
	}

	final PPTActivity activity;
}
