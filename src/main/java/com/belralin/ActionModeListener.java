/*
 * Stores the index of the clicked dialog item in the explorer's shared pendingCount field, and
 * does nothing else: it neither dismisses the dialog nor reloads the list.
 */
package com.belralin;

import android.content.DialogInterface;

final class ActionModeListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    ActionModeListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int pendingCount) {
        this.explorer.pendingCount = pendingCount;
    }
}
