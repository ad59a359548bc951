/*
 * Activity that shows an acceptance dialog as soon as it is created, then routes the user by the
 * "whichstepallow" value stored in the "psw_info" preferences. Accepting with an empty value opens
 * InitActivity. With "1" it either finishes after setting AppConfig.isfromoutfrist, when
 * AppConfig.iswherein is set, or opens MainActivity. Declining or pressing back sets
 * AppConfig.isnotagreen and finishes. The checkbox only writes other preference keys and does not
 * change this routing.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.XOfficeRegMobile.R;

/**
 *首次使用XOfficeViewer时需进行同意版权及相关的操作
 *
 */
public class ToshowSystemPrompt extends Activity {
	private AlertDialog.Builder builder1;
	private CheckBox tbutton;
	private long days;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toshowsystempro);
		// The dialog is built and shown as soon as the content view is set.
		findview();
	}

	private void findview() {
		View view = View.inflate(this, R.layout.systemtip, null);
		builder1 = new AlertDialog.Builder(this);
		builder1.setIcon(R.drawable.about);
		builder1.setTitle(R.string.systemtip);
		builder1.setView(view);
		tbutton = (CheckBox) view.findViewById(R.id.tbutton);
		tbutton.setOnCheckedChangeListener(cbListener);
		builder1.setPositiveButton(R.string.wordeditor_ok,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Mode 0 is MODE_PRIVATE, the same file the checkbox listener writes; a
						// missing key reads as "" and leads to InitActivity.
						String s = getSharedPreferences("psw_info", 0)
								.getString("whichstepallow", "");
						if (s.equals("")) {
							Log.i("mytest1", "bbbbbbbb");
							Intent intents = new Intent();
							intents.setClass(ToshowSystemPrompt.this,
									InitActivity.class);
							startActivity(intents);
							finish();
						} else if (s.equals("1")) {
							Log.i("mytest2", "ccccccccc");
							// When iswherein is set, isfromoutfrist is raised and the activity
							// finishes without starting another one.
							if(AppConfig.iswherein){
								Log.i("mytest3", "dddddddddd");
								AppConfig.isfromoutfrist=true;
								finish();
							}else{
								Log.i("mytest4", "eeeeeeeeee");
								Intent intentt = new Intent();
								intentt.setClass(ToshowSystemPrompt.this,
										MainActivity.class);
								startActivity(intentt);
								finish();
							}
						}

					}

				});
		builder1.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					android.view.KeyEvent event) {
				// Returning false lets the dialog handle the key as well.
				if (keyCode == KeyEvent.KEYCODE_BACK){
					Log.i("mytest", "aaaaaaaa");
					// isnotagreen is only ever set to true, here and in the neutral button.
					if (!AppConfig.isnotagreen) 
						AppConfig.isnotagreen = true;
					finish();
	        	}
				return false;
			}
		});
		builder1.setNeutralButton(R.string.noAccepts, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int whichButton) {
				if (!AppConfig.isnotagreen) {
					AppConfig.isnotagreen = true;
				}
				finish();
			}
		});
		builder1.show();
	}

	private CompoundButton.OnCheckedChangeListener cbListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Acts only when the box becomes checked; unchecking writes nothing.
			if (tbutton.isChecked() && tbutton.isChecked()) {
				SharedPreferences su = getSharedPreferences("psw_info",
						Context.MODE_PRIVATE);
				String sj = su.getString("whichstepallow", "");
				// whichstep follows whichstepallow: "0" when it is empty, "4" when it is "1", and
				// left unwritten for any other value.
				if (sj.equals("")) {
					SharedPreferences su1 = getSharedPreferences("psw_info",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editors = su1.edit();
					String st = "0";
					editors.putString("whichstep", st);
					editors.commit();
				} else if (sj.equals("1")) {
					SharedPreferences su1 = getSharedPreferences("psw_info",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editors = su1.edit();
					String st = "4";
					editors.putString("whichstep", st);
					editors.commit();
				}
				// ischeck is written as "0" on every check, whatever branch ran above.
				SharedPreferences su2 = getSharedPreferences("psw_info",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editors = su2.edit();
				String st = "0";
				editors.putString("ischeck", st);
				editors.commit();
			}
		}
	};
	
}
