/*
 * About-screen click listener that starts RegeditFrominside with an explicit Intent built from the
 * activity's context field.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;


final class OpenRegisterListener implements View.OnClickListener {
	final AboutActivity activity;

	OpenRegisterListener(AboutActivity a) {
		super();
		activity = a;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.context,
				RegeditFrominside.class);
		activity.startActivity(intent);
	}
}
