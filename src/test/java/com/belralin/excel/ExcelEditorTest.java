/*
 * Robolectric tests that start ExcelEditActivity through its two real entry points and then drive
 * it through its menus, dialogs, toolbars and touch. The first entry point is an intent whose
 * "filename" extra names an empty .xls under DIR; the second is a bare intent for a new workbook.
 * The static helpers follow one path: open or create a workbook, put text straight into the sheet
 * view, set a selection through its mouse-choose info, pick an options item, then answer the
 * latest AlertDialog. The main looper is idled after each step, so work the editor posts has run
 * before a test asserts. Tests keep no instance state. The static AppConfig.excelEditEnabled is
 * turned on by one test and turned off again in a finally block.
 */
package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.DetailsActivity;
import com.belralin.HYFFileExplore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The Excel editor started as the explorer starts it (a .xls) or as the main screen makes a new workbook. */
@RunWith(RobolectricTestRunner.class)
public class ExcelEditorTest {
	/**
	 * Each test's workbooks go in this folder, which prepareDevice creates before every test;
	 * names get a nanoTime suffix so files from different tests never collide.
	 */
	static final String DIR = "/sdcard/excel/";
	static final int CALCULATE_TEXT = 0x001b, CALCULATE_CHOOSER = 0x001a, AUTOSUM = 0x001c;	// ids the editor gives its toolbars' views

	/**
	 * Runs before every test, so each one starts from the same device setup.
	 */
	@Before
	public void prepareDevice() throws Exception {
		// Device.prepare is found by name and called through reflection; setAccessible lets the
		// call reach it whatever its visibility, and null is the receiver because the method is
		// static.
		java.lang.reflect.Method prepare = Class.forName("com.belralin.Device").getDeclaredMethod("prepare");
		prepare.setAccessible(true);
		prepare.invoke(null);
		new File(DIR).mkdirs();
	}

	/** the explorer's intent: extra "filename" of a workbook; waits for the reading thread */
	static ExcelEditActivity openFromExplorer(String name) throws Exception {
		// The file is created with zero length, so the editor reads an empty workbook; the
		// nanoTime suffix is also why the title is checked only with startsWith.
		File file = new File(DIR + name + "-" + System.nanoTime() + ".xls");
		new FileOutputStream(file).close();
		Intent intent = new Intent().putExtra("filename", file.getPath());
		ExcelEditActivity editor = Robolectric.buildActivity(ExcelEditActivity.class, intent).setup().get();
		// Polls at most 100 times, 20 ms apart (about 2 s), while the progress dialog is showing.
		// Each round idles the main looper so the reading thread's posted results get delivered.
		// The loop stops at once if mprogressbar is null, and the idle after it runs anything
		// posted during the last round.
		for (int i = 0; i < 100 && editor.mprogressbar != null && editor.mprogressbar.isShowing(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
		return editor;
	}

	/** the main screen's intent for a new workbook: no extras */
	static ExcelEditActivity newWorkbook() {
		ExcelEditActivity editor = Robolectric.buildActivity(ExcelEditActivity.class, new Intent()).setup().get();
		ShadowLooper.idleMainLooper();
		return editor;
	}

	/**
	 * Sets all four corners kept by the mouse-choose info to the same rectangle, so any editor
	 * code that reads any of them sees the same selection. Columns and rows are 0-based, so (1, 3)
	 * is B4.
	 */
	static void select(ExcelEditActivity editor, int col0, int row0, int col1, int row1) {
		mouseImage mouse = editor.mworksheets.getsheetview().getmouseChooseInfo();
		mouse.setCellBeginIndex(new Point(col0, row0));
		mouse.setCellEndIndex(new Point(col1, row1));
		mouse.setCellLeftTopIndex(new Point(col0, row0));
		mouse.setCellRightBottomIndex(new Point(col1, row1));
	}

	/** puts text in a cell as a workbook read from a file holds it */
	static void cell(ExcelEditActivity editor, int col, int row, String text) {
		// Selecting the single cell first makes it the active cell that setActivtyCellDataString
		// writes to.
		select(editor, col, row, col, row);
		editor.mworksheets.getsheetview().setActivtyCellDataString(text, true);
	}

	static String text(ExcelEditActivity editor, int col, int row) {
		// A cell with no cellData gives null, while one emptied by undo gives ""; the tests rely
		// on telling these two apart.
		cellData data = editor.mworksheets.getsheetview().getcellData(col, row);
		return data == null ? null : data.getCellString();
	}

	static boolean menu(Activity activity, int id) {
		// Uses the menu Robolectric built for the activity. An item absent from that menu comes
		// back as null and is still passed to onOptionsItemSelected, while hidden items are found
		// normally.
		Menu menu = shadowOf(activity).getOptionsMenu();
		boolean handled = activity.onOptionsItemSelected(menu.findItem(id));
		// Idling afterwards lets the dialogs, toasts and started activities that the item posts
		// appear before the caller checks them.
		ShadowLooper.idleMainLooper();
		return handled;
	}

	static AlertDialog latestDialog() {
		// ShadowDialog keeps the most recently shown dialog even after it is dismissed, which the
		// licence test uses to check that no new prompt appeared.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void clickItem(int item) {
		// The position is 0-based in the dialog's list, so clickItem(2) picks the third choice.
		shadowOf(latestDialog()).clickOnItem(item);
		ShadowLooper.idleMainLooper();
	}

	static void clickOk(AlertDialog dialog) {
		// performClick runs the button's listener; the idle then delivers what that listener
		// posted, such as the next dialog in a chain.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aWorkbookFromTheExplorerOpensOnSheet1() throws Exception {
		ExcelEditActivity editor = openFromExplorer("open");
		assertTrue(editor.getTitle().toString().startsWith("open-"));
		// An empty .xls opens with exactly one sheet, and the sheet chooser lists it as "Sheet1".
		assertEquals(1, editor.mworksheets.getWorkSheetsNum());
		menu(editor, R.id.choosesheet);
		ListView sheets = latestDialog().getListView();
		assertEquals(1, sheets.getCount());
		assertEquals("Sheet1", sheets.getItemAtPosition(0));
	}

	@Test
	public void theMainScreensNewWorkbookIsEmptyAndTakesInput() {
		ExcelEditActivity editor = newWorkbook();
		// A new workbook has no file, so its title is the excel_newsheet string rather than a file
		// name.
		assertEquals(editor.getString(R.string.excel_newsheet), editor.getTitle());
		assertEquals("Sheet1", editor.mworksheets.getsheetview().getSheetName());
		assertTrue(editor.findViewById(R.id.EditText02).isEnabled());
	}

	@Test
	public void theLimitedVersionShowsTheReadMenuAndRefusesNewSaveToolbarAndInsertSheet() throws Exception {
		ExcelEditActivity editor = openFromExplorer("limited");
		Menu menu = shadowOf(editor).getOptionsMenu();
		assertEquals(editor.getString(R.string.excel_reader_tools), menu.findItem(R.id.editor).getTitle());
		// Hidden items are still in the menu, so findItem returns them and the later menu() calls
		// reach the editor's handler.
		for (int id : new int[] { R.id.newfile, R.id.savefile, R.id.saveasfile, R.id.toolBar, R.id.maininsert })
			assertFalse(menu.findItem(id).isVisible());
		String refused = editor.getString(R.string.edit_function_word);
		for (int id : new int[] { R.id.newfile, R.id.saveasfile, R.id.toolBar, R.id.insertsheet }) {
			// The toast record is cleared before each item, so a toast from the previous item
			// cannot satisfy the next assert.
			ShadowToast.reset();
			menu(editor, id);
			assertEquals(refused, ShadowToast.getTextOfLatestToast());
		}
		// The refused insertsheet leaves one sheet, and the refused toolBar item leaves the
		// toolbar hidden.
		assertEquals(1, editor.mworksheets.getWorkSheetsNum());
		assertFalse(editor.mManageToolBar.isShowToolBar());
		ShadowToast.reset();
		// Save is checked apart from the others: showedToast accepts any toast since the reset,
		// not only the latest, and the refusal is followed by a start of DetailsActivity.
		menu(editor, R.id.savefile);
		assertTrue(ShadowToast.showedToast(refused));
		assertEquals(DetailsActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTapSelectsTheCellUnderTheFinger() {
		ExcelEditActivity editor = newWorkbook();
		sheetView sheet = editor.mworksheets.getsheetview();
		// Touch coordinates are derived from column 0's width and row 0's height. With the 80 and
		// 20 that other tests assert as defaults, x = (40 + 160 + 40) / zoom = 240 / zoom and y =
		// (20 + 60 + 10) / zoom = 90 / zoom. That is the middle of column index 2 and row index 3,
		// which is C4.
		float zoom = sheet.getZoom();
		int width = sheet.getSheetViewColumnVector().findValue(0), height = sheet.getSheetViewRVector().findValue(0);
		float x = (40 + 2 * width + width / 2) / zoom, y = (20 + 3 * height + height / 2) / zoom;
		long now = SystemClock.uptimeMillis();
		// A DOWN and an UP at the same point 50 ms apart form a tap rather than a drag.
		sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		sheet.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
		assertEquals("C4", ((TextView) editor.findViewById(R.id.EditText01)).getText().toString());
		assertEquals(new Point(2, 3), sheet.getActivityCellPos());
	}

	@Test
	public void typedTextStaysInTheBoxWhileEditingIsBehindTheLicence() {
		ExcelEditActivity editor = newWorkbook();
		EditText box = (EditText) editor.findViewById(R.id.EditText02);
		long now = SystemClock.uptimeMillis();
		box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		box.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// Tapping the input box puts the editor in text-input mode before any text is typed.
		assertTrue(editor.isInputText);
		box.setText("42");
		ShadowLooper.idleMainLooper();
		assertEquals("42", box.getText().toString());
		// The box keeps "42", but A1 still has no cellData, so typing alone does not reach the
		// sheet here.
		assertNull(text(editor, 0, 0));
	}

	@Test
	public void theFormulaMenuListsFunctionsAndWritesTheChosenOne() {
		ExcelEditActivity editor = newWorkbook();
		EditText box = (EditText) editor.findViewById(R.id.EditText02);
		box.requestFocus();
		shadowOf(editor).setCurrentFocus(box);	// Robolectric's activity keeps its own focus
		// A box starting with "=" switches the options menu to the formula menu.
		// invalidateOptionsMenu and the idle rebuild it, and newfile is then absent.
		box.setText("=");
		editor.invalidateOptionsMenu();
		ShadowLooper.idleMainLooper();
		Menu menu = shadowOf(editor).getOptionsMenu();
		assertNull(menu.findItem(R.id.newfile));
		menu(editor, R.id.FormulsFunctions);
		// The function list is a separate activity; it is built from the same intent to check that
		// it lists functions.
		Intent list = shadowOf(editor).getNextStartedActivity();
		assertEquals(FormulsActivity.class.getName(), list.getComponent().getClassName());
		FormulsActivity functions = Robolectric.buildActivity(FormulsActivity.class, list).setup().get();
		ListView names = (ListView) functions.findViewById(R.id.ListViewFunction);
		assertTrue(names.getCount() > 10);
		// The result is handed back by hand. The "functionName" extra is appended after the "="
		// already in the box.
		shadowOf(editor).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("functionName", "SUM()"));
		assertEquals("=SUM()", box.getText().toString());
		menu(editor, R.id.FormulsOperators);
		// The operators item answers with a dialog rather than another activity.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rowHeightAndColumnWidthDialogsResizeTheSelection() {
		ExcelEditActivity editor = newWorkbook();
		sheetView sheet = editor.mworksheets.getsheetview();
		// The row-height item acts on the selected row, here index 1 (row 2), and the width item
		// on column index 1 (column B).
		select(editor, 1, 1, 1, 1);
		menu(editor, R.id.rowheight);
		AlertDialog dialog = latestDialog();
		assertEquals(editor.getString(R.string.excel_autofit), shadowOf(dialog).getTitle().toString());
		((EditText) dialog.findViewById(R.id.EditTextPos)).setText("55");
		clickOk(dialog);
		assertEquals(55, sheet.getSheetViewRVector().findValue(1));
		size(editor, R.id.columnwidth, "120");
		assertEquals(120, sheet.getSheetViewColumnVector().findValue(1));
	}

	@Test
	public void goToCellSelectsTheNamedCell() {
		ExcelEditActivity editor = newWorkbook();
		// jumpcell first offers a chooser, and item 0 leads to the go-to dialog.
		menu(editor, R.id.jumpcell);
		clickItem(0);
		AlertDialog go = latestDialog();
		((EditText) go.findViewById(R.id.EditTextPos)).setText("d12");
		clickOk(go);
		assertEquals(new Point(3, 11), editor.mworksheets.getsheetview().getActivityCellPos());
		assertEquals("D12", ((TextView) editor.findViewById(R.id.EditText01)).getText().toString());
	}

	@Test
	public void findSelectsEachMatchingCellInTurn() {
		ExcelEditActivity editor = newWorkbook();
		// Only "apple" and "pineapple" contain the search text, ignoring case, so "pear" at B5 is
		// never visited.
		cell(editor, 0, 0, "apple");
		cell(editor, 2, 1, "pineapple");
		cell(editor, 1, 4, "pear");
		select(editor, 0, 0, 0, 0);
		menu(editor, R.id.findchar);
		AlertDialog find = latestDialog();
		((EditText) find.findViewById(R.id.EditTextfind)).setText("APPLE");
		// OK on the find dialog shows the find bar with its Next button instead of jumping at
		// once.
		clickOk(find);
		View next = editor.findViewById(R.id.ButtonNext);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.RelativeLayoutfindreplace).getVisibility());
		next.performClick();
		assertEquals(new Point(0, 0), editor.mworksheets.getsheetview().getActivityCellPos());
		next.performClick();
		assertEquals(new Point(2, 1), editor.mworksheets.getsheetview().getActivityCellPos());
		assertEquals("pineapple", ((EditText) editor.findViewById(R.id.EditText02)).getText().toString());
		// After the last match, Next wraps around to the first match, A1.
		next.performClick();
		assertEquals(new Point(0, 0), editor.mworksheets.getsheetview().getActivityCellPos());
	}

	@Test
	public void sortOrdersTheSelectedColumn() {
		ExcelEditActivity editor = newWorkbook();
		cell(editor, 0, 0, "3");
		cell(editor, 0, 1, "1");
		cell(editor, 0, 2, "2");
		// The selection covers A1:A3, so only those three cells are sorted.
		select(editor, 0, 0, 0, 2);
		menu(editor, R.id.sortflow);
		AlertDialog sort = latestDialog();
		assertEquals(editor.getString(R.string.excel_menu_sort), shadowOf(sort).getTitle().toString());
		((Spinner) sort.findViewById(R.id.SpinnerAscend)).setSelection(1);
		clickOk(sort);
		assertEquals("3", text(editor, 0, 0));
		assertEquals("2", text(editor, 0, 1));
		assertEquals("1", text(editor, 0, 2));
	}

	@Test
	public void theCalculateToolbarSumsAndCountsTheSelection() {
		ExcelEditActivity editor = newWorkbook();
		cell(editor, 1, 0, "4");
		cell(editor, 1, 1, "6");
		// The text cell "x" lies inside the range, which shows how each calculation treats
		// non-numbers.
		cell(editor, 1, 2, "x");
		select(editor, 1, 0, 1, 2);
		// The calculate item shows the RelativeLayoutMove toolbar, whose views are found by the
		// ids kept in the constants above.
		menu(editor, R.id.calculate);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.RelativeLayoutMove).getVisibility());
		View toolbar = editor.findViewById(R.id.RelativeLayoutMove);
		TextView result = (TextView) toolbar.findViewById(CALCULATE_TEXT);
		String[] names = editor.getResources().getStringArray(R.array.menu_Calculate);
		toolbar.findViewById(CALCULATE_CHOOSER).performClick();
		clickItem(0);
		// The first calculation adds only the numbers, 4 + 6 = 10.0, and skips "x".
		assertEquals(names[0] + " = 10.0", result.getText().toString());
		toolbar.findViewById(CALCULATE_CHOOSER).performClick();
		clickItem(1);
		// The second calculation counts all three cells, the text cell included, and shows an
		// integer.
		assertEquals(names[1] + " = 3", result.getText().toString());
	}

	@Test
	public void zoomDialogSetsTheSheetScale() {
		ExcelEditActivity editor = newWorkbook();
		menu(editor, R.id.zoom);
		// The fourth choice (position 3) sets the zoom to 0.5.
		clickItem(3);
		assertEquals(0.5f, editor.mworksheets.getsheetview().getZoom(), 0.001f);
	}

	@Test
	public void theViewMenuTogglesHeadingsFreezeAndFullScreen() throws Exception {
		ExcelEditActivity editor = openFromExplorer("view");
		// Each item toggles its state once. After the rebuild, each title names the action that
		// would undo it: show headings, unfreeze and normal view.
		menu(editor, R.id.showTitleRC);
		menu(editor, R.id.freeze_rc);
		menu(editor, R.id.normal);
		editor.invalidateOptionsMenu();
		ShadowLooper.idleMainLooper();
		Menu menu = shadowOf(editor).getOptionsMenu();
		assertEquals(editor.getString(R.string.excel_view_showTitleRC), menu.findItem(R.id.showTitleRC).getTitle());
		assertEquals(editor.getString(R.string.excel_view_unfreeze), menu.findItem(R.id.freeze_rc).getTitle());
		assertEquals(editor.getString(R.string.excel_view_normal), menu.findItem(R.id.normal).getTitle());
		assertFalse(editor.isIsshowtiteRC());
		assertTrue(editor.isFreeze());
		// The full-screen state is checked on the window flags rather than on a field of the
		// editor.
		assertTrue((editor.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void detailsSendAndBackOfAnOpenedWorkbook() throws Exception {
		ExcelEditActivity editor = openFromExplorer("details");
		String path = editor.getIntent().getStringExtra("filename");
		menu(editor, R.id.filedetails);
		Intent details = shadowOf(editor).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(path, details.getStringExtra("filename"));
		// The details screen gets the workbook's path and its sheet count, 1, as "SumPage".
		assertEquals(1, details.getIntExtra("SumPage", 0));
		menu(editor, R.id.sendemilfile);
		Intent send = shadowOf(editor).getNextStartedActivity();
		// The send intent may come wrapped in a chooser, so the inner ACTION_SEND intent is taken
		// from EXTRA_INTENT before its type and stream are checked.
		if (Intent.ACTION_CHOOSER.equals(send.getAction()))
			send = send.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/vnd.ms-excel", send.getType());
		assertEquals("file://" + path, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		// Back on an opened, unchanged workbook finishes the activity without asking to save.
		editor.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void insertingRowsAndColumnsMovesTheCellsAndKeepsTheirText() {
		// Sets up three cells around A1: x at A1, 12 at A2 and z at B1.
		ExcelEditActivity editor = newWorkbook();
		cell(editor, 0, 0, "x");
		cell(editor, 0, 1, "12");
		cell(editor, 1, 0, "z");
		// With A1 selected, an entire row inserted above row 1 moves every cell down by one row: x
		// goes to A2, 12 to A3 and z to B2.
		select(editor, 0, 0, 0, 0);
		menu(editor, R.id.insertcell);
		clickOk(latestDialog());	// the "cannot be undone" warning
		clickItem(2);	// entire row
		clickOk(latestDialog());
		assertNull(text(editor, 0, 0));
		assertEquals("x", text(editor, 0, 1));
		assertEquals("12", text(editor, 0, 2));
		assertEquals("z", text(editor, 1, 1));
		// Next, an entire column inserted at A moves every filled cell right by one column: x goes
		// to B2, 12 to B3 and z to C2.
		select(editor, 0, 1, 0, 1);
		menu(editor, R.id.insertcell);
		clickOk(latestDialog());
		clickItem(3);	// entire column
		clickOk(latestDialog());
		assertEquals("x", text(editor, 1, 1));
		assertEquals("12", text(editor, 1, 2));
		assertEquals("z", text(editor, 2, 1));
	}

	@Test
	public void insertingCellsMovesAFormulaInTheLastFilledRowDown() {
		ExcelEditActivity editor = newWorkbook();
		sheetView sheet = editor.mworksheets.getsheetview();
		cell(editor, 0, 0, "=1+2");
		insertOrDelete(editor, true, 1);	// shift cells down
		assertNull(text(editor, 0, 0));
		// Shifting A1 down moves both the text and its entry in the formula list.
		assertEquals("=1+2", text(editor, 0, 1));
		assertNull(sheet.getSheetFormulsVector().findValue(0, 0));
		// assertSame checks identity: the formula list must point at the very cellData object that
		// the grid now holds at A2.
		assertSame(sheet.getcellData(0, 1), sheet.getSheetFormulsVector().findValue(0, 1));
	}

	@Test
	public void aColumnInsertedAtAPushesTheLastColumnOffTheSheet() {
		ExcelEditActivity editor = newWorkbook();
		// Column index 255 is the last one this test uses. The helper writes "a" and "b" into its
		// two highest columns, and 255 also gets a width of 120.
		cell(editor, 254, 0, "a");
		cell(editor, 255, 0, "b");
		select(editor, 255, 0, 255, 0);
		size(editor, R.id.columnwidth, "120");
		select(editor, 0, 0, 0, 0);
		insertOrDelete(editor, true, 3);	// entire column
		// A column inserted at A shifts index 254 into 255, so "a" moves there, while "b" and the
		// 120 width are gone.
		assertEquals("a", text(editor, 255, 0));
		assertNull(text(editor, 254, 0));
		// Index 255 now has the default width of 80, taken from column 254.
		assertEquals(80, editor.mworksheets.getsheetview().getSheetViewColumnVector().findValue(255));
	}

	@Test
	public void cancellingTheUnmergeQuestionLeavesTheFormulasAsTheyWere() {
		ExcelEditActivity editor = newWorkbook();
		sheetView sheet = editor.mworksheets.getsheetview();
		cell(editor, 1, 0, "m");
		// Setting mrow to 2 on B1's cellData makes B1:B2 a merged range, without going through any
		// merge menu.
		sheet.getcellData(1, 0).mrow = 2;	// B1:B2 merged, as a read workbook holds it
		cell(editor, 0, 3, "=B1");
		select(editor, 0, 0, 0, 0);
		insertOrDelete(editor, true, 0);	// shift cells right: asks first to unmerge B1:B2
		// Cancelling the unmerge question must undo nothing, so the formula in A4 still reads =B1.
		latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals("=B1", sheet.getSheetFormulsVector().findValue(0, 3).mFormulaString);
		// Delete is reached through the sheet's long-press menu item, sheetView.MVM_DELETE.
		// Cancelling its unmerge question must also leave the formula untouched.
		editor.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(sheetView.MVM_DELETE));
		clickOk(latestDialog());
		clickItem(0);	// shift cells left
		clickOk(latestDialog());
		latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals("=B1", sheet.getSheetFormulsVector().findValue(0, 3).mFormulaString);
		// This time the unmerge is confirmed and B1 shifts right into C1, so the formula that
		// pointed at it now reads =C1.
		insertOrDelete(editor, true, 0);
		clickOk(latestDialog());	// unmerge and shift
		assertEquals("=C1", sheet.getSheetFormulsVector().findValue(0, 3).mFormulaString);
	}

	@Test
	public void saveAsUnderAnXlsxNameWritesAnXlsAndKeepsTheXlsx() throws Exception {
		ExcelEditActivity editor = newWorkbook();
		File xlsx = new File(DIR + "book" + System.nanoTime() + ".xlsx");
		// The .xlsx holds one byte, so any overwrite of it would show in its length.
		new FileOutputStream(xlsx).write(1);
		// Save As with the XLSX type writes an .xls named after the full .xlsx name. The trailing
		// 2 is passed through as is.
		editor.new FileSaveAsListener(editor, false).onFileSaved(com.belralin.SaveAsDialog.XLSX, xlsx.getName(), DIR, xlsx.getName(), 2);
		File xls = new File(xlsx.getPath() + ".xls");
		// The save runs off the main thread, so this polls up to 100 times, 20 ms apart, for the
		// .xls to appear.
		for (int i = 0; i < 100 && !xls.exists(); i++)
			Thread.sleep(20);
		assertTrue(xls.exists());
		assertEquals(1, xlsx.length());
	}

	static void size(ExcelEditActivity editor, int item, String value) {
		// Opens the size dialog for the selection, types the value and confirms it; both row
		// height and column width use the same EditTextPos field.
		menu(editor, item);
		((EditText) latestDialog().findViewById(R.id.EditTextPos)).setText(value);
		clickOk(latestDialog());
	}

	/** Insert (menu) or Delete (the sheet's long-press menu) of an entire row (2) or column (3) at the selection */
	static void insertOrDelete(ExcelEditActivity editor, boolean insert, int kind) {
		if (insert)
			menu(editor, R.id.insertcell);
		else
			editor.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(sheetView.MVM_DELETE));
		// The context-menu path does not idle by itself, so the idle makes sure the warning dialog
		// is showing before it is confirmed.
		ShadowLooper.idleMainLooper();
		clickOk(latestDialog());	// the "cannot be undone" warning
		clickItem(kind);
		clickOk(latestDialog());
	}

	@Test
	public void rowHeightsAndColumnWidthsStayWithTheirRowsAndColumnsThroughInsertAndDelete() {
		ExcelEditActivity editor = newWorkbook();
		ColumnWidthIndex heights = editor.mworksheets.getsheetview().getSheetViewRVector();
		ColumnWidthIndex widths = editor.mworksheets.getsheetview().getSheetViewColumnVector();
		// Row index 1 gets a height of 55 and column index 0 gets a width of 120, so each can be
		// followed as the rows and columns move.
		select(editor, 0, 1, 0, 1);
		size(editor, R.id.rowheight, "55");
		size(editor, R.id.columnwidth, "120");
		select(editor, 0, 0, 0, 0);
		insertOrDelete(editor, true, 2);	// a row above row 1
		insertOrDelete(editor, true, 3);	// a column left of A
		// Inserting a row above pushes the height of 55 from row 1 down to row 2, and row 1 takes
		// the default 20. The column insert likewise moves the 120 width from column 0 to column
		// 1.
		assertEquals(20, heights.findValue(1));
		assertEquals(55, heights.findValue(2));
		assertEquals(80, widths.findValue(0));
		assertEquals(120, widths.findValue(1));
		select(editor, 0, 0, 0, 0);
		// Deleting the row and the column at A1 undoes both shifts, so the sizes return to row 1
		// and column 0.
		insertOrDelete(editor, false, 2);
		insertOrDelete(editor, false, 3);
		assertEquals(55, heights.findValue(1));
		assertEquals(120, widths.findValue(0));
	}

	static void renameSheet(ExcelEditActivity editor, String name) {
		menu(editor, R.id.renamesheet);
		AlertDialog rename = latestDialog();
		((EditText) rename.findViewById(R.id.rename_content)).setText(name);
		// The rename dialog has its own OK view, rename_bok, rather than an AlertDialog positive
		// button.
		rename.findViewById(R.id.rename_bok).performClick();
	}

	/** an opened workbook with "kept" on disk, changed by a sheet rename */
	static ExcelEditActivity openAndChange(String name) throws Exception {
		ExcelEditActivity editor = openFromExplorer(name);
		// Writes 4 bytes, so any later save shows up as a change in the file's length.
		FileOutputStream out = new FileOutputStream(file(editor));
		out.write("kept".getBytes());
		out.close();
		// Renaming a sheet is enough to mark the workbook as changed.
		renameSheet(editor, "Costs");
		return editor;
	}

	static File file(ExcelEditActivity editor) {
		return new File(editor.getIntent().getStringExtra("filename"));
	}

	@Test
	public void withTheLicenceRefusedNoSavePromptWritesTheOpenedWorkbook() throws Exception {
		ExcelEditActivity editor = openAndChange("trial");
		menu(editor, R.id.sendemilfile);
		// The send goes ahead without a save prompt, so the latest dialog is still the dismissed
		// rename dialog.
		assertFalse(latestDialog().isShowing());	// sent as it is, no "save before sending?"
		menu(editor, R.id.openfile);
		assertFalse(latestDialog().isShowing());	// no save prompt before the explorer
		assertEquals(HYFFileExplore.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		// Still 4 bytes: the changed workbook was never written.
		assertEquals(4, file(editor).length());
		AppConfig.excelEditEnabled = true;	// as the activation sets it: the prompt saves
		try {
			editor = openAndChange("activated");
			menu(editor, R.id.sendemilfile);
			// With editing enabled, Send first asks whether to save.
			assertEquals(editor.getString(R.string.save_file_before_send), shadowOf(latestDialog()).getTitle().toString());
			clickOk(latestDialog());
			// The save runs on another thread. This polls up to 100 times, 20 ms apart, until the
			// 4 bytes are replaced by the saved empty workbook.
			for (int i = 0; i < 100 && file(editor).length() > 0; i++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			assertEquals(0, file(editor).length());
		} finally {
			// The switch is static, so it is turned off again even if an assert above fails, and
			// later tests still see it off.
			AppConfig.excelEditEnabled = false;
		}
	}

	@Test
	public void autoSumUnderNumbersFromRow1SumsThemAll() {
		ExcelEditActivity editor = newWorkbook();
		cell(editor, 1, 0, "5");
		cell(editor, 1, 1, "6");
		cell(editor, 1, 2, "7");
		// The selection sits directly under the three numbers in B1:B3, so AutoSum takes its range
		// from them.
		select(editor, 1, 3, 1, 3);
		// fastertoolbar shows the toolbar that holds the AUTOSUM view.
		menu(editor, R.id.fastertoolbar);
		editor.findViewById(AUTOSUM).performClick();
		ShadowLooper.idleMainLooper();
		sheetView sheet = editor.mworksheets.getsheetview();
		sheet.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));	// the box shows the range when drawn
		assertEquals("=SUM(B1:B3)", ((EditText) editor.findViewById(R.id.EditText02)).getText().toString());
		long now = SystemClock.uptimeMillis();
		// An UP on the sheet ends input and commits the box to B4.
		sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals("=sum(B1:B3)", text(editor, 1, 3));	// the editor keeps sums in small letters
	}

	@Test
	public void undoAndRedoTheLastChange() {
		ExcelEditActivity editor = newWorkbook();
		cell(editor, 2, 2, "first");
		// Undo leaves an existing cell holding "", not a cell without data, and clears the input
		// box as well.
		menu(editor, R.id.excel_undo);
		assertEquals("", text(editor, 2, 2));
		assertEquals("", ((EditText) editor.findViewById(R.id.EditText02)).getText().toString());
		// Redo puts back the text that undo removed.
		menu(editor, R.id.excel_forward);
		assertEquals("first", text(editor, 2, 2));
	}

	@Test
	public void insertPictureOpensThePictureBrowser() {
		ExcelEditActivity editor = newWorkbook();
		menu(editor, R.id.insertimage);
		// The picture browser is started for a result, so it shows up in the for-result record
		// rather than as a plain started activity.
		Intent browse = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(com.belralin.graphic.PictureBrowser.class.getName(), browse.getComponent().getClassName());
	}
}
