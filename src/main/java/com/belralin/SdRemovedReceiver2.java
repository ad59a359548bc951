/*
 * On a broadcast, tells SdCardRemovalNotifier about card removal and shows the sd_removed toast
 * over the top ActivityStack activity when one exists. It then finishes every activity in that
 * stack. Any exception from these steps is caught and dropped, so onReceive does not throw from
 * them.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class SdRemovedReceiver2 extends BroadcastReceiver
{
	final ViewAllResult	owner;

	SdRemovedReceiver2(ViewAllResult owner)
	{
		this.owner = owner;
	}

	public final void onReceive(Context context, Intent intent)
	{
		boolean hasUnsavedChanges;
		try {
			new SdCardRemovalNotifier();
			SdCardRemovalNotifier.notifySdCardRemoved();
			ActivityStack.getInstance();
			// When no activity is tracked, the toast is skipped but finishAll still runs.
			if (ActivityStack.getTop() != null) {
				Toast.makeText(ActivityStack.getTop(), R.string.sd_removed, 2000).show();
			}
			ActivityStack.finishAll();
		}
		catch (Exception e) {
		}
		hasUnsavedChanges = AppConfig.hasUnsavedChanges;
	}
}
