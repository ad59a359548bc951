/*
 * Dialog button listener that does nothing on click; it stores the explorer but never reads it.
 */
package com.belralin;

import android.content.DialogInterface;

final class EmptyClickListener
	implements DialogInterface.OnClickListener
{
	final HYFFileExplore explorer;

	EmptyClickListener(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	public final void onClick(DialogInterface dialog,
			int which)
	{
	}
}
