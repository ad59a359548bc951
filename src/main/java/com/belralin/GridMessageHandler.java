/*
 * Turns numbered messages into actions on the grid view: what 0 relists currentDir and binds a
 * fresh FileGridAdapter. what 1 to 6 show the alert with the same number, and any other value is
 * ignored.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

final class GridMessageHandler extends Handler {
	
	final HYFFileExploreGridView view;
	
	GridMessageHandler(HYFFileExploreGridView outer) {
		view = outer;
	}
	
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				view.fileList = view.listDirectory(view.currentDir);
				// A new adapter is bound instead of the old one being notified, because the old
				// one still holds the previous list.
				view.fileGrid.setAdapter(new FileGridAdapter(view.context, view.fileList));
				break;
			case 1:
				view.showAlert(1);
				break;
			case 2:
				view.showAlert(2);
				break;
			case 3:
				view.showAlert(3);
				break;
			case 4:
				view.showAlert(4);
				break;
			case 5:
				view.showAlert(5);
				break;
			case 6:
				view.showAlert(6);
				break;				
			default:
				break;	
		}
	}
}
