/*
 * Full-screen picture view whose ImageView gets its path from the launching intent. The two
 * buttons zoom in steps, and dragging on the screen scrolls the picture.
 */
package com.belralin.image;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;
import com.belralin.word.ImageView;

/**
 * 图片浏览：全屏显示extra "imagePath"指定的图片，可放大、缩小、拖动
 */
public class ImageActivity extends Activity {

	private ImageView mImageView;
	private ImageButton mZoomIn;
	private ImageButton mZoomOut;

	//拖动时上一次触摸的位置
	private float mLastX;
	private float mLastY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view);
		mImageView = (ImageView) findViewById(R.id.image_view);
		//布局完成后ImageView在onSizeChanged中调用initialize()解码图片
		mImageView.setImagePath(getIntent().getStringExtra("imagePath"));

		mZoomIn = (ImageButton) findViewById(R.id.image_zoom_in);
		mZoomOut = (ImageButton) findViewById(R.id.image_zoom_out);
		mZoomIn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mImageView.zoominIncrementally();
			}
		});
		mZoomOut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mImageView.zoomoutIncrementally();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only press and drag are handled here; other actions go to the default handling.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mLastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Scrolls by the distance since the last event, so moving from (100,200) to (110,190)
			// scrolls by (10,-10); the new point is then stored so the next move is measured from
			// it.
			mImageView.ScrollImage(event.getX() - mLastX, event.getY() - mLastY);
			mImageView.invalidate();
			mLastX = event.getX();
			mLastY = event.getY();
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Both setters rely on onCreate having looked up the buttons; called earlier, they would hit
	 * null.
	 */
	public void setZoominEnable(boolean enable) {
		mZoomIn.setEnabled(enable);
	}

	public void setZoomoutEnable(boolean enable) {
		mZoomOut.setEnabled(enable);
	}
}
