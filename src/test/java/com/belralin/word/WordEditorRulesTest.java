/*
 * Robolectric tests of which files WordEditor accepts and of how its options menu differs for text
 * files. Files are written under /sdcard/word. They are opened either through ACTION_VIEW with a
 * file Uri, via view, or with the explorer's extras through WordEditorTest.open. Both helpers rely
 * on WordEditorTest's idle and optionsMenu.
 */
package com.belralin.word;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/** The rules the Word editor's jobs rest on: which files it takes and how, and the text-file menu. */
@RunWith(RobolectricTestRunner.class)
public class WordEditorRulesTest {
	@Before
	public void prepare() {
		com.belralin.WordEditorTestDevice.prepare();
	}

	static File write(String name, String text) throws Exception {
		// FileWriter without append truncates, so rerunning with the same name overwrites the
		// file.
		File f = new File("/sdcard/word/" + name);
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f); w.write(text); w.close();
		return f;
	}

	static WordEditor view(File f) throws Exception {
		// ACTION_VIEW carries the path only as the data Uri, without the filename extra.
		WordEditor e = Robolectric.buildActivity(WordEditor.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).setup().get();
		WordEditorTest.idle();
		return e;
	}

	@Test
	public void viewIntentOfAWordFileOpensIt() throws Exception {
		WordEditor e = view(write("view1.doc", "text"));
		assertFalse(e.isFinishing());
		assertEquals("/sdcard/word/view1.doc", e.wordeditorview.getCurrentFileName());
	}

	@Test
	public void viewIntentOfAnUpperCaseWordFileOpensIt() throws Exception {
		// An upper-case .DOC extension is taken the same as .doc.
		WordEditor e = view(write("VIEW2.DOC", "text"));
		assertFalse(e.isFinishing());
		assertEquals("/sdcard/word/VIEW2.DOC", e.wordeditorview.getCurrentFileName());
	}

	@Test
	public void emptyTextFileIsRefused() throws Exception {
		ShadowToast.reset();
		// A .txt file with empty text is refused with a toast, and the editor finishes.
		WordEditor e = WordEditorTest.open("empty1.txt", "");
		assertEquals("The text file is empty.", ShadowToast.getTextOfLatestToast());
		assertTrue(e.isFinishing());
	}

	@Test
	public void textFileMenuHoldsNoWordOnlyItems() throws Exception {
		WordEditor e = WordEditorTest.open("menu1.txt", "some text");
		assertTrue(e.wordeditorview.IsInited());
		// A text file keeps Zoom but hides Format, Map view and Original layout, while a .doc with
		// the same text shows Original layout.
		List<String> items = WordEditorTest.optionsMenu(e);
		assertTrue(items.contains("Zoom"));
		assertFalse(items.contains("Format"));
		assertFalse(items.contains("Map view"));
		assertFalse(items.contains("Original layout"));
		WordEditor d = WordEditorTest.open("menu2.doc", "some text");
		assertTrue(WordEditorTest.optionsMenu(d).contains("Original layout"));
	}
}
