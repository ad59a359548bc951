/*
 * Lets the user browse storage folders and pick a target folder or file, then hands that path back
 * to the calling activity as the result. onCreate reads the start folder, the typed name and the
 * isExcel flag from the intent, then calls updateFileList. updateFileList lists readable
 * subfolders plus either .xls or .apk files, and FileSortUtil orders them into docfiles, which
 * FileExploreAdapter draws. Tapping a folder descends into it. Tapping a file, the header or the
 * select menu item goes through selectFile to return RESULT_OK. Back climbs toward MEDIA_PATH and
 * cancels there; mDir and docfiles must always describe the same folder, since row positions index
 * names relative to mDir.
 */
package com.belralin;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Besides browsing, it offers a create-folder dialog and a media-removal receiver, and registers
 * itself with ScreenManager for its lifetime.
 */
public class SaveAsApkFile extends ListActivity {
	public static final String TAG = "SaveAsApkFile";

	/**
	 * These codes come from docType, and their numeric order is the order FileSortByType sorts
	 * files in: unknown, doc, xls, ppt, pdf.
	 */
	public static final int DOC_TYPE_UNKNOWN = 0;
	public static final int DOC_TYPE_DOC = 1;
	public static final int DOC_TYPE_XLS = 2;
	public static final int DOC_TYPE_PPT = 3;
	public static final int DOC_TYPE_PDF = 4;

	/**
	 * The sortFileList switch picks a file key from these codes; folders are always ordered by
	 * name whatever the code.
	 */
	private static final int SORT_BY_NAME = 0;
	private static final int SORT_BY_TYPE = 1;
	private static final int SORT_BY_SIZE = 2;
	private static final int SORT_BY_TIME = 3;

	private AlertDialog.Builder builder = null;
	private View view = null;
	private AlertDialog altdlg = null;

	// 标记对文件进行升序排列还是降序排列
	private boolean misOrder = true; // 默认为升序排列
	// 当前文件列表文件的排列类型
	private int msortType = SORT_BY_NAME;

	/**
	 * Captured once when the activity is built; the back key leaves the activity only when mDir
	 * equals this string exactly.
	 */
	private String MEDIA_PATH = AppConfig.getStorageRoot();

	/**
	 * Folder currently listed; every name in docfiles is joined to it with "/" to get a full path.
	 */
	private String mDir = null;
	/**
	 * Never changed here; it is copied unchanged into both the OK and the cancel results.
	 */
	private String mtypedName = null;// 保存用户输入的文件名
	/**
	 * Bare names, folders before files, in the same order as the list rows; replaced on each
	 * successful updateFileList.
	 */
	private List<String> docfiles = new ArrayList<String>();
	private TextView mTextView = null;
	/**
	 * -1 means no row is chosen, in which case selectFile returns the current folder itself.
	 */
	private int currentPosition = -1;// 当前选中的对象
	private String saveasfilename = null;// 用户输入的保存文件名或者选中的文件
	/**
	 * Read by DocFilter to decide whether .xls or .apk files are listed.
	 */
	private boolean isExcel = false;// 标记是否excel表格

	/**
	 * Held so showToast can cancel the previous toast before showing a new one.
	 */
	private Toast mtoast = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// finish() only schedules closing, so the setup below still runs during this call even
		// when no storage is found.
		if (!isSDMounted() && !AppConfig.hasUdisk()) {
			Toast atoast = Toast.makeText(this,
					R.string.viewer_alert_dialog_nosdcard, Toast.LENGTH_SHORT);
			atoast.show();
			finish();
		}

		// Paired with popActivity in onDestroy.
		ScreenManager mScreenManager = ScreenManager.getScreenManager();
		mScreenManager.pushActivity(this);

		setContentView(R.layout.saveas);
		mTextView = (TextView) findViewById(R.id.saveasheader);
		// The header starts hidden, but its click handler is wired to selectFile anyway.
		mTextView.setVisibility(View.GONE);
		mTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectFile();
			}
		});

		// 获取当前文件夹路径 如果没打开过文件，则当前文件夹路径为sdcard根目录
		mDir = this.getIntent().getStringExtra("LastPathName");
		// Any path containing ".officeeditor" is replaced by the storage root.
		if (mDir != null && mDir.indexOf(".officeeditor") != -1)
			mDir = AppConfig.getStorageRoot();
		mtypedName = this.getIntent().getStringExtra("typedSaveAsFileName");
		isExcel = this.getIntent()
				.getBooleanExtra("isExcel", false);

		if (mDir == null) {
			mDir = MEDIA_PATH;
		} else {
			// Lower-casing is used only for the prefix test; mDir keeps its own case, so
			// "/mnt/SDCard/docs" passes a root of "/mnt/sdcard" and is listed as typed.
			String mDirtemp = mDir.toLowerCase();
			if (!mDirtemp.startsWith(AppConfig.getStorageRoot())) {
				mDir = MEDIA_PATH;
			}
		}

		// The result is ignored; if the folder cannot be listed, docfiles stays empty and no
		// adapter is set.
		updateFileList(mDir);
	}

	protected void onStart() {
		super.onStart();
		// && binds tighter than ||, so this registers when option 6 is off and either the path is
		// "/sdcard" with option 3 off, or the second SD card is unavailable.
		if (6 != AppConfig.sdCardOption
				&& (("/sdcard").equals(AppConfig.sdcardPath) && 3 != AppConfig.sdCardOption
						|| !AppConfig.isSd2Available())) {
			IntentFilter iFilter = new IntentFilter();
			iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
			iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
			iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			// Media broadcasts carry a file: URI for the mount point, and a filter with no data
			// scheme would not match them.
			iFilter.addDataScheme("file");
			registerReceiver(sdcardListener, iFilter);
			// The flag lets onStop unregister only a receiver that was actually registered.
			sdcardListenerRegistered = true;
		}
	}

	protected void onRestart() {
		super.onRestart();
		try {
			// The system auto-rotate setting is mirrored into autoSaveEnabled: 0 gives false, any
			// other value gives true, and if the setting is missing the flag is left as it was.
			int defRotate = android.provider.Settings.System.getInt(
					getContentResolver(),
					android.provider.Settings.System.ACCELEROMETER_ROTATION);
			if (defRotate == 0)
				AppConfig.autoSaveEnabled = false;
			else
				AppConfig.autoSaveEnabled = true;
		} catch (Settings.SettingNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	protected void onStop() {
		super.onStop();
		if (sdcardListenerRegistered) {
			sdcardListenerRegistered = false;
			unregisterReceiver(sdcardListener);
		}
	}

	protected void onDestroy() {
		ScreenManager mScreenManager = ScreenManager.getScreenManager();
		mScreenManager.popActivity(this);
		super.onDestroy();
	}

	private boolean sdcardListenerRegistered = false;
	/**
	 * For any of the four removal actions, option 6 only clears storageRoot, while any other
	 * option also stops read/write work, toasts and closes every tracked activity; any exception
	 * is swallowed.
	 */
	private final BroadcastReceiver sdcardListener = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			try {
				if (6 != AppConfig.sdCardOption) {
					ReadandWriteThreadControl mThreadControl = new ReadandWriteThreadControl();
					mThreadControl.SDCardRemoved();

					ScreenManager mScreenManager = ScreenManager
							.getScreenManager();
					if (mScreenManager.currentActivity() != null) {
						Toast.makeText(mScreenManager.currentActivity(),
								R.string.sd_removed, 2000).show();
					}
					mScreenManager.CloseAllActivity();
					AppConfig.storageRoot = null;
				} else {
					AppConfig.storageRoot = null;
				}
			} catch (Exception e) {
			}
			boolean isProgramStarted = AppConfig.isProgramStarted;
		}
	};

	/**
	 * Builds the create-folder dialog, and the OK handler validates the typed name against mDir.
	 * Every failure path shows a toast; only the empty-name case reopens the dialog, because the
	 * clicked dialog is already dismissed.
	 */
	private void insertSheetDlg() {
		builder = new AlertDialog.Builder(this)
				.setTitle(R.string.saveas_createdir)
				.setPositiveButton(R.string.alert_dialog_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								EditText sheetname = (EditText) view
										.findViewById(R.id.EditTextPos);
								String temppath = sheetname.getText()
										.toString();
								// Only trailing spaces are removed, so "   " becomes empty, while
								// leading spaces stay.
								while (temppath.endsWith(" ")) {
									temppath = temppath.substring(0,
											temppath.length() - 1);
								}
								boolean isLegal = true;

								if (temppath.length() == 0) {
									sheetname.setText("");
									insertSheetDlg();
									showToast(R.string.empty_folder_name);
									return;
								}

								// Nine characters that are rejected anywhere in the name; the loop
								// bound 9 must match this array's length.
								CharSequence[] temp = { "?", "\\", "/", "*",
										"\"", ":", "<", ">", "|" };
								for (int i = 0; i < 9; i++) {
									if (temppath.contains(temp[i])) {
										isLegal = false;
										break;
									}
								}
								// The path is rebuilt from the raw field text, so trailing spaces
								// removed above still end up in the folder that is created.
								temppath = mDir + "/"
										+ sheetname.getText().toString();
								File f = new File(temppath);

								if (!isLegal) {
									showToast(R.string.Alert_Dialog_illegal_symbol);
									sheetname.setText("");
									return;
								} else if (f.exists()) {
									sheetname.setText("");
									showToast(R.string.saveas_direxists);
									return;
								} else if (!f.exists()) {
									// mkdir creates only the last path segment; on success the
									// listing is refreshed so the new folder appears.
									if (!f.mkdir()) {
										showToast(R.string.saveas_dirfailed);
										sheetname.setText("");
										return;
									}
								}

								updateFileList(mDir);
							}
						})
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});

		// The view is kept in a field so the OK handler can find the EditText when it runs later.
		view = View.inflate(this, R.layout.excel_gotocell, null);
		builder.setView(view);

		// Names longer than 32 characters are cut off as they are typed.
		final int SHEET_NAME_COUNT = 32;
		EditText sheetname = (EditText) view.findViewById(R.id.EditTextPos);
		sheetname.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(SHEET_NAME_COUNT) });

		// 设置一个默认的文件夹名
		String tempdir = mDir + "/"
				+ this.getResources().getString(R.string.saveas_createdir);
		File f = new File(tempdir);
		// If the default name is taken, "(1)" through "(9)" are tried and the first free one is
		// used; if all nine exist, the field shows the full path built above.
		if (f.exists()) {
			for (int i = 1; i < 10; i++) {
				File f1 = new File(tempdir + "(" + String.valueOf(i) + ")");
				if (!f1.exists()) {
					tempdir = this.getResources().getString(
							R.string.saveas_createdir)
							+ "("
							+ String.valueOf(i) + ")";
					break;
				}
			}
		} else {
			tempdir = this.getResources().getString(R.string.saveas_createdir);
		}
		sheetname.setText(tempdir);
		// Selecting all means typing replaces the suggested name.
		sheetname.selectAll();

		altdlg = builder.show();
	}

	/**
	 * Cancelling first keeps quick repeated errors from queueing several toasts.
	 */
	private void showToast(int stringid) {
		if (mtoast != null)
			mtoast.cancel();
		mtoast = Toast.makeText(SaveAsApkFile.this, stringid, 2000);
		mtoast.show();
	}

	// 选中文件或者文件夹
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position is stored first so that selectFile, when reached from here, returns this
		// row.
		currentPosition = position;

		File f = new File(mDir + "/" + docfiles.get(currentPosition));

		if (f.exists()) {
			if (f.isDirectory()) {
				mDir = f.getAbsolutePath();
				boolean bok = updateFileList(mDir);
				// A false result means the folder is missing or listFiles returned null, for
				// example when it is unreadable; docfiles was not changed then, so mDir is moved
				// back to match it.
				if (!bok) // 不能读取
				{
					mDir = f.getParent();
				} else {
					// After entering a folder nothing is chosen, so a later select returns that
					// folder.
					currentPosition = -1;
				}
			} else {
				selectFile();
			}
		}
	}

	// 按返回键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		// Back is always consumed here so it walks up folders instead of closing the activity.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			onBackKeyDown();
			result = true;
			break;
		}

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	private boolean onBackKeyDown() {
		// At the root the activity cancels, passing the typed name back on the original intent.
		if (mDir.equals(MEDIA_PATH)) {// 如果到根目录就退出
			Bundle bundle = new Bundle();
			bundle.putString("typedSaveAsFileName", mtypedName);

			Intent i = getIntent();
			i.putExtras(bundle);

			setResult(RESULT_CANCELED, i);
			finish();
		} else {
			File f = new File(mDir);
			// A new File is never null, so this always takes the parent, one level up.
			if (f != null)
				mDir = f.getParent();
			else
				mDir = MEDIA_PATH;

			updateFileList(mDir);
		}
		return true;
	}

	/**
	 * Returns false, leaving docfiles and the adapter untouched, when the folder is missing or
	 * cannot be listed. An empty folder returns true with an empty list, and each successful call
	 * sets a new adapter.
	 */
	private boolean updateFileList(String dir) {
		boolean bret = true;

		File home = new File(dir);
		if (!home.exists()) {
			bret = false;
		} else {
			// 当前文件夹中的所以文件
			File[] ls = home.listFiles(new DocFilter());
			if (ls == null) {
				bret = false;
			} else if (ls.length > 0) {
				docfiles.clear();
				FileSortUtil sortUtil = new FileSortUtil(ls);
				docfiles = sortUtil.sortFileList(msortType);

				setListAdapter(new FileExploreAdapter(this, docfiles));
			} else {
				docfiles.clear();
				FileSortUtil sortUtil = new FileSortUtil(ls);
				docfiles = sortUtil.sortFileList(msortType);

				setListAdapter(new FileExploreAdapter(this, docfiles));
				bret = true;
			}
		}
		return bret;
	}

	/**
	 * Each instance decodes all six icons, which happens again on every list refresh; getItem
	 * returns the position, not the name.
	 */
	private class FileExploreAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<String> mfilelist;
		private Bitmap mIconDoc;
		private Bitmap mIconXls;
		private Bitmap mIconPpt;
		private Bitmap mIconPdf;
		private Bitmap mIconDir;
		private Bitmap mIconApk;

		public FileExploreAdapter(Context context, List<String> objects) {
			mInflater = LayoutInflater.from(context);
			mfilelist = objects;

			mIconDoc = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.doc);
			mIconXls = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.excel);
			mIconPdf = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.pdf);
			mIconPpt = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ppt);
			mIconDir = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.folder);
			mIconApk  = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.icon_stander);
		}

		public int getCount() {
			return mfilelist.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Recycled rows reuse their ViewHolder, so findViewById runs only when a row is first
			// inflated.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.file_row_1, null);

				holder = new ViewHolder();
				holder.text = (TextView) convertView
						.findViewById(R.id.text);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.icon);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(mfilelist.get(position));

			// Rows are resolved against the activity's current mDir at draw time, not the folder
			// the list was built from.
			File file = new File(mDir + "/" + mfilelist.get(position));

			if (file != null && !file.isDirectory())
				holder.icon.setImageBitmap(fileTypeIcon(mfilelist
						.get(position)));
			else if (file != null && file.isDirectory())
				holder.icon.setImageBitmap(mIconDir);

			return convertView;
		}

		class ViewHolder {
			TextView text;
			ImageView icon;
		}

		/**
		 * Matching is by lower-cased extension, so "Report.XLS" gets the spreadsheet icon; names
		 * with no known extension get the folder icon.
		 */
		private Bitmap fileTypeIcon(String fileName) {
			String fnl = fileName.toLowerCase();

			Bitmap icon = mIconDoc;

			if (fnl.endsWith(".pdf")) {
				icon = mIconPdf;
			} else if (fnl.endsWith(".ppt")) {
				icon = mIconPpt;
			} else if (fnl.endsWith(".xls")) {
				icon = mIconXls;
			} else if (fnl.endsWith(".doc")) {
				icon = mIconDoc;
			} else if (fnl.endsWith(".apk")) {
				icon = mIconApk;
			} else {
				icon = mIconDir;
			}

			return icon;
		}
	}
	/**
	 * Unreadable entries are dropped and logged, and folders are always kept. A plain file is kept
	 * only if it ends in .xls when isExcel is set, or in .apk otherwise.
	 */
	class DocFilter implements FileFilter {
		public boolean accept(File f) {
			boolean bret = true;

			if (!f.canRead()){
				Log.i(TAG, f+ "can not read");
				bret = false;
			}
			else if (f.isDirectory())
			{
				bret = true;
			}
			else {
				String fname = f.getName().toLowerCase();
				if (isExcel)
					bret = fname.toLowerCase().endsWith(".xls");
				else
					bret = fname.toLowerCase().endsWith(".apk");
			}

			return bret;
		}
	}
	// 判断SDCard是否已挂载
	public static boolean isSDMounted() {
		// External storage state is checked only when the configured path is "/sdcard"; any other
		// path counts as mounted.
		if ("/sdcard".equals(AppConfig.sdcardPath)) {
			return Environment.MEDIA_MOUNTED
					.equalsIgnoreCase(Environment.getExternalStorageState());
		} else {
			return true;
		}
	}
	/**
	 * True only for a read-only mount, not for a writable one.
	 */
	public static boolean isRO_SDMounted() {
		return Environment.MEDIA_MOUNTED_READ_ONLY
				.equalsIgnoreCase(Environment.getExternalStorageState());
	}

	/**
	 * A fresh intent carries the chosen path and the typed name back with RESULT_OK, then the
	 * activity closes.
	 */
	private void setSaveAsFileName(String filename) {
		// Set result
		Bundle bundle = new Bundle();
		bundle.putString("SaveAsFileName", filename);
		bundle.putString("typedSaveAsFileName", mtypedName);

		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(RESULT_OK, mIntent);
		finish();
	}

	/**
	 * Extensions are compared case-insensitively and exactly, so "a.DOC" gives DOC_TYPE_DOC but
	 * "a.docx" gives DOC_TYPE_UNKNOWN.
	 */
	public static int docType(String fileName) {
		String fnl = fileName.toLowerCase();

		if (fnl.endsWith(".doc"))
			return DOC_TYPE_DOC;
		else if (fnl.endsWith(".xls"))
			return DOC_TYPE_XLS;
		else if (fnl.endsWith(".ppt"))
			return DOC_TYPE_PPT;
		else if (fnl.endsWith(".pdf"))
			return DOC_TYPE_PDF;
		else
			return DOC_TYPE_UNKNOWN;
	}

	/**
	 * A trailing slash marks a folder: with mDir "/sdcard/a", no row gives "/sdcard/a/", folder
	 * row "b" gives "/sdcard/a/b/" and file row "c.apk" gives "/sdcard/a/c.apk".
	 */
	private void selectFile() {
		if (currentPosition == -1) {// 未选中任何对象，返回当前文件夹
			saveasfilename = mDir + "/";
			setSaveAsFileName(saveasfilename);
		} else {// 返回选中的文件或文件夹
			saveasfilename = docfiles.get(currentPosition);

			if (saveasfilename != null) {
				saveasfilename = mDir + "/" + saveasfilename;
				File f = new File(saveasfilename);
				if (f.isDirectory()) {
					saveasfilename += "/";
				}
				setSaveAsFileName(saveasfilename);
			}
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared before inflating on every prepare, so its items are not added again
		// each time it opens.
		menu.clear();
		super.onPrepareOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.saveas_submenu, menu);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
		case R.id.FILE_CREATEDIR:
			insertSheetDlg();
			result = true;
			break;

		case R.id.FILE_SELECT:
			selectFile();
			result = true;
			break;

		// Same result as pressing back at the root folder.
		case R.id.FILE_CANCEL:
			Bundle bundle = new Bundle();
			bundle.putString("typedSaveAsFileName", mtypedName);

			Intent i = getIntent();
			i.putExtras(bundle);

			setResult(RESULT_CANCELED, i);
			finish();
			result = true;
			break;

		default:
			result = false;
		}
		return result;
	}

	/**
	 * Splits a listing into folders and files, dropping hidden entries, and sortFileList merges
	 * them with folders kept together.
	 */
	private class FileSortUtil {
		// 各类型文件保存的list
		private List<File> mfiles = null; // 普通文档文件
		private List<File> mdirs = null; // 文件夹

		/*
		 * 根据给定的文件列表，筛选出各类型文件并存放在相应的容器中
		 */
		public FileSortUtil(File[] files) {
			int len = files.length;
			mfiles = new ArrayList<File>();
			mdirs = new ArrayList<File>();

			for (int i = 0; i < len; i++) {
				// Hidden entries are dropped here even if DocFilter accepted them.
				if (files[i].isHidden()) // 隐藏文件直接跳过
					continue;

				if (files[i].isDirectory()) // 文件夹
					mdirs.add(files[i]);
				else
					mfiles.add(files[i]);
			}
		}

		private ArrayList<String> sortFileDirs() {
			FileSortByName[] fileWrappers = new FileSortByName[mdirs.size()];
			// 添加文件夹到排序容器中
			for (int i = 0; i < mdirs.size(); i++) {
				fileWrappers[i] = new FileSortByName(mdirs.get(i));
			}
			// 排序
			Arrays.sort(fileWrappers);

			ArrayList<String> sortedDirs = new ArrayList<String>(); // 排序好的文件夹
			for (int i = 0; i < fileWrappers.length; i++) {
				sortedDirs.add(fileWrappers[i].file.getName());
			}

			return sortedDirs;
		}

		private ArrayList<String> sortFilesByName() {
			FileSortByName[] fileWrappers = new FileSortByName[mfiles.size()];
			// 添加文件到排序容器中
			for (int i = 0; i < mfiles.size(); i++) {
				fileWrappers[i] = new FileSortByName(mfiles.get(i));
			}
			// 排序
			Arrays.sort(fileWrappers);

			ArrayList<String> sortedFiles = new ArrayList<String>(); // 排序好的文件
			for (int i = 0; i < fileWrappers.length; i++) {
				sortedFiles.add(fileWrappers[i].file.getName());
			}

			return sortedFiles;
		}

		private ArrayList<String> sortFilesByType() {
			FileSortByType[] fileWrappers = new FileSortByType[mfiles.size()];
			// 添加文件到排序容器中
			for (int i = 0; i < mfiles.size(); i++) {
				fileWrappers[i] = new FileSortByType(mfiles.get(i));
			}
			// 排序
			Arrays.sort(fileWrappers);

			ArrayList<String> sortedFiles = new ArrayList<String>(); // 排序好的文件
			for (int i = 0; i < fileWrappers.length; i++) {
				sortedFiles.add(fileWrappers[i].file.getName());
			}

			return sortedFiles;
		}

		private ArrayList<String> sortFilesBySize() {
			FileSortBySize[] fileWrappers = new FileSortBySize[mfiles.size()];
			// 添加文件到排序容器中
			for (int i = 0; i < mfiles.size(); i++) {
				fileWrappers[i] = new FileSortBySize(mfiles.get(i));
			}
			// 排序
			Arrays.sort(fileWrappers);

			ArrayList<String> sortedFiles = new ArrayList<String>(); // 排序好的文件
			for (int i = 0; i < fileWrappers.length; i++) {
				sortedFiles.add(fileWrappers[i].file.getName());
			}

			return sortedFiles;
		}

		private ArrayList<String> sortFilesByTime() {
			FileSortByTime[] fileWrappers = new FileSortByTime[mfiles.size()];
			// 添加文件到排序容器中
			for (int i = 0; i < mfiles.size(); i++) {
				fileWrappers[i] = new FileSortByTime(mfiles.get(i));
			}
			// 排序
			Arrays.sort(fileWrappers);

			ArrayList<String> sortedFiles = new ArrayList<String>(); // 排序好的文件
			for (int i = 0; i < fileWrappers.length; i++) {
				sortedFiles.add(fileWrappers[i].file.getName());
			}

			return sortedFiles;
		}

		/**
		 * Ascending puts folders before files; descending reverses both and puts files first. For
		 * example, folders [a,b] and files [x,y] give a,b,x,y or y,x,b,a.
		 */
		public ArrayList<String> sortFileList(int type) {
			ArrayList<String> sorted = new ArrayList<String>();
			ArrayList<String> files = null;
			// 排好序的文件夹
			ArrayList<String> dirs = sortFileDirs();

			switch (type) {
			case SORT_BY_NAME:
				files = sortFilesByName();
				break;
			case SORT_BY_SIZE:
				files = sortFilesBySize();
				break;
			case SORT_BY_TYPE:
				files = sortFilesByType();
				break;
			case SORT_BY_TIME:
				files = sortFilesByTime();
				break;
			default:
				break;
			}

			if (misOrder) { // 升序
				for (int i = 0; i < dirs.size(); i++) {
					sorted.add(dirs.get(i));
				}
				for (int i = 0; i < files.size(); i++) {
					sorted.add(files.get(i));
				}
			} else { // 降序
				for (int i = files.size(); i > 0; i--) {
					sorted.add(files.get(i - 1));
				}
				for (int i = dirs.size(); i > 0; i--) {
					sorted.add(dirs.get(i - 1));
				}
			}

			return sorted;
		}

		/**
		 * String.compareTo is case-sensitive by UTF-16 code, so "Zeta" sorts before "alpha".
		 */
		class FileSortByName implements Comparable<Object> {
			public File file;

			public FileSortByName(File f) {
				file = f;
			}

			public int compareTo(Object obj) {
				FileSortByName castObj = (FileSortByName) obj;
				if (file.getName().compareTo(castObj.file.getName()) > 0)
					return 1;
				else if (file.getName().compareTo(castObj.file.getName()) < 0)
					return -1;
				else
					return 0;
			}
		}

		/**
		 * Compares byte lengths, so ascending order puts the smallest file first.
		 */
		class FileSortBySize implements Comparable<Object> {
			public File file;

			public FileSortBySize(File f) {
				file = f;
			}

			public int compareTo(Object obj) {
				FileSortBySize castObj = (FileSortBySize) obj;
				if (file.length() > castObj.file.length())
					return 1;
				else if (file.length() < castObj.file.length())
					return -1;
				else
					return 0;
			}
		}

		/**
		 * Every .apk name maps to DOC_TYPE_UNKNOWN, so those files tie, and Arrays.sort on objects
		 * is stable, so ties keep their listFiles order.
		 */
		class FileSortByType implements Comparable<Object> {
			public File file;

			public FileSortByType(File f) {
				file = f;
			}

			public int compareTo(Object obj) {
				FileSortByType castObj = (FileSortByType) obj;
				int thisType = docType(file.getName());
				int nextType = docType(castObj.file.getName());
				if (thisType > nextType)
					return 1;
				else if (thisType < nextType)
					return -1;
				else
					return 0;
			}
		}

		/**
		 * Compares modification times, so ascending order puts the oldest file first.
		 */
		class FileSortByTime implements Comparable<Object> {
			public File file;

			public FileSortByTime(File f) {
				file = f;
			}

			public int compareTo(Object obj) {
				FileSortByTime castObj = (FileSortByTime) obj;
				if (file.lastModified() > castObj.file.lastModified())
					return 1;
				else if (file.lastModified() < castObj.file.lastModified())
					return -1;
				else
					return 0;
			}
		}
	}
}
