/*
 * Dialog button handler tied to an ActivationHandler; its onClick is empty, so a click runs no
 * code.
 */
package com.belralin;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ActivationHandler dialogHost;

    NoOpDialogListener(ActivationHandler this1) {
        dialogHost = this1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
