/*
 * Handles taps on rows of the result list. In selection mode (selectMode 1) a tap toggles the
 * row's position in the adapter's selectedPositions and ticks CheckBox01. Otherwise the row's path
 * decides what happens. A directory becomes the new currentPath and is listed with filter 0. A
 * missing file shows a toast. An existing file opens in an activity chosen by
 * AppConfig.getFileType, started for result with request code 2.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileItem2;
import com.belralin.ViewAllResult.FileListAdapter2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.image.ImageActivity;
import com.belralin.powerpoint.PPTActivity;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

import java.io.File;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final ViewAllResult result;

	ItemClickListener(ViewAllResult result) {
		this.result = result;
	}

	public final void onItemClick(AdapterView arg0, View arg1, int pos,
			long arg3) {
		if (1 == this.result.selectMode) {
			((CheckBox) this.result.findViewById(R.id.CheckBox01))
					.setChecked(true);
			FileListAdapter2 adapter = (FileListAdapter2) this.result.listView
					.getAdapter();
			// Positions are boxed as Integer so that remove(Object) deletes the value rather than
			// the element at index pos.
			if (adapter.selectedPositions.contains(Integer.valueOf(pos))) {
				adapter.selectedPositions.remove(Integer.valueOf(pos));
			} else {
				adapter.selectedPositions.add(Integer.valueOf(pos));
			}
			adapter.notifyDataSetChanged();
		} else {
			File file = new File(((FileItem2) this.result.fileItems.get(pos)).path);
			if (file.isDirectory()) {
				this.result.currentPath = file.getAbsolutePath();
				// Entering a folder clears any file-type filter, and the new listing is loaded on
				// this thread before the adapter is replaced.
				this.result.filterType = 0;
				this.result.fileItems = this.result.loadItems(this.result.filterType);
				this.result.adapter = new FileListAdapter2(this.result, this.result,
						this.result.fileItems);
				this.result.listView.setAdapter(this.result.adapter);
			} else if (!file.exists()) {
				Toast.makeText(this.result,
						R.string.wordeditor_alert_dialog_file_not_exists, 2000)
						.show();
			} else {
				View view_ = this.result.findViewById(R.id.LinearLayout01);
				String fullPath = file.getAbsolutePath();
				Intent intent = new Intent();
				intent.putExtra("filename", fullPath);
				// Type codes 1 and 5 open the word editor, 2 the spreadsheet editor, 3 the
				// presentation activity, 4 and 6 the document viewer, and 7 through 13 the image
				// viewer.
				int fileType = AppConfig.getFileType(file.getName());
				RecentFilesStore historyStore = new RecentFilesStore(true);
				switch (fileType) {
				case 1:
				case 5:
					intent.setClass(this.result, WordEditor.class);
					// The word editor also receives the current pixel size of LinearLayout01.
					intent.putExtra("viewHeight", view_.getHeight());
					intent.putExtra("viewWidth", view_.getWidth());
					break;
				case 2:
					intent.setClass(this.result, ExcelEditActivity.class);
					break;
				case 3:
					intent.setClass(this.result, PPTActivity.class);
					intent.putExtra("FromOffReader", true);
					break;
				case 4:
					intent.setClass(this.result, HYFDocviewer.class);
					intent.putExtra("FromOffReader", true);
					break;
				case 6:
					intent.setClass(this.result, HYFDocviewer.class);
					intent.putExtra("FromOffReader", true);
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					intent.putExtra("imagePath", fullPath);
					intent.setClass(this.result, ImageActivity.class);
					intent.putExtra("FromOffReader", true);
					// Among these cases only image opens are added to the recent files here, and
					// the store is saved at once.
					historyStore.addRecentFile(fullPath);
					historyStore.save();
				}

				this.result.startActivityForResult(intent, 2);
			}
		}
	}
}
