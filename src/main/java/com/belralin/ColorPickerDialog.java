/*
 * Shows a colour-picking dialog built around ColorPickerView and reports the chosen colour to the
 * listener given at construction. show picks a titled picker for font, background or cell colour
 * when type 1 to 3 was given. Otherwise it shows the plain font-colour picker, whose Custom button
 * opens CustomColorDialog. Each picker's callback forwards the colour and dismisses the dialog
 * kept in the dialog field. The static selectedColor and landscape are shared by every instance
 * and passed on to the views.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.XOfficeRegMobile.R;
import com.belralin.excel.ExcelEditActivity;

public final class ColorPickerDialog {
	/**
	 * Handed to ColorPickerView.setDialogViewSize and CustomColorDialog.setDialogViewSize before
	 * each dialog is built.
	 */
	static int selectedColor = 0;
	static boolean landscape;
	private static int fontType = 1;
	private static int backgroundType = 2;
	private static int cellType = 3;
	Context context = null;
	private Activity activity = null;
	private AlertDialog.Builder dialogBuilder = null;
	AlertDialog dialog = null;
	private View dialogView = null;
	ColorChangedListener listener;
	int color;
	private int type;

	public ColorPickerDialog(Context context, ColorChangedListener colorchangedlistener, int color) {
		this.context = context;
		listener = colorchangedlistener;
		this.color = color;
	}

	/**
	 * When AppConfig.fileTypeCode is 2, the context must be an ExcelEditActivity, or the cast
	 * throws ClassCastException.
	 */
	public ColorPickerDialog(Context context, ColorChangedListener colorchangedlistener, int color, int type) {
		this.context = context;
		if (AppConfig.fileTypeCode == 2) {
			activity = (ExcelEditActivity) context;
		}
		listener = colorchangedlistener;
		this.color = color;
		this.type = type;
	}

	public static void setSelectedColor(int selectedColor) {
		ColorPickerDialog.selectedColor = selectedColor;
	}

	public static void setLandscape(boolean landscape) {
		ColorPickerDialog.landscape = landscape;
	}

	/** packs alpha, red, green and blue (0..255 each) into one colour value */
	public static int makeColor(int a, int r, int g, int b) {
		// Example: makeColor(255, 255, 0, 0) gives 0xFFFF0000; a component above 255 spills into
		// the next byte.
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	/** the plain colour picker; a dialog made with a colour type shows the titled picker of that type */
	public final void show() {
		if (type == fontType || type == backgroundType || type == cellType) {
			showColorTypePicker();
		} else {
			showColorPicker();
		}
	}

	/**
	 * The Custom button replaces this dialog with a CustomColorDialog; Cancel only dismisses it.
	 */
	public final void showColorPicker() {
		FontColorListener fontcolorlistener = new FontColorListener(
				this);
		ColorPickerView.setDialogViewSize(selectedColor);
		dialogBuilder = (new android.app.AlertDialog.Builder(this.context))
				.setTitle(R.string.viewer_selectfontcolor);
		dialogView = View.inflate(this.context,
				R.layout.wordeditor_colordialog, null);
		ColorPickerView colorpickerview = (ColorPickerView) dialogView
				.findViewById(R.id.colordialog);
		colorpickerview.setColorChangedListener(fontcolorlistener);
		colorpickerview.setInitColor(color);
		dialogBuilder.setView(dialogView);
		dialogBuilder.setNegativeButton(R.string.wordeditor_cancel,
				new FontColorCancelListener(this));
		dialogBuilder.setPositiveButton(R.string.wordeditor_custom,
				new CustomColorClickListener(this));
		dialog = dialogBuilder.show();
	}

	public final void showColorTypePicker() {
		ColorSelectListener colorselectlistener = new ColorSelectListener(
				this);
		ColorPickerView.setDialogViewSize(selectedColor);
		// show calls this only with type 1, 2 or 3, and each of these sets dialogBuilder.
		if (type == fontType)
			dialogBuilder = (new android.app.AlertDialog.Builder(this.context))
					.setTitle(R.string.viewer_selectfontcolor);
		else if (type == backgroundType)
			dialogBuilder = (new android.app.AlertDialog.Builder(this.context))
					.setTitle(R.string.viewer_selectbackgroundcolor);
		else if (type == cellType) {
			dialogBuilder = (new AlertDialog.Builder(context))
					.setTitle(R.string.viewer_selectcellcolor);
		}
		dialogView = View.inflate(this.context,
				R.layout.wordeditor_colordialog, null);
		dialogBuilder.setView(dialogView);
		ColorPickerView colorpickerview = (ColorPickerView) dialogView
				.findViewById(R.id.colordialog);
		colorpickerview.setColorChangedListener(colorselectlistener);
		colorpickerview.setInitColor(color);
		// Only the Excel editor hands its activity to the view.
		if (AppConfig.fileTypeCode == 2)
			colorpickerview.setActivity(activity);
		dialogBuilder.setNegativeButton(R.string.wordeditor_cancel,
				new ColorSelectCancelListener(this));
		dialog = dialogBuilder.show();
	}

	public final void openCustomColorDialog() {
		ColorDismissListener colordismisslistener = new ColorDismissListener(
				this);
		CustomColorDialog customColorDialog = new CustomColorDialog(this.context,
				listener, color - 0x1000000);
		customColorDialog.setDialogViewSize(selectedColor);
		CustomColorDialog.setLandscape(landscape);
		customColorDialog.createDialog();
		customColorDialog.show();
	}
}
