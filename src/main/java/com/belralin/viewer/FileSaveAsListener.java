/*
 * Handles the result of an image save-as flow for the viewer. startSaveAsActivity launches
 * SaveAsFile with request code 80. saveAsed then takes the chosen path, adds an extension taken
 * from the viewer's imageSaveName, and either saves at once or asks before overwriting an existing
 * file. One viewer reference is used for toasts, saving and starting the activity; the other is
 * the Context for the dialog and the intent.
 */
package com.belralin.viewer;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.SaveAsCallback;
import com.belralin.SaveAsFile;

import java.io.File;

class FileSaveAsListener implements SaveAsCallback {

	final HYFDocviewer viewer;
	private HYFDocviewer hyfDocviewer = null;

	FileSaveAsListener(HYFDocviewer viewer,  HYFDocviewer Mviewer) {
		this.viewer = viewer;
		hyfDocviewer = Mviewer;
	}

	private String filename = null;
	String savename = null;

	/**
	 * Returns the text after the last '/'. With no '/', lastIndexOf gives -1, so start+1 is 0 and
	 * the whole string comes back; a path ending in '/' yields an empty name.
	 */
	private String getFileName(String pathandname) {

		int start = pathandname.lastIndexOf("/");

		return pathandname.substring(start + 1, pathandname.length());

	}

	public void saveAsCanceled() {

		Log.i("saveAsCanceled", "cancel save ");

	}

	public void saveAsed(String filePath, int saveType) {

		savename = filePath;
		if(savename==null){
			Toast.makeText(viewer, R.string.empty_file_name, 2000).show();			
			return;
		}
		
		filename = getFileName(savename);

		if ((filename.length()==0)){
			return;
		}
		
		// Unless the bare name is exactly ".jpg" in any case, the extension is copied from
		// imageSaveName starting at its last dot. For example, with "x.png", "dir/pic" becomes
		// "dir/pic.png".
		if ((!filename.equalsIgnoreCase(".jpg"))) {
			String end = viewer.imageSaveName.substring(viewer.imageSaveName.lastIndexOf("."), viewer.imageSaveName.length());
			savename += end;
			filename += end;
		}
		
		// An existing target is not written here; the decision goes to the two dialog button
		// handlers, which receive this listener.
		if (new File(savename).exists()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(hyfDocviewer);
			builder.setIcon(R.drawable.icon_dialog_question_del)
					.setTitle(R.string.wordeditor_image_exists)
					.setMessage(R.string.wordeditor_image_exists_message)
					.setPositiveButton(R.string.alert_dialog_ok, new HYFDocviewerFileSaveAsListenerClosure(this))
					.setNegativeButton(R.string.alert_dialog_cancel, new HYFDocviewerFileSaveAsListenerClosure2(this))
					.show();
		} else {
			// save
			viewer.save_image_file(savename);
		}

	}

	public void startSaveAsActivity(String filePath, String startDir, int filterType) {

		Intent intent = new Intent(hyfDocviewer, SaveAsFile.class);

		intent.putExtra("LastPathName", filePath);
		intent.putExtra("typedSaveAsFileName", startDir);

		viewer.startActivityForResult(intent, 80);

	}
}
