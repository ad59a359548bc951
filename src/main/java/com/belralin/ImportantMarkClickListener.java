/*
 * Toggles one row's important mark. It uses the path and position captured when the row was bound.
 * It adds the path to or removes it from AppConfig.currentDocument, refreshes the adapter and
 * shows a toast.
 */
package com.belralin;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;

final class ImportantMarkClickListener implements View.OnClickListener {
	
	private final FileExploreAdapter adapter;
	private final String path;
	private final int position;
	ImportantMarkClickListener(FileExploreAdapter outer, String pathTmp, int positionTmp) {
		adapter = outer;
		path = pathTmp;
		position = positionTmp;
	}
	
	public final void onClick(View v) {
		File f = new File(path);
		// A path that no longer exists only gets a not-exists toast; the flag and the stored paths
		// stay unchanged.
		if (!f.exists()) {
			Toast.makeText(adapter.explorer, R.string.wordeditor_alert_dialog_file_not_exists, 2000).show();	
		} else {
			// The row's current flag decides the direction: a marked row is removed from the
			// stored paths, an unmarked one is added.
			if (((FileItem)adapter. items.get(position)).important) {
				AppConfig.currentDocument.removePath(path);
				adapter.notifyDataSetChanged();
				Toast.makeText(adapter.explorer.getApplicationContext(), R.string.delete_file_from_important, 2000).show();
			} else {
				// Directories are not added to the stored paths and get no toast.
				if (!(new File(path)).isDirectory()) {
					AppConfig.currentDocument.addPath(path);
					adapter.notifyDataSetChanged();
					Toast.makeText(adapter.explorer.getApplicationContext(), R.string.add_file_to_important, 2000).show();
				}				
			}
			((FileItem)adapter. items.get(position)).important = ((FileItem)adapter. items.get(position)).important ? false : true;	
		}
	}
}
