/*
 * Runs when the delete confirmation is accepted. It copies the adapter's selected positions,
 * orders them from highest to lowest, and handles each one according to the owner's listMode. Mode
 * 0 drops the item from allFileItems and deletes the file on disk. Mode 1 removes the path from
 * the current document's important paths, and mode 2 removes it from the recent-files store under
 * a category picked from the extension. Any other listMode changes nothing but still leads to the
 * reload at the end.
 */
package com.belralin;

import com.belralin.ViewAllResult.FileItem2;
import com.belralin.ViewAllResult.FileListAdapter2;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class DeleteFilesDialogListener
implements DialogInterface.OnClickListener
{
	final ViewAllResult	owner;

	DeleteFilesDialogListener(ViewAllResult owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int id)
	{
		FileListAdapter2 adapter = (FileListAdapter2) owner.listView.getAdapter();
		// The selected set is copied into a list so its entries can be reordered by index.
		Iterator iterator = adapter.selectedPositions.iterator();
		ArrayList selectedList = new ArrayList();
		while (iterator.hasNext()) {
			selectedList.add((Integer) iterator.next());
		}
		// sort positions in descending order
		for (int i = 0; i < selectedList.size(); i++) {
			// This is an exchange sort: any later element larger than the one at i is swapped into
			// i. Example: {2,5,3} becomes {5,2,3}, then {5,3,2}.
			for (int j = i + 1; j < selectedList.size(); j++)
				if (((Integer) selectedList.get(i)).intValue() < ((Integer) selectedList
						.get(j)).intValue()) {
					int t = ((Integer) selectedList.get(j)).intValue();
					selectedList.set(j, selectedList.get(i));
					selectedList.set(i, Integer.valueOf(t));
				}
		}
		// Each position is looked up in owner.fileItems, so the positions must match that list's
		// current order.
		for (int n = 0; n < selectedList.size(); n++) {
			Integer pos = (Integer) selectedList.get(n);
			if (owner.listMode == 0) {
				FileItem2 fileitem = (FileItem2) owner.fileItems.get(pos.intValue());
				String deleteFilePath = ((FileItem2) owner.fileItems.get(pos.intValue())).path;
				// Removal from allFileItems goes by the item object (equals), not by index, and
				// the file on disk is then deleted through the path read above.
				owner.allFileItems.remove(fileitem);
				File file = new File(deleteFilePath);
				file.delete();
			} else if (1 == owner.listMode) {
				AppConfig.currentDocument
						.removePath(((FileItem2) owner.fileItems.get(pos.intValue())).path);
			} else if (2 == owner.listMode) {
				// A new store is created for each position and saved right after its removal, so
				// each deletion is persisted on its own.
				RecentFilesStore recentfilestore = new RecentFilesStore(true);
				// Names are compared lowercased, and the first matching group picks the category
				// passed to removeFile. Category 0 covers .doc, .txt, .docx, .docm, .dotm and
				// .dotx; 1 covers .xls, .xlsx, .xlsm and .xltm; 2 covers the presentation
				// extensions; 3 is .pdf; 4 is the listed image types. Example: "Budget.XLSX"
				// passes the first group's negated tests, matches .xlsx, and so removeFile(path,
				// 1) runs.
				if (!((FileItem2) owner.fileItems.get(pos.intValue())).name
						.toLowerCase().toLowerCase().endsWith(".doc")
						&& !((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
								.toLowerCase().endsWith(".txt")
						&& !((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
								.endsWith(".docx")
						&& !((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
								.endsWith(".docm")
						&& !((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
								.endsWith(".dotm")
						&& !((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
								.endsWith(".dotx")) {
					if (!((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
							.endsWith(".xls")
							&& !((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
									.endsWith(".xlsx")
							&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
									.toLowerCase().endsWith(".xlsm")
							&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
									.toLowerCase().endsWith(".xltm")) {
						if (!((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
								.endsWith(".ppt")
								&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
										.toLowerCase().endsWith(".pps")
								&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
										.toLowerCase().endsWith(".pptx")
								&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
										.toLowerCase().endsWith(".pptm")
								&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
										.toLowerCase().endsWith(".potm")
								&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
										.toLowerCase().endsWith(".ppsx")
								&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
										.toLowerCase().endsWith(".potx")
								&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
										.toLowerCase().endsWith(".ppsm")
								&& !((FileItem2) owner.fileItems.get(pos.intValue())).name
										.toLowerCase().endsWith(".ppsx")) {
							// A name that matches none of the groups, such as .zip, is not removed
							// from the store, although the store is still saved.
							if (((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
									.endsWith(".pdf")) {
								recentfilestore
										.removeFile(
												((FileItem2) owner.fileItems.get(((Integer) selectedList
														.get(n)).intValue())).path, 3);
							} else if (((FileItem2) owner.fileItems.get(pos.intValue())).name
									.toLowerCase().endsWith(".png")
									|| ((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
											.endsWith(".jpg")
									|| ((FileItem2) owner.fileItems.get(pos.intValue())).name
											.toLowerCase().endsWith(".bmp")
									|| ((FileItem2) owner.fileItems.get(pos.intValue())).name
											.toLowerCase().endsWith(".wbmp")
									|| ((FileItem2) owner.fileItems.get(pos.intValue())).name
											.toLowerCase().endsWith(".emf")
									|| ((FileItem2) owner.fileItems.get(pos.intValue())).name
											.toLowerCase().endsWith(".wmf")
									|| ((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
											.endsWith(".tif")
									|| ((FileItem2) owner.fileItems.get(pos.intValue())).name.toLowerCase()
											.endsWith(".gif")) {
								recentfilestore
										.removeFile(
												((FileItem2) owner.fileItems.get(((Integer) selectedList
														.get(n)).intValue())).path, 4);
							}
						} else
							recentfilestore.removeFile(
									((FileItem2) owner.fileItems.get(((Integer) selectedList.get(n))
											.intValue())).path, 2);
					} else
						recentfilestore.removeFile(
								((FileItem2) owner.fileItems.get(((Integer) selectedList.get(n))
										.intValue())).path, 1);
				} else
					recentfilestore.removeFile(
							((FileItem2) owner.fileItems.get(((Integer) selectedList.get(n))
									.intValue())).path, 0);
				recentfilestore.save();
			}
		}
		// Instead of updating the old adapter, the list is rebuilt with the current filterType and
		// a new adapter. Rows for removed entries disappear, and the old adapter's selected
		// positions are left behind with it.
		owner.fileItems = owner.loadItems(owner.filterType);
		owner.adapter = new FileListAdapter2(owner, owner, owner.fileItems);
		owner.listView.setAdapter(owner.adapter);
		// selectMode returns to 0 here without calling the owner's selection callbacks.
		owner.selectMode = 0;
		owner.adapter.notifyDataSetChanged();
	}
}
