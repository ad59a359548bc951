/*
 * Click handler for "view all" that turns the owner's full list of found File objects into
 * absolute path strings. It passes them to ViewAllResult under the "filePathList" extra and starts
 * that activity for a result with request code 0.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class ViewAllClickListener implements View.OnClickListener {
  final SearchResult owner;

  ViewAllClickListener(SearchResult owner)
  {
    this.owner = owner;
  }

  public final void onClick(View view) {
    // Paths are sent rather than File objects because the intent extra takes a list of strings.
    ArrayList allFiles = new ArrayList();
    Iterator iter = owner.allFiles.iterator();
    while (iter.hasNext()) {
        File temp = (File) iter.next();
        String path = temp.getAbsolutePath();
        allFiles.add(path);
      } 
    AppConfig.doNothing();
    Intent intent = new Intent();
    intent.setClass( owner, ViewAllResult.class);
    intent.putStringArrayListExtra("filePathList", allFiles);
    owner.startActivityForResult(intent, 0);
  }
}
