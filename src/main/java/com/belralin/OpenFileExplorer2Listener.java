/*
 * Click handler that first calls MainActivity.prepareExplore, then starts HYFFileExplore with the
 * extra "exploremde" set to 2.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

final class OpenFileExplorer2Listener implements View.OnClickListener {
    final MainActivity activity;

    OpenFileExplorer2Listener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.prepareExplore();
        Intent explorerIntent = new Intent();
        // Only this value differs from OpenFileExplorer1Listener, which passes 1.
        explorerIntent.putExtra("exploremde", 2);
        explorerIntent.setClass(activity, HYFFileExplore.class);
        activity.startActivity(explorerIntent);
    }
}
