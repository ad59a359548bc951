/*
 * Dialog item handler that sets the explorer's sortType from the chosen index, reloads the file
 * list and dismisses the dialog.
 */
package com.belralin;

import android.content.DialogInterface;

final class SortModeListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    SortModeListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Only indexes 0 to 4 change sortType; any other index keeps the previous sort but still
        // reloads and dismisses.
        switch (n) {
            case 0: {
                this.explorer.sortType = 0;
                break;
            }
            case 1: {
                this.explorer.sortType = 1;
                break;
            }
            case 2: {
                this.explorer.sortType = 2;
                break;
            }
            case 3: {
                this.explorer.sortType = 3;
                break;
            }
            case 4: {
                this.explorer.sortType = 4;
                break;
            }
        }
        this.explorer.reloadFiles();
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
