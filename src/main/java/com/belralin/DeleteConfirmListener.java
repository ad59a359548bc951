/*
 * Dialog click handler that deletes the grid view's selected entry and tells the view's message
 * handler the result.
 */
package com.belralin;

import android.content.DialogInterface;
import android.os.Message;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final HYFFileExploreGridView view;
	
	DeleteConfirmListener(HYFFileExploreGridView outer) {
		view = outer;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// The path joins currentDir with the fileList name at selectedIndex, which
		// GridLongClickListener sets on a long press.
		File file = new File(view.currentDir + "/" + (String)view.fileList.get(view.selectedIndex));
		// what 0 makes GridMessageHandler relist the directory and rebind the grid; what 1 makes
		// it show alert 1.
		if (file.delete() && !file.isDirectory()) {
			Message m = new Message(); 
			m.what = 0; 
			view.messageHandler.sendMessage(m);
		} else {
			Message m = new Message(); 
			m.what = 1; 
			view.messageHandler.sendMessage(m);
		}
	}
}
