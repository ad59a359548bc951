/*
 * Lets the user pick one of six slide layouts and acts on that choice in one of two modes chosen
 * by the "newppt" intent extra. In insert mode it builds a PPTSlide with preset text boxes, takes
 * a master ID and places the slide into the document shared through PPTActivity.getDoument(),
 * right after the current slide. When "newppt" is 1 it instead makes sure a template .ppt file
 * exists under the storage root and opens it in a new PPTActivity. The static AppConfig.masterId
 * serves as scratch space during insertion and is set back to 0 afterwards.
 */
package com.belralin.powerpoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;

import java.io.File;
import java.io.IOException;

public class NewSlide extends Activity{

	private PPTActivity pptActivity;
	private ImageButton slidelayout01 = null;
	private ImageButton slidelayout02 = null;
	private ImageButton slidelayout03 = null;
	private ImageButton slidelayout04 = null;
	private ImageButton slidelayout05 = null;
	private ImageButton slidelayout06 = null;
	/**
	 * Taken from PPTActivity in onCreate; the click handler reads it in insert mode, so it must
	 * already be set there.
	 */
	PPTDocument document = null;
	/**
	 * 1-based number of the slide after which the new one is inserted; it is 1 when the launching
	 * intent has no "currentslidenum" extra.
	 */
	int curSlidenum = 1;
	private boolean isNoSlide = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		document = PPTActivity.getDoument();
		setContentView(R.layout.newshapelayout);
		curSlidenum = getIntent().getIntExtra("currentslidenum", 1);
		slidelayout01 = (ImageButton)findViewById(R.id.slidelayout_01);
		slidelayout02 = (ImageButton)findViewById(R.id.slidelayout_02);
		slidelayout03 = (ImageButton)findViewById(R.id.slidelayout_03);
		slidelayout04 = (ImageButton)findViewById(R.id.slidelayout_04);
		slidelayout05 = (ImageButton)findViewById(R.id.slidelayout_05);
		slidelayout06 = (ImageButton)findViewById(R.id.slidelayout_06);
		// All six buttons share one listener, which tells the layouts apart by view id.
		slidelayout01.setOnClickListener(insertShapeaListener); 
		slidelayout02.setOnClickListener(insertShapeaListener); 
		slidelayout03.setOnClickListener(insertShapeaListener); 
		slidelayout04.setOnClickListener(insertShapeaListener); 
		slidelayout05.setOnClickListener(insertShapeaListener); 
		slidelayout06.setOnClickListener(insertShapeaListener); 
		
		setTitle(R.string.ppt_file_newshape_activity_title);
		
	}

	View.OnClickListener insertShapeaListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// Any value other than 1, including a missing extra (read as 0), selects insert mode.
			if(getIntent().getIntExtra("newppt", 0) != 1){
				PPTSlide slide = new PPTSlide(curSlidenum);  
				
				slide.newmGhead();
				slide.setNewSlide(true);
				// Copies the size of slide 1 so the new slide matches the existing ones; with no
				// slides the PPTSlide keeps its own default size.
				if(document.getAllSlide() != null && document.getAllSlide().size() > 0)
				{
					PPTSlide tmp = document.getSlide(1);
					slide.setSlideWithHigh(tmp.mSlideWidth, tmp.mSlideHigh);
				}
				// This one Line instance is added to every text box built below, so they all refer
				// to the same object.
				Line line =new Line(true); 
				line.addBlock(new TextBlock(200,200));
				// Box positions are derived from these two values; with width 960 and high 720,
				// layout 01 passes 50, 50, 910, 240 for its first box and 100, 340, 860, 540 for
				// its second.
				int width=slide.getmSlideWidth();
				int high=slide.getmSlideHigh();
				switch (v.getId()) {
				case R.id.slidelayout_01:
					TextBox textbox1 = new TextBox(new char[] {' '} ,0, 50, 50, width - 50, high / 3,0, 0, 1,0);
					textbox1.addCharaterInfo( 1, 1, 0xff000000, 30, 1);
					textbox1.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
					textbox1.addmLines(line);
					// Gets the same right value as the constructor and the bottom value minus 10
					// (230 in the example above).
					textbox1.checkSelected(width - 50, high / 3 - 10);
					slide.addObject(textbox1);
					
					TextBox textbox2 = new TextBox(new char[] {' '} ,0, 100, high / 3 + 100, width - 100, high - high / 4,0, 0, 2,0);
					textbox2.addCharaterInfo( 1, 1, 0xff000000, 30, 1);
					textbox2.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
					textbox2.addmLines(line);
					textbox2.checkSelected(width - 100, (int)(high - high / 4 - 10));
					slide.addObject(textbox2);
					
					break;
				case R.id.slidelayout_02:
					TextBox textbox3 = new TextBox(new char[] {' '} ,0, 50, 50, width - 50, high / 3,0, 0, 0, 0);
					textbox3.addCharaterInfo( 1, 1, 0xff000000, 30, 1);
					textbox3.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
					textbox3.addmLines(line);
					textbox3.checkSelected(width - 50, high / 3 - 10);
					slide.addObject(textbox3);
					break;
				case R.id.slidelayout_03:
					TextBox textbox4 = new TextBox(new char[] {' '} ,0, 50, 50, width - 50, high / 3,0, 0, 0, 0);
					textbox4.addCharaterInfo( 1, 1, 0xff000000, 30, 1);
					textbox4.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
					textbox4.addmLines(line);
					textbox4.checkSelected(width - 50, high / 3 - 10);
					slide.addObject(textbox4);
					
					TextBox textbox5 = new TextBox(new char[] {' '} ,0, 50, high / 3 + 50, width - 50, high - 50,0, 0, 0, 0);
					textbox5.addCharaterInfo( 1, 1, 0xff000000, 30, 1);
					textbox5.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
					textbox5.addmLines(line);
					textbox5.checkSelected(width - 50, high - 60);
					slide.addObject(textbox5);
					break;
					
				case R.id.slidelayout_04:
					TextBox tile01 = new TextBox(new char[] {' '} ,0, 50, 50, width - 50, high / 3,0, 0, 1, 0);
					tile01.addCharaterInfo( 1, 1, 0xff000000, 30, 1);
					tile01.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
					tile01.addmLines(line);
					tile01.checkSelected(width - 50, high / 3 - 10);
					slide.addObject(tile01);
					
					// Layout 04 splits the lower area at width / 2 with 25 on each side; at width
					// 960 the left box ends at 455 and the right one begins at 505.
					TextBox left1 = new TextBox(new char[] {' '} ,0, 50, high / 3 + 50, width / 2 - 25, high - 50,0, 0, 0, 0);
					left1.addCharaterInfo( 1, 1, 0xff000000, 30, 1);
					left1.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
					left1.addmLines(line);
					left1.checkSelected(width / 2 - 25, high - 60);
					slide.addObject(left1);
					
					TextBox right1 = new TextBox(new char[] {' '} ,0, width / 2 + 25, high / 3 + 50, width - 50, high - 50,0, 0, 0, 0);
					right1.addCharaterInfo( 1, 1, 0xff000000, 30, 1);
					right1.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
					right1.addmLines(line);
					right1.checkSelected(width - 50, high - 60);
					slide.addObject(right1);
					break;
				
				// Adds no text boxes, so the slide gets only its size, head and master ID.
				case R.id.slidelayout_05:
					break;
					
				case R.id.slidelayout_06:
					TextBox textbox6 = new TextBox(new char[] {' '} ,0, 50, 50, width - 50, high - 50,0, 0, 0, 0);
					textbox6.addCharaterInfo( 1, 1, 0xff000000, 30, 1);
					textbox6.addParaGraph(1, 0, 0, 30, 40, 10, 24, 3, 40, 0);
					textbox6.addmLines(line);
					textbox6.checkSelected(width - 50, high - 60);
					slide.addObject(textbox6);
					break;
				}
				
				// 取第一个有效的母版ID，没有母版时从已有幻灯片中取
				int numb=document.getMasterNumber();
				// Both searches stop as soon as a nonzero ID is found, and a nonzero value already
				// in AppConfig.masterId skips them entirely; the slide search runs from the last
				// slide back to slide 1.
				for (int i = 0 ; i < numb && AppConfig.masterId == 0; i++) {
					if(document.getMasterSlide(i + 1) != null)
					AppConfig.masterId = document.getMasterSlide(i + 1).getMasterID();
				}
				if(AppConfig.masterId == 0)
				for(int i = document.getSlideNumber(); i > 0 && AppConfig.masterId == 0; i--) {
					if(document.getSlide(i)!= null)
					AppConfig.masterId = document.getSlide(i).getMasterID(); 
				}
				slide.setMasterID(AppConfig.masterId);
				// Inserted at curSlidenum + 1 in both the slide list and the master list, so a
				// current slide of 3 puts the new slide at position 4.
				document.addSlide(slide,curSlidenum + 1);
				document.addMasterSlide(slide, curSlidenum + 1);
				// Cleared so the next insertion searches for a master ID again rather than reusing
				// this one.
				AppConfig.masterId = 0;
				// Reports RESULT_OK to the caller before this activity closes.
				setResult(Activity.RESULT_OK);
				finish(); 
			}
			else
			{
				// Set as a static flag before PPTActivity is started, so that activity can see it
				// when it runs.
				AppConfig.isNewPresentation = true;
		        String newFDocument = AppConfig.getStorageRoot() + "/.ppteditor/";
		        Intent it = new Intent(NewSlide.this, PPTActivity.class);
		        // Creates the template directory when it is missing, before any file is copied
		        // into it.
		        if(!(new File(newFDocument)).exists())
		        	AppConfig.createPptDir();
		        File file = null;
				// Each case appends a fixed file name, puts the path in the "filename" extra and
				// copies a raw resource only when the file is absent, so an existing file is
				// reused as it is; a failed copy is only printed and PPTActivity still starts with
				// that path.
				switch (v.getId()) {// Select different layout files based on different options 
				case R.id.slidelayout_01:
					newFDocument = newFDocument + "two_title.ppt";
					file = new File(newFDocument);
					it.putExtra("filename", newFDocument);
					if(!file.exists())
					{
				        try {
							AppConfig.copyRawResource(NewSlide.this ,R.raw.two_title, newFDocument);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case R.id.slidelayout_02:
					newFDocument = newFDocument + "one_title.ppt";
					file = new File(newFDocument);
					it.putExtra("filename", newFDocument);
					if(!file.exists())
			        {
						try {
							AppConfig.copyRawResource(NewSlide.this ,R.raw.one_one, newFDocument);
						} catch (Exception e) {
							e.printStackTrace();
						}
			        }
					break;
				case R.id.slidelayout_03:
					newFDocument = newFDocument + "one_one.ppt";
					file = new File(newFDocument);
					it.putExtra("filename", newFDocument);
					if(!file.exists())
			        {
						try {
							AppConfig.copyRawResource(NewSlide.this ,R.raw.one_one, newFDocument);
						} catch (Exception e) {
							e.printStackTrace();
						}
			        }
					break;
				case R.id.slidelayout_04:
					newFDocument = newFDocument + "one_two.ppt";
					file = new File(newFDocument);
					it.putExtra("filename", newFDocument);
					if(!file.exists())
			        {
						try {
							AppConfig.copyRawResource(NewSlide.this ,R.raw.one_two, newFDocument);
						} catch (Exception e) {
							e.printStackTrace();
						}
			        }
					break;
				case R.id.slidelayout_05:
					newFDocument = newFDocument + "blank_ppt.ppt";
					file = new File(newFDocument);
					it.putExtra("filename", newFDocument);
					if(!file.exists())
			        {
						try {
							AppConfig.copyRawResource(NewSlide.this ,R.raw.blank_ppt, newFDocument);
						} catch (Exception e) {
							e.printStackTrace();
						}
			        }
					break;
				case R.id.slidelayout_06:
					newFDocument = newFDocument + "big_textbox.ppt";
					file = new File(newFDocument);
					it.putExtra("filename", newFDocument);
					if(!file.exists())
			        {
						try {
							AppConfig.copyRawResource(NewSlide.this ,R.raw.big_textbox, newFDocument);
						} catch (Exception e) {
							e.printStackTrace();
						}
			        }
					break;
				}
				// Opens the chosen file in a fresh PPTActivity, then finishes so going back does
				// not return to the layout picker.
				startActivity(it);
				finish();
			}
		}  
	};
}
