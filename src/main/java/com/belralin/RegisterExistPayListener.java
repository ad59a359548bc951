/*
 * Handles the negative pay button of the mail-already-registered dialog. It starts
 * ActivationActivity from the Regedit host and then finishes Regedit, which removes that screen
 * from the back stack.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;


final class RegisterExistPayListener implements DialogInterface.OnClickListener {

    /** outer handler. */
    final RegisterResultHandler handler;

    RegisterExistPayListener(RegisterResultHandler handler) {
        this.handler = handler;
    }

    /**
     * Click listener.
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface socialShare_Invoice_Dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(handler.regedit, ActivationActivity.class);
        handler.regedit.startActivity(intent);
        handler.regedit.finish();
    }
}
