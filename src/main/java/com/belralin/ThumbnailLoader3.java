/*
 * Background thread that decodes a downscaled bitmap for one list row. It stores the bitmap in
 * result.thumbnails at the row index and posts it with its ImageView to thumbnailHandler as
 * message 7. The first decode reads only the bounds; the second uses a sample size that fits the
 * longer side to the requested size.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

final class ThumbnailLoader3 extends Thread {
	final ViewAllResult result;

	int index = 0;

	int sizeDp = 0;

	String imagePath = "";

	ImageView imageView = null;

	public ThumbnailLoader3(ViewAllResult result, String imagePath,
			int sizeDp, int pos, ImageView imageView) {
		this.result = result;
		this.imagePath = imagePath;
		this.sizeDp = sizeDp;
		this.index = pos;
		this.imageView = imageView;
	}

	public final void run() {
		if (this.imagePath != null) {
			if (this.result.thumbnails == null) {
				// The cache array is created on first use, sized to the adapter count at that
				// moment.
				this.result.thumbnails = new Bitmap[this.result.adapter.getCount()];
			}

			Message msg = new Message();
			msg.what = 7;

			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inJustDecodeBounds = true;

			// A bounds-only decode fills outWidth and outHeight without allocating pixels.
			BitmapFactory.decodeFile(this.imagePath, op);

			// Convert the target size from dp to pixels
			this.sizeDp = (int) (this.result.getResources().getDisplayMetrics().density
					* this.sizeDp + 0.5F);

			// Sample so that the longer side roughly fits the target size
			int i = op.outHeight > op.outWidth ? (int) ((float) op.outHeight / this.sizeDp)
					: (int) ((float) op.outWidth / this.sizeDp);

			// With density 2 and 48 dp the target is 96 px, and a 1000x600 image gives 1000 / 96 =
			// 10; an image smaller than the target gives 0, which becomes 1.
			op.inSampleSize = (i > 0 ? i : 1);
			op.inJustDecodeBounds = false;

			Bitmap bit = BitmapFactory.decodeFile(this.imagePath, op);

			// If decoding fails, nothing is cached or posted for this row.
			if ((this.result.thumbnails != null) && (bit != null)) {
				this.result.thumbnails[this.index] = bit;
				List listParams = new ArrayList();
				listParams.add(bit);
				listParams.add(this.imageView);
				msg.obj = listParams;
				this.result.thumbnailHandler.sendMessage(msg);

				super.run();
			}
		}
	}
}
