package com.belralin;

import android.app.AlertDialog;
import android.content.Context;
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

	public static String lastDirectory = null;
	private AlertDialog.Builder builder = null;
	AlertDialog dialog = null;
	Context context = null;
	private View dialogView = null;
	ExcelEditActivity excelActivity = null;
	WordEditor wordEditor = null;
	PPTActivity pptActivity = null;
	private int excelMode = 2;
	private int wordMode = 1;
	TextView pathView = null;
	private ImageButton otherDirButton = null;
	EditText fileNameField = null;

	SaveAsCallback host;
	int type;
	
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

	static boolean hasNoLeadingSpace(String s) {
		return s == null || s.length() == 0 || s.charAt(0) != ' ';
	}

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
		boolean focused = fileNameField.isFocused();
		Handler handler = new Handler();
		handler.postDelayed(new KeyboardToggler(this, focused), 100);

		if (typedSaveAsFileName != null && typedSaveAsFileName.length() > 0) {
			
			int index = typedSaveAsFileName.lastIndexOf(".");			
			if(index != -1)
			{
				typedSaveAsFileName = typedSaveAsFileName.substring(0, index);
			}
			
			fileNameField.setText(typedSaveAsFileName);
			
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

		fileNameField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32)});
		fileNameField.addTextChangedListener(new NameLengthWatcher(this));
		dialog = builder.show();
		
	}
}
