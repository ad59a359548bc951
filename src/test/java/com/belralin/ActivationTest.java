/*
 * Drives registration, activation and payment through the real screens under Robolectric. setUp
 * prepares the device, starts ServerStandIn and reports a Wi-Fi connection. Each test taps a
 * button, awaitDialog pumps the main looper until the reply dialog of the request thread appears,
 * and the test checks its text, the stored preferences, the request sent and the activity a dialog
 * button starts. The reply-code tests skip the network and post replies straight into each
 * screen's private handler, and licenceStaysInForce checks after every test that the licence flags
 * stayed off.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.XOfficeRegMobile.R;
import com.alipay.android.app.AlipayService;
import com.belralin.Alix.Alix;
import com.belralin.active.ComputerPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Registration, activation and payment from the screens a user reaches them from, against the server
 * stand-in, which always refuses the licence: every activation ends "not activated" and the editors stay limited.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

	/**
	 * Runs before each test, so every test starts with a prepared device, ServerStandIn running
	 * and an active Wi-Fi network.
	 */
	@Before
	public void setUp() throws Exception {
		Device.prepare();
		ServerStandIn.start();
		connectWifi();
	}

	/** The phone is on a Wi-Fi network, as a device reports it (type name "WIFI"). */
	static void connectWifi() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Written directly on the object so getTypeName() returns "WIFI", the name a device
		// reports.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
	}

	/**
	 * Runs after every test, passing or not, so each test also shows that no path turned
	 * activation or Word editing on.
	 */
	@After
	public void licenceStaysInForce() {
		assertFalse(AppConfig.isActivated);
		assertTrue(AppConfig.isLimitedVersion);
		assertFalse(AppConfig.wordEditEnabled);
	}

	/** Waits for the request thread's reply: the first dialog other than a progress dialog shown after before. */
	static AlertDialog awaitDialog(Dialog before) throws InterruptedException {
		// Polls every 10 ms for up to 15 seconds. Idling the main looper each round delivers the
		// messages the request threads have posted, and that is what makes their dialogs appear.
		for (long end = System.currentTimeMillis() + 15000;; Thread.sleep(10)) {
			ShadowLooper.idleMainLooper();
			Dialog d = ShadowDialog.getLatestDialog();
			// ProgressDialog is itself an AlertDialog, so it is excluded explicitly; comparing
			// with before skips a dialog that was already on screen.
			if (d != before && d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing())
				return (AlertDialog) d;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no dialog shown; latest: " + d);
		}
	}

	static AlertDialog tap(Activity a, int id) throws InterruptedException {
		// Taken before the click, so only a dialog that the click leads to is returned.
		Dialog before = ShadowDialog.getLatestDialog();
		a.findViewById(id).performClick();
		return awaitDialog(before);
	}

	/**
	 * Reads the message the shadow recorded; a dialog without a message makes toString throw.
	 */
	static String text(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static Intent press(Activity a, AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the looper so the button's handler has run and any activity it starts is recorded;
		// null when none was started.
		ShadowLooper.idleMainLooper();
		return shadowOf(a).getNextStartedActivity();
	}

	static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** The last request the server stand-in received whose "host/path" contains part. */
	static String lastRequest(String part) {
		// Searched from the newest entry, so the most recent matching request is returned.
		List<String> all = ServerStandIn.requests();
		for (int i = all.size() - 1; i >= 0; i--)
			if (all.get(i).contains(part))
				return all.get(i);
		throw new AssertionError("no request to " + part);
	}

	static String pref(String key) {
		// Null when the key was never stored; networkFailuresShowTheirDialogs uses this to show
		// that no email was saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences("psw_info", 0).getString(key, null);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	// ---- trial information screen

	@Test
	public void trialScreenActivationIsRefusedAndOffersPayment() throws Exception {
		InitActivity trial = Robolectric.setupActivity(InitActivity.class);
		// The refusal's positive button is the way from the trial screen to the purchase screen.
		AlertDialog refused = tap(trial, R.id.activationButton);
		assertEquals(str(R.string.activation_error), text(refused));
		assertTrue(lastRequest("Activation.aspx").contains("www.reg-service.example"));
		assertEquals(ActivationActivity.class.getName(),
				target(press(trial, refused, DialogInterface.BUTTON_POSITIVE)));
	}

	@Test
	public void trialScreenRegisterOpensTheRegisterScreen() {
		InitActivity trial = Robolectric.setupActivity(InitActivity.class);
		trial.findViewById(R.id.registerButton).performClick();
		assertEquals(RegeditFrominside.class.getName(), target(shadowOf(trial).getNextStartedActivity()));
		assertTrue(trial.isFinishing());
	}

	// ---- register screen (from the trial screen)

	@Test
	public void registerScreenSendsTheEmailAndStoresIt() throws Exception {
		RegeditFrominside reg = Robolectric.setupActivity(RegeditFrominside.class);
		type(reg, R.id.email_edits, "reg1@mail.example.com");
		AlertDialog sent = tap(reg, R.id.reg_btns);
		assertEquals(str(R.string.reg_mail_post_success), text(sent));
		assertEquals("reg1@mail.example.com", pref("email"));
		// Registering alone stores password "0";
		// everyActivationReplyButSuccessLeavesTheLicenceRefused checks that it never becomes "1".
		assertEquals("0", pref("password"));
		// The @ of the address is sent URL-encoded as %40.
		assertTrue(lastRequest("xyw_cliant.aspx").contains("email=reg1%40mail.example.com"));
		assertEquals(ActivationActivity.class.getName(), target(press(reg, sent, DialogInterface.BUTTON_POSITIVE)));
	}

	@Test
	public void registerScreenActivationIsRefused() throws Exception {
		RegeditFrominside reg = Robolectric.setupActivity(RegeditFrominside.class);
		AlertDialog refused = tap(reg, R.id.input_passwords);
		assertEquals(str(R.string.activation_error), text(refused));
		// On this screen the refusal's neutral button, not the positive one, opens the opinion
		// screen.
		assertEquals(OpinionActivity.class.getName(), target(press(reg, refused, DialogInterface.BUTTON_NEUTRAL)));
	}

	@Test
	public void registerScreenLaterCloses() {
		RegeditFrominside reg = Robolectric.setupActivity(RegeditFrominside.class);
		reg.findViewById(R.id.later_btns).performClick();
		assertTrue(reg.isFinishing());
	}

	// ---- register screen of the first run (psw_info/whichstep "2")

	@Test
	public void firstRunRegisterScreenSendsTheEmail() throws Exception {
		com.belralin.action.Regedit reg = Robolectric.setupActivity(com.belralin.action.Regedit.class);
		type(reg, R.id.email_edits, "reg2@mail.example.com");
		AlertDialog sent = tap(reg, R.id.reg_btns);
		assertEquals(str(R.string.reg_mail_post_success), text(sent));
		assertEquals("reg2@mail.example.com", pref("email"));
		assertTrue(lastRequest("xyw_cliant.aspx").contains("reg.example/NowTest"));
	}

	@Test
	public void firstRunRegisterScreenActivationIsRefused() throws Exception {
		com.belralin.action.Regedit reg = Robolectric.setupActivity(com.belralin.action.Regedit.class);
		assertEquals(str(R.string.activation_error), text(tap(reg, R.id.input_passwords)));
	}

	@Test
	public void firstRunRegisterScreenLaterOpensTheMainScreen() {
		com.belralin.action.Regedit reg = Robolectric.setupActivity(com.belralin.action.Regedit.class);
		reg.findViewById(R.id.later_btns).performClick();
		assertEquals(MainActivity.class.getName(), target(shadowOf(reg).getNextStartedActivity()));
		assertTrue(reg.isFinishing());
	}

	// ---- purchase/activation screen

	@Test
	public void purchaseScreenPayFromComputerShowsTheInstructions() {
		ActivationActivity buy = Robolectric.setupActivity(ActivationActivity.class);
		buy.findViewById(R.id.computerpayshow).performClick();
		Intent next = shadowOf(buy).getNextStartedActivity();
		assertEquals(ComputerPay.class.getName(), target(next));
		// Built from the recorded intent so ComputerPay gets the extras ActivationActivity sent;
		// its instruction view must have a background, and the back button finishes it.
		ComputerPay pay = Robolectric.buildActivity(ComputerPay.class, next).setup().get();
		assertNotNull(pay.findViewById(R.id.showthecomputerway).getBackground());
		pay.findViewById(R.id.computershowback).performClick();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void purchaseScreenPayByPhoneAnswersUnpaid() throws Exception {
		ActivationActivity buy = Robolectric.setupActivity(ActivationActivity.class);
		buy.findViewById(R.id.phonepayshow).performClick();
		Intent next = null;
		// The phone payment starts Alix only after its trade request is answered, so the test
		// polls the looper for up to 15 seconds until an intent is recorded; if none comes, next
		// stays null and target throws.
		for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
			next = shadowOf(buy).getNextStartedActivity();
		}
		assertEquals(Alix.class.getName(), target(next));
		// The payment data handed to Alix must carry an out_trade_no field.
		assertTrue(next.getStringExtra("Data").contains("out_trade_no="));
		assertTrue(lastRequest("Trade.aspx").contains("www.regserver.example/nowtest/AlipayMobile"));
		// Set before the Alix activity is built, so the payment it starts is answered as unpaid.
		AlipayService.answerPaidForTest(false);
		Alix alix = Robolectric.buildActivity(Alix.class, next).setup().get();
		// With null as before, no dialog is excluded, so the first showing alert dialog is
		// returned.
		AlertDialog result = awaitDialog(null);
		assertEquals(str(R.string.pay_unpaid), text(result));
		result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(alix.isFinishing());
	}

	@Test
	public void purchaseScreenRegistersTheEmail() throws Exception {
		ActivationActivity buy = Robolectric.setupActivity(ActivationActivity.class);
		type(buy, R.id.email_editshow, "reg3@mail.example.com");
		assertEquals(str(R.string.reg_mail_post_success), text(tap(buy, R.id.reg_btnit)));
		assertEquals("reg3@mail.example.com", pref("email"));
	}

	@Test
	public void purchaseScreenActivationIsRefused() throws Exception {
		ActivationActivity buy = Robolectric.setupActivity(ActivationActivity.class);
		assertEquals(str(R.string.activation_error), text(tap(buy, R.id.input_passwordit)));
		buy.findViewById(R.id.later_btnit).performClick();
		assertTrue(buy.isFinishing());
	}

	// ---- registration dialog over the main screen

	@Test
	public void mainScreenDialogRegistersAndGoesToPayment() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// MainActivity shows the registration dialog on start, so it is the latest dialog right
		// after setup.
		RegeditDialog dialog = (RegeditDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.email_edit)).setText("reg4@mail.example.com");
		dialog.findViewById(R.id.reg_btn).performClick();
		AlertDialog sent = awaitDialog(dialog);
		assertEquals(str(R.string.reg_mail_post_success), text(sent));
		assertEquals("reg4@mail.example.com", pref("email"));
		// In this dialog the negative button is the one that leads to payment.
		Intent pay = press(main, sent, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Alix.class.getName(), target(pay));
		assertTrue(pay.getStringExtra("Data").contains("out_trade_no="));
	}

	@Test
	public void mainScreenDialogActivationIsRefusedAndLaterCloses() throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		RegeditDialog dialog = (RegeditDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.input_password).performClick();
		assertEquals(str(R.string.activation_error), text(awaitDialog(dialog)));
		dialog.findViewById(R.id.later_btn).performClick();
		assertFalse(dialog.isShowing());
	}

	// ---- about screen

	@Test
	public void aboutScreenActivationIsRefusedAndGoesToPayment() throws Exception {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		AlertDialog refused = tap(about, R.id.about_activate);
		assertEquals(str(R.string.activation_error), text(refused));
		// The about screen uses its own activation service, and a refusal must leave the act_state
		// flag in act_flag unset.
		assertTrue(lastRequest("activate.action").contains("activation.example:8080/service/activate.action"));
		assertEquals(ActivationActivity.class.getName(),
				target(press(about, refused, DialogInterface.BUTTON_POSITIVE)));
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("act_flag", 0)
				.getBoolean("act_state", false));
	}

	@Test
	public void aboutScreenRegisterOpensTheRegisterScreen() throws Exception {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		about.findViewById(R.id.about_register).performClick();
		assertEquals(RegeditFrominside.class.getName(), target(shadowOf(about).getNextStartedActivity()));
	}

	// ---- reply codes and network failures

	static Handler field(Object owner, String name) throws Exception {
		// getDeclaredField searches only the object's own class, so each named field must be
		// declared there, not inherited; the value is cast to Handler.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (Handler) f.get(owner);
	}

	static RegeditDialog mainScreenDialog() {
		Robolectric.setupActivity(MainActivity.class);
		return (RegeditDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Sends the handler a what=1 message with the code under "returnMsg", so every code can be
	 * tried without a request, and returns the text of the dialog that follows.
	 */
	static String reply(Handler handler, String code) throws InterruptedException {
		Dialog before = ShadowDialog.getLatestDialog();
		Message msg = handler.obtainMessage(1);
		Bundle data = new Bundle();
		data.putString("returnMsg", code);
		msg.setData(data);
		handler.sendMessage(msg);
		return text(awaitDialog(before));
	}

	@Test
	public void everyRegisterScreenShowsTheDialogOfEachRegisterReply() throws Exception {
		// Pairs of screen and the name of the field holding its handler, read two at a time;
		// Regedit keeps register replies in appContext and activation replies in activityContext.
		Object[] screens = { Robolectric.setupActivity(RegeditFrominside.class), "reghandler",
				Robolectric.setupActivity(com.belralin.action.Regedit.class), "reghandler",
				Robolectric.setupActivity(ActivationActivity.class), "reghandler",
				Robolectric.setupActivity(Regedit.class), "appContext", mainScreenDialog(), "reghandler" };
		for (int i = 0; i < screens.length; i += 2) {
			Handler h = field(screens[i], (String) screens[i + 1]);
			String name = screens[i].getClass().getName();
			// Each screen must map all six codes to the same dialogs; the screen's class name
			// labels a failing assertion.
			assertEquals(name, str(R.string.reg_mail_post_success), reply(h, "0"));
			assertEquals(name, str(R.string.user_already_purchase), reply(h, "1"));
			assertEquals(name, str(R.string.reg_mail_exist), reply(h, "2"));
			assertEquals(name, str(R.string.otheruser_already_purchase), reply(h, "3"));
			assertEquals(name, str(R.string.send_mail_fail), reply(h, "mailfail"));
			assertEquals(name, str(R.string.netfault), reply(h, "fail"));
		}
	}

	@Test
	public void everyActivationReplyButSuccessLeavesTheLicenceRefused() throws Exception {
		Object[] screens = { Robolectric.setupActivity(InitActivity.class), "acticyhandler",
				Robolectric.setupActivity(RegeditFrominside.class), "acticyhandler",
				Robolectric.setupActivity(com.belralin.action.Regedit.class), "acticyhandler",
				Robolectric.setupActivity(ActivationActivity.class), "acticyhandler",
				Robolectric.setupActivity(AboutActivity.class), "handler",
				Robolectric.setupActivity(Regedit.class), "activityContext", mainScreenDialog(), "acticyhandler" };
		for (int i = 0; i < screens.length; i += 2) {
			Handler h = field(screens[i], (String) screens[i + 1]);
			String name = screens[i].getClass().getName();
			// Only "0" is tried as a real answer, and it means refused; "fail" and an unexpected
			// text such as "error 500" both show the network fault.
			assertEquals(name, str(R.string.activation_error), reply(h, "0"));
			assertEquals(name, str(R.string.netfault), reply(h, "fail"));
			assertEquals(name, str(R.string.netfault), reply(h, "error 500"));
		}
		// No reply may have stored the activated password "1".
		assertFalse("1".equals(pref("password")));
	}

	@Test
	public void networkFailuresShowTheirDialogs() throws Exception {
		// a server that does not answer: the request fails and the network-fault dialog shows
		String port = System.getProperty("http.proxyPort");
		// Binds a free port and closes it at once, so the proxy port then points at a closed port
		// and requests sent through the proxy fail to connect.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		try {
			RegeditFrominside reg = Robolectric.setupActivity(RegeditFrominside.class);
			assertEquals(str(R.string.netfault), text(tap(reg, R.id.input_passwords)));
			type(reg, R.id.email_edits, "reg6@mail.example.com");
			assertEquals(str(R.string.netfault), text(tap(reg, R.id.reg_btns)));
			// A failed register request stores no email.
			assertEquals(null, pref("email"));
			AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
			assertEquals(str(R.string.netfault), text(tap(about, R.id.about_activate)));
		} finally {
			// Restored even if an assertion fails, so the rest of the test and later tests use the
			// previous proxy port again.
			System.setProperty("http.proxyPort", port);
		}
		// no network at all: the screens say so without a request
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Counting requests before and after shows that these screens answered with netmessage
		// without sending anything.
		int before = ServerStandIn.requests().size();
		assertEquals(str(R.string.netmessage), text(tap(Robolectric.setupActivity(InitActivity.class),
				R.id.activationButton)));
		assertEquals(str(R.string.netmessage), text(tap(Robolectric.setupActivity(ActivationActivity.class),
				R.id.input_passwordit)));
		assertEquals(str(R.string.netmessage), text(tap(Robolectric.setupActivity(AboutActivity.class),
				R.id.about_activate)));
		assertEquals(before, ServerStandIn.requests().size());
	}
}
