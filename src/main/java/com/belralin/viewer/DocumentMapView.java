/*
 * Shows a scaled thumbnail of a document page in a bordered overlay, with a red rectangle marking
 * the part of the page now on screen, and lets a tap on the thumbnail scroll the screen view.
 * updateMapInfo sets the picture and derives the thumbnail scale and size. setScope stores the
 * visible rectangle in screen units along with the page scale, and updateScopeCenterPos turns that
 * rectangle's centre into a thumbnail reference point. The inner view draws from these shared
 * fields and passes touch-up positions to moveMapScope, which scrolls by the distance from that
 * reference point.
 */
package com.belralin.viewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

public class DocumentMapView extends LinearLayout {
	/**
	 * Width in pixels of the gray border; the thumbnail is drawn inset by this amount on every
	 * side.
	 */
	private final int MAP_MARGIN = 2;
	MapView mView = null;
	Picture mpageMap = null;
	/**
	 * The ratio mmapScale / mpageScale converts scope and screen distances into thumbnail pixels,
	 * and back again by division.
	 */
	float mmapScale = 0;
	float mpageScale = 0;
	/**
	 * Reference point in thumbnail coordinates; moveMapScope measures each tap from it and then
	 * replaces it.
	 */
	float startx = 0;
	float starty = 0;
	Rect mscope = null;// 当前页的可见区域
	int mapWidth = 0;
	int mapHeight = 0;
	DocScreenView mscreen = null;

	public DocumentMapView(Context context, DocScreenView page) {
		super(context);
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mView = new MapView(context);
		addView(mView, params);
		setVisibility(View.GONE);
		mscreen = page;
		Log.i("DocumentMapView", "1");
	}

	/***************************************************** 文档 *******************************************************************/
	public void clear() {
		mpageMap = null;
	}

	public void hide() {// 隐藏文档略缩图
		fade(View.GONE, 1.0f, 0.0f);
	}

	public boolean isExist() {
		return mpageMap != null;
	}

	public void moveMapScope(float x, float y) {
		// Converts the thumbnail-space distance into screen content units. Example: mmapScale 0.25
		// and mpageScale 1 give a ratio of 0.25, so a tap 10 px right of startx yields 40; that
		// value is passed negated to moveContent.
		float PageToMapx = (x - startx) / (mmapScale / mpageScale);
		float PageToMapy = (y - starty) / (mmapScale / mpageScale);
		mscreen.moveContent(-(int) PageToMapx, -(int) PageToMapy, false);
		mscreen.moveContent(0, 0, false);
		// The page is redrawn only when the screen reports that it needs it.
		if (mscreen.isrefreshPage())
			mscreen.refreshPage();
		// The tap becomes the new reference, so the next tap is measured relative to this one.
		startx = x;
		starty = y;
	}

	public void paintMap() {
		mView.invalidate();
	}

	public void setScope(Rect rect, float scale) {// 设置文档可视区域
		mscope = new Rect(rect);
		mpageScale = scale;
	}

	public void show() {// 显示文档略缩图
		fade(View.VISIBLE, 0.0f, 1.0f);
	}

	public void updateMapInfo(Picture Map, int scrWidth, int scrHeight) {
		mpageMap = Map;
		// A null picture leaves the previous scale and size unchanged.
		if (mpageMap != null) {
			// The thumbnail fits within half the screen on both axes, and min picks the tighter
			// axis. Example: a 1080x1920 screen and an 800x1000 picture give min(0.675, 0.96) =
			// 0.675, so mapWidth = 4 + 540 = 544 and mapHeight = 4 + 675 = 679.
			mmapScale = Math.min(0.5f * scrWidth / mpageMap.getWidth(), 0.5f
					* scrHeight / mpageMap.getHeight());
			mapWidth = (int) (MAP_MARGIN * 2.0f + mpageMap.getWidth()
					* mmapScale);
			mapHeight = (int) (MAP_MARGIN * 2.0f + mpageMap.getHeight()
					* mmapScale);
			LinearLayout.LayoutParams params = new LayoutParams(mapWidth,
					mapHeight);
			updateViewLayout(mView, params);
		}
	}

	public void updateScopeCenterPos() {
		// Requires setScope to have run so that mscope is set; the scope's centre, scaled into
		// thumbnail units, becomes the reference for moveMapScope.
		float left = mscope.left * mmapScale / mpageScale;
		float right = mscope.right * mmapScale / mpageScale;
		float top = mscope.top * mmapScale / mpageScale;
		float bottom = mscope.bottom * mmapScale / mpageScale;
		startx = (left + right) / 2;
		starty = (top + bottom) / 2;
	}

	/**
	 * The visibility is applied right after the 500 ms alpha animation starts.
	 */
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

		private void drawMapBorder(Canvas canvas, Paint paint) {
			Rect top = new Rect(0, 0, mapWidth, MAP_MARGIN);
			Rect bottom = new Rect(0, mapHeight - MAP_MARGIN, mapWidth,
					mapHeight);
			Rect left = new Rect(0, 0, MAP_MARGIN, mapHeight);
			Rect right = new Rect(mapWidth - MAP_MARGIN, 0, mapWidth, mapHeight);
			paint.setColor(Color.GRAY);
			canvas.drawRect(top, paint);
			canvas.drawRect(bottom, paint);
			canvas.drawRect(left, paint);
			canvas.drawRect(right, paint);
		}

		protected void onDraw(Canvas canvas) {
			if (mpageMap != null) {
				// A scale below 0.1 is treated as 1, and the shared field is overwritten, so
				// moveMapScope and updateScopeCenterPos then use 1 as well.
				if (mpageScale < 0.1) {
					mpageScale = 1;
				}
				canvas.save();
				canvas.translate(MAP_MARGIN, MAP_MARGIN);
				canvas.scale(mmapScale, mmapScale);
				mpageMap.draw(canvas);
				canvas.restore();
				canvas.save();
				Paint paint = new Paint();
				drawMapBorder(canvas, paint);
				// drawMapBorder left the paint gray, so this covers the whole view, thumbnail and
				// border, with translucent gray.
				paint.setAlpha(100);
				canvas.drawPaint(paint);
				canvas.translate(MAP_MARGIN, MAP_MARGIN);
				// Maps the scope rectangle from screen units into thumbnail pixels inside the
				// margin before outlining it in red.
				canvas.scale(mmapScale / mpageScale, mmapScale / mpageScale);
				paint.setColor(Color.RED);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(mscope, paint);
				canvas.restore();
			}
		}

		public boolean onTouchEvent(MotionEvent event) {
			// Only finger lift is acted on, and taps beyond the right or bottom edge are ignored;
			// every event returns true, so the down event is consumed and the up event still
			// arrives.
			if (event.getAction() == MotionEvent.ACTION_UP) {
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
