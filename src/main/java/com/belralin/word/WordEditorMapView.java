/*
 * Draws a scaled copy of the page picture with the visible rectangle framed on it, and turns a tap
 * on the map into a move of the WordEditorView's content. updateMapInfo sets the map's scale and
 * size, and setScope sets the rectangle. onDraw does nothing until both a picture and a rectangle
 * are set, and taps are ignored until setScope has run. show and hide fade the whole map in and
 * out.
 */
package com.belralin.word;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

// Map view of the Word editor's page layout: a small picture of the page with the visible part framed; a tap moves the view there.
public class WordEditorMapView extends LinearLayout {
	private final int MAP_MARGIN = 2;
	MapView mView = null;
	Picture mpageMap = null;
	/**
	 * Map pixels per picture unit, set by updateMapInfo; mpageScale is the zoom that mscope is
	 * measured at, so mscope times mmapScale / mpageScale gives map pixels.
	 */
	float mmapScale = 0;
	float mpageScale = 0;
	Rect mscope = null;// visible part of the page
	int mapWidth = 0;
	int mapHeight = 0;
	WordEditorView mscreen = null;

	public WordEditorMapView(WordEditor editor, WordEditorView view) {
		super(editor);
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mView = new MapView(editor);
		addView(mView, params);
		setVisibility(View.GONE);
		mscreen = view;
	}

	public void hide() {
		fade(View.GONE, 1.0f, 0.0f);
	}

	public boolean isExist() {
		return mpageMap != null;
	}

	/** moves the visible part so that its centre comes to the tapped point of the map */
	public void moveMapScope(float x, float y) {
		// Example: map scale 0.3 and page zoom 2 give a ratio of 0.15; a scope from x 0 to 400 has
		// its centre at 30 plus the 2 pixel margin, so a tap at x 62 moves the content by (62 -
		// 32) / 0.15 = 200.
		float ratio = mmapScale / mpageScale;
		float startx = (mscope.left + mscope.right) * ratio / 2 + MAP_MARGIN;
		float starty = (mscope.top + mscope.bottom) * ratio / 2 + MAP_MARGIN;
		mscreen.moveContent((int) ((x - startx) / ratio), (int) ((y - starty) / ratio));
	}

	public void paintMap() {
		mView.invalidate();
	}

	public void setScope(Rect rect, float scale) {
		mscope = new Rect(rect);
		mpageScale = scale;
	}

	public void show() {
		fade(View.VISIBLE, 0.0f, 1.0f);
	}

	public void updateMapInfo(Picture Map, int scrWidth, int scrHeight) {
		mpageMap = Map;
		if (mpageMap != null && mpageMap.getWidth() > 0 && mpageMap.getHeight() > 0) {
			// Each side gets at most half the screen: a 1000 by 2000 picture on an 800 by 1200
			// screen gives min(0.4, 0.3) = 0.3, so the map is 304 by 604 with margins.
			mmapScale = Math.min(0.5f * scrWidth / mpageMap.getWidth(), 0.5f
					* scrHeight / mpageMap.getHeight());
			mapWidth = (int) (MAP_MARGIN * 2.0f + mpageMap.getWidth() * mmapScale);
			mapHeight = (int) (MAP_MARGIN * 2.0f + mpageMap.getHeight() * mmapScale);
			updateViewLayout(mView, new LayoutParams(mapWidth, mapHeight));
		}
	}

	private void fade(int visibility, float startAlpha, float endAlpha) {
		AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
		animation.setDuration(500);
		startAnimation(animation);
		setVisibility(visibility);
	}

	class MapView extends View {
		public MapView(Context context) {
			super(context);
		}

		protected void onDraw(Canvas canvas) {
			if (mpageMap != null && mscope != null) {
				// The scale is 0 until setScope runs; anything below 0.1 is taken as 1 so the
				// frame's scale factor below stays finite.
				if (mpageScale < 0.1) {
					mpageScale = 1;
				}
				canvas.save();
				canvas.translate(MAP_MARGIN, MAP_MARGIN);
				canvas.scale(mmapScale, mmapScale);
				mpageMap.draw(canvas);
				canvas.restore();
				Paint paint = new Paint();
				paint.setColor(Color.GRAY);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(MAP_MARGIN);
				canvas.drawRect(1, 1, mapWidth - 1, mapHeight - 1, paint);
				canvas.save();
				canvas.translate(MAP_MARGIN, MAP_MARGIN);
				canvas.scale(mmapScale / mpageScale, mmapScale / mpageScale);
				paint.setColor(Color.RED);
				// Width 0 draws a hairline, one pixel wide at any canvas scale.
				paint.setStrokeWidth(0);
				canvas.drawRect(mscope, paint);
				canvas.restore();
			}
		}

		public boolean onTouchEvent(MotionEvent event) {
			// Returning true for every event keeps the gesture coming to this view, so the
			// ACTION_UP arrives; lifts beyond the map's width or height are ignored.
			if (event.getAction() == MotionEvent.ACTION_UP && mscope != null) {
				float x = event.getX();
				float y = event.getY();
				if (x > mapWidth || y > mapHeight)
					return true;
				moveMapScope(x, y);
			}
			return true;
		}
	}
}
