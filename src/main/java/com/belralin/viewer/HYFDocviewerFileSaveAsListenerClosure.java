/*
 * Dialog button listener that asks the viewer held by its FileSaveAsListener to save_image_file
 * under that listener's savename, read at click time.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerFileSaveAsListenerClosure implements android.content.DialogInterface.OnClickListener {
	final FileSaveAsListener listener;
	
	HYFDocviewerFileSaveAsListenerClosure(FileSaveAsListener fileSaveAsListener) {
		listener = fileSaveAsListener;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		listener.viewer.save_image_file(listener.savename);
	}
}
