/*
 * View holder for one list row; FileExploreAdapter fills it once per inflated row and stores it as
 * the row's tag.
 */
package com.belralin;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class FileRowHolder {   
    TextView title;   
    TextView lastModified;
    TextView size;
    ImageView icon;   
    ImageView importantMark;   
    CheckBox checkBox;
    
    private final FileExploreAdapter adapter;
    
	FileRowHolder(FileExploreAdapter outer) {
		adapter = outer;
	}
}
