/*
 * Broadcast receiver that reacts to SD card removal. It sends the removal notice, shows a toast
 * over the topmost tracked activity, then finishes every activity recorded in ActivityStack.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class SdRemovedReceiver extends BroadcastReceiver {
 final SearchResult owner;
 SdRemovedReceiver(SearchResult owner)
 {
  this.owner = owner;
 }

 public void onReceive(Context context, Intent intent) {
  try{
         // Each step sits in one try block, so an exception from any of them is caught and ends
         // the handling early without leaving the receiver.
         new SdCardRemovalNotifier();
         SdCardRemovalNotifier.notifySdCardRemoved();
         ActivityStack.getInstance();
         // The toast needs a live context, so it is only shown when the stack has a top activity.
         // Finishing happens whether or not the toast is shown.
         if(ActivityStack.getTop() != null)
      Toast.makeText(ActivityStack.getTop(), R.string.sd_removed,
             2000).show();
         ActivityStack.finishAll();
      }catch (Exception e) {
      }
      boolean unsavedChanges = AppConfig.hasUnsavedChanges;
 }
}
