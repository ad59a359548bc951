/*
 * Finishes the ComputerPay screen it was built with when its button is clicked, returning to the
 * screen below.
 */
package com.belralin.active;

import android.view.View;

/**
 * 类说明：按钮侦听back时候的动作，返回上级界面
 */
final class ComputerPayBackListener implements View.OnClickListener {
	final ComputerPay pay;

	ComputerPayBackListener(ComputerPay pay) {
		this.pay = pay;
	}

	/**
	 * 功能说明：back的回调函数
	 */
	@Override
	public final void onClick(View arg0) {

		pay.finish();
	}
}
