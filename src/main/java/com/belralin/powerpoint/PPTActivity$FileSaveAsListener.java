/*
 * Handles the results of a save-as chooser for the presentation screen, either as a .ppt file or,
 * when flag is 1, as an image. startSaveAsActivity launches the SaveAsFile screen with request
 * code 3, and the saveAsed overloads take a chosen path. They complete the extension, check
 * whether the file exists, and either ask before overwriting or call the activity's save methods
 * directly. saveAsCanceled only resets AppConfig.exitAfterSave.
 */
package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.SaveAsCallback;

import java.io.File;

class PPTActivity$FileSaveAsListener implements SaveAsCallback {
	
	private PPTActivity context = null;
	private boolean isOpenFile = false;
	final PPTActivity activity;

	/**
	 * context is used to build dialogs and intents, while activity receives every save and
	 * navigation call; isOpenFile is stored from bFile.
	 */
	PPTActivity$FileSaveAsListener(PPTActivity activity, PPTActivity context,
			boolean bFile) {
		super();
		this.activity = activity;
		this.context = null;
		this.isOpenFile = false;
		this.context = context;
		this.isOpenFile = bFile;
	}

	/**
	 * An empty file name shows message 14 and stops; otherwise ".ppt" is added when missing, so
	 * "report" becomes "report.ppt".
	 */
	public void saveAsed(String pathName) {
		String fileName = activity.getFileName(pathName);
		if (fileName.length() == 0) {
			activity.showMessage(14);
			return;
		}
		if (!fileName.toLowerCase().endsWith(".ppt"))
			pathName = pathName + ".ppt";
		File file = new File(pathName);
		// The final path is stored on the activity before either branch, so it is already set when
		// dialog 4 is shown for an existing file.
		activity.mSaveAsFileName = pathName;
		if (file.exists()) {
			activity.showDialog(4);
		} else {
			boolean notDeleteLastFile = true;
			activity.saveAsFileImp(pathName, notDeleteLastFile);
		}
	}
	
	public void saveAsed(String pathName, int flag) {
		// A null path, an empty file name or a directory ends the call without any message.
		if (pathName == null) {
			return;
		}

		String fileName = activity.getFileName(pathName);
		if (fileName.length() == 0) {
			return;
		}
		
		File pathFile= new File(pathName);
		if (pathFile.isDirectory()) {
			return;
		}
		
		String newFileName = activity.removeFileNameLastSpace(pathName);
		// Compares the last four characters of the trimmed name with ".ppt", ignoring case.
		if ((newFileName.substring(newFileName.length() - 4)).equalsIgnoreCase(".ppt")) {
			//不添加
		} else {
			if (flag == 1) {
				// For an image save, the extension is taken from the last dot of
				// activity.imageSaveName, so "slide3.png" gives ".png" and "out" becomes
				// "out.png".
				String extension = activity.imageSaveName.substring(activity.imageSaveName.lastIndexOf("."),activity.imageSaveName.length());
				String name2 = pathName;
				
				name2 = name2 + extension;
				newFileName = newFileName + extension;
			} else {
				newFileName = newFileName + ".ppt";
			}
			
			pathFile = new File(newFileName);
		}

		// An existing target is only overwritten after the user confirms; Cancel does nothing.
		if (pathFile.exists()) {
			final String name = newFileName;
			if (flag == 1) {
				new AlertDialog.Builder(context)
				.setIcon(R.drawable.icon_dialog_question_del)
				.setTitle(R.string.wordeditor_image_exists)
				.setMessage(R.string.wordeditor_image_exists_message)
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						activity.save_image_file(name);
					}
				})
				.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {}
				})
				.show();
			} else {
				new AlertDialog.Builder(context)
				.setIcon(R.drawable.icon_dialog_question_del)
				.setTitle(R.string.wordeditor_file_exists)
				.setMessage(R.string.wordeditor_file_exists_message)
				.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Log.d("PPT--MSG", "name : " + name + "  curName : " +activity.curFileName) ;
						// Overwriting the file currently open saves to linshi.ppt in the editor
						// directory with false as the second argument; any other name is saved
						// with true.
						if (!name.equals(activity.curFileName)) {
							boolean notDeleteLastFile = true;
							activity.saveAsFileImp(name, notDeleteLastFile);
						} else {
							String imageTempFileName = AppConfig.editorDir + "/linshi.ppt";
							activity.saveAsFileImp(imageTempFileName, false);
						}
					}
				})
				.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {}
				})
				.show();
			}
		} else {
			// A new target is written at once, as an image when flag is 1, or as a presentation
			// otherwise.
			if (flag == 1) {
				activity.save_image_file(newFileName);
			} else {
				boolean notDeleteLastFile = true;
				activity.saveAsFileImp(newFileName, notDeleteLastFile);
			}
		}
	}
	
	public void saveAsCanceled() {
		AppConfig.exitAfterSave = false;
	}

	public void startSaveAsActivity(String lastPathName,
			String typedSaveAsFileName) {
		Intent intent = new Intent(context, com.belralin.SaveAsFile.class);
		intent.putExtra("LastPathName", lastPathName);
		intent.putExtra("typedSaveAsFileName", typedSaveAsFileName);
		// Request code 3 is returned with the chooser's result to this activity.
		activity.startActivityForResult(intent, 3);
	}

	@Override
	public void startSaveAsActivity(String lastPathName,
			String typedSaveAsFileName, int flag) {
		
		boolean saveimg=true;
		if (flag == 1) {
			saveimg = true;
		} else {
			saveimg = false;
		}
		Intent intent = new Intent(context, com.belralin.SaveAsFile.class);
		intent.putExtra("LastPathName", lastPathName);
		intent.putExtra("typedSaveAsFileName", typedSaveAsFileName);
		// isImage is true only when flag is 1.
		intent.putExtra("isImage", saveimg);
		activity.startActivityForResult(intent,
				3);
	}

}
