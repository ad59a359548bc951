/*
 * Shows the zoom levels as a single-choice list with the current level checked, and passes the
 * tapped level to the editor's setZoomValue before closing.
 */
package com.belralin;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.XOfficeRegMobile.R;
import com.belralin.word.WordEditor;

// Zoom dialog of the Word editor: the zoom levels 50%..400% as a single choice list, the chosen one is applied.
public class ZoomDialog
{
	final float[] mzoom = {0.5f, 1, 1.5f, 2, 2.5f, 3, 3.5f, 4};
	private WordEditor meditor;
	AlertDialog altdlg = null;

	public ZoomDialog(WordEditor editor)
	{
		meditor = editor;
	}

	public void show(float zoom)
	{
		CharSequence[] items = new CharSequence[mzoom.length];
		int nIdx = -1;
		for (int i = 0; i < mzoom.length; i++)
		{
			items[i] = String.valueOf((int)(mzoom[i] * 100)) + "%";
			// Matches within 0.01, so 1.499 checks 150%; a zoom not in the list leaves nIdx at -1
			// and nothing checked.
			if (Math.abs(zoom - mzoom[i]) <= 0.01)
			{
				nIdx = i;
			}
		}
		altdlg = new AlertDialog.Builder(meditor)
			.setTitle(R.string.ZoomTitle)
			.setNegativeButton(R.string.alert_dialog_cancel, null)
			.setSingleChoiceItems(items, nIdx, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					meditor.setZoomValue(mzoom[which]);
					// altdlg is already set when a tap arrives, because show() returns before any
					// click is handled.
					altdlg.dismiss();
				}
			})
			.show();
	}
}
