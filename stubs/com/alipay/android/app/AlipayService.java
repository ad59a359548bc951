package com.alipay.android.app;

/**
 * Stand-in for the Alipay payment service (a service of the Alipay app, outside this code) that
 * com.belralin.Alix.Alix pays through. It always answers unpaid; only a test's own call of
 * answerPaidForTest(true) makes it answer paid.
 * Replies have the service's form: resultStatus={code};memo={text};result={order&success="true|false"}.
 */
public final class AlipayService {

	private static boolean paid = false;

	/** For tests only: makes the following payments answer paid (true) or unpaid (false). */
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	/** Pays the order string; returns the service's reply. */
	public static String pay(String orderInfo) {
		if (paid)
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		return "resultStatus={6001};memo={unpaid};result={" + orderInfo + "&success=\"false\"}";
	}
}
