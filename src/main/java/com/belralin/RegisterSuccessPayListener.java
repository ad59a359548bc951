/*
 * Handles the pay button of the mail-sent dialog. It opens ActivationActivity from the Regedit
 * host and then finishes Regedit, so going back does not return to the form.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;


final class RegisterSuccessPayListener implements DialogInterface.OnClickListener {

    /** outer handler. */
    final RegisterResultHandler handler;

    RegisterSuccessPayListener(RegisterResultHandler handler) {
        this.handler = handler;
    }

    /**
     * Click Listener.
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        Intent intent = new Intent();
        intent.setClass(handler.regedit, ActivationActivity.class);
        handler.regedit.startActivity(intent);
        handler.regedit.finish();
    }
}
