/*
 * Dialog listener that opens ActivationActivity from the context held by the container's activity,
 * whatever button was pressed.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;


final class OpenActivationListener
	implements DialogInterface.OnClickListener
{
	final ActivationHandler container;

	OpenActivationListener(ActivationHandler container)
	{
		this.container = container;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// Uses an explicit intent that names the target class, not an action.
		Intent intent = new Intent();
		intent.setClass(this.container.activity.context,
				ActivationActivity.class);
		this.container.activity.context.startActivity(intent);
	}
}
