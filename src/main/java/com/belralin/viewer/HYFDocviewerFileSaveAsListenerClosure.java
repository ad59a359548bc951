package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerFileSaveAsListenerClosure implements android.content.DialogInterface.OnClickListener {
	final HYFDocviewer.FileSaveAsListener listener;
	
	HYFDocviewerFileSaveAsListenerClosure(HYFDocviewer.FileSaveAsListener fileSaveAsListener) {
		listener = fileSaveAsListener;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		listener.docviewer.save_image_file(listener.savename);
	}
}
