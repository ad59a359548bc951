/*
 * Runs when the system search dialog closes. It cancels any search toast, keeps searchActive true
 * only if searchActive and searchPending were both set, and refreshes the search state either way.
 */
package com.belralin;

import android.app.SearchManager;

final class SearchDismissListener implements SearchManager.OnDismissListener {
    final MainActivity activity;

    SearchDismissListener(MainActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onDismiss() {
        if (activity.searchToast != null) {
            activity.searchToast.cancel();
        }
        if (!activity.searchActive || !activity.searchPending) {
            activity.searchActive = false;
            MainActivity.updateSearchState(activity);
            return;
        }
        activity.searchActive = true;
        MainActivity.updateSearchState(activity);
    }
}
