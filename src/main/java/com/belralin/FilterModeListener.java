/*
 * Dialog item handler that stores the chosen filter on the explorer, reloads the file list with it
 * and dismisses the dialog.
 */
package com.belralin;

import android.content.DialogInterface;

final class FilterModeListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    FilterModeListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Indexes 0 to 7 are copied straight into currentFilter. Any other index, such as 9,
        // leaves the previous filter in place but still goes on to the reload and dismiss below.
        switch (n) {
            case 0: {
                this.explorer.currentFilter = 0;
                break;
            }
            case 1: {
                this.explorer.currentFilter = 1;
                break;
            }
            case 2: {
                this.explorer.currentFilter = 2;
                break;
            }
            case 3: {
                this.explorer.currentFilter = 3;
                break;
            }
            case 4: {
                this.explorer.currentFilter = 4;
                break;
            }
            case 5: {
                this.explorer.currentFilter = 5;
                break;
            }
            case 6: {
                this.explorer.currentFilter = 6;
                break;
            }
            case 7: {
                this.explorer.currentFilter = 7;
                break;
            }
        }
        this.explorer.reloadFiles();
        // The null check lets this handler be called without a dialog and still apply the filter.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
