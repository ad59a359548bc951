/*
 * Dialog button listener that passes the clicked dialog to HYFFileExplore.allowDialogClose,
 * whichever button was pressed.
 */
package com.belralin;

import android.content.DialogInterface;

final class DismissDialogListener2
	implements DialogInterface.OnClickListener
{
	final HYFFileExplore explorer;

	DismissDialogListener2(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		HYFFileExplore.allowDialogClose(dialog);
	}
}
