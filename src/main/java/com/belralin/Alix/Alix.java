/*
 * Pays an order string through the Alipay service and reports the outcome in a dialog. onCreate
 * reads the order from the intent, shows a progress dialog that cannot be cancelled and starts
 * PayThread. PayThread makes the blocking pay call off the UI thread and posts the reply as
 * message 0 to payHandler. The handler dismisses the progress dialog and checks the reply's
 * signature and success flag. The OK button of showResult finishes the activity, so every path
 * ends the screen.
 */
package com.belralin.Alix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.XOfficeRegMobile.R;
import com.alipay.android.app.AlipayService;

/**
 * 手机支付：把服务器生成的订单串（extra "Data"）交给支付宝服务支付，并显示支付结果。
 */
public class Alix extends Activity {

	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String orderInfo = getIntent().getStringExtra("Data");
		// An absent or empty order skips payment entirely; the return keeps the pay thread from
		// starting.
		if (orderInfo == null || orderInfo.equals("")) {
			// 没有取得订单：网络故障
			showResult(getString(R.string.netfault));
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.wait_dialog_message));
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.show();
		new PayThread(orderInfo).start();
	}

	/** 调用支付宝服务支付订单，结果交给 payHandler。 */
	class PayThread extends Thread {
		final String orderInfo;

		PayThread(String orderInfo) {
			this.orderInfo = orderInfo;
		}

		public void run() {
			String result = AlipayService.pay(orderInfo);
			payHandler.sendMessage(payHandler.obtainMessage(0, result));
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread, where
	 * dialogs can be shown.
	 */
	Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog != null)
				progressDialog.dismiss();
			PayResponse response = new PayResponse((String) msg.obj);
			// A signature check result of 1 wins over the success flag; otherwise only the exact
			// string "true" counts as paid.
			if (response.verifySignature() == 1) {
				showResult(getString(R.string.check_sign_failed));
			} else if ("true".equals(response.getSuccess())) {
				showResult(getString(R.string.pay_success));
			} else {
				showResult(getString(R.string.pay_unpaid));
			}
		}
	};

	private void showResult(String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(text);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.show();
	}
}
