/*
 * Click listener that finishes the ComputerPay activity it was built with, whichever view was
 * clicked.
 */
package com.belralin.active;

import android.view.View;

/**
 * 类说明：右侧返回按钮的侦听，返回上级界面
 */
final class ComputerPayBackRightListener implements View.OnClickListener {
	final ComputerPay pay;

	ComputerPayBackRightListener(ComputerPay pay) {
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
