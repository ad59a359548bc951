/*
 * Records which of three PayPal library callbacks fired by writing 0, 1 or 2 into the static
 * PayPalActivity.state field.
 */
package com.belralin.Alix;

import java.io.Serializable;

/**
 * 支付状态监听器
 * 
 */
public final class PayPalStateListener implements com.paypal.android.MEP.p,
		Serializable {


	@Override
	public final void a() {
		PayPalActivity.state = 0;
	}


	@Override
	public final void b() {
		PayPalActivity.state = 1;
	}


	@Override
	public final void c() {
		PayPalActivity.state = 2;
		
		
	}
	
}
