/*
 * Searches device storage for files whose names match a search query and lists them. onCreate
 * checks the storage state, chooses the starting directory, builds the list with its header and
 * footer, turns the query into a case-insensitive regex and starts FileSearchThread. scanDirectory
 * walks directories depth-first and reports each visible matching file to resultHandler. It sends
 * an arg1 1 message while topFiles holds fewer than six entries, and an arg1 2 message for every
 * match. Storage errors go through errorHandler or showMessage, and onActivityResult rebuilds both
 * lists from a returned path list.
 */
package com.belralin;

import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

public class SearchResult extends Activity {
	private static final String storageRoot = Environment
			.getExternalStorageDirectory() + "/";

	public static int counter = 0;

	SearchResultAdapter resultAdapter;
	TextView resultText;
	ProgressBar progressBar;
	ImageButton viewAllButton;
	TextView viewAllText;
	TextView sdCardText;
	String currentDir;
	String altSdCardDir;
	FileSearchThread searchThread;
	private ListView resultList;
	private Boolean isSearching = false;
	private Boolean isPaused = false;
	private Boolean isDone = false;
	private Boolean isCancelled = false;
	private Boolean isScanning = false;
	private Boolean isLoaded = false;

	private String searchPattern = null;

	private Boolean useRegex = true;

	ArrayList topFiles = new ArrayList();
	ArrayList allFiles = new ArrayList();
	private static String defaultRoot = null;
	Toast toast = null;
	boolean isBusy = false;
	private static final int FILE_REQUEST = 0;

	Bitmap[] thumbnails = new Bitmap[8];
	boolean showThumbnails = true;
	int thumbSize = 48;

	/**
	 * Registered only when onCreate's storage condition holds, so receiverRegistered records
	 * whether onDestroy may unregister it.
	 */
	private final BroadcastReceiver mediaReceiver = new SdRemovedReceiver(this);
	private boolean receiverRegistered = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppConfig.doNothing();
		ActivityStack.getInstance();
		// When launched with this flag, the activities already on the stack are finished before
		// this one is pushed, so it becomes the only entry.
		if (getIntent().getBooleanExtra("isStartFromReciver",
				false)) {
			SdCardRemovalNotifier.setActiveType(0);
			ActivityStack.finishAll();
		}

		ActivityStack.push(this);
		// Because && binds tighter than ||, the receiver is registered when the option is not 6
		// and either the path is "/sdcard" with an option other than 3, or the second card is
		// unavailable.
		if (6 != AppConfig.sdCardOption
				&& ("/sdcard".equals(AppConfig.sdcardPath)
						&& 3 != AppConfig.sdCardOption || !AppConfig
						.isSd2Available())) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addDataScheme("file");
			registerReceiver(mediaReceiver, filter);
			receiverRegistered = true;
		}

		boolean initState = true;
		AppConfig.cleanWordEditorDir();
		defaultRoot = AppConfig.getStorageRoot();
		// Only state 0 continues. States 1, 2 and 3, and any unknown value, post error messages
		// with what 6, 3, 4 and 4; state 4 calls showMessage(5) directly. Every failure returns
		// before setContentView.
		switch (AppConfig.checkStorageState()) {
		case 0: {
			initState = true;
			break;
		}
		case 1: {
			Message msg = new Message();
			msg.what = 6;
			errorHandler.sendMessage(msg);
			initState = false;
			break;
		}
		case 4: {
			showMessage(5);
			initState = false;
			break;
		}
		case 2: {
			Message msg = new Message();
			msg.what = 3;
			errorHandler.sendMessage(msg);
			initState = false;
			break;
		}
		case 3: {
			Message msg = new Message();
			msg.what = 4;
			errorHandler.sendMessage(msg);
			initState = false;
			break;
		}
		default: {
			Message msg = new Message();
			msg.what = 4;
			errorHandler.sendMessage(msg);
			initState = false;
			break;
		}
		}
		if (!initState)
			return;

		if (AppConfig.currentFilePath == null) {
			TempFileCleaner task = new TempFileCleaner(SearchResult.this,
					AppConfig.editorDir, "hyfviewer");
			task.start();
		}

		isBusy = true;

		currentDir = getIntent().getStringExtra("current_dir");

		// ZTE devices always search from /mnt
		if (AppConfig.deviceModel.equals("ZTE")) {
            currentDir = "/mnt";
        }
		// A null path, or one with a hidden segment such as "/mnt/.cache", falls back to
		// defaultRoot and also sets altSdCardDir. A path that exists but is not a directory falls
		// back without setting it.
		if (currentDir != null && !currentDir.contains("/.")) {
			if (!new File(currentDir).isDirectory())
				currentDir = defaultRoot;
		} else {
			currentDir = defaultRoot;
			altSdCardDir = "/storage/sdcard1";
		}
		setContentView(R.layout.result);

		resultList = (ListView) findViewById(R.id.list);
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View view = inflater.inflate(R.layout.search_header, null);
		view.setClickable(false);

		// Header and footer are added before setAdapter, which older platform versions require for
		// addHeaderView.
		resultList.addHeaderView(view);
		view = inflater.inflate(R.layout.search_footer, null);
		view.setClickable(false);
		resultList.addFooterView(view);

		resultText = (TextView) findViewById(R.id.search_result);
		progressBar = (ProgressBar) findViewById(R.id.search_progress_bar);
		viewAllButton = (ImageButton) findViewById(R.id.view_all);
		viewAllText = (TextView) findViewById(R.id.view_all_text);
		sdCardText = (TextView) findViewById(R.id.sd_card_text);

		if (AppConfig.currentDocument == null)
			AppConfig.currentDocument = new ImportantFileStore();
		else
			AppConfig.currentDocument.reload();

		viewAllButton.setOnClickListener(viewAllListener);

		resultAdapter = new SearchResultAdapter(this, getApplicationContext(),
				topFiles);

		resultList.setAdapter(resultAdapter);

		resultList.setOnItemClickListener(new SearchItemClickListener(this));

		Intent queryIntent = getIntent();

		queryIntent.getAction();

		// queryText keeps the raw query for matchesQuery's substring fallback. For example "rep"
		// becomes ".*rep.*", and "rep*.doc" becomes "rep.*.doc", where the dot still matches any
		// character.
		searchPattern = queryIntent.getStringExtra(SearchManager.QUERY);
		queryText = searchPattern;
		Log.i("SearchResult", searchPattern);
		if (!searchPattern.contains("*"))
			searchPattern = ".*" + searchPattern + ".*";
		else
			searchPattern = searchPattern.replace("*", ".*");

		queryIntent.getBundleExtra(SearchManager.APP_DATA);

		// The thread is started after the list and adapter are set up, since its results reach the
		// lists through resultHandler.
		searchThread = new FileSearchThread(SearchResult.this);
		searchThread.start();

		resultList.setOnScrollListener(new ScrollStateListener(this));
	}
	
	@Override
    protected void onDestroy() {
        // Unregister the mediaReceiver
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the flag check.
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(mediaReceiver);
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("SearchResult", "OnRestart");

		AppConfig.doNothing();

		// Redraws rows when the activity returns to the foreground, in case the lists changed
		// meanwhile.
		resultAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onResume() {
		super.onResume();

		AppConfig.doNothing();
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppConfig.doNothing();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Cancels any toast still showing so that messages do not queue up. Codes 3 to 6 also close
	 * the activity, and unknown codes do nothing.
	 */
	final void showMessage(int err_code) {

		switch (err_code) {
		case 1:
			if (toast != null)
				toast.cancel();
			toast = Toast.makeText(this, R.string.delete_file_err, 2000);
			toast.show();
			break;
		case 2:
			if (toast != null)
				toast.cancel();
			toast = Toast.makeText(this, R.string.alert_dialog_pickfile, 2000);
			toast.show();
			break;
		case 3:
			if (toast != null)
				toast.cancel();
			toast = Toast.makeText(this, R.string.viewer_alert_dialog_nosdcard,
					2000);
			toast.show();
			finish();
			break;
		case 4:
			if (toast != null)
				toast.cancel();
			toast = Toast.makeText(this, R.string.tmpdir_failed,
					2000);
			toast.show();
			finish();
			break;
		case 5:
			if (toast != null)
				toast.cancel();
			toast = Toast.makeText(this, R.string.sd_no_space, 2000);
			toast.show();
			finish();
			break;
		case 6:
			if (toast != null)
				toast.cancel();
			toast = Toast.makeText(this,
					R.string.viewer_alert_dialog_sdcardbusy, 2000);
			toast.show();
			finish();
			break;
		}

	}

	void scanDirectory(File directory) {

		// listFiles returns null for an unreadable directory or an I/O error, and an empty
		// directory has nothing to scan; both cases end this branch of the walk.
		File[] list = directory.listFiles(new SupportedFileFilter(this));

		if (list == null || list.length == 0)
			return;

		for (File file : list) {

			// A null entry ends the loop, skipping the remaining entries of this directory.
			if (file == null)
				break;

			if (file.isFile()) {
				if (matchesQuery(file)) {
					if (!file.isHidden()) {
						// the first six matches also go to the short list
						if (topFiles.size() < 6) {
							Message msg = new Message();
							msg.arg1 = 1;
							msg.obj = file;
							resultHandler.sendMessage(msg);
						}
						Message msg = new Message();
						msg.arg1 = 2;
						msg.obj = file;
						resultHandler.sendMessage(msg);
					}
				}
			}
            // Hidden directories are skipped entirely, so nothing beneath them is searched.
            if (file.isDirectory() && !file.isHidden())
				scanDirectory(file);
		}

	}

	private boolean matchesQuery(File file) {

        // Both the name and the pattern are lowercased, so matching ignores case. With useRegex
        // false, every file is rejected.
        if (useRegex) {
			try {
				if (file.getName().toLowerCase().matches(searchPattern.toLowerCase())) {
                    return true;
				}
			} catch (PatternSyntaxException e) {
				
				e.printStackTrace();
				// An invalid pattern such as ".*a(b.*" falls back to a plain substring test with
				// the raw query "a(b".
				if (file.getName().toLowerCase().indexOf(queryText.toLowerCase()) != -1) {
                    return true;
				}
			}
		}
		
        return false;
	}

	Handler resultHandler = new SearchProgressHandler(this);

	// ----------------------------------------------------------------------
	// error handler
	// ----------------------------------------------------------------------
	Handler errorHandler = new SearchResultHandler(this);

	View.OnClickListener viewAllListener = new ViewAllClickListener(this);

	private String queryText = "";
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only FILE_REQUEST with RESULT_OK is handled. Both lists are cleared and refilled from
		// the returned paths.
		switch (requestCode) {
		case FILE_REQUEST:
			if (resultCode == RESULT_OK) {
				AppConfig.doNothing();
				ArrayList<String> resultIntent = data
						.getStringArrayListExtra("fileList");
				topFiles.clear();
				allFiles.clear();
				for (int i = 0; i < resultIntent.size(); i++) {
					resultIntent.get(i);
					AppConfig.doNothing();
					File file = new File(resultIntent.get(i));
					// File equality compares paths, so duplicate paths are dropped. topFiles keeps
					// at most the first six distinct files, while allFiles keeps them all.
					if (!topFiles.contains(file)) {
						if (topFiles.size() < 6)
							topFiles.add(file);
					}
					if (!allFiles.contains(file))
						allFiles.add(new File(resultIntent.get(i)));

				}
				resultAdapter.notifyDataSetChanged();

				// An arg1 2 message is sent with no file attached after the lists are rebuilt.
				Message msg = new Message();
				msg.arg1 = 2;
				resultHandler.sendMessage(msg);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
