/*
 * Records which choice the user picked in a dialog by storing its index in the explorer's
 * pendingCount field.
 */
package com.belralin;

import android.content.DialogInterface;

final class ChoiceSelectListener
	implements DialogInterface.OnClickListener
{
	final HYFFileExplore explorer;

	ChoiceSelectListener(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	public final void onClick(DialogInterface dialog,
			int which)
	{
		this.explorer.pendingCount = which;
	}
}
