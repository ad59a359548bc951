/*
 * Broadcast receiver that reports SD card removal, shows a short notice over the top activity if
 * there is one, and then finishes the stacked activities.
 */
package com.belralin.word;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.SdCardRemovalNotifier;
import com.belralin.ActivityStack;

class SdCardReceiver extends BroadcastReceiver {
    final WordEditor editor;

    SdCardReceiver(WordEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from these steps is swallowed, so onReceive always returns normally.
        try {
            new SdCardRemovalNotifier().notifySdCardRemoved();
            ActivityStack.getInstance();
            // The notice needs a context, so with no top activity it is skipped, but finishAll
            // still runs.
            if (ActivityStack.getTop() != null) {
                Toast.makeText(ActivityStack.getTop(), R.string.sd_removed,
                        2000).show();
            }
            ActivityStack.finishAll();
        } catch (Exception e) {
        }

        if (AppConfig.hasUnsavedChanges) {
        }
    }
}
