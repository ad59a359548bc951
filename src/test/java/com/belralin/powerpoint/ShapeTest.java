/*
 * Draws a PPTAutoShape of a given type into the box from (20, 20) to (220, 120) on a white 240 ×
 * 140 bitmap, using native graphics so real pixels can be read. The test then samples a few
 * points: the top-left corner, the middle of the top edge, a point outside the box and the middle
 * of the bottom-left area. Their colours tell the drawn shapes apart.
 */
package com.belralin.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An inserted shape draws its own outline: a rectangle reaches its corners, an ellipse and a triangle do not. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeTest {

	static Bitmap draw(int shapeType) {
		PPTAutoShape shape = new PPTAutoShape();
		shape.setGraphInfo(20, 20, 220, 120, 1, shapeType, 0, (byte) 0);
		// The graph rect spans SHAPE_EMUS in both directions, so the shape's own coordinates fill
		// the whole box.
		shape.setGraphRect(0, 0, PPTAutoShape.SHAPE_EMUS, PPTAutoShape.SHAPE_EMUS);
		shape.addLineInfo(3, 1, 1, 0xff0000ff);
		Bitmap page = Bitmap.createBitmap(240, 140, Bitmap.Config.ARGB_8888);
		page.eraseColor(Color.WHITE);
		shape.draw(new Canvas(page), new Paint());
		return page;
	}

	@Test
	public void eachShapeTypeDrawsItsOwnOutline() {
		Bitmap rectangle = draw(1);
		assertNotEquals(Color.WHITE, rectangle.getPixel(21, 21));
		// (120, 20) lies on the box's top edge; (5, 5) lies outside the box and must stay white.
		assertNotEquals(Color.WHITE, rectangle.getPixel(120, 20));
		assertEquals(Color.WHITE, rectangle.getPixel(5, 5));

		Bitmap ellipse = draw(3);
		assertEquals(Color.WHITE, ellipse.getPixel(21, 21));
		assertNotEquals(Color.WHITE, ellipse.getPixel(120, 21));

		Bitmap triangle = draw(5);
		assertEquals(Color.WHITE, triangle.getPixel(21, 21));
		// The triangle leaves the top-left corner white but reaches the bottom-left corner.
		assertNotEquals(Color.WHITE, triangle.getPixel(21, 119));

		Bitmap curvedConnector = draw(38);
		assertNotEquals(Color.WHITE, curvedConnector.getPixel(120, 70));
	}
}
