/*
 * Tests ImportantFileStore, the starred-file list kept in importantfile.xml, and how its paths
 * follow a folder rename, using real files under /sdcard. Each check reads through a freshly made
 * store, so it sees what was saved rather than what one instance holds in memory. The last test
 * also renames recent-file entries through RecentFilesStore with the same new-then-old arguments.
 */
package com.belralin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/** Starred files are kept across runs in importantfile.xml; renaming a folder carries its starred files. */
@RunWith(RobolectricTestRunner.class)
public class StarredFilesTest {

	static File newFile(String path) throws Exception {
		File file = new File(path);
		file.getParentFile().mkdirs();
		new FileWriter(file).close();
		return file;
	}

	@Test
	public void aStarredFileIsKeptAcrossRunsUntilUnstarred() throws Exception {
		Device.prepare();
		File doc = newFile("/sdcard/starred/report@2026.doc");
		new ImportantFileStore().addPath(doc.getPath());
		assertTrue(new ImportantFileStore().containsPath(doc.getPath()));
		new ImportantFileStore().removePath(doc.getPath());
		assertFalse(new ImportantFileStore().containsPath(doc.getPath()));
	}

	@Test
	public void renamingAFolderMovesItsStarredFilesAndDroppedFilesVanish() throws Exception {
		Device.prepare();
		File doc = newFile("/sdcard/old/a.xls");
		File gone = newFile("/sdcard/old/b.xls");
		ImportantFileStore store = new ImportantFileStore();
		store.addPath(doc.getPath());
		store.addPath(gone.getPath());
		// b.xls is deleted before the rename, so its starred entry must be dropped instead of
		// being moved to /sdcard/new.
		gone.delete();
		File renamed = new File("/sdcard/new");
		new File("/sdcard/old").renameTo(renamed);
		// The new folder is passed first and the old one second.
		store.renamePaths(renamed, new File("/sdcard/old"));
		ImportantFileStore reread = new ImportantFileStore();
		assertTrue(reread.containsPath("/sdcard/new/a.xls"));
		// No stored entry may still start with /sdcard/old after the rename.
		assertFalse(reread.hasPathWithPrefix("/sdcard/old"));
		assertFalse(reread.containsPath("/sdcard/new/b.xls"));
	}

	@Test
	public void renamingAFolderLeavesAFolderThatOnlyStartsWithItsName() throws Exception {
		Device.prepare();
		// nanoTime makes the base folder unique to each run.
		String base = "/sdcard/starred/r" + System.nanoTime();
		File inside = newFile(base + "/old/a.xls");
		// "older" starts with "old". Renaming old must leave /older/b.xls unchanged in both
		// stores, rather than turning it into /newer/b.xls.
		File sibling = newFile(base + "/older/b.xls");
		ImportantFileStore store = new ImportantFileStore();
		store.addPath(inside.getPath());
		store.addPath(sibling.getPath());
		RecentFilesStore recent = new RecentFilesStore(false);
		recent.addRecentFile(sibling.getPath());
		new File(base + "/old").renameTo(new File(base + "/new"));
		store.renamePaths(new File(base + "/new"), new File(base + "/old"));
		recent.renameFilePrefix(new File(base + "/new"), new File(base + "/old"));
		ImportantFileStore reread = new ImportantFileStore();
		assertTrue(reread.containsPath(base + "/new/a.xls"));
		assertTrue(reread.containsPath(sibling.getPath()));
		assertTrue(recent.containsFile(sibling.getPath()));
	}
}
