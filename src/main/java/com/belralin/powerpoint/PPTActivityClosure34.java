/*
 * Toggles the delete toolbar (activity.mdelte) when clicked. Before the toggle it hides the
 * line-spacing, insert and slide toolbars, and afterwards the bullet toolbar, so the delete bar is
 * the only one of these left open. When the bar is opened, its first icon is enabled with the
 * normal drawable only if mSurfaceView.getLists() has entries; otherwise the icon is disabled and
 * shows the dimmed drawable.
 */
package com.belralin.powerpoint;

import android.util.Log;
import android.view.View;

import com.XOfficeRegMobile.R;

class PPTActivityClosure34 implements android.view.View.OnClickListener {

	PPTActivityClosure34(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	public void onClick(View view) {
		if (activity.mEditLinespacing != null) {
			activity.mEditLinespacing.hidenow();
		}
		if (activity.mEditInsert != null) {
			activity.mEditInsert.hidenow();
		}
		if (activity.mEditSlide != null) {
			activity.mEditSlide.hidenow();
		}
		// A second click closes the bar if it is visible; otherwise hideAll clears the other
		// panels before the bar is shown.
		if (activity.mdelte.isShown()) {
			activity.mdelte.hidenow();
		} else {
			activity.hideAll();
			activity.mdelte.show();
			if (activity.mSurfaceView.getLists().size() > 0) {
				activity.mdelte.getIcondlletelist01()
				.setEnabled(true);
				activity.mdelte
				.getIcondlletelist01()
				.setImageResource(
						R.drawable.toolbar_icon_edit_05_n);
				// Logs the first entry's isIsmove flag, casting that entry to DelteBean.
				Log.i("msmith6", (new StringBuilder())
				.append("mSurfaceView.getLists().size(")
				.append(((DelteBean) activity.mSurfaceView
						.getLists().get(0)).isIsmove())
						.toString());
			} else {
				activity.mdelte.getIcondlletelist01()
				.setEnabled(false);
				activity.mdelte
				.getIcondlletelist01()
				.setImageResource(
						R.drawable.toolbar_icon_edit_05_d);
				Log.i("msmith6", (new StringBuilder())
				.append("mSurfaceView.getLists().size(")
				.append(activity.mSurfaceView
						.getLists().size())
						.toString());
			}
		}
		if (activity.mEditBullet != null) {
			activity.mEditBullet.hidenow();
		}
	}

	final PPTActivity activity;
}
