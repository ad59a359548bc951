/*
 * Gates the first launch behind an introduction screen. A private preference, load_state, true by
 * default, marks that the intro is still due; showing the intro sets it false so later launches go
 * straight to MainActivity, and pressing back on the intro sets it true again so it appears next
 * time.
 */
package com.belralin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

public class FirstLoad extends Activity {

	TextView helloText;

	TextView allowText;

	Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.firstload);

		// 获得一次永久存储对象
		SharedPreferences sharedPreferences = getSharedPreferences("act_flag", 0);
		// 取出数据
		boolean state = sharedPreferences.getBoolean("load_state", true);

		// With touch disabled the intro is skipped whatever load_state holds, and the flag is left
		// untouched.
		if (!AppConfig.enableTouch) {
			Intent intent = new Intent();
			intent.setClass(FirstLoad.this, MainActivity.class);
			startActivity(intent);
			finish();
		} else if (!state) {
			Intent intent = new Intent();
			intent.setClass(FirstLoad.this, MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			// The flag is committed before the intro is built, so leaving by any route other than
			// back counts as having seen it.
			Editor mEditor = sharedPreferences.edit();
			mEditor.putBoolean("load_state", false);
			mEditor.commit();

			helloText = (TextView) findViewById(R.id.sayhello);
			allowText = (TextView) findViewById(R.id.showwhatallow);
			nextButton = (Button) findViewById(R.id.gonextBtn);

			// 使文本可以滚动
			allowText.setMovementMethod(ScrollingMovementMethod.getInstance());

			nextButton.setOnClickListener(new FirstLoadClickListener(this));
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts; auto-repeat events are ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {

			// 获得一次永久存储对象
			SharedPreferences sharedPreferences = getSharedPreferences(
					"act_flag", 0);
			Editor mEditor = sharedPreferences.edit();
			mEditor.putBoolean("load_state", true);
			mEditor.commit();
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
