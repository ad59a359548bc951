/*
 * Reacts to the SD card removal broadcast. It notifies SdCardRemovalNotifier, shows a toast on the
 * top activity in ActivityStack when there is one, and finishes every activity in that stack.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class SdCardRemovedReceiver2 extends BroadcastReceiver {

    /** outer listener. */
    final SaveAsFile saveAsFile;

    SdCardRemovedReceiver2(SaveAsFile saveAsFile) {
        this.saveAsFile = saveAsFile;
    }

    /**
     * Receive broadcast.
     * 接收SDCard移除的广播
     * @see android.content.BroadcastReceiver#onReceive(Context,
     *         Intent)
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any exception in this block is swallowed so it does not escape onReceive. The steps
        // after the failing one are skipped.
        try {
            new SdCardRemovalNotifier();
            SdCardRemovalNotifier
                .notifySdCardRemoved();

            ActivityStack.getInstance();

            // A toast needs a context, so it is shown only when the stack has a top activity.
            if (ActivityStack.getTop() != null) {
                Toast.makeText(ActivityStack.getTop(), R.string.sd_removed, 2000)
                    .show();
            }

            // This runs after the toast call, so the toast is created before its activity is
            // finished.
            ActivityStack.finishAll();

        } catch (Exception e) {
            // ignore exception
        }
        boolean unsaved = AppConfig.hasUnsavedChanges;
    }
}
