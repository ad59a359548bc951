/*
 * Runs a table-size picker screen: a grid of twenty image buttons in four groups of five, plus a
 * row-count field and a column-count field, that are kept in step with each other. Tapping a cell
 * or typing counts sends a view id to highlightSelectedCell, which clears the grid with
 * resetButtons and lights the cells of the chosen block using the chained highlight helpers. Typed
 * counts go through updateSelectionFromInput, which turns the two strings into a cell id and
 * passes it on with mode set to modeIdle so the fields are left as typed. The shared click
 * listener sends the OK and Cancel ids through the same switch, and OK broadcasts the counts and
 * closes the screen.
 */
package com.belralin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;
import com.belralin.powerpoint.PPTActivity;

public class InsertTable extends Activity{

	/**
	 * Cell id last worked out by updateSelectionFromInput; highlightSelectedCell takes its own
	 * parameter of the same name and does not read this field.
	 */
	int selectedId;
	/**
	 * Starts at 0, equal to modeIdle; highlightSelectedCell writes the counts back into the fields
	 * only while this equals modeApply, and updateSelectionFromInput resets it to modeIdle before
	 * it highlights.
	 */
	int mode;
	
	private int modeIdle = 0;
	int modeApply = 1;
	
	/**
	 * Buttons 01 to 05 form the first group, 06 to 10 the second, and so on; the group is the
	 * column count and the position inside the group is the row count, so gridButton08 is row 3,
	 * column 2.
	 */
	private ImageButton gridButton01 = null;
	private ImageButton gridButton02 = null;
	private ImageButton gridButton03 = null;
	private ImageButton gridButton04 = null;
	private ImageButton gridButton05 = null;
	private ImageButton gridButton06 = null;
	private ImageButton gridButton07 = null;
	private ImageButton gridButton08 = null;
	private ImageButton gridButton09 = null;
	private ImageButton gridButton10 = null;
	private ImageButton gridButton11 = null;
	private ImageButton gridButton12 = null;
	private ImageButton gridButton13 = null;
	private ImageButton gridButton14 = null;
	private ImageButton gridButton15 = null;
	private ImageButton gridButton16 = null;
	private ImageButton gridButton17 = null;
	private ImageButton gridButton18 = null;
	private ImageButton gridButton19 = null;
	private ImageButton gridButton20 = null;
	
	/**
	 * The two fields hold the counts as text; both are read back with textOf and compared as
	 * strings, not numbers.
	 */
	EditText rowInput = null;
	EditText columnInput = null;
	
	private Button okButton = null;
	private Button cancelButton = null;
	
	
	/**
	 * Used both to match typed text exactly and to write counts into the fields, so a cell is
	 * selected by "3" but not by "03" or " 3".
	 */
	private String oneText = "1";
	private String twoText = "2";
	private String threeText = "3";
	private String fourText = "4";
	private String fiveText = "5";
	
	/**
	 * Size of the grid, four columns of five rows; any larger typed count is drawn as the last
	 * cell in that direction.
	 */
	private int maxColumns = 4;
	private int maxRows = 5;
	
	int defaultRowCount = 20;
	int defaultColumnCount = 30;
	
	String defaultRowText = "20";
	String defaultColumnText = "30";
	
	/**
	 * Converts the field's current Editable content into a String so it can be compared with
	 * equals or parsed.
	 */
	public static String textOf(EditText field)
	{
		return field.getText().toString();
	}

	/**
	 * Sets both fields in one step, row first; setText notifies any TextWatcher attached to the
	 * field.
	 */
	private void showValues(String rowText, String columnText)
	{
		rowInput.setText(rowText);
		columnInput.setText(columnText);
	}

	/**
	 * Puts every cell back to the normal drawable; each cell case in highlightSelectedCell calls
	 * this first so the previous block does not stay lit.
	 */
	private void resetButtons()
	{
		gridButton01.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton02.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton03.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton04.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton05.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton06.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton07.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton08.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton09.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton10.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton11.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton12.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton13.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton14.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton15.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton16.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton17.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton18.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton19.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
		gridButton20.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_normal));
	}

	/**
	 * Lights the first cell of groups one and two, which is the one-row, two-column block; the
	 * three- and four-column single-row cases add cells 11 and 16 on top of it.
	 */
	private void highlightLeadCell()
	{
		gridButton01.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed)); 
		gridButton06.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	/**
	 * The Top, Second, Third and Fourth helpers each light one group, and each longer variant
	 * calls the shorter one first, so highlightTopQuad lights 01, 02, 03 and 04.
	 */
	private void highlightTopPair() 
	{
		gridButton01.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
		gridButton02.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightTopTriple()
	{
		highlightTopPair();
		gridButton03.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightTopQuad()
	{
		highlightTopTriple();
		gridButton04.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightTopFive()
	{
		highlightTopQuad();
		gridButton05.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	/**
	 * Same chain as the top group, shifted to cells 06 to 10.
	 */
	private void highlightSecondPair()
	{
		gridButton06.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
		gridButton07.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightSecondTriple()
	{
		highlightSecondPair();
		gridButton08.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightSecondQuad()
	{
		highlightSecondTriple();
		gridButton09.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightSecondFive()
	{
		highlightSecondQuad();
		gridButton10.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightThirdPair()
	{
		gridButton11.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
		gridButton12.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightThirdTriple()
	{
		highlightThirdPair();
		gridButton13.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightThirdQuad()
	{
		highlightThirdTriple();
		gridButton14.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightThirdFive()
	{
		highlightThirdQuad();
		gridButton15.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightFourthPair()
	{
		gridButton16.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
		gridButton17.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	private void highlightFourthTriple()
	{
		highlightFourthPair();
		gridButton18.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	/**
	 * The fourth group stops at four cells here; the five-row, four-column case lights cell 20 on
	 * its own after calling this.
	 */
	private void highlightFourthQuad()
	{

		highlightFourthTriple();
		gridButton19.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
	}

	/**
	 * Maps the typed counts to one grid cell and highlights that block, clamping counts beyond the
	 * grid to its last row or column.
	 */
	public final void updateSelectionFromInput()
	{
		// If either field is empty, the grid is cleared and selectedId and mode are left as they
		// were.
		if(TextUtils.isEmpty(columnInput.getText())||TextUtils.isEmpty(rowInput.getText()))
		{
			resetButtons();
		}
		else
		{
			// Idle mode keeps highlightSelectedCell from rewriting the fields, so clamped input
			// such as 9 stays in the field while only the grid shows the limit.
			this.mode = modeIdle;
			// Exact pairs come first: row text picks the position in the group and column text
			// picks the group, so row "4" and column "3" gives cell 14.
			if (textOf(rowInput).equals(oneText) && textOf(columnInput).equals(oneText))
			{
				this.selectedId = R.id.inserttable_normal01;
			}
			else if (textOf(rowInput).equals(twoText) && textOf(columnInput).equals(oneText))
			{
				this.selectedId = R.id.inserttable_normal02;
			}
			else if (textOf(rowInput).equals(threeText) && textOf(columnInput).equals(oneText))
			{
				this.selectedId = R.id.inserttable_normal03;
			}
			else if (textOf(rowInput).equals(fourText) && textOf(columnInput).equals(oneText))
			{
				this.selectedId = R.id.inserttable_normal04;
			}
			else if (textOf(rowInput).equals(fiveText) && textOf(columnInput).equals(oneText))
			{
				this.selectedId = R.id.inserttable_normal05;
			}
			else if (textOf(rowInput).equals(oneText) && textOf(columnInput).equals(twoText))
			{
				this.selectedId = R.id.inserttable_normal06;
			}
			else if (textOf(rowInput).equals(twoText) && textOf(columnInput).equals(twoText))
			{
				this.selectedId = R.id.inserttable_normal07;
			}
			else if (textOf(rowInput).equals(threeText) && textOf(columnInput).equals(twoText))
			{
				this.selectedId = R.id.inserttable_normal08;
			}
			else if (textOf(rowInput).equals(fourText) && textOf(columnInput).equals(twoText))
			{
				this.selectedId = R.id.inserttable_normal09;
			}
			else if (textOf(rowInput).equals(fiveText) && textOf(columnInput).equals(twoText))
			{
				this.selectedId = R.id.inserttable_normal10;
			}
			else if (textOf(rowInput).equals(oneText) && textOf(columnInput).equals(threeText))
			{
				this.selectedId = R.id.inserttable_normal11;
			}
			else if (textOf(rowInput).equals(twoText) && textOf(columnInput).equals(threeText))
			{
				this.selectedId = R.id.inserttable_normal12;
			}
			else if (textOf(rowInput).equals(threeText) && textOf(columnInput).equals(threeText))
			{
				this.selectedId = R.id.inserttable_normal13;
			}
			else if (textOf(rowInput).equals(fourText) && textOf(columnInput).equals(threeText))
			{
				this.selectedId = R.id.inserttable_normal14;
			}
			else if (textOf(rowInput).equals(fiveText) && textOf(columnInput).equals(threeText))
			{
				this.selectedId = R.id.inserttable_normal15;
			}
			else if (textOf(rowInput).equals(oneText) && textOf(columnInput).equals(fourText))
			{
				this.selectedId = R.id.inserttable_normal16;
			}
			else if (textOf(rowInput).equals(twoText) && textOf(columnInput).equals(fourText))
			{
				this.selectedId = R.id.inserttable_normal17;
			}
			else if (textOf(rowInput).equals(threeText) && textOf(columnInput).equals(fourText))
			{
				this.selectedId = R.id.inserttable_normal18;
			}
			else if (textOf(rowInput).equals(fourText) && textOf(columnInput).equals(fourText))
			{
				this.selectedId = R.id.inserttable_normal19;
			}
			else if (textOf(rowInput).equals(fiveText) && textOf(columnInput).equals(fourText))
			{
				this.selectedId = R.id.inserttable_normal20;
			}
			else
			{
				// Reached only when the pair is not both within 1..5 rows and 1..4 columns; a
				// column of 1 to 4 with too many rows clamps to the last cell of that group, so
				// row "7", column "2" gives cell 10.
				if (textOf(columnInput).equals(oneText) && (Integer.parseInt(textOf(rowInput)) > maxRows))
				{
					this.selectedId = R.id.inserttable_normal05;
				}
				else if (textOf(columnInput).equals(twoText) && (Integer.parseInt(textOf(rowInput)) > maxRows))
				{
					this.selectedId = R.id.inserttable_normal10;
				}
				else if (textOf(columnInput).equals(threeText) && (Integer.parseInt(textOf(rowInput)) > maxRows))
				{
					this.selectedId = R.id.inserttable_normal15;
				}
				else if (textOf(columnInput).equals(fourText) && (Integer.parseInt(textOf(rowInput)) > maxRows))
				{
					this.selectedId = R.id.inserttable_normal20;
				}
				else if (textOf(rowInput).equals(oneText) && (Integer.parseInt(textOf(columnInput)) > maxColumns))
				{
					this.selectedId = R.id.inserttable_normal16;
				}
				else if (textOf(rowInput).equals(twoText) && (Integer.parseInt(textOf(columnInput)) > maxColumns))
				{
					this.selectedId = R.id.inserttable_normal17;
				}
				else if (textOf(rowInput).equals(threeText) && (Integer.parseInt(textOf(columnInput)) > maxColumns))
				{
					this.selectedId = R.id.inserttable_normal18;
				}
				else if (textOf(rowInput).equals(fourText) && (Integer.parseInt(textOf(columnInput)) > maxColumns))
				{
					this.selectedId = R.id.inserttable_normal19;
				}
				else if (textOf(rowInput).equals(fiveText) && (Integer.parseInt(textOf(columnInput)) > maxColumns))
				{
					this.selectedId = R.id.inserttable_normal20;
				}
				else
				{
					// Every other pair, for example row "8", column "9", or a count of 0 in either
					// field, falls back to the full grid at cell 20.
					this.selectedId = R.id.inserttable_normal20;
				}
			}
			int mCurrentSelectedId = this.selectedId;
			int mCurrentMode = this.mode;
			// The mode set above travels with this call, so the grid is redrawn but the fields are
			// not touched.
			highlightSelectedCell(mCurrentSelectedId);
		}
	}

	/**
	 * Handles both cell ids and the OK and Cancel button ids; for a cell it redraws the block and,
	 * in apply mode, also writes that block's row and column counts into the fields.
	 */
	public final void highlightSelectedCell(int selectedId)
	{
		switch (selectedId)
		{
			// One row by one column lights only the first cell.
			case R.id.inserttable_normal01:
				resetButtons();
				gridButton01.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
				if (mode == modeApply)
				{
					showValues(oneText, oneText);
				}
				break;
			case R.id.inserttable_normal02:
				resetButtons();
				highlightTopPair();
				if (mode == modeApply)
				{
					showValues(twoText, oneText);
				}
				break;
			case R.id.inserttable_normal03:
				resetButtons();
				highlightTopTriple();
				if (mode == modeApply)
				{
					showValues(threeText, oneText);
				}
				break;
			case R.id.inserttable_normal04:
				resetButtons();
				highlightTopQuad();
				if (mode == modeApply)
				{
					showValues(fourText, oneText);
				}
				break;
			case R.id.inserttable_normal05:
				resetButtons();
				highlightTopFive();
				if (mode == modeApply)
					showValues(fiveText, oneText);
				break;
			// One row by two columns: cells 01 and 06, the first cell of each of the first two
			// groups.
			case R.id.inserttable_normal06:
				resetButtons();
				highlightLeadCell();
				if (mode == modeApply)
				{
					showValues(oneText,twoText);
				}
				break;
			case R.id.inserttable_normal07:
				resetButtons();
				highlightTopPair();
				highlightSecondPair();
				if (mode == this.modeApply)
				{
					showValues(twoText, twoText);
					
				}
				break;
			case R.id.inserttable_normal08:
				resetButtons();
				highlightTopTriple();
				highlightSecondTriple();
				if (mode == modeApply)
				{
					showValues(threeText,twoText);
					
				}
				break;
			case R.id.inserttable_normal09:
				resetButtons();
				highlightTopQuad();
				highlightSecondQuad();
				if (mode == modeApply)
				{
					showValues(fourText,twoText);
				}
				break;
			case R.id.inserttable_normal10:
				resetButtons();
				highlightTopFive();
				highlightSecondFive();
				if (mode == modeApply)
				{
					showValues(fiveText, twoText);
				}
				break;
			// One row by three columns adds the first cell of the third group to the lead pair.
			case R.id.inserttable_normal11:
				resetButtons();
				highlightLeadCell();
				gridButton11.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
				if (mode == modeApply)
				{
					showValues(oneText,threeText);
				}
				break;
			case R.id.inserttable_normal12:
				resetButtons();
				highlightTopPair();
				highlightSecondPair();
				highlightThirdPair();
				if (mode == modeApply)
				{
					showValues(twoText, threeText);
					
				}
				break;
			case R.id.inserttable_normal13:
				resetButtons();
				highlightTopTriple();
				highlightSecondTriple();
				highlightThirdTriple();
				if (mode == modeApply)
				{
					showValues(threeText,threeText);
				}
				break;
			case R.id.inserttable_normal14:
				resetButtons();
				highlightTopQuad();
				highlightSecondQuad();
				highlightThirdQuad();
				if (mode == modeApply)
				{
					showValues(fourText,threeText);
				}
				break;
			case R.id.inserttable_normal15:
				resetButtons();
				highlightTopFive();
				highlightSecondFive();
				highlightThirdFive();
				if (mode == modeApply)
				{
					showValues(fiveText,threeText);
				}
				break;
			// One row by four columns lights the first cell of each of the four groups: 01, 06, 11
			// and 16.
			case R.id.inserttable_normal16:
				resetButtons();
				highlightLeadCell();
				gridButton11.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
				gridButton16.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
				if (mode == modeApply)
				{
					showValues(oneText,fourText);
				}
				break;
			case R.id.inserttable_normal17:
				resetButtons();
				highlightTopPair();
				highlightSecondPair();
				highlightThirdPair();
				highlightFourthPair();
				if (mode == modeApply)
				{
					showValues(twoText,fourText);
				}
				break;
			case R.id.inserttable_normal18:
				resetButtons();
				highlightTopTriple();
				highlightSecondTriple();
				highlightThirdTriple();
				highlightFourthTriple();
				if (mode == modeApply)
				{
					showValues(threeText,fourText);
				}
				break;
			case R.id.inserttable_normal19:
				resetButtons();
				highlightTopQuad();
				highlightSecondQuad();
				highlightThirdQuad();
				highlightFourthQuad();
				if (mode == modeApply)
				{
					showValues(fourText,fourText);
				}
				break;
			// The full block: three complete groups, then the fourth group's first four cells and
			// cell 20 by hand.
			case R.id.inserttable_normal20:
				resetButtons();
				highlightTopFive();
				highlightSecondFive();
				highlightThirdFive();
				highlightFourthQuad();
				gridButton20.setImageDrawable(getResources().getDrawable(R.drawable.inserttable_pressed));
				if (mode == modeApply)
				{
					showValues(fiveText,fourText);
				}
				break;
				
			// OK sends a result only when both fields have text; with either one empty the screen
			// still closes, without any setResult call.
			case R.id.ppt_ok:
				{
					if(!TextUtils.isEmpty(columnInput.getText())&&!TextUtils.isEmpty(rowInput.getText()))
					{
						String returnmEtext01 = textOf(rowInput);
						String returnmEtext02 = textOf(columnInput);
						Log.i("returnmEtext01", returnmEtext01);
						Log.i("returnmEtext02", returnmEtext02);
						
						Intent intent1 = new Intent();
						// Explicit intent naming PPTActivity, handed back as the activity result
						// rather than started.
						intent1.setClass(InsertTable.this, PPTActivity.class);

						// Notify the presentation editor through a broadcast
						Intent intent2 = new Intent("com.hyf.action.INSERT_TABLE");   
						// The broadcast carries both counts as strings under the same extra keys,
						// to any receiver registered for this action.
						intent2.putExtra("returnmEtext01", returnmEtext01);
						intent2.putExtra("returnmEtext02", returnmEtext02);
						
						sendBroadcast(intent2);

						// The result bundle carries only the row text; the column text is sent
						// only in the broadcast.
						Bundle bundle = new Bundle();
						bundle.putString("returnmEtext01", returnmEtext01);
						
						intent1.putExtras(bundle);
						setResult(RESULT_OK,intent1);
					}
					// Runs whether or not the fields were filled, so OK always closes the screen.
					InsertTable.this.finish();
					break;
				}
				
			// Cancel closes without setting a result and then falls through into default, which
			// only breaks.
			case R.id.ppt_Cancel:
							
				InsertTable.this.finish();
				
			default:	
				break;
		}
		return;
	}
	
	/**
	 * Created when the activity object is built, passing this activity in; the same instance is
	 * set on all twenty cells and on the OK and Cancel buttons.
	 */
	View.OnClickListener clickListener = new InsertTableClickListener(this);
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}
	
	/**
	 * Finds the views, attaches the listeners and shows the starting selection; the view lookups
	 * must follow setContentView or they return null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.inserttable);
		
		gridButton01 = (ImageButton)this.findViewById(R.id.inserttable_normal01);
		gridButton02 = (ImageButton)this.findViewById(R.id.inserttable_normal02);
		gridButton03 = (ImageButton)this.findViewById(R.id.inserttable_normal03);
		gridButton04 = (ImageButton)this.findViewById(R.id.inserttable_normal04);
		gridButton05 = (ImageButton)this.findViewById(R.id.inserttable_normal05);
		gridButton06 = (ImageButton)this.findViewById(R.id.inserttable_normal06);
		gridButton07 = (ImageButton)this.findViewById(R.id.inserttable_normal07);
		gridButton08 = (ImageButton)this.findViewById(R.id.inserttable_normal08);
		gridButton09 = (ImageButton)this.findViewById(R.id.inserttable_normal09);
		gridButton10 = (ImageButton)this.findViewById(R.id.inserttable_normal10);
		gridButton11 = (ImageButton)this.findViewById(R.id.inserttable_normal11);
		gridButton12 = (ImageButton)this.findViewById(R.id.inserttable_normal12);
		gridButton13 = (ImageButton)this.findViewById(R.id.inserttable_normal13);
		gridButton14 = (ImageButton)this.findViewById(R.id.inserttable_normal14);
		gridButton15 = (ImageButton)this.findViewById(R.id.inserttable_normal15);
		gridButton16 = (ImageButton)this.findViewById(R.id.inserttable_normal16);
		gridButton17 = (ImageButton)this.findViewById(R.id.inserttable_normal17);
		gridButton18 = (ImageButton)this.findViewById(R.id.inserttable_normal18);
		gridButton19 = (ImageButton)this.findViewById(R.id.inserttable_normal19);
		gridButton20 = (ImageButton)this.findViewById(R.id.inserttable_normal20); 
		
		// The first field holds the row count and the second the column count, matching the order
		// used by showValues and by the extras sent on OK.
		rowInput = (EditText)findViewById(R.id.EditTextfind01);
		columnInput = (EditText)findViewById(R.id.EditTextfind02);
		
		okButton = (Button)findViewById(R.id.ppt_ok);
		okButton.setOnClickListener(clickListener);
		cancelButton = (Button)findViewById(R.id.ppt_Cancel);
		cancelButton.setOnClickListener(clickListener);
		
		// Each field gets its own watcher instance built with this activity.
		rowInput.addTextChangedListener(new RowCountWatcher(this));
		columnInput.addTextChangedListener(new ColumnCountWatcher(this));
		
		gridButton01.setOnClickListener(clickListener);
		gridButton02.setOnClickListener(clickListener);
		gridButton03.setOnClickListener(clickListener);
		gridButton04.setOnClickListener(clickListener);
		gridButton05.setOnClickListener(clickListener);
		gridButton06.setOnClickListener(clickListener);
		gridButton07.setOnClickListener(clickListener);
		gridButton08.setOnClickListener(clickListener);
		gridButton09.setOnClickListener(clickListener);
		gridButton10.setOnClickListener(clickListener);
		gridButton11.setOnClickListener(clickListener);
		gridButton12.setOnClickListener(clickListener);
		gridButton13.setOnClickListener(clickListener);
		gridButton14.setOnClickListener(clickListener);
		gridButton15.setOnClickListener(clickListener);
		gridButton16.setOnClickListener(clickListener);
		gridButton17.setOnClickListener(clickListener);
		gridButton18.setOnClickListener(clickListener);
		gridButton19.setOnClickListener(clickListener);
		gridButton20.setOnClickListener(clickListener);
		
		setTitle(R.string.ppt_file_inserttable_activity_title);

		// Default selection on startup: two rows by two columns.
		highlightTopPair();
		highlightSecondPair();
		// Runs after the watchers are attached, so setting the starting text notifies them.
		showValues(twoText, twoText);
	}

}
