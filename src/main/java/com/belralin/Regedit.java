/*
 * Shows the email registration screen in the layout that fits the current orientation and wires
 * the submit, activate and later buttons. Registration and activation results arrive through two
 * handlers that are built as fields together with the activity. On rotation the views are rebuilt
 * and the typed email is carried over.
 */
package com.belralin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.XOfficeRegMobile.R;
import com.belralin.active.ActivationRequest;

/**
 * 注册界面（新版）：邮箱注册（RegisterSubmitListener，结果 RegisterResultHandler）、
 * 稍后、在线激活（ActivateClickListener，结果 ActivationResultHandler），激活状态存于 act_flag。
 */
public class Regedit extends Activity {

	Context context;
	Handler activityContext = new ActivationResultHandler(this);// 激活结果处理
	Handler appContext = new RegisterResultHandler(this);// 注册结果处理
	ActivationRequest request;
	String mailAddress;
	EditText emailEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initViews();
	}

	private void initViews() {
		// onConfigurationChanged calls this again, so the layout follows each rotation.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.regeditlan);
		} else {
			setContentView(R.layout.regedit);
		}
		emailEdit = (EditText) findViewById(R.id.email_edits);
		findViewById(R.id.reg_btns).setOnClickListener(new RegisterSubmitListener(this));
		findViewById(R.id.input_passwords).setOnClickListener(new ActivateClickListener(this));
		findViewById(R.id.later_btns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The text is read before initViews replaces the views, because the new EditText starts
		// empty.
		String saved = emailEdit.getText().toString();
		initViews();
		emailEdit.setText(saved);
		super.onConfigurationChanged(newConfig);
	}
}
