/*
 * Lets the user pick the font size, font colour and background colour used to show txt documents.
 * Each spinner opens at the position stored in AppConfig. On OK, the font size is saved as a
 * number read from the spinner's text, and the two colours are saved as spinner positions. The
 * activity then finishes with RESULT_OK; Cancel leaves AppConfig as it was and returns
 * RESULT_CANCELED.
 */
package com.belralin.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

// Text settings of a txt document: font size, font colour and background colour; OK stores them in AppConfig.
public class TextSetActivity extends Activity
{
	private Spinner mfontSize = null;
	private Spinner mfontColor = null;
	private Spinner mbackgroundColor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.viewer_text_setting_title);
		setContentView(R.layout.viewer_text_setting);
		mfontSize = (Spinner) findViewById(R.id.textsetting_fontsize);
		mfontColor = (Spinner) findViewById(R.id.textsetting_fontcolor);
		mbackgroundColor = (Spinner) findViewById(R.id.textsetting_backgroundcolor);
		// fontSizeLevel is used as a spinner position, while OK stores the size itself, so the
		// spinner entries and the size levels must stay in the same order.
		mfontSize.setSelection(AppConfig.fontSizeLevel);
		mfontColor.setSelection(AppConfig.fontColorIndex);
		mbackgroundColor.setSelection(AppConfig.backgroundColorIndex);
		((Button) findViewById(R.id.textsetting_ok)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// Every font size entry must be plain integer text, or parseInt throws
				// NumberFormatException here.
				AppConfig.setFontSize(Integer.parseInt((String) mfontSize.getSelectedItem()));
				AppConfig.fontColorIndex = mfontColor.getSelectedItemPosition();
				AppConfig.backgroundColorIndex = mbackgroundColor.getSelectedItemPosition();
				setResult(RESULT_OK);
				finish();
			}
		});
		((Button) findViewById(R.id.textsetting_cancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
