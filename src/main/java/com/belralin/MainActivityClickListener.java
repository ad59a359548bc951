/*
 * Click handler that ignores which view was tapped and always opens the activity's new-document
 * dialog.
 */
package com.belralin;

import android.view.View;

final class MainActivityClickListener implements View.OnClickListener
{
  final MainActivity activity;
  MainActivityClickListener(MainActivity paramMainActivity)
  {
    activity=paramMainActivity;
  }

  public final void onClick(View paramView)
  {
    activity.showNewDocumentDialog();
  }
}
