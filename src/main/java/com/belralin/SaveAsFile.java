/*
 * Lets the user pick the folder or file to save to, starting from the document's folder and kept
 * under the storage root. browseTo lists a folder through DocumentFileFilter2 and FileListSorter
 * and shows it. A tap on a folder descends, a tap on a file answers it, and back climbs one level
 * and leaves at the root. save answers with RESULT_OK and the chosen path, cancel with
 * RESULT_CANCELED, and both hand back the typed file name. The activity is on ActivityStack from
 * onCreate to onDestroy. A media-removal receiver is registered in onStart and unregistered in
 * onStop, with a flag recording whether it was registered.
 */
package com.belralin;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// The Save As folder picker the editors open: browse folders, make one, answer the chosen folder or file.
public class SaveAsFile extends ListActivity {
	private static final int SORT_BY_NAME = 0;

	String currentDir = null;
	boolean sortAscending = true;
	String typedSaveAsFileName = null;
	boolean isImage = false;
	AlertDialog newFolderDialog = null;

	/**
	 * Read once when the activity is built; the start folder check and the back key both compare
	 * against it.
	 */
	private String rootDir = AppConfig.getStorageRoot();
	private List<String> files = new ArrayList<String>();
	/**
	 * -1 means no row is picked, so save answers the folder itself.
	 */
	private int currentPosition = -1;
	private TextView header = null;
	private Toast toast = null;
	private boolean sdcardListenerRegistered = false;
	private final BroadcastReceiver sdcardListener = new SdCardRemovedReceiver2(this);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		if ("/sdcard".equals(AppConfig.sdcardPath) && !AppConfig.isSdCardMounted()
				&& !AppConfig.isUdiskSupported()) {
			Toast.makeText(this, R.string.viewer_alert_dialog_nosdcard,
					Toast.LENGTH_SHORT).show();
			finish();
		}
		ActivityStack.getInstance().push(this);

		setContentView(R.layout.saveas);
		header = (TextView) findViewById(R.id.saveasheader);
		header.setOnClickListener(new SaveButtonListener(this));

		// the folder of the document; the hidden temp folder or a path off the storage card starts at the root
		currentDir = getIntent().getStringExtra("LastPathName");
		typedSaveAsFileName = getIntent().getStringExtra("typedSaveAsFileName");
		isImage = getIntent().getBooleanExtra("isImage", false);
		// Example: a missing extra, or a path inside the .officeeditor folder, both start the
		// browser at rootDir.
		if (currentDir == null || currentDir.indexOf(".officeeditor") != -1
				|| !currentDir.toLowerCase().startsWith(rootDir))
			currentDir = rootDir;

		// If the start folder cannot be listed, browsing falls back to the root.
		if (!browseTo(currentDir)) {
			currentDir = rootDir;
			browseTo(currentDir);
		}
	}

	protected void onStart() {
		super.onStart();
		// Registers unless sdCardOption is 6. Otherwise it registers only when the card path is
		// "/sdcard" with an option other than 3, or when isSd2Available is false.
		if (6 != AppConfig.sdCardOption
				&& (("/sdcard").equals(AppConfig.sdcardPath) && 3 != AppConfig.sdCardOption
						|| !AppConfig.isSd2Available())) {
			IntentFilter iFilter = new IntentFilter();
			iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
			iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
			iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			iFilter.addDataScheme("file");
			registerReceiver(sdcardListener, iFilter);
			sdcardListenerRegistered = true;
		}
	}

	protected void onRestart() {
		super.onRestart();
		try {
			AppConfig.autoSaveEnabled = Settings.System.getInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION) != 0;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
	}

	protected void onStop() {
		super.onStop();
		// The flag makes unregistering match an earlier registration, since unregisterReceiver
		// throws for a receiver that was never registered.
		if (sdcardListenerRegistered) {
			sdcardListenerRegistered = false;
			unregisterReceiver(sdcardListener);
		}
	}

	protected void onDestroy() {
		ActivityStack.remove(this);
		super.onDestroy();
	}

	// the create-folder dialog, with a free default name ("New folder", "New folder(1)" ...)
	void showNewFolderDialog() {
		View view = View.inflate(this, R.layout.excel_gotocell, null);
		EditText folderName = (EditText) view.findViewById(R.id.EditTextPos);
		// Folder names are capped at 32 characters.
		folderName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });
		String base = getResources().getString(R.string.saveas_createdir);
		String name = base;
		// Tries the suffixes (1) to (9) in turn: if the base name and (1) exist, the field shows
		// (2). If all nine are taken, the name with (9) is offered anyway.
		for (int i = 1; i < 10 && new File(currentDir + "/" + name).exists(); i++)
			name = base + "(" + i + ")";
		folderName.setText(name);
		folderName.selectAll();

		newFolderDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.saveas_createdir)
				.setView(view)
				.setPositiveButton(R.string.alert_dialog_ok, new CreateFolderListener(this))
				.setNegativeButton(R.string.alert_dialog_cancel, new NoOpDialogListener3(this))
				.show();
	}

	static void onEmptyFolderName(SaveAsFile activity) {
		activity.showNewFolderDialog();
	}

	static void showMessage(SaveAsFile activity, int stringId) {
		// Cancelling the previous toast replaces it at once instead of queuing a second message.
		if (activity.toast != null)
			activity.toast.cancel();
		activity.toast = Toast.makeText(activity, stringId, 2000);
		activity.toast.show();
	}

	// leaves without a choice, handing back the name typed in the Save As dialog
	static void cancel(SaveAsFile activity) {
		Intent intent = activity.getIntent();
		intent.putExtra("typedSaveAsFileName", activity.typedSaveAsFileName);
		intent.putExtra("isImage", activity.isImage);
		// The extras are added to the intent that started this activity and are returned with it.
		activity.setResult(RESULT_CANCELED, intent);
		activity.finish();
	}

	// order of a file in the by-type sort: Word, Excel, PowerPoint, PDF, text, the rest
	static int sortKey(String fileName) {
		String name = fileName.toLowerCase();
		String ext = name.substring(name.lastIndexOf('.') + 1);
		// Only the text after the last dot is checked: "plan.xlsx" gives 2, "deck.pps" gives 3 and
		// "photo.png" gives 0.
		if (ext.startsWith("do"))
			return 1;
		else if (ext.startsWith("xl"))
			return 2;
		else if (ext.startsWith("pp") || ext.startsWith("po"))
			return 3;
		else if (ext.equals("pdf"))
			return 4;
		else if (ext.equals("txt"))
			return 5;
		return 0;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		currentPosition = position;
		File f = new File(currentDir + "/" + files.get(position));
		// If a folder cannot be listed, the previous folder is restored and currentPosition stays
		// on that row, so save would answer it.
		if (f.isDirectory()) {
			String parent = currentDir;
			currentDir = f.getAbsolutePath();
			if (browseTo(currentDir))
				currentPosition = -1;
			else
				currentDir = parent;
		} else if (f.exists()) {
			save();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		// back climbs one folder; at the root it leaves
		String parent = new File(currentDir).getParent();
		// A null parent means currentDir is a filesystem root, so there is nowhere to climb.
		if (currentDir.equals(rootDir) || parent == null) {
			cancel(this);
		} else {
			currentDir = parent;
			currentPosition = -1;
			browseTo(currentDir);
		}
		return true;
	}

	// lists the folders and documents of dir
	boolean browseTo(String dir) {
		File[] ls = new File(dir).listFiles(new DocumentFileFilter2(this));
		// listFiles gives null for a path that is not a readable folder. The false result lets
		// callers step back, and the list and header stay as they were.
		if (ls == null)
			return false;
		files = new FileListSorter(this, ls).getSortedNames(SORT_BY_NAME);
		header.setText(dir);
		setListAdapter(new FileListAdapter(this, this, files));
		return true;
	}

	// answers the current folder, or the file picked in it
	void save() {
		// Example: in "/sdcard/docs" with nothing picked, the answer is "/sdcard/docs/". A picked
		// "a.doc" gives "/sdcard/docs/a.doc", and a picked folder "x" gives "/sdcard/docs/x/",
		// where the trailing slash marks a folder.
		String saveAsFileName = currentDir + "/";
		if (currentPosition != -1) {
			saveAsFileName += files.get(currentPosition);
			if (new File(saveAsFileName).isDirectory())
				saveAsFileName += "/";
		}
		Intent intent = getIntent();
		intent.putExtra("SaveAsFileName", saveAsFileName);
		intent.putExtra("typedSaveAsFileName", typedSaveAsFileName);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// This runs each time the menu opens, so clearing first keeps the items from being added
		// twice.
		menu.clear();
		super.onPrepareOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.saveas_submenu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Unknown items return false, so the default handling still gets them.
		int id = item.getItemId();
		if (id == R.id.FILE_CREATEDIR)
			showNewFolderDialog();
		else if (id == R.id.FILE_SELECT)
			save();
		else if (id == R.id.FILE_CANCEL)
			cancel(this);
		else
			return false;
		return true;
	}
}
