/*
 * View click listener that forwards every click to onPrimaryAction, whichever view was clicked.
 */
package com.belralin;

import android.view.View;

final class PrimaryActionClickListener implements View.OnClickListener {
	final ViewAllResult result;

	PrimaryActionClickListener(ViewAllResult result) {
		this.result = result;
	}

	public final void onClick(View view) {
		this.result.onPrimaryAction();
	}
}
