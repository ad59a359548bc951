/*
 * Receives what-1 messages from ThumbnailLoader whose obj is a list holding the decoded Bitmap and
 * then its ImageView. It sets the image and tells the adapter to redraw.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

final class ThumbnailHandler extends Handler {

	final FileListAdapter adapter;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs it, so messages
	 * are handled there.
	 */
	ThumbnailHandler(FileListAdapter a1) {
		super();
		adapter = a1;
	}

	public final void handleMessage(Message message) {
		
		switch (message.what) {
		
		case 1:
			List list = (List) message.obj;
			Bitmap bitmap = (Bitmap) list.get(0);
			ImageView imageview = (ImageView) list.get(1);
			imageview.setImageBitmap(bitmap);
			adapter.notifyDataSetChanged();
			break;
		}
	}
}
