/*
 * Activation screen offering computer payment, phone payment, email registration, activation-code
 * entry and a later option. onCreate passes the activity to MyApplication.addActivity, builds the
 * layout for the current orientation and wires each button to its own listener class, which
 * receives this activity. onConfigurationChanged repeats that build when the orientation changes
 * and carries the typed email across. Three handlers created with the activity receive mail,
 * status and network results, and the shared progress dialog is set up last.
 */
package com.belralin.active;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.MyApplication;

import java.util.Locale;

/**
 * *此类实现了电脑支付、手机支付、激活重试、电子邮箱注册四个模块的加载显示
 * 
 */
public class ActivationActivity extends Activity implements View.OnClickListener {

	TextView showText;// 提示文本控件
	Button computerPayButton;// 定义电脑支付模块的控件
	Button phonePayButton;// 定义手机支付模块的控件
	TextView sayTextView;// 定义“让我们再试一试吧！”控件；
	Button regButton;// 定义注册按钮控件
	Button passwordButton;// 定义输入注册码的按钮控件；
	Button laterButton;// 稍后按钮；
	ActivationRequest helper;// ActivationRequest类声明
	ActivationActivity self = this;// 对象声明
	private MyApplication app;
	EditText emailEdit = null;// 定义接受输入email的文本
	/**
	 * Holds the email text only while onConfigurationChanged rebuilds the views.
	 */
	String savedEmail = null;// 保存横竖屏email的切换；

	/**
	 * Written by getNetworkExtraInfo: WIFI for a network typed WIFI, 3G for one typed EDGE, left
	 * unchanged for any other type.
	 */
	private String networkType = "";// 网络状态
	/**
	 * Set from the default locale in initViews; when false the computer-pay button is hidden.
	 */
	public boolean isChinese = true;// 语言是否为中文
	Handler mailHandler = new ActivationMailHandler(this);// 消息通讯

	Handler statusHandler = new ActivationStatusHandler(this);// 消息通讯
	
	ProgressDialog progressDialog = null;// 进度对话框；
	Handler netHandler = new ActivationNetHandler(this);// 消息通讯

	/**
	 *功能说明：界面的初始化
	 */
	private void initViews() {
		// Landscape loads activationlan and portrait loads activation; the findViewById calls
		// below read whichever layout is current.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			setContentView(R.layout.activationlan);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			setContentView(R.layout.activation);
		}
		showText = (TextView) findViewById(R.id.textViewshow);
		computerPayButton = (Button) findViewById(R.id.computerpayshow);
		phonePayButton = (Button) findViewById(R.id.phonepayshow);
		String lang = Locale.getDefault().getLanguage();

		// Only the language code is compared, so both zh-CN and zh-TW count as Chinese and every
		// other language hides computer payment.
		if (lang.equals("zh")) {
			isChinese = true;
		} else {
			isChinese = false;
			computerPayButton.setVisibility(View.GONE);
		}

		sayTextView = (TextView) findViewById(R.id.sayit);
		emailEdit = (EditText) findViewById(R.id.email_editshow);

		regButton = (Button) findViewById(R.id.reg_btnit);
		passwordButton = (Button) findViewById(R.id.input_passwordit);
		laterButton = (Button) findViewById(R.id.later_btnit);
		// Hides the soft keyboard for the email field's window so it does not open when the screen
		// is built.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
	}

	/**
	 * 功能说明：点击事件
	 */
	private void bindListeners() {
		// Must run after initViews, because it reads the button fields that call assigns; each
		// listener gets this activity.
		computerPayButton.setOnClickListener(new ComputerPayClickListener(this));
		phonePayButton.setOnClickListener(new PhonePayClickListener(this));
		regButton.setOnClickListener(new RegClickListener(this));
		laterButton.setOnClickListener(new LaterClickListener(this));
		passwordButton.setOnClickListener(new InputPasswordClickListener(this));
	}

	/**
	 * True only when an active network exists and reports itself available; no active network
	 * gives false.
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager.getActiveNetworkInfo() != null) {
			return manager.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}

	/**
	 * Returns the active network's extra info, or an empty string when no network is active. As a
	 * side effect it records the network kind in networkType; type names are matched exactly and
	 * case-sensitively.
	 */
	public final String getNetworkExtraInfo() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();

		if (network != null) {
			if (network.getTypeName().equals("WIFI")) {
				System.out.println("WIFI");
				this.networkType = "WIFI";
			}
			if (network.getTypeName().equals("EDGE")) {
				System.out.println("EDGE");
				this.networkType = "3G";
			}
			return network.getExtraInfo();
		}

		return "";
	}

	/**
	 * Has no body; the buttons bound in bindListeners use their own listener classes.
	 */
	@Override
	public void onClick(View arg0) {
	}

	/**
	 * 功能说明：横竖屏切换
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// The email is read before initViews replaces emailEdit with the new layout's field and
		// written into that new field afterwards.
		savedEmail = emailEdit.getText().toString();
		emailEdit.setInputType(InputType.TYPE_NULL);
		initViews();
		bindListeners();
		emailEdit.setText(savedEmail);
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 功能说明：界面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cast requires the application class to be MyApplication.
		app = (MyApplication) this.getApplication();
		
		this.app.addActivity(self);
		
		
		initViews();
		bindListeners();

		// Built once here and kept across rotation; it is non-cancelable and indeterminate, so
		// whoever shows it must also dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(
				R.string.wait_dialog_message));
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
	}

}
