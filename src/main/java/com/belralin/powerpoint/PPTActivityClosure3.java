/*
 * Key listener that appends a character to the activity's editb for eleven letter keys and leaves
 * every other key alone. Each of its callbacks returns false.
 */
package com.belralin.powerpoint;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

class PPTActivityClosure3
  implements KeyListener
{
  final PPTActivity activity;

  PPTActivityClosure3(PPTActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void clearMetaKeyState(View view, Editable editable, int states)
  {
  }

  @Override
  public int getInputType()
  {
    // 1 is InputType.TYPE_CLASS_TEXT.
    return 1;
  }

  @Override
  public boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent event)
  {
    // map letter keys of a phone keypad layout to digits
    switch (keyCode)
    {
    // Codes are Android KeyEvent letter codes: Q to P on the top row give 1 to 9 and then 0, so W
    // (51) appends "2" and P (44) appends "0"; S (47) appends "#".
    case 33:
      this.activity.editb.append(String.valueOf(3));
      break;
    case 37:
      this.activity.editb.append(String.valueOf(8));
      break;
    case 43:
      this.activity.editb.append(String.valueOf(9));
      break;
    case 44:
      this.activity.editb.append(String.valueOf(0));
      break;
    case 45:
      this.activity.editb.append(String.valueOf(1));
      break;
    case 46:
      this.activity.editb.append(String.valueOf(4));
      break;
    case 47:
      this.activity.editb.append(String.valueOf('#'));
      break;
    case 48:
      this.activity.editb.append(String.valueOf(5));
      break;
    case 49:
      this.activity.editb.append(String.valueOf(7));
      break;
    case 51:
      this.activity.editb.append(String.valueOf(2));
      break;
    case 53:
      this.activity.editb.append(String.valueOf(6));
      break;
    default:
      break;
    }
    // Returned for every key, so the key is never reported as handled, even after a digit was
    // appended.
    return false;
  }

  @Override
  public boolean onKeyOther(View view, Editable editable, KeyEvent event)
  {
    return false;
  }

  @Override
  public boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent event)
  {
    return false;
  }
}
