/*
 * Handles the pay button of the activation-error dialog by opening ActivationActivity from the
 * Regedit host. Regedit stays open underneath, unlike the register pay listeners, which also
 * finish it.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;


final class ActivationErrorPayListener implements DialogInterface.OnClickListener {

    /** outer handler. */
    final ActivationResultHandler handler;

    ActivationErrorPayListener(ActivationResultHandler handler) {
        this.handler = handler;
    }

    /**
     * Click listener.
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent();
        intent.setClass(handler.regedit, ActivationActivity.class);
        handler.regedit.startActivity(intent);
    }

}
