/*
 * Shows a dialog with the alignment and indents of a paragraph, read from the MEParaFormat it is
 * given. On OK it writes the user's choices back into that same object and passes it to
 * WordEditorView.setParagraphProperty. Alignment uses radio buttons, whose ids are the alignment
 * value plus one. Each indent is a signed decimal field, and text that cannot be parsed keeps the
 * old value. Cancel leaves the format as it was.
 */
package com.belralin.word;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

// Paragraph dialog of the Word editor: alignment and first line / left / right indents of the current paragraph.
public class SetParagraphProperty
{
	/**
	 * The array index is the alignment value: 0 left, 1 centre, 2 right, 3 justify.
	 */
	private static final int[] ALIGN_NAMES = { R.string.excel_format_left, R.string.excel_format_center,
		R.string.excel_format_right, R.string.wordeditor_paragraph_justify };
	private Context mContext;
	private WordEditorView mview;

	public SetParagraphProperty(Context context, WordEditorView view)
	{
		mContext = context;
		mview = view;
	}

	private EditText addIndent(LinearLayout layout, int label, float value)
	{
		TextView text = new TextView(mContext);
		text.setText(label);
		layout.addView(text);
		EditText edit = new EditText(mContext);
		edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
		edit.setText(String.valueOf(value));
		layout.addView(edit);
		return edit;
	}

	/**
	 * Empty or non-numeric text makes parseFloat throw, so "abc" or "" keeps the old indent.
	 */
	private static float parse(EditText edit, float old)
	{
		try {
			return Float.parseFloat(edit.getText().toString().trim());
		} catch (NumberFormatException e) {
			return old;
		}
	}

	public void showParaProDlg(final MEParaFormat pf)
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView alignText = new TextView(mContext);
		alignText.setText(R.string.wordeditor_paragraph_align);
		layout.addView(alignText);
		final RadioGroup align = new RadioGroup(mContext);
		for (int i = 0; i < ALIGN_NAMES.length; i++) {
			RadioButton button = new RadioButton(mContext);
			// Ids start at 1 because the group reports -1 when nothing is checked; for example,
			// align 2 checks id 3, and OK maps id 3 back to 2.
			button.setId(i + 1);
			button.setText(ALIGN_NAMES[i]);
			align.addView(button);
		}
		// An alignment outside 0 to 3 leaves no button checked, and OK then keeps the old value.
		if (pf.align >= 0 && pf.align < ALIGN_NAMES.length)
			align.check(pf.align + 1);
		layout.addView(align);
		final EditText fi = addIndent(layout, R.string.wordeditor_paragraph_first_indent, pf.fi);
		final EditText li = addIndent(layout, R.string.wordeditor_paragraph_left_indent, pf.li);
		final EditText ri = addIndent(layout, R.string.wordeditor_paragraph_right_indent, pf.ri);

		new AlertDialog.Builder(mContext)
			.setTitle(R.string.wordeditor_paragraph_title)
			.setView(layout)
			.setPositiveButton(R.string.wordeditor_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					// With nothing checked, the id is -1 and pf.align is not changed.
					if (align.getCheckedRadioButtonId() > 0)
						pf.align = align.getCheckedRadioButtonId() - 1;
					pf.fi = parse(fi, pf.fi);
					pf.li = parse(li, pf.li);
					pf.ri = parse(ri, pf.ri);
					// pf is changed in place, so the caller's object also holds the new values.
					mview.setParagraphProperty(pf);
				}
			})
			.setNegativeButton(R.string.wordeditor_alert_dialog_cancel, null)
			.show();
	}
}
