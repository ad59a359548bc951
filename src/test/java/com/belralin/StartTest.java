/*
 * Walks the launcher chain FllowActivity, ToshowSystemPrompt, InitActivity and MainActivity. Each
 * step builds the activity named by the intent the previous one started. The prompt is accepted
 * through its positive button, and the trial screen goes on through its continue button. On the
 * main screen, the visible texts are collected and printed, and the window is drawn at 480 by 800
 * into target/main-screen.png. NATIVE graphics mode makes that drawing produce real pixels.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher routes a first run through the agreement prompt and the trial information
 * screen to the main screen, whose texts are printed and whose picture is saved as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/**
	 * Takes the next started intent from the previous activity and builds the activity class it
	 * names, with the intent passed along.
	 */
	static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(loadClass(next), next).setup().get();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> loadClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// An unknown class name becomes an AssertionError, so the test fails with the cause
			// attached.
			throw new AssertionError(e);
		}
	}

	@Test
	public void launcherLeadsToTheMainScreen() throws Exception {
		Device.prepare();
		Activity launcher = Robolectric.setupActivity(FllowActivity.class);
		Activity prompt = follow(launcher);
		assertEquals(ToshowSystemPrompt.class, prompt.getClass());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Activity trial = follow(prompt);
		assertEquals(InitActivity.class, trial.getClass());
		trial.findViewById(R.id.continueButton).performClick();
		Activity main = follow(trial);
		assertEquals(MainActivity.class, main.getClass());

		View root = main.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("Main screen:" + texts);
		// An exact measure and then a layout give every view a size. Without them the views draw
		// nothing into the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// FileOutputStream needs the target folder to exist under the working directory, and
		// try-with-resources closes the stream.
		try (FileOutputStream out = new FileOutputStream(new File("target/main-screen.png"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals(true, texts.toString().contains(main.getString(R.string.main_local_files)));
	}

	/**
	 * Walks the tree depth first. A view that is not visible is skipped with its whole subtree,
	 * and a TextView with empty text adds nothing.
	 */
	static void collectTexts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append("\n  ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
