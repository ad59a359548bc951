/*
 * Background thread that decodes an image file into a thumbnail close to a size given in dp. It
 * stores the bitmap in iconBitmaps at its list position and sends it, with its ImageView, to
 * messageHandler as message 10. iconBitmaps is sized from the adapter's count on first use.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

final class ThumbnailLoader4 extends Thread
{
	final HYFFileExplore explorer;
	String path;
	int targetSizeDp;
	int position = 0;
	ImageView imageView = null;

	public ThumbnailLoader4(HYFFileExplore explorer, String path, int targetSizeDp, int position, ImageView imageView)
	{
		super();
		this.explorer = explorer;
		this.path = path;
		this.targetSizeDp = targetSizeDp;
		this.position = position;
		this.imageView = imageView;
	}

	public final void run()
	{
		if (this.path != null)
		{
			if (this.explorer.iconBitmaps == null)
			{
				this.explorer.iconBitmaps = new Bitmap[this.explorer.fileAdapter.getCount()];
			}
			Message message = new Message();
			message.what = 10;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image dimensions; any failure is ignored.
			options.inJustDecodeBounds = true;
			try
			{
				BitmapFactory.decodeFile(this.path, options);
			}
			catch (Exception e)
			{
			}
			int sampleSize;
			// Converts dp to pixels with rounding; for example, 48 dp at density 1.5 gives
			// (int)(0.5 + 72) = 72.
			this.targetSizeDp = (int) (0.5F + this.targetSizeDp * this.explorer.getResources().getDisplayMetrics().density);
			if (options.outHeight > options.outWidth)
			{
				sampleSize = (int)((float)options.outHeight / this.targetSizeDp);
			}
			else
			{
				sampleSize = (int)((float)options.outWidth / this.targetSizeDp);
			}
			// A zero from a small image or unread bounds becomes 1, so decoding uses full
			// resolution.
			options.inSampleSize = (sampleSize > 0 ? sampleSize : 1);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(this.path, options);
			// The position is checked against the current count, since the list can change while
			// decoding runs.
			if ((this.explorer.iconBitmaps != null) && (bitmap != null) && (this.explorer.fileAdapter != null) && (this.position < this.explorer.fileAdapter.getCount()))
			{
				this.explorer.iconBitmaps[this.position] = bitmap;
				List<Object> params = new ArrayList<Object>();
				params.add(bitmap);
				params.add(this.imageView);
				message.obj = params;
				this.explorer.messageHandler.sendMessage(message);
				super.run();
			}
		}
	}
}
