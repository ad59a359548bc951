/*
 * Background thread that decodes a downscaled thumbnail of one image for a list position. It
 * caches the bitmap in adapter.thumbnails and posts it, with its ImageView, to
 * adapter.thumbnailHandler, which sets the view.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.ImageView;

import java.util.ArrayList;

final class  ThumbnailLoader extends Thread {
	final FileListAdapter adapter;
	String path;
	int thumbSize;
	int position;
	ImageView imageView;

	public ThumbnailLoader(FileListAdapter listadapter, String s, int i, int j,
			ImageView imageview) {
		super();
		adapter = listadapter;
		path = s;
		thumbSize = i;
		position = j;
		imageView = imageview;
	}

	@SuppressWarnings("unchecked")
	public final void run() {

		Bitmap b;
		int i;
		
		if (path != null) 
		{
			if (adapter.thumbnails == null) 
			{
				// The cache is created on first use, sized to the adapter's item count at that
				// moment.
				adapter.thumbnails = new Bitmap[adapter.getCount()];
			}
			Message message = new Message();	
			message.what = 1;
			BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
			// The first pass reads only the image's width and height, without decoding pixels.
			bitmapOption.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, bitmapOption);
			
			float scale = adapter.activity.getResources().getDisplayMetrics().density;
			// Converts thumbSize from dp to pixels: 48 at density 2.0 gives 96.5, truncated to 96.
			thumbSize = (int) (scale * (float) thumbSize + 0.5F);
			
			// The longer side sets the sample size: a 1920 by 1080 image with a 96-pixel thumb
			// gives 20, and images smaller than the thumb give 0, which is raised to 1.
			if (bitmapOption.outHeight > bitmapOption.outWidth) 
			{
				i = (int) ((float) bitmapOption.outHeight / (float) thumbSize);
			} else 
			{
				i = (int) ((float) bitmapOption.outWidth / (float) thumbSize);
			}
			
			bitmapOption.inSampleSize = i > 0 ? i : 1;
			bitmapOption.inJustDecodeBounds = false;
			b = BitmapFactory.decodeFile(path, bitmapOption);
			
			// If decoding fails, nothing is cached or sent.
			if (adapter.thumbnails != null && b != null) 
			{
			adapter.thumbnails[position] = b;
			ArrayList arraylist = new ArrayList();
			arraylist.add(b);
			arraylist.add(imageView);
			message.obj = arraylist;
			adapter.thumbnailHandler.sendMessage(message);
			super.run();	
			}
		}
		
	}

}
