/*
 * Turns a tap on one of the shape buttons in the InsertShape activity into a broadcast. Each
 * recognised button id builds an Intent with the action com.hyf.action.INSERT_RECT and an integer
 * shapetype extra, and the activity sends it. Whatever was tapped, the activity is finished
 * afterwards, so the picker closes after one choice.
 */
package com.belralin;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.XOfficeRegMobile.R;

final class InsertShapeClickListener implements View.OnClickListener
{
	/**
	 * The activity that sends the broadcasts, supplies resources and is closed after each click.
	 */
	final InsertShape shape;
  InsertShapeClickListener(InsertShape paramInsertShape)
  {
	  shape=paramInsertShape;
  }

  /**
   * The broadcast names no component, so any receiver registered for the action gets it. The
   * shapetype value is the only payload.
   */
  public final void onClick(View paramView)
  {
    // Stays null for unmatched ids, and each case creates its own intent.
    Intent localIntent =null;
    // Switching on the view id lets one listener instance serve every shape button.
    switch (paramView.getId())
    {
    case R.id.pptinsertshape_a01:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 20);
        shape.sendBroadcast(localIntent);
      break;
    // Each case repeats the same three steps, and only the shapetype number differs between
    // buttons.
    case R.id.pptinsertshape_a02:
    	localIntent = new Intent("com.hyf.action.INSERT_RECT");
    	localIntent.putExtra("shapetype", 203);
    	shape.sendBroadcast(localIntent);
      break;
    // The type values do not follow button order: b04 sends 5 while b05 sends 4, and b06 sends 56.
    case R.id.pptinsertshape_b01:
        BitmapFactory.decodeResource(this.shape.getResources(), R.drawable.ico_shape_b01);
      localIntent = new Intent("com.hyf.action.INSERT_RECT");
      localIntent.putExtra("shapetype", 1);
      shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_b02:
        BitmapFactory.decodeResource(this.shape.getResources(), R.drawable.ico_shape_b02);
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 2);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_b03:
        BitmapFactory.decodeResource(this.shape.getResources(), R.drawable.ico_shape_b03);
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 3);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_b04:
        BitmapFactory.decodeResource(this.shape.getResources(), R.drawable.ico_shape_b04);
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 5);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_b05:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 4);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_b06:
        BitmapFactory.decodeResource(this.shape.getResources(), R.drawable.ico_shape_b06);
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 56);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_b07:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 9);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_b08:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 22);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_b09:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 16);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_b10:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 11);
        shape.sendBroadcast(localIntent);
      break;
    // Row c values run 66, 13, 68, 67, 69, 70 and 76 for c01 to c07. Adding a button means adding
    // a case here.
    case R.id.pptinsertshape_c01:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
    	localIntent.putExtra("shapetype", 66);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_c02:
    	localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 13);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_c03:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 68);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_c04:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 67);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_c05:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 69);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_c06:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 70);
        shape.sendBroadcast(localIntent);
      break;
    case R.id.pptinsertshape_c07:
        localIntent = new Intent("com.hyf.action.INSERT_RECT");
        localIntent.putExtra("shapetype", 76);
        shape.sendBroadcast(localIntent);
      break;
    // An unknown id sends nothing, yet still reaches finish.
    default:
    }
    // Runs after the broadcast is sent, so closing the activity does not withdraw the message.
    shape.finish();
  }
}
