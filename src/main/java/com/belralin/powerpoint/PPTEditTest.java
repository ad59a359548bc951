/*
 * A toolbar with no behaviour of its own: its constructor inflates its layout into itself and
 * keeps no references to the views.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;

import com.XOfficeRegMobile.R;

public class PPTEditTest extends QuickToolbar {


	public PPTEditTest(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppteditor_test , this, true);

	}

}
