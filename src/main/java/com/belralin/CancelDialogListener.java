/*
 * Dialog button handler with an empty onClick; it keeps the MainActivity passed in, but a click
 * runs no code.
 */
package com.belralin;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
