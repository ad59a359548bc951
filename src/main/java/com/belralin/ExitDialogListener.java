/*
 * Dialog button handler that finishes the activity held by its ActivationHandler, whichever button
 * index was clicked.
 */
package com.belralin;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener
{
    final ActivationHandler dialogOwner;
    
    ExitDialogListener(final ActivationHandler handler) {
        super();
        this.dialogOwner = handler;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.dialogOwner.activity.finish();
    }
}
