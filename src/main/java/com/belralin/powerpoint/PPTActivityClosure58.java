/*
 * Undoes the last edit on the surface view, then refreshes the two history icons on the delete
 * bar. The icons are set after undo has run, so they reflect the lists as undo left them.
 */
package com.belralin.powerpoint;

import android.view.View;

import com.XOfficeRegMobile.R;

class PPTActivityClosure58
		implements android.view.View.OnClickListener {

	PPTActivityClosure58(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		activity.mSurfaceView.undo();
		// Icon 1 is enabled with its normal drawable while getLists has entries, and disabled with
		// the dimmed drawable when that list is empty.
		if (activity.mSurfaceView.getLists().size() > 0) {
			activity.mdelte.getIcondlletelist01()
					.setEnabled(true);
			activity.mdelte
					.getIcondlletelist01()
					.setImageResource(
							R.drawable.toolbar_icon_edit_05_n);
		} else {
			activity.mdelte.getIcondlletelist01()
					.setEnabled(false);
			activity.mdelte
					.getIcondlletelist01()
					.setImageResource(
							R.drawable.toolbar_icon_edit_05_d);
		}
		// Icon 2 follows getListradd the same way: enabled with the normal drawable when it has
		// entries, disabled and dimmed when it is empty.
		if (activity.mSurfaceView
				.getListradd().size() > 0) {
			activity.mdelte.getIcondlletelist02()
					.setEnabled(true);
			activity.mdelte
					.getIcondlletelist02()
					.setImageResource(
							R.drawable.toolbar_icon_edit_06_n);
		} else {
			activity.mdelte.getIcondlletelist02()
					.setEnabled(false);
			activity.mdelte
					.getIcondlletelist02()
					.setImageResource(
							R.drawable.toolbar_icon_edit_06_d);
		}
	}

	final PPTActivity activity;
}
