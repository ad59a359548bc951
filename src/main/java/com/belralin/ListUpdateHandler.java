/*
 * Handler that shows the screen's current fileItems through showItems on message code 1 and
 * ignores every other code.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

final class ListUpdateHandler extends Handler {
	final ViewAllResult result;


	ListUpdateHandler(ViewAllResult result) {
		this.result = result;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.result.showItems(this.result.fileItems);
			break;
		default:
			break;
		}
	}
}
