/*
 * Launch router that reads the stored "whichstep" value from the psw_info preferences and starts
 * the matching screen, then finishes itself so it does not stay on the back stack.
 */
package com.belralin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.belralin.action.Regedit;

public class FllowActivity extends Activity {

	private long days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences spk = getSharedPreferences("psw_info", 0);
		String sx = spk.getString("whichstep", "");
		// With no step stored, getString hands back the "" default. The step is then saved as "3",
		// so the next launch takes case 3, which opens the same prompt screen.
		if (sx == "") {
			spk = this.getSharedPreferences("psw_info", 0);
			spk.edit().putString("whichstep", "3").commit();

			Intent intentts = new Intent();
			intentts.setClass(this, ToshowSystemPrompt.class);
			this.startActivity(intentts);
			this.finish();
		} else {
			// A non-numeric stored value throws NumberFormatException here. A number outside 0 to
			// 4 matches no case, so nothing is started and this activity is not finished.
			int i = Integer.parseInt(sx);

			switch (i) {
			case 0:
				Intent intents = new Intent();
				intents.setClass(this, InitActivity.class);
				this.startActivity(intents);
				this.finish();
				break;
			case 1:
				Intent intents1 = new Intent();
				intents1.setClass(this, ToshowSystemPrompt.class);
				this.startActivity(intents1);
				this.finish();
				break;
			case 2:
				Intent intents11 = new Intent();
				intents11.setClass(this, Regedit.class);
				this.startActivity(intents11);
				this.finish();
				break;
			case 3:
				Intent intentst = new Intent();
				intentst.setClass(this, ToshowSystemPrompt.class);
				this.startActivity(intentst);
				this.finish();
				break;
			case 4:
				Intent intentsu = new Intent();
				intentsu.setClass(this, MainActivity.class);
				this.startActivity(intentsu);
				this.finish();
				break;
			}

		}

	}

}
