/*
 * Dialog key listener that returns false for every key, so no key event is consumed and each one
 * goes on to the dialog's normal handling.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyIgnoreListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    DialogKeyIgnoreListener(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
