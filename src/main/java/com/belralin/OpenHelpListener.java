/*
 * View click handler that opens HelpActivity through an explicit intent, started from the
 * MainActivity it was created with.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

final class OpenHelpListener implements View.OnClickListener {
    final MainActivity activity;

    OpenHelpListener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        Intent helpIntent = new Intent();
        helpIntent.setClass(activity, HelpActivity.class);
        activity.startActivity(helpIntent);
    }
}
