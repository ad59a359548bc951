/*
 * Opens the file behind a tapped search result in the matching viewer or editor activity. The list
 * position maps to an entry in the owner's topFiles. The file's type number from AppConfig chooses
 * the target activity and any extras. The activity is started for a result with request code 2.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.image.ImageActivity;
import com.belralin.powerpoint.PPTActivity;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

import java.io.File;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchResult owner;

    SearchItemClickListener(SearchResult owner) {
        this.owner = owner;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // Position 0 and position topFiles.size() + 1 are not file rows. With six top files,
      // positions 1 to 6 map to indexes 0 to 5, and position 7 is ignored.
      if ((position != 0) && (owner.topFiles.size() + 1 != position)) {
    	RecentFilesStore recentFiles;
        File selectedFile = (File)owner.topFiles.get(position - 1);
        String filePath = selectedFile.getAbsolutePath();
        File file = new File(filePath);
        // The file may have been deleted since the search ran, so it is checked again before
        // opening; a missing file only gets a toast.
        if (file.exists() == false)
        {
            Toast.makeText(owner, R.string.wordeditor_alert_dialog_file_not_exists, 2000).show();
            return;
        }
        View linerlayout = owner.findViewById(R.id.LinearLayout01);
        String openPath = file.getAbsolutePath();
        Intent intent = new Intent();
        intent.putExtra("filename", openPath);
        int fileNumber = AppConfig.getFileType(file.getName());
        recentFiles = new RecentFilesStore(true);
        // Types 1 and 5 open WordEditor and pass the size of LinearLayout01, so that view must be
        // laid out. Types 2 and 3 go to the spreadsheet and presentation activities. Types 4 and 6
        // go to HYFDocviewer.
        switch (fileNumber)
		{
		case 1:
			intent.setClass(owner,WordEditor.class);
			intent.putExtra("viewHeight", linerlayout.getHeight());
			intent.putExtra("viewWidth", linerlayout.getWidth());
			break;
		case 2:
			intent.setClass(owner,ExcelEditActivity.class);
			break;
		case 3:
			intent.setClass(owner,PPTActivity.class);
			intent.putExtra("FromOffReaderSearch",true);
			break;
		case 4:
			intent.setClass(owner,HYFDocviewer.class);
			intent.putExtra("FromOffReaderSearch",true);
			break;
		case 5:
			intent.setClass(owner,WordEditor.class);
			intent.putExtra("viewHeight", linerlayout.getHeight());
			intent.putExtra("viewWidth", linerlayout.getWidth());
			break;
		case 6:
			intent.setClass(owner,HYFDocviewer.class);
			intent.putExtra("FromOffReaderSearch",true);
			break;
		// Types 7 to 13 open ImageActivity. Only these types add the path to the recent-files
		// store and save it here, before the activity starts.
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			  intent.putExtra("imagePath", openPath);
			  intent.setClass(owner, ImageActivity.class);
			  intent.putExtra("FromOffReader",true);
			  recentFiles.addRecentFile(openPath);
			  recentFiles.save();
			break;
		default:
			break;
		}
    	AppConfig.doNothing();
        owner.startActivityForResult(intent,2);
      }
    }
}
