/*
 * Click handler that refreshes the search state first, then clears searchActive, then opens the
 * system search through onSearchRequested.
 */
package com.belralin;

import android.view.View;

final class StartSearchListener implements View.OnClickListener {
    final MainActivity activity;

    StartSearchListener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.updateSearchState(activity);
        activity.searchActive = false;
        activity.onSearchRequested();
    }
}
