/*
 * Presents a grid of shape buttons and routes the buttons it wires up to one shared click
 * listener. onCreate inflates the layout, looks up the buttons by id, attaches the listener to
 * each one found and then sets the screen title. What a tap does is decided by the listener, not
 * by this activity.
 */
package com.belralin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;

public class InsertShape extends Activity {
	
	
	private ImageButton shapeA01Button = null;
	private ImageButton shapeA02Button = null;
	private ImageButton shapeA03Button = null;

	
	private ImageButton	shapeB01Button = null;
	private ImageButton shapeB02Button = null;
	private ImageButton shapeB03Button = null;
	private ImageButton shapeB04Button = null;
	private ImageButton shapeB05Button = null;
	private ImageButton shapeB06Button = null;
	private ImageButton shapeB07Button = null;
	private ImageButton shapeB08Button = null;
	private ImageButton shapeB09Button = null;
	private ImageButton shapeB10Button = null;

	
	private ImageButton shapeC01Button = null;
	private ImageButton shapeC02Button = null;
	private ImageButton shapeC03Button = null;
	private ImageButton shapeC04Button = null;
	private ImageButton shapeC05Button = null;
	private ImageButton shapeC06Button = null;
	private ImageButton shapeC07Button = null;
	private ImageButton shapeC08Button = null;
	private ImageButton shapeC09Button = null;
	private ImageButton shapeC10Button = null;
	private ImageButton shapeC11Button = null;
	
	
	/**
	 * This is created during field initialisation, before onCreate runs, and receives this
	 * activity. One instance serves all the wired buttons, and the tapped button reaches it as the
	 * View argument of onClick.
	 */
	View.OnClickListener shapeClickListener = new InsertShapeClickListener( this );
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before any findViewById call, because looking up these ids before
		// the view exists returns null.
		setContentView( R.layout.insertshape );
		
		// findViewById returns null for an id that is not in this layout, and the matching
		// setOnClickListener call below would then throw a NullPointerException. The ids here and
		// in the insertshape layout must stay in step.
		shapeA01Button = (ImageButton)findViewById( R.id.pptinsertshape_a01 );
		shapeA02Button = (ImageButton)findViewById( R.id.pptinsertshape_a02 );
		shapeB01Button = (ImageButton)findViewById( R.id.pptinsertshape_b01 );
		shapeB02Button = (ImageButton)findViewById( R.id.pptinsertshape_b02 );
		shapeB03Button = (ImageButton)findViewById( R.id.pptinsertshape_b03 );
		shapeB04Button = (ImageButton)findViewById( R.id.pptinsertshape_b04 );
		shapeB05Button = (ImageButton)findViewById( R.id.pptinsertshape_b05 );
		shapeB06Button = (ImageButton)findViewById( R.id.pptinsertshape_b06 );
		shapeB07Button = (ImageButton)findViewById( R.id.pptinsertshape_b07 );
		shapeB08Button = (ImageButton)findViewById( R.id.pptinsertshape_b08 );
		shapeB09Button = (ImageButton)findViewById( R.id.pptinsertshape_b09 );
		shapeB10Button = (ImageButton)findViewById( R.id.pptinsertshape_b10 );
		
		shapeC01Button = (ImageButton)findViewById( R.id.pptinsertshape_c01 );
		shapeC02Button = (ImageButton)findViewById( R.id.pptinsertshape_c02 );
		shapeC03Button = (ImageButton)findViewById( R.id.pptinsertshape_c03 );
		shapeC04Button = (ImageButton)findViewById( R.id.pptinsertshape_c04 );
		shapeC05Button = (ImageButton)findViewById( R.id.pptinsertshape_c05 );
		shapeC06Button = (ImageButton)findViewById( R.id.pptinsertshape_c06 );
		shapeC07Button = (ImageButton)findViewById( R.id.pptinsertshape_c07 );
		
		// Attaching the shared listener is the only wiring each button gets. A button that is
		// looked up above but left out here would still show but would do nothing when tapped.
		shapeA01Button.setOnClickListener( this.shapeClickListener );
		shapeA02Button.setOnClickListener( this.shapeClickListener );
		shapeB01Button.setOnClickListener( this.shapeClickListener );
		shapeB02Button.setOnClickListener( this.shapeClickListener );
		shapeB03Button.setOnClickListener( this.shapeClickListener );
		shapeB04Button.setOnClickListener( this.shapeClickListener );
		shapeB05Button.setOnClickListener( this.shapeClickListener );
		shapeB06Button.setOnClickListener( this.shapeClickListener );
		shapeB07Button.setOnClickListener( this.shapeClickListener );
		shapeB08Button.setOnClickListener( this.shapeClickListener );
		shapeB09Button.setOnClickListener( this.shapeClickListener );
		shapeB10Button.setOnClickListener( this.shapeClickListener );
		shapeC01Button.setOnClickListener( this.shapeClickListener );
		shapeC02Button.setOnClickListener( this.shapeClickListener );
		shapeC03Button.setOnClickListener( this.shapeClickListener );
		shapeC04Button.setOnClickListener( this.shapeClickListener );
		shapeC05Button.setOnClickListener( this.shapeClickListener );
		shapeC06Button.setOnClickListener( this.shapeClickListener );
		shapeC07Button.setOnClickListener( this.shapeClickListener );
		
		// Once the buttons are wired, this replaces the activity's title with the insert-shape
		// title string.
		setTitle( R.string.ppt_file_insertvectogram_activity_title );
	}
}
