/*
 * Handler for the result screen. Codes 1, 2, 3, 4 and 6 go straight to handleStatus, code 7 puts a
 * decoded thumbnail into its row's view and then notifies the adapter, and any other code is
 * ignored.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

final class ViewAllMessageHandler extends Handler {
	final ViewAllResult result;


	ViewAllMessageHandler(ViewAllResult result) {
		this.result = result;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.result.handleStatus(1);
			break;
		case 2:
			this.result.handleStatus(2);
			break;
		case 3:
			this.result.handleStatus(3);
			break;
		case 4:
			this.result.handleStatus(4);
			break;
		case 6:
			this.result.handleStatus(6);
			break;
		case 7:
			// A thumbnail has been decoded: [bitmap, target view]
			List params = (List) msg.obj;
			// msg.obj must be a list holding the bitmap at index 0 and the ImageView at index 1,
			// as ThumbnailLoader3 builds it.
			Bitmap bitmap = (Bitmap) params.get(0);
			ImageView imageView = (ImageView) params.get(1);
			imageView.setImageBitmap(bitmap);
			this.result.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
