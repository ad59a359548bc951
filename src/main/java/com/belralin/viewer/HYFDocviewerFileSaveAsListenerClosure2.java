/*
 * Dialog button listener whose click does nothing, leaving the viewer and its FileSaveAsListener
 * untouched.
 */
package com.belralin.viewer;

import android.content.DialogInterface;

class HYFDocviewerFileSaveAsListenerClosure2 implements android.content.DialogInterface.OnClickListener {
	final FileSaveAsListener listener;
	
	HYFDocviewerFileSaveAsListenerClosure2(FileSaveAsListener fileSaveAsListener) {
		listener = fileSaveAsListener;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
