/*
 * Broadcast receiver for storage removal. It calls the removal notifier, shows a removal toast on
 * the top activity of ActivityStack when there is one, and then calls ActivityStack.finishAll.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class SdCardRemovedReceiver extends BroadcastReceiver {
    final HYFFileExplore explorer;

    SdCardRemovedReceiver(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            final SdCardRemovalNotifier sdCardRemovalNotifier = new SdCardRemovalNotifier();
            SdCardRemovalNotifier.notifySdCardRemoved();
            ActivityStack.getInstance();
            // The toast needs a live activity as its context, so it is skipped when the stack has
            // no top entry.
            if (ActivityStack.getTop() != null) {
                Toast.makeText(ActivityStack.getTop(), R.string.sd_removed, 2000).show();
            }
            ActivityStack.finishAll();
        }
        catch (Exception ex) {}
        final boolean hasUnsavedChanges = AppConfig.hasUnsavedChanges;
    }
}
