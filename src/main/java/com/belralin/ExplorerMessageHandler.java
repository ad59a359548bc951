/*
 * Turns results posted from other threads into UI work for the explorer, running on the looper
 * this handler was created on. Codes 1, 2, 3, 4 and 6 go straight to showErrorMessage with the
 * same number. Code 10 carries a decoded thumbnail to place, and any other code is dropped.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

final class ExplorerMessageHandler extends Handler
{
	final HYFFileExplore explorer;

	ExplorerMessageHandler(HYFFileExplore explorer)
	{
		this.explorer = explorer;
	}

	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 1:
			this.explorer.showErrorMessage(1);
			break;
		case 2:
			this.explorer.showErrorMessage(2);
			break;
		case 3:
			this.explorer.showErrorMessage(3);
			break;
		case 4:
			this.explorer.showErrorMessage(4);
			break;
		case 6:
			this.explorer.showErrorMessage(6);
			break;
		case 10:
				// message.obj holds the decoded bitmap and its target view
				List<Object> params = (List<Object>) message.obj;
				Bitmap map = (Bitmap) params.get(0);
				ImageView imageView = (ImageView) params.get(1);
				imageView.setImageBitmap(map);
				// The adapter may not exist yet; it is refreshed only when present, so the list
				// redraws with the new image.
				if (this.explorer.fileAdapter != null)
					this.explorer.fileAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
