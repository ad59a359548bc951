/*
 * Shows a help screen with a word-processing section and a spreadsheet section. When AppConfig
 * disables editing for a kind of document, that section's text is swapped for a reader-only
 * variant, and the screen is rebuilt the same way when the configuration changes.
 */
package com.belralin;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

public class HelpActivity extends Activity {

	/**
	 * Each of these points at a view in the most recently inflated layout, and every
	 * setContentView call replaces both.
	 */
	TextView wordHelpView = null;
	TextView excelHelpView = null;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Inflating the layout again picks up resources for the new configuration, but the fresh
		// views show the layout's default text, so the reader texts and the title below have to be
		// applied again.
		setContentView( R.layout.help_document );
	
		wordHelpView = (TextView)findViewById( R.id.help_word );
		excelHelpView = (TextView)findViewById( R.id.help_excel );
		
		if( !AppConfig.wordEditEnabled ) {
			wordHelpView.setText( R.string.help_world_context_reader );
		}
		
		if( !AppConfig.excelEditEnabled ) {
			excelHelpView.setText( R.string.help_excel_context_reader );
		}
		
		setTitle( R.string.help_activity_title );
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView( R.layout.help_document );
	
		wordHelpView = (TextView)findViewById( R.id.help_word );
		excelHelpView = (TextView)findViewById( R.id.help_excel );
		
		if( !AppConfig.wordEditEnabled ) {
			wordHelpView.setText( R.string.help_world_context_reader );
		}
		
		if( !AppConfig.excelEditEnabled ) {
			excelHelpView.setText( R.string.help_excel_context_reader );
		}
		
		setTitle( R.string.help_activity_title );
	}
}
