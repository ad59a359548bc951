/*
 * View holder that keeps a grid cell's name and icon views, stored as the cell's tag.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

final class FileGridHolder {   
    TextView nameView;   
    ImageView iconView;   
}
