/*
 * A slide-editing toolbar that inflates its layout into itself and exposes five actions: new,
 * copy, insert, delete and play slide. Each action is a listener setter bound to one image button,
 * found by id in the constructor. Each setter checks its button for null, so a layout without that
 * id leaves the action unbound instead of throwing. hidenow removes the toolbar from layout with
 * GONE.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;

public class PPTEditSlide extends QuickToolbar {


	/**
	 * The buttons are named by layout suffix, not by action: 03 is new, 04 copy, 06 insert, 07
	 * delete and 01 play.
	 */
	private ImageButton iconslide03 =null;
	private ImageButton iconslide04 =null;
	private ImageButton iconslide06 =null;
	private ImageButton iconslide07 =null;
	private ImageButton iconslide01 =null;
	public PPTEditSlide(Context context) {
		super(context);
		
		// attachToRoot true makes this toolbar the parent of the inflated views, so the lookups
		// below can find them.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppteditor_slide , this, true);
		
	
		iconslide03 = (ImageButton) findViewById(R.id.ppteditorslide_iconslide_03);
		iconslide04 = (ImageButton) findViewById(R.id.ppteditorslide_iconslide_04);		
		iconslide06 = (ImageButton) findViewById(R.id.ppteditorslide_iconslide_06);	
		iconslide07 = (ImageButton) findViewById(R.id.ppteditorslide_iconslide_07);	
		iconslide01 = (ImageButton) findViewById(R.id.ppteditorslide_iconslide_01);		
	}
	
	public void hidenow() {
		setVisibility(View.GONE);
	}
	public void setOnCopySlideClickListener(OnClickListener			listener){
		if (iconslide04 != null) {
			iconslide04.setOnClickListener(listener);
		}
	}
	
	public void setOnDeleteSlideClickListener(OnClickListener			listener){
		if (iconslide07 != null) {
			iconslide07.setOnClickListener(listener);
		}
	}

	public void setOnInsertSlideClickListener(OnClickListener			listener){
		if (iconslide06 != null) {
			iconslide06.setOnClickListener(listener);
		}
	}

	
	public void setOnNewSlideClickListener(OnClickListener			listener){
		if (iconslide03 != null) {
			iconslide03.setOnClickListener(listener);
		}
	}

	public void setOnPlaySlideClickListener(OnClickListener			listener){
		if (iconslide01 != null) {
			iconslide01.setOnClickListener(listener);
		}
	}

}
