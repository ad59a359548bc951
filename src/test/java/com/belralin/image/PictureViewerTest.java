/*
 * Tests of ImageActivity, run in Robolectric's native graphics mode so that drawing a view into a
 * bitmap gives real pixels. Each test writes a PNG whose left half is blue and right half red,
 * opens it in the viewer, and reads pixel colours at offsets from the view's centre. Red or blue
 * means the picture covers that point; gray means the background beyond the picture's edge. zoom
 * presses a zoom button and polls the view's private step timer by reflection until the animation
 * has ended. drag sends a horizontal down, move and up sequence to pan a picture wider than the
 * screen.
 */
package com.belralin.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.XOfficeRegMobile.R;
import com.belralin.word.ImageView;
import com.belralin.word.Rotate3dAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** The picture viewer: a picture opens at its size, flips in, zooms with its buttons and pans; an unreadable one is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureViewerTest {

	/** A PNG of the given size, blue on its left half and red on its right half. */
	static File picture(int width, int height) throws Exception {
		// The nanoTime suffix keeps every picture in its own file.
		File file = new File("/sdcard/picturestest/view" + System.nanoTime() + ".png");
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		// The blue rectangle covers columns 0 up to width / 2 − 1; the rest stays red from
		// eraseColor.
		new Canvas(bitmap).drawRect(0, 0, width / 2, height, blue);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Opens the viewer as the file explorer does for a picture. */
	static ImageActivity open(String path) {
		// The three extras name the same path and mark the start as coming from the reader, as the
		// file explorer sets them.
		Intent intent = new Intent().putExtra("filename", path).putExtra("imagePath", path).putExtra("FromOffReader", true);
		return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
	}

	/** What the screen shows: the picture view drawn into a bitmap. */
	static Bitmap screen(ImageView view) {
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing the view into a bitmap of its own size captures exactly the pixels it shows.
		view.draw(new Canvas(shot));
		return shot;
	}

	/** Presses a zoom button and lets its ten timed steps run until done() holds; the step timer then stops. */
	static void zoom(ImageActivity activity, int button, java.util.function.BooleanSupplier done) throws Exception {
		activity.findViewById(button).performClick();
		ImageView view = activity.findViewById(R.id.image_view);
		// m_timer is private, so it is read by reflection; null means no zoom step is still
		// pending.
		Field timer = ImageView.class.getDeclaredField("m_timer");
		timer.setAccessible(true);
		// Polls up to 100 times, 50 ms apart, until the condition holds and the timer has cleared.
		// The assertion that follows fails if the steps never stop.
		for (int i = 0; i < 100 && !(done.getAsBoolean() && timer.get(view) == null); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertNull(timer.get(view));
	}

	static void drag(ImageActivity activity, float dx) {
		long now = SystemClock.uptimeMillis();
		// Down, move and up share one start time, with the move and up 10 ms apart and shifted by
		// dx, so they read as one horizontal drag.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
	}

	@Test
	public void aPictureOpensAtItsSizeAndZoomsIn() throws Exception {
		ImageActivity activity = open(picture(40, 30).getPath());
		ImageView view = activity.findViewById(R.id.image_view);
		int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
		Bitmap shot = screen(view);
		// At scale 1 a 40 × 30 picture spans 20 pixels either side of the centre horizontally and
		// 15 vertically. Offsets (19, 14) and (−19, −14) land inside, red on the right and blue on
		// the left.
		assertEquals(Color.RED, shot.getPixel(cx + 19, cy + 14));
		assertEquals(Color.BLUE, shot.getPixel(cx - 19, cy - 14));
		// One pixel past the right edge (offset 21) and one past the bottom edge (offset 16) the
		// background is gray.
		assertEquals(Color.GRAY, shot.getPixel(cx + 21, cy));
		assertEquals(Color.GRAY, shot.getPixel(cx, cy + 16));
		// The picture opens with a Rotate3dAnimation flip.
		assertTrue(view.getAnimation() instanceof Rotate3dAnimation);

		// Zooms in until the scale passes 2, so the whole ten-step run has happened.
		zoom(activity, R.id.image_zoom_in, () -> view.getScale() > 2f);
		assertEquals(2.083f, view.getScale(), 0.001f); // ten steps of 0.5/30 * (n + 1)
		shot = screen(view);
		// At about 2.083 the picture's half width is 20 × 2.083 ≈ 41.7 pixels, so offset 40 is
		// still red and offset 43 is gray.
		assertEquals(Color.RED, shot.getPixel(cx + 40, cy + 30));
		assertEquals(Color.GRAY, shot.getPixel(cx + 43, cy));
	}

	@Test
	public void zoomingOutStopsAtAQuarterAndLargePicturesPanToTheirEdges() throws Exception {
		ImageActivity activity = open(picture(40, 40).getPath());
		ImageView view = activity.findViewById(R.id.image_view);
		View zoomOut = activity.findViewById(R.id.image_zoom_out);
		// Zooms out until the zoom-out button is disabled, which happens exactly at scale 0.25
		// while zoom-in stays enabled.
		zoom(activity, R.id.image_zoom_out, () -> !zoomOut.isEnabled());
		assertEquals(0.25f, view.getScale(), 0f);
		assertFalse(zoomOut.isEnabled());
		assertTrue(activity.findViewById(R.id.image_zoom_in).isEnabled());
		int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
		Bitmap shot = screen(view);
		// At 0.25 the 40-pixel picture is 10 pixels wide, 5 pixels either side of the centre:
		// offset 4 is red and offset 6 is gray.
		assertEquals(Color.RED, shot.getPixel(cx + 4, cy));
		assertEquals(Color.GRAY, shot.getPixel(cx + 6, cy));

		// twice the screen's width: centred, dragging stops where an edge of the picture meets the screen's
		ImageActivity wide = open(picture(640, 200).getPath());
		ImageView big = wide.findViewById(R.id.image_view);
		// The picture is centred, so its blue-red boundary, at its middle column, falls between x
		// = 150 and 170.
		assertEquals(Color.BLUE, screen(big).getPixel(150, big.getHeight() / 2));
		assertEquals(Color.RED, screen(big).getPixel(170, big.getHeight() / 2));
		// Dragging right by more than the overhang stops with the picture's left edge at the
		// screen's left edge. The screen's last column then shows a column in the picture's blue
		// half.
		drag(wide, 500);
		assertEquals(Color.BLUE, screen(big).getPixel(big.getWidth() - 1, big.getHeight() / 2));
		// Dragging left by 1000 stops with the picture's right edge at the screen's right edge, so
		// x = 0 shows a column in the red half.
		drag(wide, -1000);
		assertEquals(Color.RED, screen(big).getPixel(0, big.getHeight() / 2));
	}

	@Test
	public void aBrokenOrMissingFileShowsTheFailureMessage() throws Exception {
		File broken = new File("/sdcard/picturestest/broken" + System.nanoTime() + ".png");
		broken.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(broken)) {
			// The text is not valid PNG data, so decoding fails.
			out.write("not a picture".getBytes());
		}
		ImageActivity activity = open(broken.getPath());
		// A file that cannot be decoded shows the open-failure toast and finishes the viewer.
		assertEquals(activity.getString(R.string.image_open_fail), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());

		ShadowToast.reset();
		// A path with no file behind it gives the same toast and finish.
		activity = open("/sdcard/picturestest/gone" + System.nanoTime() + ".jpg");
		assertEquals(activity.getString(R.string.image_open_fail), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
