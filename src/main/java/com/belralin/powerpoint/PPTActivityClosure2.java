/*
 * Receives a broadcast and shuts the app down. It notifies SdCardRemovalNotifier, shows a removal
 * toast on the top activity of ActivityStack if there is one, and then finishes every activity on
 * the stack. The intent is not inspected, so any broadcast this receiver is registered for
 * triggers the shutdown.
 */
package com.belralin.powerpoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.ActivityStack;
import com.belralin.AppConfig;
import com.belralin.SdCardRemovalNotifier;

class PPTActivityClosure2 extends BroadcastReceiver
{
  final PPTActivity activity;

  PPTActivityClosure2(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Any exception is swallowed, so a failure while notifying or showing the toast skips
    // finishAll but still lets onReceive return normally.
    try
    {
      new SdCardRemovalNotifier();
      SdCardRemovalNotifier.notifySdCardRemoved();
      ActivityStack.getInstance();
      // The toast uses the top activity as its context, so it is made before finishAll runs.
      if (ActivityStack.getTop() != null)
        Toast.makeText(ActivityStack.getTop(), R.string.sd_removed, 2000).show();
      ActivityStack.finishAll();
    }
    catch (Exception e)
    {
    }
    boolean unsaved = AppConfig.hasUnsavedChanges;
  }
}
