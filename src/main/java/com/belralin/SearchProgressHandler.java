/*
 * Handler that applies the file-search thread's progress messages to the search screen. It
 * switches on arg1 and updates the progress bar, the count and path texts, and the lists of found
 * files.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.XOfficeRegMobile.R;

import java.io.File;

final class SearchProgressHandler extends Handler {
  final SearchResult owner;

  SearchProgressHandler(SearchResult owner)
  {
    this.owner = owner;
  }

  public final void handleMessage(Message msg) {
    switch (msg.arg1) {
    case 0:
    	//search finished
      owner.progressBar.setVisibility(View.GONE);
      // The view-all controls appear only if at least one file was found; otherwise the result
      // text switches to the no-match message.
      if (owner.allFiles.size() > 0) {
        owner.viewAllText.setVisibility(View.VISIBLE);
        owner.viewAllButton.setVisibility(View.VISIBLE);
      }
      else {
        owner.resultText.setText(R.string.search_no_file_fit_consition);
      }
      owner.sdCardText.setText(R.string.search_finished);

      break;
    case 2:
    	//a matching file was found
      File file1 = (File)msg.obj;
      // A null obj adds nothing, but the count text is still refreshed from allFiles.
      if (file1 != null) {
        owner.allFiles.add(file1);
      }
      int i = owner.allFiles.size();
      owner.resultText.setText(i + owner.getResources().getString(R.string.text_search_status_in_progress));
      Log.i("SearchResult", i + "updateTextView");
      break;
    case 3:
    	//show the path being searched
      File	 file2 = (File)msg.obj;
      owner.sdCardText.setText(file2.getAbsolutePath().toString());
      break;
    case 1:
    		//add the file to the list view while it holds fewer than six
    	  if (owner.topFiles.size() < 6) {
    	        owner.topFiles.add((File)msg.obj);
    	        owner.resultAdapter.notifyDataSetChanged();
    	      }
    	  break;
      default:
      	break;
    }
  }
}
