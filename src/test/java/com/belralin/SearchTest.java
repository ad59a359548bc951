/*
 * Tests SearchResult, the activity that the system search starts with ACTION_SEARCH, against empty
 * files in a folder named by this run's tag. The search helper builds the activity, waits for its
 * searchThread to end, then idles the main looper so the results it posted reach the views. Tests
 * read the activity's fields and views directly: allFiles, topFiles, resultAdapter, the status
 * texts and the view-all button. They also cover starring a result, opening it in an editor, and
 * the round trip through ViewAllResult.
 */
package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.XOfficeRegMobile.R;
import com.belralin.word.WordEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/** The search box's results (SearchResult): the query, opening and starring a result, "view all" and back. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * The tag goes into every file name and the folder, so a query holding the tag matches only
	 * this run's files.
	 */
	final String tag = "Q" + Long.toString(System.nanoTime(), 36);
	final File dir = new File("/sdcard/search/" + tag);

	File newFile(String name) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		new FileWriter(file).close();
		return file;
	}

	// the system search starts the searchable activity with ACTION_SEARCH and the typed query
	SearchResult search(String query) throws Exception {
		Device.prepare();
		Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
		SearchResult result = Robolectric.buildActivity(SearchResult.class, intent).setup().get();
		// The join must come before idling: idling first could leave results that are posted later
		// unapplied.
		result.searchThread.join();
		ShadowLooper.idleMainLooper();
		return result;
	}

	@Test
	public void aQueryFindsTheMatchingFilesAsTyped() throws Exception {
		File plan = newFile("Plan" + tag + ".doc");
		// This name has the tag in lower case and the suffix "-2026", yet "Plan"+tag still matches
		// it. Matching therefore ignores case and does not need the whole name, while the "Other"
		// file is not matched.
		File sheet = newFile("plan" + tag.toLowerCase() + "-2026.xls");
		newFile("Other" + tag + ".doc");
		SearchResult result = search("Plan" + tag);
		assertEquals(2, result.allFiles.size());
		assertTrue(result.allFiles.contains(plan) && result.allFiles.contains(sheet));
		assertEquals(2, result.resultAdapter.getCount());
		assertEquals(result.getString(R.string.search_finished), result.sdCardText.getText().toString());
		// The result text is the count followed by the in-progress string, for example "2" and
		// then that string.
		assertEquals("2" + result.getString(R.string.text_search_status_in_progress), result.resultText.getText().toString());
		assertEquals(View.VISIBLE, result.viewAllButton.getVisibility());
	}

	@Test
	public void tappingAResultOpensItsEditor() throws Exception {
		File doc = newFile("Open" + tag + ".doc");
		SearchResult result = search("Open" + tag);
		((ListView) result.findViewById(R.id.list)).performItemClick(null, 1, 1);
		Intent started = shadowOf(result).getNextStartedActivity();
		assertEquals(WordEditor.class.getName(), started.getComponent().getClassName());
		assertEquals(doc.getPath(), started.getStringExtra("filename"));
	}

	@Test
	public void theStarOfAResultStarsAndUnstarsIt() throws Exception {
		File doc = newFile("Star" + tag + ".pdf");
		SearchResult result = search("Star" + tag);
		// Each click on the row's importantMarkAndSize view toggles the file's star. A new
		// ImportantFileStore confirms the stored state after each click.
		View star = result.resultAdapter.getView(0, null, null).findViewById(R.id.importantMarkAndSize);
		star.performClick();
		assertEquals(result.getString(R.string.add_file_to_important), ShadowToast.getTextOfLatestToast());
		assertTrue(new ImportantFileStore().containsPath(doc.getPath()));
		star.performClick();
		assertEquals(result.getString(R.string.delete_file_from_important), ShadowToast.getTextOfLatestToast());
		assertFalse(new ImportantFileStore().containsPath(doc.getPath()));
	}

	@Test
	public void viewAllListsEveryResultAndBringsBackWhatIsLeft() throws Exception {
		for (int i = 0; i < 7; i++)
			newFile("All" + tag + i + ".txt");
		SearchResult result = search("All" + tag);
		// Of 7 matches, only 6 are kept in topFiles, and the view-all button is there to list all
		// 7.
		assertEquals(6, result.topFiles.size());
		result.viewAllButton.performClick();
		Intent viewAll = shadowOf(result).getNextStartedActivity();
		assertEquals(ViewAllResult.class.getName(), viewAll.getComponent().getClassName());
		ViewAllResult list = Robolectric.buildActivity(ViewAllResult.class, viewAll).setup().get();
		assertEquals(7, list.listView.getAdapter().getCount());

		// One file is deleted while the full list is open. up_doc sets a result, and receiveResult
		// hands it back to SearchResult, whose allFiles then drops the deleted file.
		new File(dir, "All" + tag + "0.txt").delete();
		list.findViewById(R.id.up_doc).performClick();
		shadowOf(result).receiveResult(viewAll, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		ShadowLooper.idleMainLooper();
		assertEquals(6, result.allFiles.size());
		assertFalse(result.allFiles.contains(new File(dir, "All" + tag + "0.txt")));
	}

	@Test
	public void theResultListShowsWhatViewAllBringsBack() throws Exception {
		for (int i = 0; i < 7; i++)
			newFile("Back" + tag + i + ".txt");
		SearchResult result = search("Back" + tag);
		result.viewAllButton.performClick();
		Intent viewAll = shadowOf(result).getNextStartedActivity();
		ViewAllResult list = Robolectric.buildActivity(ViewAllResult.class, viewAll).setup().get();
		for (int i = 0; i < 5; i++)
			new File(dir, "Back" + tag + i + ".txt").delete();
		list.findViewById(R.id.up_doc).performClick();
		shadowOf(result).receiveResult(viewAll, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		ShadowLooper.idleMainLooper();
		ListView rows = (ListView) result.findViewById(R.id.list);
		// After 5 of 7 files are deleted, the list holds 2 result rows plus its header and footer
		// views.
		assertEquals(2 + rows.getHeaderViewsCount() + rows.getFooterViewsCount(), rows.getCount());
	}

	@Test
	public void noMatchSaysSoAndWildcardsHiddenAndOtherFilesFollowTheRules() throws Exception {
		SearchResult none = search("Nothing" + tag);
		assertEquals(none.getString(R.string.search_no_file_fit_consition), none.resultText.getText().toString());
		assertEquals(0, none.resultAdapter.getCount());

		File report = newFile("Rep" + tag + "-May.pdf");
		newFile("Rep" + tag + "-May.zip");
		newFile(".Rep" + tag + "-hidden.pdf");
		newFile(".hidden/Rep" + tag + "-inside.pdf");
		// with a star the query covers the whole name
		assertEquals(List.of(report), search("rep" + tag + "*may*").allFiles);
		assertEquals(0, search("rep" + tag + "*may").allFiles.size());

		// an empty query has no message of its own: it matches every document
		SearchResult empty = search("");
		// The empty query still finds the report file.
		assertTrue(empty.allFiles.contains(report));
	}
}
