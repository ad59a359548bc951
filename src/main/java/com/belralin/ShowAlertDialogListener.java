/*
 * Click handler that shows an alert with a title, a message and an OK button. OK is handled by
 * AlertOkListener, which reaches the activity through this listener's activity field.
 */
package com.belralin;

import android.app.AlertDialog;
import android.view.View;

import com.XOfficeRegMobile.R;

final class ShowAlertDialogListener implements View.OnClickListener {
    final MainActivity activity;

    ShowAlertDialogListener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle(R.string.img_button_right_title).setMessage(R.string.img_button_right_message).setPositiveButton(R.string.alert_dialog_ok, new AlertOkListener(this)).show();
    }
}
