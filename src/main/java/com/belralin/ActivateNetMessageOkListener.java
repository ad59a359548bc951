/*
 * Listens for OK on the no-network notice shown before activation. The click does nothing, so
 * pressing OK only closes the dialog and the user can retry.
 */
package com.belralin;

import android.content.DialogInterface;

final class ActivateNetMessageOkListener implements DialogInterface.OnClickListener {

    /** outer handler. */
    final ActivateClickListener handler;

    ActivateNetMessageOkListener(ActivateClickListener handler) {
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
