/*
 * Dialog button handler that closes the app: it finishes the MainActivity, then ends the whole
 * process with exit status zero.
 */
package com.belralin;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitAppListener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.finish();
        System.exit(0);
    }
}
