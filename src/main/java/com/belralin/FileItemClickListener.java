/*
 * Handles taps on explorer list rows. With selectionMode 0 it resolves the tapped row to a File; a
 * directory becomes the shared currentDir and the listing reloads, and a file opens in an activity
 * chosen by AppConfig.getFileType, started for result with request code 2. With selectionMode 1 it
 * toggles the row's position in the adapter's checked set.
 */
package com.belralin;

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

final class FileItemClickListener
	implements AdapterView.OnItemClickListener
{
	final HYFFileExplore explorer;

	FileItemClickListener(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		if (explorer.selectionMode == 0)
		{
			File file;
			// Outside mode 0, items carry a full path. In mode 0, rows past fileCount come from
			// secondaryDir and earlier rows from currentDir; for example, with fileCount 3,
			// position 3 gives 4 > 3, so secondaryDir is used.
			if (explorer.exploreMode != 0)
				file = new File(((FileItem) explorer.fileItems.get(position)).fullPath);
			else if (position + 1 > explorer.fileCount)
				file = new File(explorer.secondaryDir
						+ "/"
						+ ((FileItem) explorer.fileItems.get(position)).name);
			else
				file = new File(HYFFileExplore.currentDir + "/"
						+ ((FileItem) explorer.fileItems.get(position)).name);
			if (file.isDirectory())
			{
				// currentDir is static, so the new directory is shared by every explorer instance;
				// the filter resets to 0 before reloading.
				HYFFileExplore.currentDir = file.getAbsolutePath();
				explorer.currentFilter = 0;
				explorer.reloadFiles();
				// Pushes the scroll position saved for the directory being left onto
				// scrollPositions.
				explorer.scrollPositions.add(Integer.valueOf(explorer.scrollPosition));
				// copySourcePath joins the new directory and the last segment of selectedPath; for
				// example, selectedPath /a/b.doc entered into /c gives /c/b.doc.
				explorer.selectedName = explorer.selectedPath
						.substring(
								explorer.selectedPath.lastIndexOf("/") + 1,
								explorer.selectedPath.length());
				explorer.copySourcePath = (HYFFileExplore.currentDir + "/" + explorer.selectedName);
			} else if (!file.exists()) {
				Toast.makeText(explorer,
						R.string.wordeditor_alert_dialog_file_not_exists, 2000).show();
			} else {
				HYFFileExplore.getFileIcon(explorer, ((FileItem) explorer.fileItems.get(position)).name);
				if (explorer.getIntent().getBooleanExtra("isWord", false)) {
					AppConfig.cleanWordEditorDir();
				}
				ActivityStack.getInstance();
				// When started from a receiver, the activity stack is cleared and this explorer
				// becomes its only entry before the file opens.
				if (explorer.getIntent().getBooleanExtra("isStartFromReciver", false))
				{
					SdCardRemovalNotifier.setActiveType(0);
					AppConfig.doNothing();
					ActivityStack.removeAll();
					ActivityStack.push(explorer);
				}
				View fileExploreLayer;
				Intent jumpIntent;
				jumpIntent = new Intent();
				// The layout's size is forwarded only to WordEditor, for types 1 and 5.
				fileExploreLayer = explorer.findViewById(R.id.LinearLayout01);
				String filePath;
				filePath= file.getAbsolutePath();
				jumpIntent.putExtra("filename", filePath);
				// Types 7 to 13 go to ImageActivity and are added to the recent-files list here;
				// types not listed set no target class.
				switch(AppConfig.getFileType(file.getName()))
				{
				case 1:
				case 5:
					jumpIntent.setClass(explorer, WordEditor.class);
					jumpIntent.putExtra("viewHeight", fileExploreLayer.getHeight());
					jumpIntent.putExtra("viewWidth", fileExploreLayer.getWidth());
					break;
				case 2:
					jumpIntent.setClass(explorer, ExcelEditActivity.class);
					break;
				case 3:
					jumpIntent.setClass(explorer, PPTActivity.class);
					jumpIntent.putExtra("FromOffReader", true);
					break;
				case 4:
					jumpIntent.setClass(explorer, HYFDocviewer.class);
					jumpIntent.putExtra("FromOffReader", true);
					break;
				case 6:
					jumpIntent.setClass(explorer, HYFDocviewer.class);
					jumpIntent.putExtra("FromOffReader", true);
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					jumpIntent.putExtra("imagePath", filePath);
					jumpIntent.setClass(explorer, ImageActivity.class);
					jumpIntent.putExtra("FromOffReader", true);
					RecentFilesStore recentFiles = new RecentFilesStore(true);
					recentFiles.addRecentFile(filePath);
					recentFiles.save();
					break;
				default:
					break;
				}
				explorer.startActivityForResult(jumpIntent, 2);
			}
		}
		else if (1 == explorer.selectionMode)
		{
			((CheckBox)view.findViewById(R.id.CheckBox01)).setChecked(true);
			FileExploreAdapter adapter = (FileExploreAdapter)explorer.fileListView.getAdapter();
			// Positions are boxed as Integers, so contains and remove(Object) match by value and
			// do not remove by index.
			if (adapter.checkedPositions.contains(new Integer(position)))
			{
				adapter.checkedPositions.remove(new Integer(position));
			}
			else
			{
				adapter.checkedPositions.add(new Integer(position));
			}
			adapter.notifyDataSetChanged();
		}
	}
}
