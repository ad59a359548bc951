/*
 * Dialog click listener with an empty onClick, so a click runs no code of its own here.
 */
package com.belralin;

import android.content.DialogInterface;

final class EmptyDialogListener2
	implements DialogInterface.OnClickListener
{
	final HYFFileExplore explorer;

	EmptyDialogListener2(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	public final void onClick(DialogInterface dialog,
			int which)
	{
	}
}
