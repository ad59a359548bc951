/*
 * Shows a picker of predefined spreadsheet functions. A spinner of five categories filters the
 * list below it, and tapping a list entry returns its text to the caller as the "functionName"
 * extra with RESULT_OK, then closes the activity. Category changes reach setlistContext through
 * SpinnerItemListener, which swaps the list's adapter for the functions at that spinner position.
 * The activity pushes itself onto ActivityStack in onCreate and removes itself in onDestroy.
 * Between onStart and onStop it may register an SdCardReceiver, so removal of storage can close
 * all tracked activities.
 */
package com.belralin.excel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.XOfficeRegMobile.R;
import com.belralin.ActivityStack;
import com.belralin.AppConfig;

public class FormulsActivity extends Activity implements AdapterView.OnItemClickListener {

	private preDefineFomuls mpredefineFormuls;
	private Spinner mspinnerFunction;
	/**
	 * Category labels in spinner order. The spinner position is passed unchanged to
	 * preDefineFomuls.getindex, so reordering these changes which function list each label shows.
	 */
	private String[] predeftype;
	private ListView mfuns = null;
	/**
	 * Current list adapter. onItemClick reads the chosen text from it, so setlistContext must
	 * replace it together with the ListView's adapter to keep the two in step.
	 */
	private ArrayAdapter adapterlist = null;

	/**
	 * Records whether onStart registered the receiver, so onStop unregisters only then.
	 * Unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	private boolean sdcardListenerRegistered = false;
	private final BroadcastReceiver sdcardListener = new SdCardReceiver(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
		predeftype = new String[5];
		predeftype[0] = getResources().getString(R.string.excel_formul_All);
		predeftype[1] = getResources().getString(R.string.excel_formul_DateandTime);
		predeftype[2] = getResources().getString(R.string.excel_formul_MathandTrig);
		predeftype[3] = getResources().getString(R.string.excel_formul_Text);
		predeftype[4] = getResources().getString(R.string.excel_formul_Logical);

		setContentView(R.layout.excel_formulsactivity);
		mpredefineFormuls = new preDefineFomuls();
		mspinnerFunction = (Spinner) findViewById(R.id.SpinnerFunction);
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_spinner_item, predeftype);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mspinnerFunction.setAdapter(adapter);

		// The list starts with every function, matching the "all" label that the spinner shows
		// first at position 0.
		adapterlist = new ArrayAdapter(this, R.layout.simple_spinner_item, preDefineFomuls.getAll_Functions());
		adapterlist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mfuns = (ListView) findViewById(R.id.ListViewFunction);
		mfuns.setAdapter(adapterlist);
		mfuns.setDrawingCacheEnabled(true);
		mfuns.setDrawSelectorOnTop(isChild());
		mfuns.setOnItemClickListener(this);

		// Set last, after both adapters exist. The spinner may report its initial selection,
		// position 0, which rebuilds the list through setlistContext(0).
		mspinnerFunction.setOnItemSelectedListener(new SpinnerItemListener(this));


	}

	protected void onDestroy() {
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}


	/**
	 * Reuses the launching intent as the result, so any extras the caller sent come back alongside
	 * functionName.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String text = (String) adapterlist.getItem(position);
		Intent intent = getIntent();
		intent.putExtra("functionName", text);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * On returning to this activity, AppConfig.autoSaveEnabled follows the system auto-rotate
	 * setting: 0 turns it off and any other value turns it on. If the setting is missing, the flag
	 * keeps its old value.
	 */
	protected void onRestart() {
		super.onRestart();
		try {
			if (Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0)
				AppConfig.autoSaveEnabled = false;
			else
				AppConfig.autoSaveEnabled = true;

		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
	}

	protected void onStart() {
		super.onStart();
		// && binds tighter than ||, so this reads: option is not 6, and either (path is "/sdcard"
		// and option is not 3) or the second card is unavailable. For example, option 6 never
		// registers the receiver.
		if (6 != AppConfig.sdCardOption && ("/sdcard".equals(AppConfig.sdcardPath) && 3 != AppConfig.sdCardOption
				|| !AppConfig.isSd2Available())) {
			IntentFilter iFilter = new IntentFilter();
			iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
			iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
			iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			// Media broadcasts carry a file: data URI, and without this scheme the filter would
			// match none of them.
			iFilter.addDataScheme("file");
			registerReceiver(sdcardListener, iFilter);
			sdcardListenerRegistered = true;
		}
	}

	@Override 
	protected void onStop() {
		super.onStop();

		if (sdcardListenerRegistered) {
			sdcardListenerRegistered = false;
			unregisterReceiver(sdcardListener);
		}
	}

	/**
	 * Called by SpinnerItemListener with the spinner position. It builds a new adapter from
	 * preDefineFomuls.getindex(position) and also reassigns adapterlist, so clicks resolve against
	 * the list that is shown.
	 */
	public void setlistContext(int position)
	{
		adapterlist = new ArrayAdapter(this, R.layout.simple_spinner_item, preDefineFomuls.getindex(position));
		adapterlist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mfuns.setAdapter(adapterlist);
	}

}
