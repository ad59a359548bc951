/*
 * Dialog item listener that saves the clicked index into the explorer's pendingAction, which
 * OpenWordEditorListener later sends as new_type_file_pos.
 */
package com.belralin;

import android.content.DialogInterface;

final class SelectedIndexListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    SelectedIndexListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int pendingAction) {
        this.explorer.pendingAction = pendingAction;
    }
}
