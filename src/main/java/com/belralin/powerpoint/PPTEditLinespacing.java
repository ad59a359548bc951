/*
 * A toolbar strip that inflates its layout into itself and holds two image buttons. Button 02 gets
 * the rise listener and button 01 gets the shorten listener. Each setButtonVisible/InVisible
 * method swaps one button's icon and background between the _n and _d drawable sets. Every setter
 * relies on the constructor having found both ids in the layout.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;

public class PPTEditLinespacing extends QuickToolbar {

	private ImageButton iconlinespacing01 =null;
	private ImageButton iconlinespacing02 =null;
	
	public PPTEditLinespacing(Context context) {
		super(context);
		
		// With attachToRoot set to true, the inflated views become children of this toolbar, so
		// the findViewById calls below search them.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppteditor_linespacing , this, true);

		iconlinespacing01 = (ImageButton) findViewById(R.id.ppteditorslide_iconlinespacing_01);
		iconlinespacing02 = (ImageButton) findViewById(R.id.ppteditorslide_iconlinespacing_02);		
	}

	public void hidenow() {
		// GONE rather than INVISIBLE, so the strip also stops taking up layout space.
		setVisibility(View.GONE);
	}

	
	/**
	 * Only the image and background change here, so a listener already set on button 01 stays
	 * attached. setButtonVisible1 restores the _n look.
	 */
	public void setButtonInVisible1() {		
		iconlinespacing01.setImageResource(R.drawable.toolbar_icon_linespacing_01_d);
		iconlinespacing01.setBackgroundResource(R.drawable.toolbar_normal_bg);
	}
	
	public void setButtonInVisible2() {		
		iconlinespacing02.setImageResource(R.drawable.toolbar_icon_linespacing_02_d);
		iconlinespacing02.setBackgroundResource(R.drawable.toolbar_normal_bg);	
	}
	
	public void setButtonVisible1() {		
		iconlinespacing01.setImageResource(R.drawable.toolbar_icon_linespacing_01_n);
		iconlinespacing01.setBackgroundResource(R.drawable.btn_icon_linespacing_01);
	}
	
	public void setButtonVisible2() {		
		iconlinespacing02.setImageResource(R.drawable.toolbar_icon_linespacing_02_n);
		iconlinespacing02.setBackgroundResource(R.drawable.btn_icon_linespacing_02);	
	}
	/**
	 * The mapping is crossed: rise is bound to button 02 and shorten to button 01.
	 */
	public void setOnLinespacingRiseClickListener(OnClickListener			listener){
		iconlinespacing02.setOnClickListener(listener);
	}
	
	public void setOnLinespacingShortenClickListener(OnClickListener			listener){
		iconlinespacing01.setOnClickListener(listener);
	}

}
