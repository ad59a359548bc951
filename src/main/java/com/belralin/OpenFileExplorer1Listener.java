/*
 * Click handler that first calls MainActivity.prepareExplore, then starts HYFFileExplore with the
 * extra "exploremde" set to 1.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

final class OpenFileExplorer1Listener implements View.OnClickListener {
    final MainActivity activity;

    OpenFileExplorer1Listener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.prepareExplore();
        Intent explorerIntent = new Intent();
        // Only this value differs from OpenFileExplorer2Listener, which passes 2.
        explorerIntent.putExtra("exploremde", 1);
        explorerIntent.setClass(activity, HYFFileExplore.class);
        activity.startActivity(explorerIntent);
    }
}
