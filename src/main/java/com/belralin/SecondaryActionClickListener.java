/*
 * View click listener that calls ViewAllResult.navigateUp for the screen on every click, whichever
 * view was pressed.
 */
package com.belralin;

import android.view.View;

final class SecondaryActionClickListener implements View.OnClickListener {
	final ViewAllResult result;

	SecondaryActionClickListener(ViewAllResult result) {
		this.result = result;
	}

	public final void onClick(View view) {
		ViewAllResult.navigateUp(this.result);
	}
}
