/*
 * Callback a save-as dialog's host implements to receive the chosen path, a cancel, or a request
 * to open the save-as screen.
 */
package com.belralin;

public interface SaveAsCallback {
	public void saveAsed(String path,int which);

	public void saveAsCanceled();

	public void startSaveAsActivity(String path, String fileName,
			int which);
}
