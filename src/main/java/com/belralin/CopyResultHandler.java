/*
 * Handles messages for the explorer: what 2 reloads the file listing and shows a copy-complete
 * toast, what 7 shows the progress dialog, and any other code is ignored.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class CopyResultHandler
	extends Handler
{
	final HYFFileExplore explorer;

	CopyResultHandler(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 2:
			this.explorer.reloadFiles();
			Toast.makeText(this.explorer,
					this.explorer.getString(R.string.fileexplore_copy_complete),
					2000).show();
			break;
		case 7:
			this.explorer.progressDialog.show();
			break;
		default:
			break;
		}
	}
}
