/*
 * Builds and shows a save-as dialog for a spreadsheet or word editor. The user edits a file name,
 * sees the target directory, and then confirms, cancels, or jumps to a directory-picker screen.
 * Every outcome goes out through OnFileSaveAsListener. A rejected name is not returned as an
 * error; instead a fresh dialog instance opens with an error code that selects the message shown.
 * The static mDir is shared by all instances and carries the last used directory into the next
 * dialog, and altdlg is only set at the end of showSaveAsDlg.
 */
package com.belralin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.word.WordEditor;

public class SaveAsFileDlg {
	private AlertDialog.Builder builder = null;
	private AlertDialog altdlg = null;
	private Context mcontext = null;
	private View view = null;
	/**
	 * Receives every outcome: a confirmed path, a cancel, or a request to choose another
	 * directory.
	 */
	private OnFileSaveAsListener mListener;
	private static final int TYPE_EXCEL = 1;
	private static final int TYPE_WORD = 2;
	/**
	 * At most one of excelEdit and wordEditor is set by the constructor, depending on type; the
	 * cancel handler uses it to clear the new-and-send-by-email flag.
	 */
	private ExcelEditActivity excelEdit = null;
	private WordEditor wordEditor = null;

	/**
	 * Only save_image is compared in this class: a saveType equal to it selects the image title,
	 * and any other value, including save_file, gets the plain title.
	 */
	private int save_file = 2;
	private int save_image = 1;

	private TextView mFileList = null;
	private ImageButton otherdir = null;
	private EditText mFileName = null;
	/**
	 * Upper bound on the typed name length, enforced by a LengthFilter; reaching it also triggers
	 * the length toast.
	 */
	private static final int SAVE_NAME_COUNT = 32;
	private int type;
	

	public interface OnFileSaveAsListener {
		void saveAsed(String pathname, int saveType);

		void saveAsCanceled();

		void startSaveAsActivity(String curdir, String filename, int saveType);
	}

	/**
	 * Static, so the directory survives between dialogs; the retry dialogs opened from the OK
	 * handler are seeded from it.
	 */
	public static String mDir = null;

	/**
	 * The context is cast, so it must be an ExcelEditActivity when type is TYPE_EXCEL (1) or a
	 * WordEditor when it is TYPE_WORD (2); any other type leaves both editor fields null.
	 */
	public SaveAsFileDlg(Context ct, OnFileSaveAsListener l, int type) {
		mcontext = ct;
		mListener = l;
		if (TYPE_EXCEL == type) {
			excelEdit = (ExcelEditActivity) ct;
		} else if (TYPE_WORD == type) {
			wordEditor = (WordEditor) ct;
		}
		this.type = type;
	}

	// the name whether is legal
	private boolean isValidate(String saveasname) {
		// Rejects only a name whose first character is a space; null and empty names pass, and
		// later checks decide what happens to them.
		if (saveasname == null)
			return true;

		if (saveasname.length() == 0)
			return true;

		if (saveasname.charAt(0) == ' ')
			return false;

		return true;
	}

	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(mFileName.getWindowToken(), 0);
		}
	}

	// delete space
	private String validate(String saveasname) {
		// Finds the first non-space index and cuts there, e.g. "  report" gives i = 2 and returns
		// "report"; an all-space name returns an empty string.
		int i = 0;
		for (i = 0; i < saveasname.length(); i++) {
			saveasname.charAt(i);
			if (saveasname.charAt(i) != ' ')
				break;
		}
		return saveasname.substring(i, saveasname.length());
	}

	/**
	 * errorcode selects the message above the input: -1 and -2 the word and excel cannot-save
	 * messages, 5 the illegal-symbol message, any other positive value except 2 the invalid-name
	 * message, and 0 or 2 none.
	 */
	public void showSaveAsDlg(String dir, String filename, final int errorcode,
			final int saveType) {
		// sdCardOption 1 picks the _black layout; any other value the _white one.
		if (AppConfig.sdCardOption == 1)
			view = View.inflate(mcontext, R.layout.saveasfiledlg_black, null);
		else
			view = View.inflate(mcontext, R.layout.saveasfiledlg_white, null);
		builder = new AlertDialog.Builder(mcontext);
		if (saveType == save_image)
			builder.setTitle(R.string.saveastitlemsg_image);
		else
			builder.setTitle(R.string.saveastitlemsg);

		if (errorcode == -1)
			builder.setMessage(R.string.wordeditor_alert_dialog_cannot_save_docx_file);
		
		if (errorcode == -2)
			builder.setMessage(R.string.excel_alert_dialog_cannot_save_docx_file);

		// Negative codes are not greater than 0, so the messages set just above are kept.
		if (errorcode != 2) {
			if (errorcode == 5)
				builder.setMessage(R.string.Alert_Dialog_illegal_symbol);
			else if (errorcode > 0)
				builder.setMessage(R.string.invalidatefilename);
		}

		builder.setView(view);

		mFileList = (TextView) view.findViewById(R.id.filelist);

		// A supplied directory is compared in lower case against the storage root; one outside it
		// is replaced by the root, and either way it becomes the shared mDir.
		if (dir != null)
		{
			String mDirtemp = dir.toLowerCase();
				if (mDirtemp.startsWith(AppConfig.getStorageRoot()))
					{
						mFileList.setText(dir);
						mDir = dir;
					}
				else 
					{
						dir=AppConfig.getStorageRoot();
						mFileList.setText(dir);
						mDir = dir;
					}
		} else if (HYFFileExplore.mDir != null) {
			// Without a directory argument, the file explorer's last directory is used; "/mnt" is
			// displayed as the storage root, while mDir keeps "/mnt".
			mDir = HYFFileExplore.mDir;
			if (mDir.equals("/mnt"))
				mFileList.setText(AppConfig.getStorageRoot());
			else
				mFileList.setText(mDir);
		} else if (mDir != null)
			mFileList.setText(mDir);
		else
			mFileList.setText(AppConfig.getStorageRoot());

		otherdir = (ImageButton) view.findViewById(R.id.otherdir);
		otherdir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Acts only when some storage is mounted; it hands the shown directory and the
				// current name to the listener, which starts its own chooser, and then closes this
				// dialog.
				if (AppConfig.isSdCardMounted() || AppConfig.hasSd2Mount()) {
					mDir = mFileList.getText().toString();
					String filename = mFileName.getText().toString();
					mListener.startSaveAsActivity(mDir, filename, saveType);
					hideSoftInput();
					altdlg.dismiss();
				}
			}

		});

		mFileName = (EditText) view.findViewById(R.id.saveasfilename);
		
		// Pre-fills the name without its last extension, e.g. "report.v2.docx" becomes
		// "report.v2", with the cursor at the end.
		if (filename != null && filename.length()  > 0)
		{
			int pos = filename.lastIndexOf(".");
			if (-1 != pos)
				filename = filename.substring(0, pos);
			mFileName.setText(filename);
			mFileName.setSelection(filename.length());
		}
		// After an illegal-symbol retry the whole name is selected, so typing replaces it.
		if (errorcode == 5)
			mFileName.selectAll();
		
		builder.setPositiveButton(R.string.wordeditor_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						String filename = mFileName.getText().toString();
						// Line breaks become spaces before validation, so they never reach the
						// path.
						if (filename.length() > 0)
							filename = filename.replace("\n", " ");
						// A leading space goes to the else branch, which trims the name and
						// reopens the dialog with code 1.
						if (isValidate(filename)) {
							CharSequence temp[] = { "?", "\\", "/", "*", "\"",":", "<", ">", "|","\t" };
							boolean isLegal = true;
							int i = 0; 
							// The loop covers all ten entries of temp; the first match marks the
							// name illegal.
							for (i = 0; i <= 9; i++) {
								if (filename.contains(temp[i])) {
									isLegal = false;
									break;
								}
							}
							if (!isLegal)
							{
								// A rejected name opens a new dialog with code 5 and the name as
								// typed, so the user can correct it; this dialog is dismissed
								// below.
								SaveAsFileDlg sad = new SaveAsFileDlg(mcontext, mListener, type);
								sad.showSaveAsDlg(mDir, filename, 5, saveType);
							}
							else 
							{
								// Joins the shown directory and the name with no extension
								// appended; at 256 characters or more only a toast appears and the
								// listener is not called.
								String pathname = mFileList.getText().toString() + "/" + filename;

								if (pathname.length() < 256)
									mListener.saveAsed(pathname, saveType);
								else
									Toast.makeText(mcontext,
												R.string.file_path_too_long, 2000).show();
							}

						} 
						else
						{
							filename = validate(filename);
							SaveAsFileDlg sad = new SaveAsFileDlg(mcontext, mListener, type);
							sad.showSaveAsDlg(mDir, filename, 1, saveType);
						}
						// Reached on every branch, so the keyboard is hidden and this dialog
						// closed whether the name was accepted or a retry dialog was opened.
						hideSoftInput();
						altdlg.dismiss();
					}

				});

		builder.setNegativeButton(R.string.wordeditor_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only the editor matching type is reset; for other type values only the
						// listener is notified.
						if (TYPE_EXCEL == type) {
							excelEdit.setNewAndSendByEmail(false);
						} else if (TYPE_WORD == type) {
							wordEditor.setNewAndSendByEmail(false);
						}
						mListener.saveAsCanceled();
						hideSoftInput();
						altdlg.dismiss();
					}

				});

		mFileName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(SAVE_NAME_COUNT) });

		mFileName.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// Fires on each change that leaves the text at the 32-character cap, hinting why
				// further typing has no effect.
				if (s.length() >= SAVE_NAME_COUNT)
					showMessage();
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});

		// Button handlers dismiss through altdlg, so it must be assigned here before any of them
		// can run.
		altdlg = builder.show();
	}

	// tips toast show
	private void showMessage() {
		Toast toast = Toast.makeText(mcontext, R.string.file_path_too_long,
				2000);
		toast.show();
	}
}
