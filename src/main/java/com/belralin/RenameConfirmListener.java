/*
 * Checks a new name typed into a dialog and, if it passes, copies the selected file or directory
 * to that name in the current directory. Each rejection shows a toast and calls keepDialogOpen so
 * the user can edit the name. Success calls allowDialogClose and hides the bottom bar.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.File;

final class RenameConfirmListener
	implements DialogInterface.OnClickListener
{
	final HYFFileExplore explorer;
	private final EditText nameField;

	RenameConfirmListener(HYFFileExplore explorer, EditText editText)
	{
		this.explorer = explorer;
		this.nameField = editText;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		String name = this.nameField.getText().toString();
		String[] invalidChars = { "?", "\\", "/", "*", "\"", ":", "<", ">",
				"|", "\t" };
		boolean valide = true;
		// i runs from 0 to 9, one step per entry in invalidChars.
		for (int i = 0; i <= 9; i = (byte) (i + 1))
			if (name.contains(invalidChars[i])) {
				valide = false;
				break;
			}

		boolean exist = false;
		// Existing names are compared without their last extension, so report.doc matches a typed
		// "report" and a directory named a.b compares as "a".
		for (int i = 0; i < this.explorer.fileItems.size(); i++) {
			String str = ((FileItem) this.explorer.fileItems.get(i)).name;
			if (str.contains("."))
				str = str.substring(0, str.lastIndexOf("."));
			exist |= str.equals(name);
		}
		// An empty name skips both checks and goes to the last branch.
		if ((!"".equals(name)) && (name != null))
			if (!valide) {
				Toast.makeText(
						this.explorer,
						this.explorer
								.getString(R.string.fileexplore_file_name_cannot_contain),
						2000).show();
				HYFFileExplore.keepDialogOpen(dialog);
			} else if (exist) {
				Toast.makeText(
						this.explorer,
						this.explorer
								.getString(R.string.fileexplore_file_exist),
						2000).show();

				HYFFileExplore.keepDialogOpen(dialog);
			} else {
				HYFFileExplore.allowDialogClose(dialog);

				if (this.explorer.selectedIsDir) {
					this.explorer.copySourcePath = (HYFFileExplore.currentDir
							+ "/" + name);
				} else {
					// Files keep their original extension; for example, /x/a.doc renamed to b
					// gives currentDir/b.doc, and a path with no dot adds nothing.
					int dotIndex = this.explorer.selectedPath.lastIndexOf(".");
					String extName = dotIndex < 0 ? ""
							: this.explorer.selectedPath.substring(dotIndex,
									this.explorer.selectedPath.length());
					this.explorer.copySourcePath = (HYFFileExplore.currentDir
							+ "/" + name + extName);
				}
				File selectedFile = new File(this.explorer.selectedPath);

				File destinaFile = new File(this.explorer.copySourcePath);

				// This method writes the copy to the new path and does not delete the selected
				// source itself.
				HYFFileExplore.copyFile(this.explorer, selectedFile,
						destinaFile);
				if (this.explorer.bottomBar != null)
					this.explorer.bottomBar.setVisibility(View.GONE);
			}
		else {
			Toast.makeText(
					this.explorer,
					this.explorer
							.getString(R.string.fileexplore_file_name_cannot_empty),
					2000).show();
			HYFFileExplore.keepDialogOpen(dialog);
		}
	}
}
