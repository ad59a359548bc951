/*
 * When a search result's mark is tapped, toggles that file in the current document's important
 * paths, refreshes the search list so the star redraws, and confirms with a toast. For a file that
 * no longer exists it only shows a toast.
 */
package com.belralin;

import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;

final class ImportantMarkClickListener2
implements View.OnClickListener
{
	final SearchResultAdapter	adapter;
	/**
	 * file is used only for the existence check, while path is the key stored in importantPaths.
	 */
	private final File	file;
	private final String	path;

	ImportantMarkClickListener2(SearchResultAdapter adapter, File file2, String filePath)
	{
		this.adapter = adapter;
		this.file = file2;
		this.path = filePath;
	}

	public final void onClick(View v)
	{
		if (!file.exists()) {
			Toast.makeText(adapter.searchResult, R.string.wordeditor_alert_dialog_file_not_exists, 5000).show();
		} else if (AppConfig.currentDocument.importantPaths.contains(path)) {
			AppConfig.currentDocument.removePath(path);
			adapter.searchResult.resultAdapter.notifyDataSetChanged();
			Toast.makeText(adapter.searchResult.getApplicationContext(), R.string.delete_file_from_important, 2000).show();
		} else {
			AppConfig.currentDocument.addPath(path);
			adapter.searchResult.resultAdapter.notifyDataSetChanged();
			Toast.makeText(adapter.searchResult.getApplicationContext(), R.string.add_file_to_important, 2000).show();
		}
	}
}
