/*
 * Builds and shows the save-as AlertDialog for the Excel, Word and PowerPoint editors and passes
 * its results to a SaveAsCallback host. show2 must run first, because it inflates the layout and
 * sets pathView, fileNameField and dialog, which OtherDirClickListener and hideKeyboard read. The
 * OnFileSavedListener constructor wraps that listener in FileSavedCallback, which splits a chosen
 * path into name, folder and Excel type.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.powerpoint.PPTActivity;
import com.belralin.word.WordEditor;

public final class SaveAsDialog {

	// the Excel file types an OnFileSavedListener is told, from the extension of the name given
	public static final int XLS = 0;
	public static final int XLSX = 1;
	public static final int XLSM = 2;
	public static final int XLTM = 3;
	public static final int XLSB = 4;

	// Excel's listener: file type, name, folder, name typed, and the mode show2 was given
	public interface OnFileSavedListener {
		void onFileSaved(int type, String name, String path, String typed, int mode);

		void onCancel();
	}

	/**
	 * Static, so the folder last shown or chosen carries over between dialogs; show2 and
	 * OtherDirClickListener write it.
	 */
	public static String lastDirectory = null;
	private AlertDialog.Builder builder = null;
	AlertDialog dialog = null;
	Context context = null;
	private View dialogView = null;
	ExcelEditActivity excelActivity = null;
	WordEditor wordEditor = null;
	PPTActivity pptActivity = null;
	private int excelMode = 2;
	/**
	 * show2 compares its mode with this value, so mode 1 picks the image title.
	 */
	private int wordMode = 1;
	TextView pathView = null;
	private ImageButton otherDirButton = null;
	EditText fileNameField = null;

	SaveAsCallback host;
	int type;
	
	/**
	 * Type 1, 2 or 3 casts the context to the Excel, Word or PowerPoint activity, so the context
	 * must be that class; any other type leaves all three null.
	 */
	public SaveAsDialog(Context context,SaveAsCallback host,int type) {

		this.context = context;
		this.host = host;
		if(1==type)
		{
			this.excelActivity=(ExcelEditActivity)context;
		}
		else if(2==type)
		{
			this.wordEditor=(WordEditor)context;
		}
		else if(3==type)
		{
			this.pptActivity=(PPTActivity)context;
		}
		this.type = type;
	}

	public SaveAsDialog(Context context, OnFileSavedListener listener, int type) {
		this(context, new FileSavedCallback(context, listener), type);
	}

	// hands the dialog's answers to an OnFileSavedListener; "other folder" opens SaveAsFile for Excel's result 3000
	private static final class FileSavedCallback implements SaveAsCallback {
		private final Context context;
		private final OnFileSavedListener listener;

		FileSavedCallback(Context context, OnFileSavedListener listener) {
			this.context = context;
			this.listener = listener;
		}

		/**
		 * Example: "/sdcard/docs/Book.XLSX" gives name "Book.XLSX", extension "xlsx", type XLSX
		 * and folder "/sdcard/docs"; a name with no dot uses the whole name as its extension and
		 * falls back to XLS.
		 */
		public void saveAsed(String path, int which) {
			String name = path.substring(path.lastIndexOf('/') + 1);
			String ext = name.toLowerCase().substring(name.lastIndexOf('.') + 1);
			int fileType = ext.equals("xlsx") ? XLSX : ext.equals("xlsm") ? XLSM
					: ext.equals("xltm") ? XLTM : ext.equals("xlsb") ? XLSB : XLS;
			listener.onFileSaved(fileType, name, path.substring(0, path.lastIndexOf('/')), name, which);
		}

		public void saveAsCanceled() {
			listener.onCancel();
		}

		/**
		 * The browser's result comes back to the Excel activity with request code 3000; isImage is
		 * true only for mode 1.
		 */
		public void startSaveAsActivity(String path, String fileName, int which) {
			Intent intent = new Intent(context, SaveAsFile.class);
			intent.putExtra("LastPathName", path);
			intent.putExtra("typedSaveAsFileName", fileName);
			intent.putExtra("isExcel", true);
			intent.putExtra("isImage", which == 1);
			((Activity) context).startActivityForResult(intent, 3000);
		}
	}

	/**
	 * True for null, for empty, or when the first character is not a space.
	 */
	static boolean hasNoLeadingSpace(String s) {
		return s == null || s.length() == 0 || s.charAt(0) != ' ';
	}

	/**
	 * Skips spaces from the start: "  ab" becomes "ab", and a string of only spaces becomes "".
	 */
	static String trimLeadingSpaces(String s) {
		int i;
		for (i = 0; i < s.length(); i++) {
			s.charAt(i);
			if (s.charAt(i) != ' ') {
				break;
			}
		}
		return s.substring(i, s.length());
	}

	/**
	 * Uses the name field's window token; does nothing when the input service is unavailable.
	 */
	static void hideKeyboard(SaveAsDialog d) {
		InputMethodManager imm = (InputMethodManager) d.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null)
		{
			imm.hideSoftInputFromWindow(d.fileNameField.getWindowToken(), 0);
		}
	}

	static void showPathTooLongToast(SaveAsDialog d) {
		Toast.makeText(d.context, R.string.file_path_too_long, 2000).show();
	}

	/**
	 * temp picks the message. -1 and -2 give the Word and Excel cannot-save texts, and 5 gives the
	 * illegal-symbol text with the whole name selected. Other positive values except 2 give the
	 * invalid-name text, and all remaining values show no message.
	 */
	public final void show2(String filepath, String typedSaveAsFileName,int temp, int mode) {
		if (AppConfig.sdCardOption == 1)
			dialogView = View.inflate(context, R.layout.saveasfiledlg_black,
					null);
		else
			dialogView = View.inflate(context, R.layout.saveasfiledlg_white,
					null);

		builder = new AlertDialog.Builder(context);
		if (mode == this.wordMode) {
			builder.setTitle(R.string.saveastitlemsg_image);
		} else {
			builder.setTitle(R.string.saveastitlemsg);
		}

		if (temp == -1)
			builder.setMessage(R.string.wordeditor_alert_dialog_cannot_save_docx_file);

		if(temp == -2)
			builder.setMessage(R.string.excel_alert_dialog_cannot_save_docx_file);
		
		if(temp != 2)
		{
			if(temp == 5)							
			builder.setMessage(R.string.Alert_Dialog_illegal_symbol);							
			else if (temp > 0)
			builder.setMessage(R.string.invalidatefilename);
		}

		builder.setView(dialogView);

		pathView = (TextView) dialogView.findViewById(R.id.filelist);
		
		// Without a path, the explorer's currentDir is used first, with "/mnt" replaced by the
		// storage root; then the last folder used; then the storage root.
		if (filepath == null) {
			if (HYFFileExplore.currentDir != null) {
				lastDirectory = HYFFileExplore.currentDir;
				if (!lastDirectory.equals("/mnt"))
					pathView.setText(lastDirectory);
				else {
					pathView.setText(AppConfig.getStorageRoot());
				}
			} else if (lastDirectory != null)
				pathView.setText(lastDirectory);
			else
				pathView.setText(AppConfig.getStorageRoot());
		} else {
			// A given path that is not under the storage root is replaced by the root before it is
			// shown and remembered.
			if (!filepath.toLowerCase().startsWith(AppConfig.getStorageRoot()))
				filepath = AppConfig.getStorageRoot();
			pathView.setText(filepath);
			lastDirectory = filepath;
		}

		otherDirButton = (ImageButton) dialogView.findViewById(R.id.otherdir);
		otherDirButton.setOnClickListener(new OtherDirClickListener(this, mode));

		fileNameField = (EditText) dialogView.findViewById(R.id.saveasfilename);

		fileNameField.setFocusable(true);
		fileNameField.requestFocus();
		// The focus state is read now and passed to KeyboardToggler, which runs 100 ms later on
		// this thread's Handler.
		boolean focused = fileNameField.isFocused();
		Handler handler = new Handler();
		handler.postDelayed(new KeyboardToggler(this, focused), 100);

		if (typedSaveAsFileName != null && typedSaveAsFileName.length() > 0) {
			
			// Drops only the last extension: "Report.final.xls" is shown as "Report.final".
			int index = typedSaveAsFileName.lastIndexOf(".");			
			if(index != -1)
			{
				typedSaveAsFileName = typedSaveAsFileName.substring(0, index);
			}
			
			fileNameField.setText(typedSaveAsFileName);
			
			// A prefilled name over 32 characters is kept whole, because the 32-character filter
			// is added only later; the cursor goes to position 32 and a toast warns.
			if(typedSaveAsFileName.length() > 32)
			{
				fileNameField.setSelection(32);
				Toast.makeText(context, R.string.ppt_file_name_too_long, Toast.LENGTH_SHORT).show();
			}	
			else	
			{
			fileNameField.setSelection(typedSaveAsFileName.length());
			}
		}

		if(temp==5 )
		{
			fileNameField.selectAll();
		}
		
		builder.setPositiveButton(R.string.wordeditor_ok,
				new SaveAsOkListener(this,mode));

		builder.setNegativeButton(R.string.wordeditor_cancel,
				new SaveAsCancelListener2(this));

		// From here on, edits cannot make the name longer than 32 characters; NameLengthWatcher
		// also sees each change.
		fileNameField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32)});
		fileNameField.addTextChangedListener(new NameLengthWatcher(this));
		// The stored dialog is the one that OtherDirClickListener later dismisses.
		dialog = builder.show();
		
	}
}
