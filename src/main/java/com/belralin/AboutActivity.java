/*
 * Shows the about screen: onCreate fills the layout, makes the ActivationHandler, and then wires
 * the register and activate buttons to listeners that take this activity. The handler is made
 * first, so it exists before either button can be tapped.
 */
package com.belralin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.XOfficeRegMobile.R;
import com.belralin.active.ActivationRequest;

/**
 * 关于界面：版本信息，注册（OpenRegisterListener）与在线激活（ActivateClickListener2，结果由 ActivationHandler 显示）。
 */
public class AboutActivity extends Activity {

	Context context;
	Handler handler;
	ActivationRequest activationRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		context = this;
		handler = new ActivationHandler(this);
		findViewById(R.id.about_register).setOnClickListener(new OpenRegisterListener(this));
		findViewById(R.id.about_activate).setOnClickListener(new ActivateClickListener2(this));
	}
}
