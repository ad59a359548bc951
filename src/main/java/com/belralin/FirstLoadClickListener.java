/*
 * Click handler for a FirstLoad screen: a tap opens ToshowSystemPrompt and then finishes the
 * FirstLoad activity.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

final class FirstLoadClickListener
  implements View.OnClickListener
{
  final FirstLoad activity;

  FirstLoadClickListener(FirstLoad activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {

    Intent intent = new Intent();
    intent.setClass(activity, ToshowSystemPrompt.class);
    activity.startActivity(intent);
    // Finishing removes FirstLoad from the back stack, so pressing back on the prompt does not
    // return to it.
    activity.finish();
  }
}
