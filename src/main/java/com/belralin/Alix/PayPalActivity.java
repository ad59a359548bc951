package com.belralin.Alix;

import android.app.Activity;

/** PayPal payment screen; holds the payment state the PayPal callback (PayPalStateListener) reports. */
public class PayPalActivity extends Activity {

	/** 0 = a(), 1 = b(), 2 = c() of PayPal's result callback; -1 = no answer yet. */
	static int state = -1;
}
