/*
 * Key listener that turns hardware key presses into digit characters and appends them to
 * activity.editb, not to the editable it is given.
 */
package com.belralin.powerpoint;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

class PPTActivityClosure4 implements KeyListener {

	PPTActivityClosure4(PPTActivity pptactivity) {
		activity = pptactivity;
	}

	/**
	 * Meta key state is not tracked, so there is nothing to clear.
	 */
	public void clearMetaKeyState(View view,
			Editable editable, int i) {
	}

	/**
	 * Reports input type 1 to the framework.
	 */
	public int getInputType() {
		return 1;
	}

	// Maps digit key codes and certain letter key codes to digits (or '#')
	public boolean onKeyDown(View view,
			Editable editable, int i, KeyEvent keyevent) {
		// Codes 7 to 16 map arithmetically to code minus 7; for example, 10 appends 3. The other
		// listed codes map to fixed digits, 47 appends '#', and any unlisted code appends nothing.
		switch (i) {
		default:
			break;

		case 33:
			activity.editb
					.append(String.valueOf(3));
			break;

		case 43:
			activity.editb
					.append(String.valueOf(9));
			break;

		case 44:
			activity.editb
					.append(String.valueOf(0));
			break;

		case 45:
			activity.editb
					.append(String.valueOf(1));
			break;

		case 46:
			activity.editb
					.append(String.valueOf(4));
			break;

		case 51:
			activity.editb
					.append(String.valueOf(2));
			break;

		case 53:
			activity.editb
					.append(String.valueOf(6));
			break;

		case 49:
			activity.editb
					.append(String.valueOf(7));
			break;

		case 37:
			activity.editb
					.append(String.valueOf(8));
			break;

		case 16:
		case 15:
		case 14:
		case 13:
		case 12:
		case 11:
		case 10:
		case 9:
		case 8:
		case 7:
			activity.editb
					.append(String
							.valueOf(i - 7));
			break;

		case 48:
			activity.editb
					.append(String
							.valueOf(5));
			break;

		case 47:
			activity.editb
					.append(String
							.valueOf('#'));
			break;
		}
		// Returns false in every case, so the key is never reported as handled and the framework
		// keeps processing it.
		return false;
	}

	/**
	 * onKeyOther and onKeyUp ignore their events and report them as unhandled.
	 */
	public boolean onKeyOther(View view,
			Editable editable, KeyEvent keyevent) {
		return false;
	}

	public boolean onKeyUp(View view,
			Editable editable, int i, KeyEvent keyevent) {
		return false;
	}

	final PPTActivity activity;
}
