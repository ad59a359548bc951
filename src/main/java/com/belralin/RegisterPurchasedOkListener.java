/*
 * Listens for OK on the user_already_purchase dialog shown for a registration reply of 1. The
 * click does nothing, so only the dialog closes.
 */
package com.belralin;

import android.content.DialogInterface;

final class RegisterPurchasedOkListener implements DialogInterface.OnClickListener {

    /** outer handler. */
    final RegisterResultHandler handler;

    RegisterPurchasedOkListener(RegisterResultHandler handler) {
        this.handler = handler;
    }

    /**
     * Click listener.
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
    }

}
