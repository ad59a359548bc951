/*
 * Reacts to a storage removal broadcast by calling SdCardRemovalNotifier, showing a toast on the
 * top tracked activity if there is one, and then finishing every activity in ActivityStack. Any
 * exception is swallowed, so a failure part way through silently skips the remaining steps.
 */
package com.belralin.excel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.ActivityStack;
import com.belralin.AppConfig;
import com.belralin.SdCardRemovalNotifier;

class SdCardReceiver extends BroadcastReceiver {

	final FormulsActivity formulsActivity;

	SdCardReceiver(FormulsActivity pActivity) {
		formulsActivity = pActivity;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			SdCardRemovalNotifier notifier = new SdCardRemovalNotifier();
			notifier.notifySdCardRemoved();

			// getTop is checked because the stack may hold no activity, and the toast needs a
			// context.
			if (ActivityStack.getInstance().getTop() != null) {
				Toast.makeText(ActivityStack.getInstance().getTop(), R.string.sd_removed, 2000).show();
			}
			ActivityStack.getInstance().finishAll();
		} catch (Exception e) {
		}

		if (AppConfig.hasUnsavedChanges) {
		}

	}
}
