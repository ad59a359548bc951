/*
 * View click handler that opens AboutActivity through an explicit intent, started from the
 * MainActivity it was created with.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

final class OpenAboutListener implements View.OnClickListener {
    final MainActivity activity;

    OpenAboutListener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        Intent aboutIntent = new Intent();
        aboutIntent.setClass(activity, AboutActivity.class);
        activity.startActivity(aboutIntent);
    }
}
