/*
 * A dialog click handler whose click changes no state; the owner reference it keeps is never read.
 */
package com.belralin;

import android.content.DialogInterface;

final class NoOpDialogListener4
implements DialogInterface.OnClickListener
{
	final ViewAllResult	owner;

	NoOpDialogListener4(ViewAllResult owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int id) {}
}
