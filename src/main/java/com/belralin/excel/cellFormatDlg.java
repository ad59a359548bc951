/*
 * Edits one cell's format on a dialog-style screen. onCreate reads a CellFormatData from the
 * launching intent's extras, fills the alignment spinners, color buttons, check boxes and font
 * size field from it, and wires up the buttons. The three color buttons share the colorChanged
 * callback, and mtype tells it which field to update. OK copies the widgets back into the same
 * CellFormatData, writes it into a bundle and returns it with RESULT_OK, while Cancel and Back
 * return RESULT_CANCELED. While the screen is started, a receiver may listen for media removal and
 * finish every activity held in ActivityStack.
 */
package com.belralin.excel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.ActivityStack;
import com.belralin.AppConfig;
import com.belralin.ColorChangedListener;
import com.belralin.ColorPickerDialog;
import com.belralin.SdCardRemovalNotifier;

public class cellFormatDlg extends Activity  implements ColorChangedListener  {

	/**
	 * Selectors passed as ntype to getHVmodel and setHVmodel to pick the horizontal or the
	 * vertical mapping table.
	 */
	private static final int EN_Horizontal = 0;
	private static final int EN_Vertical = 1;
	Spinner mspinnerH;
	Spinner mspinnerV;
	EditText editFontsize;
	private Button mButtonTextColor;
	private Button mButtonBoxLineColor;
	private Button mButtonBoxFillColor;
	private CheckBox blinecheckBox;   //边框
	CheckBox autocheckBox;
	CheckBox BlodCheckBox;
	CheckBox ItalicCheckBox;
	CheckBox bfillcheckBox;
	private String[] horizontalAlignNames;//水平对齐
	private String[] verticalAlignNames;//垂直对齐
	/**
	 * Records which color button opened the picker last, so colorChanged can route the chosen
	 * color.
	 */
	ButtonColorType mtype;
	
	/**
	 * Working copy of the format, loaded from the intent extras in onCreate and changed by
	 * colorChanged and by the OK handler.
	 */
	CellFormatData mcellFormat;

	/**
	 * Maps a spinner position to the alignment flag stored in the cell model, with positions in
	 * the order of horizontalAlignNames or verticalAlignNames. Out-of-range positions fall back to
	 * TEXT_INCELL_ALWAYS or TEXT_INCELL_TOP, and an ntype that is neither selector returns 0.
	 */
	final short getHVmodel(int Hindex, int ntype) {
		short msubmodel = 0;
		if (ntype == EN_Horizontal) {
			switch (Hindex) {
			case 0:
				msubmodel = cellData.TEXT_INCELL_ALWAYS;
				break;
			case 1:
				msubmodel = cellData.TEXT_INCELL_LEFT;
				break;
			case 2:
				msubmodel = cellData.TEXT_INCELL_COL_CENTER;
				break;
			case 3:
				msubmodel = cellData.TEXT_INCELL_RIGHT;
				break;
			case 4:
				msubmodel = cellData.TEXT_INCELL_CENTER_ACROSS;
				break;
			default:
				msubmodel = cellData.TEXT_INCELL_ALWAYS;
				break;
			}
		} else if(ntype == EN_Vertical){
			switch (Hindex) {
			case 0:
				msubmodel = cellData.TEXT_INCELL_TOP;
				break;
			case 1:
				msubmodel = cellData.TEXT_INCELL_ROW_CENTER;
				break;
			case 2:
				msubmodel = cellData.TEXT_INCELL_BOTTOM;
				break;
			default:
				msubmodel = cellData.TEXT_INCELL_TOP;
				break;
		}

		}
		return msubmodel;

	}

	/**
	 * Inverse of getHVmodel: it tests the model's flags in a fixed order and returns the spinner
	 * position of the first one set, so a model holding several horizontal flags selects the
	 * earliest one in this chain. With no horizontal flag set the horizontal spinner starts at
	 * position 2, with no vertical flag the vertical spinner starts at 0, and any other ntype
	 * gives 1.
	 */
	private int setHVmodel(short Hmodel, int ntype) {
		int msubmodel = 0;
		if (ntype == EN_Horizontal) {
			if ((Hmodel & cellData.TEXT_INCELL_ALWAYS) != 0) {
				msubmodel = 0;
			} else if ((Hmodel & cellData.TEXT_INCELL_LEFT) != 0) {
				msubmodel = 1;
			} else if ((Hmodel & cellData.TEXT_INCELL_COL_CENTER) != 0) {
				msubmodel = 2;
			} else if ((Hmodel & cellData.TEXT_INCELL_RIGHT) != 0) {
				msubmodel = 3;
			} else if ((Hmodel & cellData.TEXT_INCELL_CENTER_ACROSS) != 0) {
				msubmodel = 4;
			}else{
				msubmodel = 2;	
			}
		} else if(ntype == EN_Vertical){
			if ((Hmodel & cellData.TEXT_INCELL_TOP) != 0) {
				msubmodel = 0;
			} else if ((Hmodel & cellData.TEXT_INCELL_ROW_CENTER) != 0) {
				msubmodel = 1;
			} else if ((Hmodel & cellData.TEXT_INCELL_BOTTOM) != 0) {
				msubmodel = 2;
			}else{
				msubmodel = 0;	
			}
		}else{
			msubmodel =1;	
		}
		
		return msubmodel;
	}
	@Override
	public void colorChanged(int color) {
		// Each button handler assigns mtype right after showing its picker, before the user can
		// choose, so this callback updates both the matching button background and the matching
		// mcellFormat field.
		switch (mtype) {
		case en_TextColor:
			mButtonTextColor.setBackgroundColor(color);
			mcellFormat.mCharColor = color;
			break;
		case en_LineColor:
			mButtonBoxLineColor.setBackgroundColor(color);
			mcellFormat.mlineColor = color;
			break;
		
		case en_BoxColor:
			mButtonBoxFillColor.setBackgroundColor(color);
			mcellFormat.mFillColor = color;
			break;
		default :
			break;
		}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed here and removed in onDestroy, so the SD card receiver's finishAll can close this
		// screen too.
		ActivityStack.getInstance().push(this);
		this.setContentView(R.layout.excel_cellformat);
		// The label order must match the case order in getHVmodel and setHVmodel, because spinner
		// positions are used as indices there.
		verticalAlignNames = new String[3];
		verticalAlignNames[0] = this.getResources().getString(R.string.excel_format_vtop);
		verticalAlignNames[1] = this.getResources().getString(R.string.excel_format_vcenter);
		verticalAlignNames[2] = this.getResources().getString(R.string.excel_format_vbottom);
		
		horizontalAlignNames = new String[5];
		horizontalAlignNames[0] = this.getResources().getString(R.string.excel_format_always);
		horizontalAlignNames[1] = this.getResources().getString(R.string.excel_format_left);
		horizontalAlignNames[2] = this.getResources().getString(R.string.excel_format_center);
		horizontalAlignNames[3] = this.getResources().getString(R.string.excel_format_right);
		horizontalAlignNames[4] = this.getResources().getString(R.string.excel_format_centerarossslection);
		
		mcellFormat = new CellFormatData();
		Intent intent = getIntent();
		mcellFormat.readBundleData(intent.getExtras());

		mspinnerH = (Spinner) findViewById(R.id.SpinnerHorizontal);
		ArrayAdapter<String> adapterH = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, horizontalAlignNames);
		adapterH.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mspinnerH.setAdapter(adapterH);

		mspinnerH.setPrompt(this.getResources().getString(R.string.excel_format_halignmentslection));
	    // Horizontal and vertical flags share mmodel, so both spinners are initialised from the
	    // same value.
	    mspinnerH.setSelection(setHVmodel(mcellFormat.mmodel, EN_Horizontal));
		

		mspinnerV = (Spinner) findViewById(R.id.SpinnerVertical);
		ArrayAdapter<String> adapterV = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, verticalAlignNames);
		adapterV.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mspinnerV.setAdapter(adapterV);

		mspinnerV.setPrompt(this.getResources().getString(R.string.excel_format_valignmentslection));
		mspinnerV.setSelection(setHVmodel(mcellFormat.mmodel, EN_Vertical));

		mButtonTextColor = (Button) findViewById(R.id.ButtonTextColor);
		mButtonTextColor.setBackgroundColor(mcellFormat.mCharColor);
		
		mButtonBoxLineColor = (Button) findViewById(R.id.ButtonLineColor);
		mButtonBoxLineColor.setBackgroundColor(mcellFormat.mlineColor);

		blinecheckBox = (CheckBox) findViewById(R.id.CheckBoxBoxLine); //边框
		
		mButtonBoxFillColor = (Button) findViewById(R.id.ButtonFillColor);
		mButtonBoxFillColor.setBackgroundColor(mcellFormat.mFillColor);
		
		bfillcheckBox = (CheckBox) findViewById(R.id.CheckBoxFillColor);
		bfillcheckBox.setChecked(mcellFormat.bfill);

		Button okbtn = (Button) findViewById(R.id.ButtonOK);
		Button cancelbtn = (Button) findViewById(R.id.ButtonCancel);
		autocheckBox 	   = (CheckBox) findViewById(R.id.AutoCheckBox);
		autocheckBox.setChecked(mcellFormat.mAuto);
		BlodCheckBox 	   = (CheckBox) findViewById(R.id.BlodCheckBox);
		BlodCheckBox.setChecked(mcellFormat.mBlod);
		ItalicCheckBox 	   = (CheckBox) findViewById(R.id.ItalicCheckBox);
		ItalicCheckBox.setChecked(mcellFormat.mItalic);
		editFontsize       = (EditText ) findViewById(R.id.Editfontsize);
		editFontsize.setText( String.valueOf(mcellFormat.mfontsize));
		
		mButtonTextColor.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				ColorPickerDialog imcolor = new ColorPickerDialog(cellFormatDlg.this,cellFormatDlg.this,mcellFormat.mCharColor);
				imcolor.showColorTypePicker();
				mtype = ButtonColorType.en_TextColor;
			}
		});
		
		mButtonBoxLineColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int color =  mcellFormat.mlineColor;
				ColorPickerDialog imcolor = new ColorPickerDialog(cellFormatDlg.this, cellFormatDlg.this, color);
				imcolor.showColorTypePicker();
				mtype = ButtonColorType.en_LineColor;
			}
		});
		
		mButtonBoxFillColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ColorPickerDialog imcolor;
				int color =  mcellFormat.mFillColor ;
				imcolor = new ColorPickerDialog(cellFormatDlg.this, cellFormatDlg.this, color);
				imcolor.showColorTypePicker();
				mtype = ButtonColorType.en_BoxColor;
			}
		});
		
		View.OnClickListener clicklistenerOK = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle mBundle = new Bundle();
				
				try {
					// A non-numeric or empty entry throws NumberFormatException and leaves
					// mfontsize unchanged. The cast to byte drops the fraction and keeps only the
					// low eight bits, so "10.5" stores 10 and "300" stores 44.
					float size = new Float(editFontsize.getText().toString());
					mcellFormat.mfontsize = (byte) size;
				} catch (NumberFormatException e) {
					// keep the current font size
				}
				if(autocheckBox.isChecked()){
					mcellFormat.mAuto = true;	
				}else{
					mcellFormat.mAuto = false;	
				}
				if(BlodCheckBox.isChecked()){
					mcellFormat.mBlod = true;	
				}else{
					mcellFormat.mBlod = false;	
				}
				
				if(ItalicCheckBox.isChecked()){
					mcellFormat.mItalic = true;	
				}else{
					mcellFormat.mItalic = false;	
				}
				if(bfillcheckBox.isChecked()){
					mcellFormat.bfill = true;	
				}else{
					mcellFormat.bfill = false;	
				}
				
				
				// Both flags are ORed into one value, e.g. horizontal position 1 and vertical
				// position 2 give TEXT_INCELL_LEFT | TEXT_INCELL_BOTTOM. The byte cast keeps only
				// the low eight bits.
				short b1 =  getHVmodel(mspinnerH.getSelectedItemPosition(), EN_Horizontal);
				short b2 =  getHVmodel(mspinnerV.getSelectedItemPosition(), EN_Vertical);
				mcellFormat.mmodel = (byte) (b1|b2);
				mcellFormat.writeBundleData(mBundle);
				
				Intent mIntent = getIntent();     //避免intent与intent之间传值丢失，先通过getIntent()获取旧的Intent，在把新的bundle填入intent中
				// putExtras merges, so keys written by writeBundleData replace the caller's values
				// while its other extras stay.
				mIntent.putExtras(mBundle);
				setResult(RESULT_OK, mIntent);		//往Activity直接传递数据的方式是通过setResult发给子屏的源Activity，然后源Activity处理result的数据,再次赋值
				finish();
			}

		};
		okbtn.setOnClickListener(clicklistenerOK);
		View.OnClickListener clicklistenerCANCEL = new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent =getIntent();
				// Returns the launching intent unchanged, so the caller gets its own extras back
				// and none of the edits.
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		};
		cancelbtn.setOnClickListener(clicklistenerCANCEL);

	}
	
	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	@Override
	//重写onkeyDown，响应返回键
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				Intent intent =getIntent();
				setResult(RESULT_CANCELED, intent);
				finish();
				return true;
			// Keys other than Back get the default Activity handling.
			default:
				return super.onKeyDown(keyCode, event);
			}
		}

	/**
	 * Set only when onStart registers sdcardListener, so onStop unregisters only a registered
	 * receiver, since unregistering one that is not registered throws IllegalArgumentException.
	 */
	private boolean sdcardListenerRegistered = false;
	private final BroadcastReceiver 		sdcardListener = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// Any exception from notifying, toasting or finishing is swallowed, so the broadcast
			// callback itself does not fail.
			try
			{
				new SdCardRemovalNotifier().notifySdCardRemoved();
				if(null != ActivityStack.getInstance().getTop() )
				{
					// The toast is attached to whichever activity tops ActivityStack, possibly not
					// this one, and is shown before finishAll closes the stack.
					Toast.makeText(ActivityStack.getInstance().getTop(), R.string.sd_removed , 2000 ).show();
				}
				ActivityStack.getInstance().finishAll();
			}catch(Exception e){				
			}
			
			
			if( AppConfig.hasUnsavedChanges )
			{
				
			}
			else
			{
				
			}
		}
	};
	@Override
    protected void onStart()
    {
    	super.onStart();
    	// && binds tighter than ||, so the receiver is registered when sdCardOption is not 6 and
    	// either the path is "/sdcard" with an option other than 3, or isSd2Available returns
    	// false.
    	if( 6 != AppConfig.sdCardOption 
        	&& ( "/sdcard".equals(AppConfig.sdcardPath) && 3 != AppConfig.sdCardOption 
        		|| !AppConfig.isSd2Available()) )
    	{
    		IntentFilter filter = new IntentFilter();
        	filter.addAction( Intent.ACTION_MEDIA_UNMOUNTED );
        	filter.addAction("android.intent.action.MEDIA_EJECT");  
        	filter.addAction("android.intent.action.MEDIA_REMOVED"); 
        	filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");

        	// Media broadcasts carry a file: URI as their data, and a filter without a data scheme
        	// would not match them.
        	filter.addDataScheme("file");
        	registerReceiver(sdcardListener, filter);
        	sdcardListenerRegistered = true;
    	}
    }
    
    
    
	 @Override
	protected void onStop() 
	{
		super.onStop();
		if( sdcardListenerRegistered )
	   	 {
    		 sdcardListenerRegistered = false;
    		 unregisterReceiver(sdcardListener);
    	 }
	}

	 
}
