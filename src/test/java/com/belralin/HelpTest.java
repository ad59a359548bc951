/*
 * Covers HelpByActivity and the screens it reaches, using ActivationTest's helpers for taps,
 * dialogs, typing and the request log. setUp prepares storage, starts ServerStandIn and connects
 * Wi-Fi before the screen is created. For the manual download, confirmDownload clicks through the
 * prompt and captures the service intent; the test builds and starts DownloadService itself,
 * awaitState idles until Beandownload.state reaches a value, and progressScreen binds DownloadShow
 * to that same service. Download and view tests share one manual path and delete the file when
 * done.
 */
package com.belralin;

import static com.belralin.ActivationTest.lastRequest;
import static com.belralin.ActivationTest.press;
import static com.belralin.ActivationTest.str;
import static com.belralin.ActivationTest.tap;
import static com.belralin.ActivationTest.target;
import static com.belralin.ActivationTest.text;
import static com.belralin.ActivationTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.Download.Beandownload;
import com.belralin.Download.DownloadService;
import com.belralin.Download.DownloadShow;
import com.belralin.viewer.HYFDocviewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.nio.file.Files;

/** Help and support: the help screens, feedback, the user manual's download and view, the first-run terms screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	HelpByActivity help;

	@Before
	public void setUp() throws Exception {
		Device.prepare();
		ServerStandIn.start();
		ActivationTest.connectWifi();
		help = Robolectric.setupActivity(HelpByActivity.class);
	}

	static File manual() {
		// Storage root plus the user_manual string plus .pdf; the download and view tests use this
		// one path.
		return new File(AppConfig.getStorageRoot() + "/" + str(R.string.user_manual) + ".pdf");
	}

	@Test
	public void updateInformationSaysTheVersionIsCurrent() throws Exception {
		assertEquals(str(R.string.updatenate), text(tap(help, R.id.regetshow)));
	}

	@Test
	public void buyActivateAndFeedbackOpenTheirScreensAndBackCloses() {
		assertTrue(help.findViewById(R.id.iscanuse).isEnabled());
		help.findViewById(R.id.iscanuse).performClick();
		assertEquals(ActivationActivity.class.getName(), target(shadowOf(help).getNextStartedActivity()));
		help.findViewById(R.id.returntheopoin).performClick();
		assertEquals(OpinionActivity.class.getName(), target(shadowOf(help).getNextStartedActivity()));
		help.findViewById(R.id.returnthefrist).performClick();
		assertTrue(help.isFinishing());
	}

	/** Download user manual, confirmed: returns the DownloadService intent the screen started. */
	Intent confirmDownload() throws Exception {
		// Removing any earlier copy keeps the prompt on whether_download rather than the
		// re-download question shown when the manual is present.
		manual().delete();
		AlertDialog confirm = tap(help, R.id.download_user_manual);
		assertEquals(str(R.string.whether_download), text(confirm));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The screen only starts DownloadService; Robolectric does not run it, so the captured
		// intent is used to build it below.
		Intent start = shadowOf(help).getNextStartedService();
		assertEquals(DownloadService.class.getName(), target(start));
		// The Download button stays disabled while a download is under way.
		assertFalse(help.findViewById(R.id.download_user_manual).isEnabled());
		return start;
	}

	/** The progress screen the notification opens, bound to the running service. */
	static DownloadShow progressScreen(ServiceController<DownloadService> service, Intent start) {
		Context app = RuntimeEnvironment.getApplication();
		// Registers the running service's binder so DownloadShow's bindService reaches this very
		// instance; idling then delivers the connection.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(app, DownloadService.class), service.get().onBind(start));
		DownloadShow show = Robolectric.setupActivity(DownloadShow.class);
		ShadowLooper.idleMainLooper();
		return show;
	}

	static void awaitState(int state) throws InterruptedException {
		// Idles every 10 ms for up to 15 s until no download is active and the state matches; the
		// assertion afterwards reports a timeout.
		for (long end = System.currentTimeMillis() + 15000; (DownloadService.hasDownload || Beandownload.state != state)
				&& System.currentTimeMillis() < end; Thread.sleep(10))
			ShadowLooper.idleMainLooper();
		assertEquals(state, Beandownload.state);
	}

	static void assertServedManual() throws Exception {
		// Byte-for-byte comparison with user/apk/user_manual2.pdf under ServerStandIn.FILES, the
		// file the server serves.
		assertArrayEquals(Files.readAllBytes(new File(ServerStandIn.FILES, "user/apk/user_manual2.pdf").toPath()),
				Files.readAllBytes(manual().toPath()));
	}

	@Test
	public void downloadTheManualWritesTheServedFileAndTheProgressScreenOpensIt() throws Exception {
		Intent start = confirmDownload();
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create()
				.startCommand(0, 1);
		// openPdf is the state in which the progress screen offers to open the finished PDF.
		awaitState(Beandownload.openPdf);
		assertServedManual();
		assertTrue(help.findViewById(R.id.view_user_manual).isEnabled());

		DownloadShow show = progressScreen(service, start);
		assertEquals(str(R.string.isOpenPdf), ((TextView) show.findViewById(R.id.btnAction)).getText().toString());
		assertEquals("100%", ((TextView) show.findViewById(R.id.txtProgress)).getText().toString());
		show.findViewById(R.id.btnAction).performClick();
		Intent open = shadowOf(show).getNextStartedActivity();
		assertEquals(HYFDocviewer.class.getName(), target(open));
		assertEquals(manual().getPath(), new File(open.getStringExtra("filename")).getPath());
		// Opening the PDF also finishes the progress screen.
		assertTrue(show.isFinishing());
		manual().delete();
	}

	@Test
	public void aDownloadTheServerDoesNotAnswerOffersRetry() throws Exception {
		Intent start = confirmDownload();
		// Sending the proxy to a port that was just bound and closed makes the attempt fail,
		// ending in the lose state; finally restores the old port.
		String port = System.getProperty("http.proxyPort");
		// Port 0 lets the system choose a free port.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		ServiceController<DownloadService> service;
		try {
			service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
			for (long end = System.currentTimeMillis() + 15000; Beandownload.state != Beandownload.lose
					&& System.currentTimeMillis() < end; Thread.sleep(10))
				ShadowLooper.idleMainLooper();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// At the lose state the action button reads isLose; tapping it retries through the
		// restored proxy and the download completes.
		DownloadShow show = progressScreen(service, start);
		assertEquals(str(R.string.isLose), ((TextView) show.findViewById(R.id.btnAction)).getText().toString());
		show.findViewById(R.id.btnAction).performClick();
		awaitState(Beandownload.openPdf);
		assertServedManual();
		manual().delete();
	}

	@Test
	public void viewTheManualOpensItInTheViewer() throws Exception {
		File pdf = manual();
		try (RandomAccessFile out = new RandomAccessFile(pdf, "rw")) {
			// setLength creates a zero-filled file of 2800001 bytes; a new screen is built
			// afterwards so it sees the file when created.
			out.setLength(2800001);
		}
		HelpByActivity screen = Robolectric.setupActivity(HelpByActivity.class);
		assertTrue(screen.findViewById(R.id.view_user_manual).isEnabled());
		screen.findViewById(R.id.view_user_manual).performClick();
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(HYFDocviewer.class.getName(), target(open));
		assertEquals(pdf.getPath(), open.getStringExtra("filename"));
		assertTrue(open.getBooleanExtra("FromOffReader", false));
		// with the whole manual on the card, Download asks before downloading it again
		assertEquals(str(R.string.manual_exist_redown), text(tap(screen, R.id.download_user_manual)));
		pdf.delete();
	}

	@Test
	public void helpScreenDescribesTheLimitedEditors() {
		HelpActivity screen = Robolectric.setupActivity(HelpActivity.class);
		assertEquals(str(R.string.help_world_context_reader),
				((TextView) screen.findViewById(R.id.help_word)).getText().toString());
		assertEquals(str(R.string.help_excel_context_reader),
				((TextView) screen.findViewById(R.id.help_excel)).getText().toString());
	}

	@Test
	public void feedbackSendsTheFieldsAndThanks() throws Exception {
		OpinionActivity opinion = Robolectric.setupActivity(OpinionActivity.class);
		// The subject field opens a picker dialog; idling lets it lay out, so its rows have real
		// sizes to check.
		opinion.findViewById(R.id.piiniontitle).performClick();
		AlertDialog subjects = (AlertDialog) ShadowDialog.getLatestDialog();
		ShadowLooper.idleMainLooper();
		// the picker lists the four subjects, one row each, and none of the form's fields
		int[] rows = { R.id.laybth, R.id.laybth1, R.id.laybth2, R.id.laybth3 };
		int[] names = { R.string.showwhathave, R.string.problemwhathave, R.string.problemwithsoft, R.string.connwithus };
		for (int i = 0; i < rows.length; i++) {
			ViewGroup row = subjects.findViewById(rows[i]);
			// Each row must be visible with a non-zero size, not merely present in the layout.
			assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
			assertEquals(str(names[i]), ((TextView) row.getChildAt(0)).getText().toString());
		}
		assertNull(subjects.findViewById(R.id.piinionwrite));
		// Picking the third subject closes the picker and copies problemwithsoft into the title
		// field.
		subjects.findViewById(R.id.laybth2).performClick();
		assertFalse(subjects.isShowing());
		assertEquals(str(R.string.problemwithsoft), ((EditText) opinion.findViewById(R.id.piiniontitle)).getText()
				.toString());
		type(opinion, R.id.retalkman, "user@mail.com");
		type(opinion, R.id.piinionwrite, "Opening a file takes long.");
		AlertDialog thanks = tap(opinion, R.id.opinionget);
		assertEquals(str(R.string.retalkok), text(thanks));
		// The latest logged request to MessageRequest.aspx; fields are form-encoded, e.g. spaces
		// become + and @ becomes %40.
		String sent = lastRequest("MessageRequest.aspx");
		assertTrue(sent, sent.contains("feedback.example/nowtest/AlipayMobile/MessageRequest.aspx"));
		assertTrue(sent, sent.contains("user=user%40mail.com"));
		assertTrue(sent, sent.contains("title=" + URLEncoder.encode(str(R.string.problemwithsoft), "UTF-8")));
		assertTrue(sent, sent.contains("write=Opening+a+file+takes+long."));
		// Confirming the thanks dialog finishes the feedback screen.
		press(opinion, thanks, DialogInterface.BUTTON_POSITIVE);
		assertTrue(opinion.isFinishing());
	}

	@Test
	public void feedbackChecksItsFieldsBeforeSending() throws Exception {
		OpinionActivity opinion = Robolectric.setupActivity(OpinionActivity.class);
		// Request count taken first and compared at the end, showing no refused attempt reached
		// the server.
		int before = ServerStandIn.requests().size();
		// Checks run in order: empty mail, malformed mail, missing title or text, then text too
		// short ("Slow"); each step fills one more field to reach the next message.
		assertEquals(str(R.string.input_empty_mail), text(tap(opinion, R.id.opinionget)));
		type(opinion, R.id.retalkman, "not an address");
		assertEquals(str(R.string.mail_address_error), text(tap(opinion, R.id.opinionget)));
		type(opinion, R.id.retalkman, "user@mail.com");
		assertEquals(str(R.string.notitleornote), text(tap(opinion, R.id.opinionget)));
		type(opinion, R.id.piiniontitle, "Other");
		type(opinion, R.id.piinionwrite, "Slow");
		assertEquals(str(R.string.shortlength), text(tap(opinion, R.id.opinionget)));
		assertEquals(before, ServerStandIn.requests().size());
		// noAccepts closes the screen without sending.
		opinion.findViewById(R.id.noAccepts).performClick();
		assertTrue(opinion.isFinishing());
	}

	@Test
	public void firstLoadShowsTheTermsOnceAndNextOpensTheAgreement() {
		FirstLoad first = Robolectric.setupActivity(FirstLoad.class);
		assertEquals(str(R.string.first_load_next), ((TextView) first.findViewById(R.id.gonextBtn)).getText().toString());
		// The first creation stores load_state as false in act_flag.
		assertFalse(first.getSharedPreferences("act_flag", 0).getBoolean("load_state", true));
		first.findViewById(R.id.gonextBtn).performClick();
		assertEquals(ToshowSystemPrompt.class.getName(), target(shadowOf(first).getNextStartedActivity()));
		// A second FirstLoad finds load_state false, skips the terms and goes straight to
		// MainActivity.
		FirstLoad again = Robolectric.setupActivity(FirstLoad.class);
		assertEquals(MainActivity.class.getName(), target(shadowOf(again).getNextStartedActivity()));
	}
}
