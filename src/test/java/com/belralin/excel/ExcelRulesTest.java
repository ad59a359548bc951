/*
 * Robolectric tests of the spreadsheet editor. Some call the cell-name and formula classes
 * directly. Others drive a fresh workbook through helpers imported from ExcelEditorTest, which
 * open menus and dialogs, enter cells and select ranges. The pure checks cover conversion between
 * cell names and zero-based indexes, and how references inside formula text move when rows,
 * columns or cells are inserted or deleted. The UI checks read cell text, the latest toast or
 * dialog, and view state after find and replace, sheet rename and delete, out-of-range dialog
 * input and the zoom buttons.
 */
package com.belralin.excel;

import static com.belralin.excel.ExcelEditorTest.cell;
import static com.belralin.excel.ExcelEditorTest.clickItem;
import static com.belralin.excel.ExcelEditorTest.clickOk;
import static com.belralin.excel.ExcelEditorTest.latestDialog;
import static com.belralin.excel.ExcelEditorTest.menu;
import static com.belralin.excel.ExcelEditorTest.newWorkbook;
import static com.belralin.excel.ExcelEditorTest.select;
import static com.belralin.excel.ExcelEditorTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.XOfficeRegMobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The rules the editor's jobs rest on: cell names, formula references, find/replace, sheets, zoom, input checks. */
@RunWith(RobolectricTestRunner.class)
public class ExcelRulesTest {
	@Before
	public void prepareDevice() throws Exception {
		// Reuses ExcelEditorTest's device preparation by calling it on a throwaway instance, so
		// both classes run against the same prepared environment. It has to run before any helper
		// opens a workbook.
		new ExcelEditorTest().prepareDevice();
	}

	@Test
	public void cellNamesConvertBothWays() {
		// Columns are zero-based: 0 is A and 25 is Z, then the names roll over to two letters, so
		// 26 is AA and 27 is AB.
		assertEquals("A", NumberToABC.No2Abc(0));
		assertEquals("Z", NumberToABC.No2Abc(25));
		assertEquals("AA", NumberToABC.No2Abc(26));
		assertEquals("AB", NumberToABC.No2Abc(27));
		// The Point holds the column in x and the row in y, both zero-based, so column 1 and row 2
		// give B3.
		assertEquals("B3", NumberToABC.IndexToExcelAbcString(new Point(1, 2)));
		// With negative arguments the converter writes the $-marked absolute form; here -2 and -5
		// give $C$5.
		assertEquals("$C$5", NumberToABC.IndexToExcelAbcString(-2, -5));
		Point p = new Point();
		// Parsing ignores letter case. On success it writes the zero-based column and row into the
		// Point it is given and returns true, so "b3" fills p with (1, 2).
		assertTrue(NumberToABC.ExcelAbcStringToIndex("b3", p));
		assertEquals(new Point(1, 2), p);
		assertTrue(NumberToABC.ExcelAbcStringToIndex("AB10", p));
		assertEquals(new Point(27, 9), p);
		assertTrue(NumberToABC.ExcelAbcStringToIndex("IW1", p));
		assertEquals(256, p.x);
		// Each string is refused for one of these reasons: a missing row, digits before the
		// letters, row zero, a column beyond IW, letters after the row, a row number past the
		// accepted range, or three column letters.
		for (String bad : new String[] { "A", "3B", "A0", "B", "IX1", "JA1", "A1B", "A70000", "ABC1" })
			assertFalse(bad, NumberToABC.ExcelAbcStringToIndex(bad, new Point()));
		// isDouble accepts a leading minus and a single decimal point. It refuses a second point,
		// a lone point and trailing letters.
		assertTrue(NumberToABC.isDouble("-1.5"));
		assertFalse(NumberToABC.isDouble("1.2.3"));
		assertFalse(NumberToABC.isDouble("."));
		assertFalse(NumberToABC.isDouble("12a"));
	}

	@Test
	public void formulaReferencesFollowInsertedAndDeletedCells() {
		// Each insertCell and DeleteCell call returns a modifyFomuls whose mFormuls holds the
		// rewritten formula. The Rect gives left, top, right and bottom as zero-based column and
		// row indexes, so (0, 1, 255, 1) is the whole of row 2.
		Formuls formuls = new Formuls(new RowDataVector(10));
		// a row inserted at row 2 (index 1) moves references from row 2 down
		assertEquals("=A1+B4", formuls.insertCell("=A1+B3", new Rect(0, 1, 255, 1), enDeleteInsertType.EN_ENTRIEROW).mFormuls);
		// a column inserted at B moves B and later columns right, two-letter columns too
		assertEquals("=A1+C3*AC2", formuls.insertCell("=A1+B3*AB2", new Rect(1, 0, 1, 65535), enDeleteInsertType.EN_ENTRIECOLUMN).mFormuls);
		// cells shifted down only within the inserted columns
		assertEquals("=SUM(A2:B2)", formuls.insertCell("=SUM(A1:B2)", new Rect(0, 0, 0, 0), enDeleteInsertType.EN_SHIFTCELLSUP).mFormuls);
		// deleting row 2 moves row 4 up; a reference to a deleted cell becomes #REF!
		assertEquals("=A1+B3", formuls.DeleteCell("=A1+B4", new Rect(0, 1, 255, 1), enDeleteInsertType.EN_ENTRIEROW).mFormuls);
		modifyFomuls gone = formuls.DeleteCell("=A1+B2", new Rect(0, 1, 255, 1), enDeleteInsertType.EN_ENTRIEROW);
		// A deleted reference is replaced inside the text, so the rest of the formula, A1, is kept
		// as written.
		assertEquals("=A1+#REF!", gone.mFormuls);
		// After B1 is deleted with the cells to its right shifted left, D1 moves one column back
		// and becomes C1.
		assertEquals("=C1", formuls.DeleteCell("=D1", new Rect(1, 0, 1, 0), enDeleteInsertType.EN_SHIFTCELLSLEFT).mFormuls);
		// A formula with no cell references gives null rather than an unchanged copy, so callers
		// must check for null before reading mFormuls.
		assertEquals(null, formuls.insertCell("=1+2", new Rect(0, 0, 0, 0), enDeleteInsertType.EN_ENTRIEROW));
	}

	@Test
	public void absoluteReferencesFollowRowsAndFormulasReferringOnEachOtherDoNotStopADelete() {
		Formuls formuls = new Formuls(new RowDataVector(10));
		Rect row2 = new Rect(0, 1, 255, 1);
		// The $ marks do not stop a shift: inserting row 2 still moves $B$3 down to $B$4.
		assertEquals("=$B$4", formuls.insertCell("=$B$3", row2, enDeleteInsertType.EN_ENTRIEROW).mFormuls);
		// Deleting row 2 turns the row-2 reference A$2 into #REF! and moves $B$3 up to $B$2 in the
		// same pass.
		assertEquals("=#REF!+$B$2", formuls.DeleteCell("=A$2+$B$3", row2, enDeleteInsertType.EN_ENTRIEROW).mFormuls);
		// When the only reference is deleted, mValue also holds #REF!, so the cell's displayed
		// value reflects the lost reference.
		assertEquals("#REF!", formuls.DeleteCell("=$B$2", row2, enDeleteInsertType.EN_ENTRIEROW).mValue);
		// The editor half of the test: formulas in three cells refer to other cells, and deleting
		// a row they do not use must finish and leave the third formula as it was.
		ExcelEditActivity editor = newWorkbook();
		cell(editor, 0, 1, "=B1");
		cell(editor, 1, 1, "=A1");
		cell(editor, 2, 0, "=A2");
		select(editor, 0, 4, 0, 4);
		// The result is read back from the sheet view's cell data; the formula text must still be
		// =A2, because the deleted row lies below every reference.
		ExcelEditorTest.insertOrDelete(editor, false, 2);	// delete row 5
		assertEquals("=A2", editor.mworksheets.getsheetview().getcellData(2, 0).mFormulaString);
	}

	/**
	 * Opens the find dialog from the menu, fills in the find and replace fields, and confirms.
	 * Tests then press Next, Replace or Replace All on the find/replace bar that results.
	 */
	static void openFind(ExcelEditActivity editor, String find, String replace) {
		menu(editor, R.id.findchar);
		AlertDialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.EditTextfind)).setText(find);
		((EditText) dialog.findViewById(R.id.EditTextreplace)).setText(replace);
		clickOk(dialog);
	}

	@Test
	public void findReportsNoMatchAndAnEmptyFindIsRefused() {
		ExcelEditActivity editor = newWorkbook();
		cell(editor, 0, 0, "apple");
		menu(editor, R.id.findchar);
		AlertDialog dialog = latestDialog();
		// Clearing the toasts first means the toast read next can only come from this
		// confirmation.
		ShadowToast.reset();
		// Confirming with an empty find field is refused with a warning toast.
		clickOk(dialog);
		assertEquals(editor.getString(R.string.viewer_warn_input_find_string), ShadowToast.getTextOfLatestToast());
		openFind(editor, "kiwi", "");
		// Next finds no cell containing kiwi, so the not-found toast appears.
		editor.findViewById(R.id.ButtonNext).performClick();
		assertEquals(editor.getString(R.string.excel_dont_find_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void replaceAllEndsWhenTheReplacementHoldsTheFindText() {
		ExcelEditActivity editor = newWorkbook();
		cell(editor, 0, 0, "ab");
		cell(editor, 1, 2, "xab");
		cell(editor, 2, 3, "Ab");
		select(editor, 0, 0, 0, 0);
		// The replacement contains the find text. Replace All must not keep matching its own
		// output: each cell is rewritten once and the loop ends.
		openFind(editor, "ab", "abab");
		View replaceAll = editor.findViewById(R.id.ButtonAllReplace);
		assertEquals(View.INVISIBLE, replaceAll.getVisibility());	// not offered while editing is behind the licence
		replaceAll.performClick();
		assertEquals("abab", text(editor, 0, 0));
		assertEquals("xabab", text(editor, 1, 2));
		// Ab also becomes abab, so the search for ab ignores letter case.
		assertEquals("abab", text(editor, 2, 3));
		// Replace All hides the find/replace bar when it finishes.
		assertEquals(View.GONE, editor.findViewById(R.id.RelativeLayoutfindreplace).getVisibility());
		// A second pass replaces every b inside a cell, so abab becomes acac.
		openFind(editor, "b", "c");
		editor.findViewById(R.id.ButtonAllReplace).performClick();
		assertEquals("acac", text(editor, 0, 0));
		assertEquals("xacac", text(editor, 1, 2));
	}

	@Test
	public void replaceChangesEachMatchOnceAndTakesTheFindTextAsItIs() {
		ExcelEditActivity editor = newWorkbook();
		cell(editor, 0, 0, "a-a");
		cell(editor, 0, 1, "f(x)");
		select(editor, 0, 0, 0, 0);
		// In a-a both a's become aa, giving aa-aa. The inserted a's are not matched again.
		openFind(editor, "a", "aa");
		editor.findViewById(R.id.ButtonReplace).performClick();
		assertEquals("aa-aa", text(editor, 0, 0));
		// Parentheses in the find text and a $ in the replacement are taken literally. As a
		// regular expression the parentheses would form a group, and in a replacement string $
		// would refer to one.
		openFind(editor, "(x)", "$y");
		editor.findViewById(R.id.ButtonReplace).performClick();
		assertEquals("f$y", text(editor, 0, 1));
	}

	@Test
	public void sheetsAreRenamedUnderUniqueNamesAndTheLastOneStays() {
		ExcelEditActivity editor = newWorkbook();
		menu(editor, R.id.renamesheet);
		AlertDialog rename = latestDialog();
		((EditText) rename.findViewById(R.id.rename_content)).setText("  ");
		ShadowToast.reset();
		rename.findViewById(R.id.rename_bok).performClick();
		assertEquals(editor.getString(R.string.excel_sheetname_error), ShadowToast.getTextOfLatestToast());
		((EditText) rename.findViewById(R.id.rename_content)).setText("Costs");
		// A valid name is applied to the current sheet and closes the dialog.
		rename.findViewById(R.id.rename_bok).performClick();
		assertEquals("Costs", editor.mworksheets.getsheetview().getSheetName());
		assertFalse(rename.isShowing());
		menu(editor, R.id.deletesheet);
		// Confirming the delete of the only sheet is refused with a toast, and the sheet count
		// stays at one.
		clickOk(latestDialog());
		assertEquals(editor.getString(R.string.excel_cannt_delete_last_sheet), ShadowToast.getTextOfLatestToast());
		assertEquals(1, editor.mworksheets.getWorkSheetsNum());
	}

	@Test
	public void dialogInputOutOfRangeIsAskedAgain() {
		ExcelEditActivity editor = newWorkbook();
		menu(editor, R.id.jumpcell);
		// Picks the first entry of the jump menu, which opens the position dialog.
		clickItem(0);
		AlertDialog go = latestDialog();
		((EditText) go.findViewById(R.id.EditTextPos)).setText("4D");
		clickOk(go);
		// The bad input closes the dialog and opens a new one that shows the InputError message
		// and still holds the typed text, while the active cell stays at (0, 0).
		AlertDialog again = latestDialog();
		assertNotSame(go, again);
		assertEquals(editor.getString(R.string.InputError), shadowOf(again).getMessage().toString());
		assertEquals("4D", ((EditText) again.findViewById(R.id.EditTextPos)).getText().toString());
		assertEquals(new Point(0, 0), editor.mworksheets.getsheetview().getActivityCellPos());
		// Row 0's height is recorded so the test can show that the refused value 250 leaves it
		// unchanged.
		int height = editor.mworksheets.getsheetview().getSheetViewRVector().findValue(0);
		menu(editor, R.id.rowheight);
		AlertDialog row = latestDialog();
		((EditText) row.findViewById(R.id.EditTextPos)).setText("250");
		clickOk(row);
		assertNotSame(row, latestDialog());
		assertEquals(height, editor.mworksheets.getsheetview().getSheetViewRVector().findValue(0));
	}

	@Test
	public void theZoomButtonsMagnifyAndShrink() {
		ExcelEditActivity editor = newWorkbook();
		sheetView sheet = editor.mworksheets.getsheetview();
		menu(editor, R.id.zoom);
		// Picks the second zoom entry, 100%, which makes getZoom exactly 1.
		clickItem(1);	// 100%
		assertEquals(1f, sheet.getZoom(), 0.001f);
		ViewGroup zoom = (ViewGroup) editor.mzoomContr;
		zoom.getChildAt(1).performClick();	// zoom in
		// getZoom holds the reciprocal of the magnification. Zooming in to 1.5 times gives 1 /
		// 1.5, about 0.667.
		assertEquals(1 / 1.5f, sheet.getZoom(), 0.001f);
		zoom.getChildAt(0).performClick();	// zoom out
		zoom.getChildAt(0).performClick();
		// Two zoom-out presses go from 1.5 to 1.0 and then 0.5 times, so getZoom becomes 2. At
		// that point the zoom-out button is disabled, marking the lowest step.
		assertEquals(1 / 0.5f, sheet.getZoom(), 0.001f);
		assertFalse(zoom.getChildAt(0).isEnabled());
	}
}
