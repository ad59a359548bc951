package com.paypal.android.MEP;

/**
 * Stand-in for the PayPal MPL library's (obfuscated) payment result callback interface, which is outside
 * this code: only the members the program implements. Nothing in the stand-in calls them, so a payment
 * never reports "paid" unless a test itself calls a().
 */
public interface p {
	void a();

	void b();

	void c();
}
