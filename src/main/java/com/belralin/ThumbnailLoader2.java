/*
 * Background thread that decodes one image at reduced size for a search result row. It stores the
 * bitmap in the owner's thumbnails array at its index and then posts it with what-code 10 and the
 * target view. First it reads only the image bounds, then it picks a sample size from the longer
 * side and the wanted size converted to pixels.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.ImageView;

import java.util.ArrayList;

final class ThumbnailLoader2 extends Thread {
    final SearchResult owner;
    String path;
    int size;
    int index;
    ImageView view;

    public ThumbnailLoader2(SearchResult owner, String path, int size, int index,
            ImageView view) {
        this.owner = owner;
        this.path = path;
        this.size = size;
        this.index = index;
        this.view = view;
    }

    public void run() {

        if (path != null) {
            // The array is created lazily and sized from the adapter count at the time of the
            // first load; later loads reuse it.
            if (owner.thumbnails == null) {
                owner.thumbnails = new Bitmap[owner.resultAdapter.getCount()];
            }
            Message msg = new Message();
            msg.what = 10;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            // Converts the size from dp to pixels, rounding to the nearest pixel: 48 at density
            // 2.0 becomes 96.
            size = (int) (size * owner.getResources().getDisplayMetrics().density + 0.5f);
            Bitmap bitmap = null;
            int inSampleSize = 0;
            // Scales by the longer side. A 1000 by 800 image with a 96-pixel size gives 1000 / 96
            // = 10 after truncation.
            if (options.outHeight > options.outWidth) {
                inSampleSize = (int) ((float) options.outHeight / (float) size);
            } else {
                inSampleSize = (int) ((float) options.outWidth / (float) size);
            }

            // Images smaller than the target give 0, which is raised to 1 so they decode at full
            // size.
            options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(path, options);

            if (owner.thumbnails != null) {

                // Nothing is stored or posted if the decode fails, so the row keeps its previous
                // image.
                if (null != bitmap) {
                    owner.thumbnails[index] = bitmap;

                    ArrayList<Object> arr = new ArrayList<Object>();
                    arr.add(bitmap);
                    arr.add(view);
                    msg.obj = arr;
                    owner.errorHandler.sendMessage(msg);
                    super.run();
                }
            }
        }
    }
}
