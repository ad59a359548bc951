/*
 * Relays spinner category choices to FormulsActivity.setlistContext with the chosen position. When
 * nothing is selected, it disables the activity's default key handling instead.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

	final FormulsActivity formulsActivity;

	SpinnerItemListener(FormulsActivity pActivity) {
		formulsActivity = pActivity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		formulsActivity.setlistContext(position);
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// DEFAULT_KEYS_DISABLE makes the activity ignore key presses that nothing else handles.
		formulsActivity.setDefaultKeyMode(FormulsActivity.DEFAULT_KEYS_DISABLE);
	}
}
