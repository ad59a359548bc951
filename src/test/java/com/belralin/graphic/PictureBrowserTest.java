/*
 * Robolectric tests of the picture picker in two forms, the list PictureBrowser and the grid
 * GridViewPictureBrowser. Each is started with a LastPathName extra that names the folder to show.
 * Every test builds its own folder of files with chosen sizes and modification times, starts an
 * activity on it, and reads the rows back through the adapter and Robolectric shadows. A picked
 * picture is answered in the GetInsertPictureName result extra. The grid's Show list entry hands
 * its caller on to a new list with FLAG_ACTIVITY_FORWARD_RESULT, and a list that started a grid
 * relays that grid's result to its own caller.
 */
package com.belralin.graphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.DetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The picture picker of the Word and Excel editors, as a list and as a grid. */
@RunWith(RobolectricTestRunner.class)
public class PictureBrowserTest {

	static File folder() {
		// The nanoTime suffix gives each test a folder of its own, so files left by other tests
		// never appear in a listing.
		File dir = new File("/sdcard/picturestest/browse" + System.nanoTime());
		dir.mkdirs();
		return dir;
	}

	static File file(File dir, String name, int size, long modified) throws Exception {
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The files hold only zero bytes. The size sets their length for the size sort, and
			// the time is set afterwards for the time sort.
			out.write(new byte[size]);
		}
		file.setLastModified(modified);
		return file;
	}

	/** Started for a result as the Word and Excel editors start it. */
	static PictureBrowser list(String lastPath) {
		// This is the only extra the test sets; a null path starts the browser without a folder,
		// as the back test shows.
		Intent intent = new Intent().putExtra("LastPathName", lastPath);
		return Robolectric.buildActivity(PictureBrowser.class, intent).setup().get();
	}

	/** Started as the list's thumbnail item starts it. */
	static GridViewPictureBrowser grid(String lastPath) {
		Intent intent = new Intent().putExtra("LastPathName", lastPath);
		return Robolectric.buildActivity(GridViewPictureBrowser.class, intent).setup().get();
	}

	static List<String> names(AdapterView<?> view, int textId) {
		// Running the main looper first applies any list refresh that was posted but not yet run.
		ShadowLooper.idleMainLooper();
		Adapter adapter = view.getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh from the adapter with no view to reuse, so the names come
			// from the data even for rows that are not on screen.
			names.add(((TextView) adapter.getView(i, null, view).findViewById(textId)).getText().toString());
		}
		return names;
	}

	static void tap(ListView list, int position) {
		// The position doubles as the row id.
		list.performItemClick(list.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper();
	}

	/** Long-presses a row; answers the context menu's dialog. */
	static AlertDialog longPress(AbsListView view, int position) {
		// Runs the main looper first so the list has laid out its child rows before one is
		// pressed.
		ShadowLooper.idleMainLooper();
		view.getChildAt(position).performLongClick();
		// The long press shows the context menu as a dialog, and the latest dialog is returned.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static List<String> titles(AlertDialog menu) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
			// The dialog's list items are the context menu's MenuItems, so their titles can be
			// read straight from the adapter.
			titles.add(((MenuItem) menu.getListView().getAdapter().getItem(i)).getTitle().toString());
		}
		return titles;
	}

	static void contextMenu(Activity activity, AbsListView view, int position, int title) {
		AlertDialog menu = longPress(view, position);
		// The entry is found by its title rather than its position, because different rows offer
		// different entries.
		shadowOf(menu).clickOnItem(titles(menu).indexOf(activity.getString(title)));
		ShadowLooper.idleMainLooper();
	}

	/** Picks the options menu entry, or sort submenu entry, titled by the string. */
	static void choose(Activity activity, int title) {
		// The chosen item is sent to the activity as if it had been picked from the options panel.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, find(shadowOf(activity).getOptionsMenu(), activity.getString(title)));
	}

	static MenuItem find(Menu menu, String title) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// The search is depth first: it looks inside a submenu before testing the item's own
			// title, so a sort entry nested in a submenu is returned instead of its parent.
			MenuItem inner = item.hasSubMenu() ? find(item.getSubMenu(), title) : null;
			if (inner != null || title.equals(item.getTitle().toString())) {
				return inner != null ? inner : item;
			}
		}
		return null;
	}

	static void back(Activity activity) {
		// Only the key-down event is sent, and the looper then runs what it posted.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void listsFoldersAndPicturesOnlyAndAnswersThePickedPath() throws Exception {
		File dir = folder();
		File album = new File(dir, "album");
		album.mkdirs();
		File inner = file(album, "inner.png", 10, 0);
		// b.png is a real 96 × 96 PNG, so a thumbnail can be decoded from it; the other files only
		// carry picture names.
		ImageIO.write(new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "b.png"));
		file(dir, "a.JPG", 10, 0);
		file(dir, "c.bmp", 10, 0);
		file(dir, "notes.txt", 10, 0);
		file(dir, "d.gif", 10, 0);
		file(dir, "e.emf", 10, 0);
		file(dir, ".hidden.png", 10, 0);
		PictureBrowser browser = list(dir.getPath());
		ListView rows = browser.getListView();
		// The folder comes first, then the pictures by name. A.JPG is listed, so the extension
		// check ignores case. The text file, the hidden .png, the .gif and the .emf do not appear.
		assertEquals(Arrays.asList("album", "a.JPG", "b.png", "c.bmp"), names(rows, R.id.text));
		// a picture's row gets a thumbnail of 48 px, made in the background
		ImageView icon = rows.getChildAt(2).findViewById(R.id.icon);
		// The thumbnail is made in the background, so this polls up to 100 times, 20 ms apart,
		// fetching the row's icon again each time because the row may be rebuilt.
		for (int i = 0; i < 100 && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() != 48; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			icon = rows.getChildAt(2).findViewById(R.id.icon);
		}
		assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

		// Tapping the folder row opens it, and the list then shows only that folder's picture.
		tap(rows, 0);
		assertEquals(Arrays.asList("inner.png"), names(rows, R.id.text));
		// Tapping a picture row answers RESULT_OK with the file's full path and finishes the
		// browser.
		tap(rows, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
		assertEquals(inner.getPath(), shadowOf(browser).getResultIntent().getStringExtra("GetInsertPictureName"));
		assertTrue(browser.isFinishing());
	}

	@Test
	public void deletesAPictureOnlyAfterTheConfirmation() throws Exception {
		File dir = folder();
		File keep = file(dir, "keep.png", 10, 0);
		File drop = file(dir, "drop.jpg", 10, 0);
		PictureBrowser browser = list(dir.getPath());
		ListView rows = browser.getListView();
		assertEquals(Arrays.asList("drop.jpg", "keep.png"), names(rows, R.id.text));

		// Choosing delete from the row's context menu only asks for confirmation; the file stays
		// until the positive button is pressed.
		contextMenu(browser, rows, 0, R.string.wordeditor_menu_fileexplore_filedelete);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(browser.getString(R.string.alert_dialog_delete_file_info), shadowOf(confirm).getMessage().toString());
		// The negative button cancels, and the file still exists.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(drop.exists());

		contextMenu(browser, rows, 0, R.string.wordeditor_menu_fileexplore_filedelete);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(drop.exists());
		assertTrue(keep.exists());
		assertEquals(Arrays.asList("keep.png"), names(rows, R.id.text));
	}

	@Test
	public void theGridSortsByNameSizeTimeAndTypeAndASecondPickReverses() throws Exception {
		File dir = folder();
		new File(dir, "zdir").mkdirs();
		long now = System.currentTimeMillis();
		file(dir, "a.bmp", 10, now - 2000);
		file(dir, "b.jpg", 30, now - 4000);
		file(dir, "c.png", 20, now - 1000);
		file(dir, "d.wmf", 40, now - 3000);
		GridViewPictureBrowser grid = grid(dir.getPath());
		AdapterView<?> cells = grid.findViewById(R.id.fileGrid);
		// The default order puts the folder first and then sorts the pictures by name.
		assertEquals(Arrays.asList("zdir", "a.bmp", "b.jpg", "c.png", "d.wmf"), names(cells, R.id.gridtext));

		choose(grid, R.string.viewer_menu_fileexplore_sort_size);
		// Sizes 10, 20, 30 and 40 bytes put a.bmp, c.png, b.jpg and d.wmf in ascending order, with
		// the folder still first.
		assertEquals(Arrays.asList("zdir", "a.bmp", "c.png", "b.jpg", "d.wmf"), names(cells, R.id.gridtext));
		choose(grid, R.string.viewer_menu_fileexplore_sort_time);
		// By time, oldest first: b.jpg (−4000 ms), d.wmf (−3000), a.bmp (−2000), c.png (−1000).
		assertEquals(Arrays.asList("zdir", "b.jpg", "d.wmf", "a.bmp", "c.png"), names(cells, R.id.gridtext));
		choose(grid, R.string.viewer_menu_fileexplore_sort_type);
		// The type sort gives png, jpg, bmp and then wmf, which is not alphabetical order of the
		// extensions.
		assertEquals(Arrays.asList("zdir", "c.png", "b.jpg", "a.bmp", "d.wmf"), names(cells, R.id.gridtext));
		choose(grid, R.string.viewer_menu_fileexplore_sort_name);
		assertEquals(Arrays.asList("zdir", "a.bmp", "b.jpg", "c.png", "d.wmf"), names(cells, R.id.gridtext));
		// Picking the name sort a second time reverses the whole list, so the folder moves from
		// first to last.
		choose(grid, R.string.viewer_menu_fileexplore_sort_name);
		assertEquals(Arrays.asList("d.wmf", "c.png", "b.jpg", "a.bmp", "zdir"), names(cells, R.id.gridtext));
	}

	@Test
	public void missingFoldersShowEmptyAndBackClimbsToTheRootWhereItCancels() throws Exception {
		File dir = folder();
		file(dir, "here.png", 10, 0);
		// A folder that does not exist shows an empty list instead of failing.
		PictureBrowser browser = list(new File(dir, "gone").getPath());
		assertEquals(Arrays.asList(), names(browser.getListView(), R.id.text));
		// Back climbs to the parent of the missing folder, which exists and holds here.png, and
		// the browser stays open.
		back(browser);
		assertEquals(Arrays.asList("here.png"), names(browser.getListView(), R.id.text));
		assertFalse(browser.isFinishing());

		GridViewPictureBrowser grid = grid(new File(dir, "gone").getPath());
		assertEquals(Arrays.asList(), names((AdapterView<?>) grid.findViewById(R.id.fileGrid), R.id.gridtext));

		// With no path the browser starts at the root. Back there cancels with RESULT_CANCELED and
		// finishes.
		PictureBrowser atRoot = list(null);
		back(atRoot);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(atRoot).getResultCode());
		assertTrue(atRoot.isFinishing());
	}

	@Test
	public void foldersOfferOnlyDetailsAndTheGridAnswersThroughTheList() throws Exception {
		File dir = folder();
		File album = new File(dir, "album");
		album.mkdirs();
		File picture = file(dir, "p.png", 10, 0);
		PictureBrowser browser = list(dir.getPath());
		// A folder row's context menu holds a single entry, Details.
		AlertDialog rowMenu = longPress(browser.getListView(), 0);
		assertEquals(Arrays.asList(browser.getString(R.string.wordeditor_menu_details)), titles(rowMenu));
		shadowOf(rowMenu).clickOnItem(0);
		// Details starts DetailsActivity with the folder's path in its filename extra.
		Intent details = shadowOf(browser).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(album.getPath(), details.getStringExtra("filename"));

		GridViewPictureBrowser grid = grid(dir.getPath());
		AdapterView<?> cells = grid.findViewById(R.id.fileGrid);
		ShadowLooper.idleMainLooper();
		// Cell 0 is the album folder, so cell 1 is p.png. The grid answers the picked path itself.
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
		assertEquals(picture.getPath(), shadowOf(grid).getResultIntent().getStringExtra("GetInsertPictureName"));

		// "Show list" hands the grid's caller on to a new list, which answers it
		grid = grid(dir.getPath());
		choose(grid, R.string.viewer_menu_fileexplore_show_list);
		Intent shown = shadowOf(grid).getNextStartedActivity();
		assertEquals(PictureBrowser.class.getName(), shown.getComponent().getClassName());
		assertEquals(dir.getPath(), shown.getStringExtra("LastPathName"));
		// The forward-result flag makes the new list answer the grid's caller directly, and the
		// grid finishes straight after starting it.
		assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		assertTrue(grid.isFinishing());
		// the list that started the grid (request 1000) relays the answer to the editor
		browser.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("GetInsertPictureName", picture.getPath()));
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
		assertEquals(picture.getPath(), shadowOf(browser).getResultIntent().getStringExtra("GetInsertPictureName"));
		assertTrue(browser.isFinishing());
	}
}
