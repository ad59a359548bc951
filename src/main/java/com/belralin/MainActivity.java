/*
 * Builds the home screen in initialCreate, giving each button a listener that takes this activity,
 * and asks for registration when the stored psw_info flag is not "1". Its fields and static
 * helpers hold state that the listeners read and change. The search fields drive the selected look
 * of the search button, and newFilePos and newFileType carry the chosen new-document template and
 * type. The back key asks before leaving.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

/**
 * 主界面：本地文件、重要文件、最近文件、新建文档、搜索、帮助、关于。
 */
public class MainActivity extends Activity {
	Toast searchToast;
	boolean searchActive;
	boolean searchPending;
	int newFilePos;
	int newFileType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept out of onCreate so that the whole screen, listeners included, can be rebuilt by
		// calling it again.
		initialCreate();
	}

	void initialCreate() {
		setContentView(R.layout.main);
		findViewById(R.id.main_local_files).setOnClickListener(new OpenStorageExplorerListener(this));
		findViewById(R.id.main_important_files).setOnClickListener(new OpenFileExplorer1Listener(this));
		findViewById(R.id.main_recent_files).setOnClickListener(new OpenFileExplorer2Listener(this));
		findViewById(R.id.main_new_document).setOnClickListener(new MainActivityClickListener(this));
		findViewById(R.id.main_search).setOnClickListener(new StartSearchListener(this));
		findViewById(R.id.main_help).setOnClickListener(new OpenHelpListener(this));
		findViewById(R.id.main_about).setOnClickListener(new OpenAboutListener(this));
		findViewById(R.id.img_button_right).setOnClickListener(new ShowAlertDialogListener(this));
		((SearchManager) getSystemService(SEARCH_SERVICE)).setOnDismissListener(new SearchDismissListener(this));
		// 未激活时在主界面上弹出注册对话框；激活成功后 RegeditDialog 再调用 initialCreate()
		if (!"1".equals(getSharedPreferences("psw_info", 0).getString("password", "")))
			new RegeditDialog(this).show();
	}

	static void prepareExplore() {
		AppConfig.initEditorDir();
	}

	static void prepareNewDocument() {
		AppConfig.checkStorageState();
	}

	static void updateSearchState(MainActivity activity) {
		// The button shows as selected exactly while searchActive is true.
		activity.findViewById(R.id.main_search).setSelected(activity.searchActive);
	}

	// 新建文本文件 (WordEditor.NEW_TYPE_TXT)
	static void updateNewFileType(MainActivity activity) {
		activity.newFileType = 2;
	}

	void showNewDocumentDialog() {
		// Items 0 to 3 are the World, Excel, Ppt and Text strings, and key presses on the dialog
		// go to DialogKeyIgnoreListener.
		new AlertDialog.Builder(this).setTitle(R.string.wordeditor_choose_new_filetype)
				.setItems(new CharSequence[] { getString(R.string.World), getString(R.string.Excel),
						getString(R.string.Ppt), getString(R.string.Text) }, new NewDocumentDialogListener(this))
				.setNegativeButton(R.string.alert_dialog_cancel, new EmptyDialogListener(this))
				.setOnKeyListener(new DialogKeyIgnoreListener(this)).show();
	}

	// 新建 Word 文档：先选模板 (WordEditor.NEW_TYPE_DOC)
	void startWordActivity() {
		// newFilePos starts at 0 to match the item the template list preselects, so OK pressed
		// without a tap still has a valid choice.
		newFilePos = 0;
		newFileType = 1;
		new AlertDialog.Builder(this).setTitle(R.string.wordeditor_choose_new_filetype)
				.setSingleChoiceItems(R.array.newtemplate, 0, new SelectFileTypeListener(this))
				.setPositiveButton(R.string.alert_dialog_ok, new OpenWordEditorListener2(this))
				.setNegativeButton(R.string.alert_dialog_cancel, new EmptyDialogListener(this)).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle(R.string.exit_title)
					.setPositiveButton(R.string.alert_dialog_ok, new ExitAppListener(this))
					.setNegativeButton(R.string.alert_dialog_cancel, new CancelDialogListener(this)).show();
			// Returning true consumes back, so the default back handling never runs; leaving
			// depends on the exit dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
