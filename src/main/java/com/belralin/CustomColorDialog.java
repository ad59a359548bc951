/*
 * Builds and shows the custom colour dialog around CustomeColorPickView and reports a pick to the
 * given listener. Callers set the view size and landscape flag, then call createDialog, then show.
 * createDialog passes those values to CustomeColorPickView's static setters before inflating, and
 * show needs the builder it made. The shown dialog is kept in the static dialog field;
 * CustomColorChangedListener dismisses and clears it after a pick, and CustomColorKeyListener
 * clears it on the back key.
 */
package com.belralin;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.XOfficeRegMobile.R;
import com.belralin.word.CustomeColorPickView;

public final class CustomColorDialog {
	/**
	 * Static, so only the most recently shown custom dialog is tracked across instances.
	 */
	public static AlertDialog dialog = null;
	private Context context = null;
	private static boolean landscape;
	private int dialogViewSize;
	private AlertDialog.Builder dialogBuilder = null;
	private View dialogView = null;
	ColorChangedListener listener;
	private int initialColor;

	public CustomColorDialog(Context context, ColorChangedListener colorchangedlistener, int initialColor) {
		this.context = context;
		this.listener = colorchangedlistener;
		this.initialColor = initialColor;
	}

	public static void setLandscape(boolean landscape) {
		CustomColorDialog.landscape = landscape;
	}

	public final void createDialog() {
		ColorChangedListener colorchangedlistener = new CustomColorChangedListener(this);
		dialogBuilder = new android.app.AlertDialog.Builder(context)
				.setTitle(R.string.ChooseColor);
		CustomeColorPickView.setMisLandscape(landscape);
		CustomeColorPickView.initialDialogViewSize(dialogViewSize);
		dialogView = View.inflate(this.context,
				R.layout.wordeditor_customecolordialog, null);
		CustomeColorPickView customecolorpickview = (CustomeColorPickView) dialogView
				.findViewById(R.id.colordialog);
		customecolorpickview.setColorChangedListener(colorchangedlistener);
		customecolorpickview.setInitColor(initialColor);
		dialogBuilder.setView(dialogView);
		dialogBuilder.setOnKeyListener(new CustomColorKeyListener(this));
	}

	public final void setDialogViewSize(int dialogViewSize) {
		this.dialogViewSize = dialogViewSize;
	}

	public final void show() {
		dialog = dialogBuilder.show();
	}
}
