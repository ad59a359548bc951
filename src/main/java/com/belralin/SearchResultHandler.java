/*
 * Handler that turns what-codes into UI actions on the search screen. Codes 1, 2, 3, 4 and 6 are
 * passed unchanged to showMessage, and code 10 puts a decoded thumbnail into its view.
 */
package com.belralin;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

final class SearchResultHandler extends Handler {
  final SearchResult owner;

  SearchResultHandler(SearchResult owner)
  {
    this.owner = owner;
  }

  @SuppressWarnings("unchecked")
		public final void handleMessage(Message msg) {
	    switch (msg.what) {
	    case 1:
	    	owner.showMessage(1);
	    	break;
	    case 2:
	      owner.showMessage(2);
	      break;
	    case 3:
	       owner.showMessage(3);
	      break;
	    case 4:
	      owner.showMessage(4);
	      break;
	    case 6:
	      owner.showMessage(6);
	      break;
	    // Expects obj to be a list holding the Bitmap first and the ImageView second, in the order
	    // ThumbnailLoader2 builds it.
	    case 10:
	    	// a thumbnail has been decoded: show it
	    	List<Object> arr = (List<Object>) msg.obj;
	    	Bitmap bitmap = (Bitmap) arr.get(0);
	    	ImageView view = (ImageView) arr.get(1);
	    	view.setImageBitmap(bitmap);
	    	owner.resultAdapter.notifyDataSetChanged();
	    default:
	      break;
	    }
	  }
}
