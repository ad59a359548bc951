/*
 * Shows a popup of operator buttons and inserts the chosen operator text into a formula edit box
 * at the cursor. The EditText comes from the constructor; Showdlg builds and shows the dialog,
 * keeps it in altdlg, and wires each of the sixteen buttons to insertOperatorIntoEditText. That
 * method splices the text in and then dismisses altdlg, so Showdlg must have run before any
 * insertion happens.
 */
package com.belralin.excel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

public class OPeratorDlg  {
	public OPeratorDlg (EditText editcell) {
		meditcell = editcell;
	}
	
	/**
	 * Splits the text at the selection start and puts str between the halves; the cursor then goes
	 * to the end of the whole text, so "A1B" with the cursor at 2 plus "+" gives "A1+B" with the
	 * cursor at 4.
	 */
	final void insertOperatorIntoEditText(String str) {
		String s = meditcell.getText().toString();
		int i = meditcell.getSelectionStart();
		String sbefore = s.substring(0, i);
		String safter = s.substring(i,s.length());
		sbefore += str;
		sbefore += safter;
		meditcell.setText(sbefore);
		meditcell.setSelection(sbefore.length());
		// Closing the popup after each insertion means only one operator is added each time it is
		// opened.
		altdlg.dismiss();
	}
	
	private	AlertDialog.Builder builder = null;
	private EditText meditcell;
	/**
	 * Set by Showdlg and needed by insertOperatorIntoEditText to close the popup.
	 */
	private AlertDialog altdlg = null;
	public void Showdlg(Context context,String str) {
		builder = new AlertDialog.Builder(context);
		View v = View.inflate(context, R.layout.excel_operator, null);
		builder.setView(v);
		// show() both creates and displays the dialog; the returned instance is kept so that a
		// button press can dismiss it.
		altdlg = builder.show();
		
		// Buttons are looked up in the inflated view, so the layout must define every one of these
		// ids, or findViewById returns null and setOnClickListener throws.
		Button ButtonPlus = (Button) v.findViewById(R.id.ButtonPlus);
		Button ButtonMinus = (Button) v.findViewById(R.id.ButtonMinus);
		Button ButtonMult = (Button) v.findViewById(R.id.ButtonMult);
		Button ButtonDivide = (Button) v.findViewById(R.id.ButtonDivide);
		
		Button ButtonEq = (Button) v.findViewById(R.id.ButtonEq);
		Button ButtonLt = (Button) v.findViewById(R.id.ButtonLt);
		Button ButtonBt = (Button) v.findViewById(R.id.ButtonBt);
		Button ButtonQMark = (Button) v.findViewById(R.id.ButtonQMark);
		
		Button ButtonBg = (Button) v.findViewById(R.id.ButtonBg);
		Button ButtonLq = (Button) v.findViewById(R.id.ButtonLq);
		Button ButtonBq = (Button) v.findViewById(R.id.ButtonBq);
		Button ButtonBl = (Button) v.findViewById(R.id.ButtonBl);
		
		Button ButtonAnd = (Button) v.findViewById(R.id.ButtonAnd);
		Button ButtonPer = (Button) v.findViewById(R.id.ButtonPer);
		Button ButtonMi = (Button) v.findViewById(R.id.ButtonMi);
		Button ButtonNo = (Button) v.findViewById(R.id.ButtonNo);
		ButtonPlus.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText("+");
			}

		});
		ButtonMinus.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText("-");
			}

		});
		ButtonMult.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				insertOperatorIntoEditText("*");
			}

		});
		ButtonDivide.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText("/");
			}

		});
		ButtonEq.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText("=");
			}

		});
		ButtonLt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText("<");
			}

		});
		ButtonBt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText(">");
			}

		});
		ButtonQMark.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Inserts one double-quote character, which is escaped in the Java source.
				insertOperatorIntoEditText("\"");
			}

		});
		ButtonBg.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Both parentheses go in at once, and the cursor lands at the end of the text, not
				// between them.
				insertOperatorIntoEditText("()");
			}

		});
		ButtonLq.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Two-character operators such as "<=", ">=" and "<>" are inserted as one unit.
				insertOperatorIntoEditText("<=");
			}

		});
		ButtonBq.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText(">=");
			}

		});

		ButtonBl.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText("<>");
			}

		});
		ButtonAnd.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText("&");
			}

		});
		
		
		ButtonPer.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText("%");
			}

		});

		ButtonMi.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText("^");
			}

		});

		ButtonNo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				insertOperatorIntoEditText(":");
			}
		});
	}
	

}
