/*
 * Toolbar with one text field (id inputb) that is inflated into this LinearLayout. Clicks on the
 * field go to the listener passed to setOnSwitchClickListener, and show and hide fade the whole
 * bar in or out over 500 ms.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.XOfficeRegMobile.R;

public class ToolBarInputMethodBottom extends LinearLayout{
	/** ic member **/
	protected PPTActivity parent  = null;
	protected EditText mInput     = null;	

	/** constructed **/
	public ToolBarInputMethodBottom(Context context) {
		super(context);
		// The cast requires a PPTActivity as the context; any other Context throws
		// ClassCastException here.
		parent = (PPTActivity) context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		inflater.inflate(R.layout.ppteditor_inputmethod_toolbar, this,true);
		mInput 		    = (EditText)            findViewById(R.id.inputb);
		
	}
	
	/** ic functional **/	
	public void setOnSwitchClickListener(OnClickListener listener){
		if(mInput!=null){
			mInput.setOnClickListener(listener);
		}
	}

	/** ic function support **/
	private void fade(int visibility, float startAlpha, float endAlpha) {
		// Visibility is set right after the animation starts, not when it ends.
		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(500);
		startAnimation(anim);
		setVisibility(visibility);
	}

	public void hide() {
		fade(View.GONE, 1.0f, 0.0f);
	}

	public void show() {
		fade(View.VISIBLE, 0.0f, 1.0f);
	}
	
}
