/*
 * Dialog button handler whose onClick body is empty, so choosing that button runs no extra action.
 */
package com.belralin;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    EmptyDialogListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }
}
