/*
 * Dialog click listener whose only action is to hide the soft keyboard through the explorer; it
 * neither reloads the list nor dismisses the dialog.
 */
package com.belralin;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    ReloadClickListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        HYFFileExplore.hideSoftInput(this.explorer);
    }
}
