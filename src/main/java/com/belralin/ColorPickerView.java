/*
 * Draws the 40 preset colours as an 8-column, 5-row grid of square cells and lets a tap choose
 * one. cellSize derives the cell edge from a static size shared by every instance, or from the
 * screen when none is set. onMeasure, onDraw and onTouchEvent all use cellSize, so the grid's
 * size, its drawing and its hit test agree. A tap stores the colour, redraws the grid and tells
 * the listener.
 */
package com.belralin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

// The preset colours of ColorPickerDialog, 5 rows of 8: a tap picks one, the current colour is framed.
public class ColorPickerView extends View {
	private static final int[] COLORS = {
		0xFF000000, 0xFF993300, 0xFF333300, 0xFF003300, 0xFF003366, 0xFF000080, 0xFF333399, 0xFF333333,
		0xFF800000, 0xFFFF6600, 0xFF808000, 0xFF008000, 0xFF008080, 0xFF0000FF, 0xFF666699, 0xFF808080,
		0xFFFF0000, 0xFFFF9900, 0xFF99CC00, 0xFF339966, 0xFF33CCCC, 0xFF3366FF, 0xFF800080, 0xFF999999,
		0xFFFF00FF, 0xFFFFCC00, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF00CCFF, 0xFF993366, 0xFFC0C0C0,
		0xFFFF99CC, 0xFFFFCC99, 0xFFFFFF99, 0xFFCCFFCC, 0xFFCCFFFF, 0xFF99CCFF, 0xFFCC99FF, 0xFFFFFFFF
	};
	private static final int COLUMNS = 8;
	/**
	 * 40 entries divided by 8 columns gives 5 rows.
	 */
	private static final int ROWS = COLORS.length / COLUMNS;
	// the screen's shorter side, as the editors measure it; the grid takes 70% of it (CustomeColorPickView's share)
	private static int dialogViewSize;

	private ColorChangedListener listener;
	private int initColor;
	private Activity activity;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setDialogViewSize(int size) {
		dialogViewSize = size;
	}

	public void setColorChangedListener(ColorChangedListener listener) {
		this.listener = listener;
	}

	public void setInitColor(int color) {
		initColor = color;
		invalidate();
	}

	// the activity whose screen sizes the grid when no dialog size was given
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	private int cellSize() {
		int size = dialogViewSize;
		if (size <= 0) {
			DisplayMetrics dm = (activity != null ? activity : getContext()).getResources()
					.getDisplayMetrics();
			size = Math.min(dm.widthPixels, dm.heightPixels);
		}
		// Example: a size of 480 gives 480 * 0.7 = 336, so 42-pixel cells and a grid of 336 by
		// 210. The floor of 1 keeps tiny sizes from giving a zero divisor in onTouchEvent.
		return Math.max(1, (int) (size * 0.7) / COLUMNS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(cellSize() * COLUMNS, cellSize() * ROWS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int cell = cellSize();
		for (int i = 0; i < COLORS.length; i++) {
			int left = (i % COLUMNS) * cell;
			int top = (i / COLUMNS) * cell;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(COLORS[i]);
			// The fill is inset 3 pixels and the frame 2, which leaves a gap between neighbouring
			// cells.
			canvas.drawRect(left + 3, top + 3, left + cell - 3, top + cell - 3, paint);
			// Alpha is masked off, so only the red, green and blue bytes decide which cell gets
			// the thicker black frame.
			boolean current = (COLORS[i] & 0xFFFFFF) == (initColor & 0xFFFFFF);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(current ? 3 : 1);
			paint.setColor(current ? Color.BLACK : Color.GRAY);
			canvas.drawRect(left + 2, top + 2, left + cell - 2, top + cell - 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int cell = cellSize();
			int col = (int) event.getX() / cell;
			int row = (int) event.getY() / cell;
			// The raw coordinates are checked because a slightly negative x such as -5, cast to
			// int and divided, gives column 0 rather than a negative one. Example with 42-pixel
			// cells: a touch at (100, 50) is column 2, row 1, which is colour index 10.
			if (event.getX() >= 0 && event.getY() >= 0 && col < COLUMNS && row < ROWS) {
				initColor = COLORS[row * COLUMNS + col];
				invalidate();
				listener.colorChanged(initColor);
			}
		}
		// Returns true for every event, so the view keeps receiving the gesture up to ACTION_UP.
		return true;
	}
}
