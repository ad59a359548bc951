/*
 * Holds one list row's label and icon views along with the FileListAdapter it belongs to.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

final class  FileRowHolder2 {
	TextView label;
	ImageView icon;
	final FileListAdapter adapter;

	FileRowHolder2(FileListAdapter a1) {
		super();
		adapter = a1;
	}
}
