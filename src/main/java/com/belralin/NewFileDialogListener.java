/*
 * Handles the choice made in the new-file dialog. Unless editing is blocked, it starts the word or
 * spreadsheet editor, passing the height and width of LinearLayout01 as extras, and then dismisses
 * the dialog.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.word.WordEditor;

final class NewFileDialogListener
implements DialogInterface.OnClickListener
{
	final ViewAllResult	owner;

	NewFileDialogListener(ViewAllResult owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int id)
	{
		// The condition reduces to enableTouch && !isTempMode. In that case a toast is shown and
		// the dialog stays open.
		if (AppConfig.enableTouch && (!AppConfig.enableTouch || !AppConfig.isTempMode)) {
			Toast.makeText(owner, R.string.edit_function_word, 1).show();
			return;
		}
		View view1 = owner.findViewById(R.id.LinearLayout01);
		Intent intent = new Intent();
		intent.putExtra("viewHeight", view1.getHeight());
		intent.putExtra("viewWidth", view1.getWidth());
		switch (id) {
		// Items 0 and 2 both open WordEditor and are told apart by new_type_file, 1 or 2. Only
		// items 0 and 1 start for a result, with request code 100, and item 1 leaves newFileType
		// unchanged.
		case 0: {
			owner.newFileType = 1;
			intent.putExtra("new_type_file", owner.newFileType);
			intent.setClass(owner, WordEditor.class);
			owner.startActivityForResult(intent, 100);
			
			break;
		}

		case 1: {
			intent.setClass(owner, ExcelEditActivity.class);
			owner.startActivityForResult(intent,100);
			
			break;
		}

		case 2: {
			owner.newFileType = 2;
			intent.putExtra("new_type_file", owner.newFileType);
			intent.setClass(owner, WordEditor.class);
			owner.startActivity(intent);
			break;

		}
		}

		// Any other id starts nothing but still dismisses the dialog.
		dialog.dismiss();
	}
}
