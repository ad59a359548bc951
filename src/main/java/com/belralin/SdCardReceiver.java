/*
 * Receiver that, on each broadcast it gets, notifies SdCardRemovalNotifier, shows a card-removed
 * toast on the top activity in ActivityStack, and finishes every activity in that stack. Any
 * exception is swallowed so onReceive does not throw.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

final class SdCardReceiver extends BroadcastReceiver {

  final DetailsActivity detailsActivity;

  SdCardReceiver(DetailsActivity activity) {
    detailsActivity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    try
    {
      new SdCardRemovalNotifier();
      SdCardRemovalNotifier.notifySdCardRemoved();
      Log.d("Quill", "Detail Receiver");
      ActivityStack.getInstance();
      // The top activity serves as the toast's context, so the toast is skipped when there is
      // none.
      if (ActivityStack.getTop()!=null)
        Toast.makeText(ActivityStack.getTop(), R.string.sd_removed, 2000).show();

      ActivityStack.finishAll();
    }
    catch (Exception e)
    {
    }

    boolean uninstall = AppConfig.hasUnsavedChanges;
  }
}
