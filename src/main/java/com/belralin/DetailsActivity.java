/*
 * Shows a details screen for the file or folder named in the "filename" extra: name, parent path,
 * size, modification date, and either a file-type label or counts of child files and folders.
 * onCreate picks one of three layouts, fills its fields and pushes the activity onto
 * ActivityStack, which onDestroy undoes. Folder sizes come from a recursive walk that adds into
 * the totalSize field, so that field is reset to zero after each use. Between onStart and onStop a
 * media receiver may be registered, tracked by receiverRegistered.
 */
package com.belralin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.text.SimpleDateFormat;

public class DetailsActivity extends Activity {

	/**
	 * Created once per activity so the same instance is passed to both registerReceiver and
	 * unregisterReceiver.
	 */
	final private BroadcastReceiver receiver = new SdCardReceiver(this);
	private boolean receiverRegistered = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = null;
		Intent intent = getIntent();
		String filePathName = intent.getStringExtra("filename");
		boolean isFromBrowser = intent.getBooleanExtra("BrowserDetail", false);
		// With no filename extra the folder layout is shown as is and none of its fields are
		// filled.
		if (filePathName == null) {
			view = View.inflate(this,R.layout.explore_folder_details_activity, null);
		} else {
			File explorerFile = new File(filePathName);
			int currentPage = 0;
			int sumPage = 0;
			// The browser flag is tested before the directory check, so a browser request always
			// gets the browser file layout plus page numbers from CurrentPage and SumPage, which
			// default to 0.
			if (isFromBrowser) {
				view = View.inflate(this,R.layout.browser_file_details_activity, null);
				currentPage = intent.getIntExtra("CurrentPage", 0);
				sumPage = intent.getIntExtra("SumPage", 0);
				this.setTitle(R.string.viewer_file_details_activity_title);
			} else if (explorerFile.isDirectory()) {
				view = View.inflate(this,R.layout.explore_folder_details_activity, null);
				this.setTitle(R.string.viewer_folder_details_activity_title);
			} else {
				view = View.inflate(this,R.layout.explore_file_details_activity, null);
				this.setTitle(R.string.viewer_file_details_activity_title);
			}
			((TextView) view.findViewById(R.id.attrvalue_filename))
					.setText(explorerFile.getName());
			if (!explorerFile.isDirectory()) {
				// Cuts at the last occurrence of the name to leave the parent path with its
				// trailing separator, e.g. /sdcard/docs/a.doc gives /sdcard/docs/.
				String pathNoFileName = explorerFile.getPath().substring(0, explorerFile.getPath().lastIndexOf(explorerFile.getName()));
				((TextView) view.findViewById(R.id.attrvalue_filepath)).setText(pathNoFileName);
			} else {
				((TextView) view.findViewById(R.id.attrvalue_filepath)).setText(explorerFile.getPath());
			}
			if (!explorerFile.isDirectory())
				((TextView) view.findViewById(R.id.attrvalue_filesize))
						.setText(AppConfig.formatSize(explorerFile.length()));
			else {
				// When the explorer is listing /mnt, a folder is treated as a mounted volume and
				// its size comes from StatFs instead of walking every file.
				if ("/mnt".equals(HYFFileExplore.currentDir)) {
					File sdPath = new File(filePathName);
					long totalBlocks;
					long availableBlocks;
					long blockSize;
					StatFs stat = new StatFs(sdPath.getPath());
					totalBlocks = stat.getBlockCount();
					blockSize = stat.getBlockSize();
					availableBlocks = stat.getAvailableBlocks();
					// Sizes become whole MiB with truncating long arithmetic; e.g. 1,000,000
					// blocks of 4096 bytes with 500,000 available gives 3906 total and 1953
					// available, and 3906 minus 1953 = 1953 is shown.
					availableBlocks = availableBlocks * blockSize / 1024 / 1024;
					blockSize = totalBlocks * blockSize / 1024 / 1024;
					final long sdTotalsize = (blockSize - availableBlocks);
					((TextView) view.findViewById(R.id.attrvalue_filesize))
							.setText(String.valueOf(sdTotalsize) + "M");
					totalSize = 0;
				}else {
					// sumFileSize adds into the shared totalSize field, which must be zero
					// beforehand and is cleared right after the value is shown.
					sumFileSize(explorerFile);
					((TextView) view.findViewById(R.id.attrvalue_filesize)).setText(AppConfig.formatSize(totalSize));
					totalSize = 0;
				}

			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			((TextView) view.findViewById(R.id.attrvalue_filemodified))
					.setText(sdf.format(explorerFile.lastModified()));
			if (!explorerFile.isDirectory()) {
				int fileType = 0;
				String[] fileTypeDescription = { "", // 0:Unknown
						"MS Word", // 1:Word
						"MS Excel", // 2:Excel
						"MS Powerpoint", // 3:Powerpoint
						"Adobe PDF", // 4:PDF
						"Text", // 5:Text
						"MS Powerpoint", // 6:PPTX
						"PNG", // 7:PNG
						"JPEG", // 8:JPEG
						"BMP", // 9:BMP
						"EMF", // 10:EMF
						"WMF", // 11:WMF
						"TIF", // 12:TIF
						"GIF" // 13:GIF
				};

				// The returned index selects from the table above, and the legacy-format flag
				// overrides it with 6, shown as MS Powerpoint.
				fileType = AppConfig.getFileType(explorerFile.getName());
				if (AppConfig.isLegacyFormat)
					fileType = 6;
				((TextView) view.findViewById(R.id.attrvalue_filetype))
						.setText(fileTypeDescription[fileType]);
			} else {
				((TextView) view.findViewById(R.id.attrvalue_filetype))
						.setText(R.string.viewer_details_folder);
				// Only direct children are counted, unlike the recursive size walk.
				countItems(explorerFile);
				((TextView) view.findViewById(R.id.attrvalue_containsfile))
						.setText(String.valueOf(fileCount));
				((TextView) view.findViewById(R.id.attrvalue_containsfold))
						.setText(String.valueOf(folderCount));
			}
			if (isFromBrowser) {
				((TextView) view.findViewById(R.id.attrvalue_currentpage))
						.setText(String.valueOf(currentPage));
				((TextView) view.findViewById(R.id.attrvalue_sumpage))
						.setText(String.valueOf(sumPage));
			}
		}
		setContentView(view);
		// Removed from the stack again in onDestroy.
		ActivityStack.getInstance().push(this);
	}

	/**
	 * Accumulators filled by countItems and sumFileSize while onCreate runs.
	 */
	private int folderCount = 0;
	private int fileCount = 0;
	private long totalSize = 0;

	/**
	 * listFiles returns null for an unreadable folder or on an I/O error; the counts then stay at
	 * zero.
	 */
	private void countItems(File folder) {
		File[] subItem = folder.listFiles();
		if (subItem == null) {
			return;
		}
		for (int i = 0; i < subItem.length; i++) {
			if (subItem[i].isDirectory()) {
				folderCount++;
			} else {
				fileCount++;
			}
		}
	}

	/**
	 * Recurses depth-first, adding each regular file's length; null input and folders that cannot
	 * be listed add nothing.
	 */
	private void sumFileSize(File file) {
		if (file == null) {
			return;
		}
		if (file.isFile()) {
			totalSize += file.length();
		} else {
			File[] files = file.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					sumFileSize(files[i]);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// 从acitivity栈中移除此activity
		ActivityStack.getInstance().remove(this);

		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		Log.d("onPause", "DetailsActivity onPause the activity...");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		try {
			int result = Settings.System.getInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION);
			// Copies the system auto-rotate setting into autoSaveEnabled: 0 disables it, any other
			// value enables it, and if the setting is missing the flag is left unchanged.
			if (result == 0) {
				AppConfig.autoSaveEnabled = false;
			} else {
				AppConfig.autoSaveEnabled = true;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		
		// Registers for media-removal broadcasts only when sdCardOption is not 6 and either the
		// card path is /sdcard with option not 3, or the second card is unavailable; && binds
		// tighter than ||.
		if(6 != AppConfig.sdCardOption && ("/sdcard".equals(AppConfig.sdcardPath) && 3 != AppConfig.sdCardOption || !AppConfig.isSd2Available()))
		{
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry a file: data URI, so without this scheme the filter would match
		// none of them.
		iFilter.addDataScheme("file");
		registerReceiver(receiver, iFilter);
		receiverRegistered = true;

		Log.d("Gao", "Detail OnStart");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unregistering a receiver that was never registered throws, so the flag guards the call
		// and is cleared so a later stop skips it.
		if(receiverRegistered)
		{
		unregisterReceiver(receiver);
		receiverRegistered = false;
		Log.d("Gao", "Detail OnStop");
		}
	}

}
