/*
 * Holds the outline entries of one level of the open PDF, which the native engine adds back
 * through addOutline. Every load, select or back call clears moutlines first, so the list only
 * ever holds the level the engine loaded last. The commandsList passed in by the caller is the
 * path of selected indices from the top level. Replaying it rebuilds a level, and select and back
 * push to or pop from it.
 */
package com.belralin.viewer;

import java.util.ArrayList;

import com.belralin.HVnative;

// Outline of the open PDF: the engine fills the level shown (addOutline); commandsList keeps the indices selected down to it.
public class PDFOutlineTable
{
	private ViewNative mviewer = null;
	public ArrayList<OutlineElement> moutlines = new ArrayList<OutlineElement>();

	public PDFOutlineTable(ViewNative viewer)
	{
		mviewer = viewer;
	}

	// called by the engine once per item of the level loaded
	public void addOutline(char[] title, byte[] dest, int page, float x, float y, int has, int child, int id)
	{
		OutlineElement element = new OutlineElement();
		element.setall(title, dest, page, x, y, has, child, id);
		moutlines.add(element);
	}

	public boolean isExistOutlines()
	{
		moutlines.clear();
		try {
			// Loading the top level both tests for an outline and fills moutlines with it; a count
			// of 0 or an engine error gives false.
			return HVnative.HVebLoadPDFOutline(mviewer.getDocument(), this, 0) > 0;
		} catch (HVException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void loadPDFOutlineTbl(ArrayList commandsList)
	{
		if (!isExistOutlines()) {
			return;
		}
		try {
			// Clearing before each step keeps only the deepest level; for a path [2, 0] the list
			// ends up holding the entries under item 0 of item 2's level.
			for (Object index : commandsList) {
				moutlines.clear();
				HVnative.HVebSelectOutline(((Integer) index).intValue(), this, 0);
			}
		} catch (HVException e) {
			e.printStackTrace();
		}
	}

	public void selectPDFOutline(int index, ArrayList commandsList)
	{
		moutlines.clear();
		try {
			HVnative.HVebSelectOutline(index, this, 0);
			// The index is recorded only once the engine call returns without an exception, so a
			// failed select leaves the path unchanged.
			commandsList.add(Integer.valueOf(index));
		} catch (HVException e) {
			e.printStackTrace();
		}
	}

	public void gobackPDFOutline(ArrayList commandsList)
	{
		moutlines.clear();
		try {
			HVnative.HVebBackOutline(this, 0);
			if (commandsList.size() > 0) {
				// The guard keeps an empty path from throwing, though the engine is still asked to
				// go back.
				commandsList.remove(commandsList.size() - 1);
			}
		} catch (HVException e) {
			e.printStackTrace();
		}
	}
}
