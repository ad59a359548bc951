/*
 * Handles the OK button of the alert built by ShowAlertDialogListener: it clears the activity's
 * searchActive flag, then refreshes the search state.
 */
package com.belralin;

import android.content.DialogInterface;

final class AlertOkListener implements DialogInterface.OnClickListener {
    final ShowAlertDialogListener parent;

    AlertOkListener(ShowAlertDialogListener this1) {
        parent = this1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.searchActive = false;
        MainActivity.updateSearchState(parent.activity);
    }
}
