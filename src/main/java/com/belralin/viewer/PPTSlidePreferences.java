package com.belralin.viewer;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.XOfficeRegMobile.R;

// Slide show settings (interval, transition effect, transition, loop), kept in the preferences file the viewer reads them from.
public class PPTSlidePreferences extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("isPortrait", true))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setTitle(R.string.viewer_ppt_setting_title);
		getPreferenceManager().setSharedPreferencesName("com.belralin_preferences");
		addPreferencesFromResource(R.xml.viewer_ppt_preferences);
	}
}
