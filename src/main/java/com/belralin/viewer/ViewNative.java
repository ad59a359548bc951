/*
 * Wraps the native engine for one viewer. It keeps the document handle, the current page handle,
 * the view size and the callback given to LoadDocument. Later page loads and renders reuse them.
 * The type code read at load time decides whether the page, render, exit and destroy calls use the
 * Txt variants. The destroy methods skip handles that are already empty or destroyed, and clear
 * replaces both handles with fresh ones.
 */
package com.belralin.viewer;

import android.graphics.Rect;

import com.belralin.AppConfig;
import com.belralin.HVnative;

// The viewer's handle on the native engine: holds the open document and page and forwards each call to HVnative (txt files to its Txt calls).
public class ViewNative
{
	/**
	 * The path is stored even if the native call below throws.
	 */
	static String mcurTempPath = null;

	private HVEBDOCUMENT mdoc = new HVEBDOCUMENT();
	private HVEBPAGE mpage = new HVEBPAGE();
	private HVCallBack mcallback = null;
	private String mfilename = null;
	private int mwidth = 0;
	private int mheight = 0;
	private boolean misTxt = false;
	/**
	 * volatile so that a change made by the loading thread is seen by other threads calling
	 * IsOpenDocument.
	 */
	private volatile boolean misOpened = true;

	public static void SetTempPath(String path) throws HVException
	{
		mcurTempPath = path;
		HVnative.HVebSetTempPath(path);
	}

	public void setFilename(String fileName)
	{
		mfilename = fileName;
	}

	HVEBDOCUMENT getDocument()
	{
		return mdoc;
	}

	public void LoadDocument(int lifeSeep, int width, int height, HVCallBack callback, String password, int threadid, boolean reserve) throws HVException
	{
		mwidth = width;
		mheight = height;
		mcallback = callback;
		// The document type is fixed here and decides which native calls are used until the next
		// load.
		misTxt = (AppConfig.fileTypeCode == 5);
		misOpened = false;
		// The callback learns about this object before loading, so it can call notifySucceed while
		// the engine works.
		callback.setNativeClass(this);
		try
		{
			if (misTxt)
				HVnative.HVebLoadTxtDocument(mdoc, mfilename, width, height, callback, threadid);
			else
				HVnative.HVebLoadDocument(mdoc, mfilename, width, height, lifeSeep, callback, password, threadid, reserve ? 1 : 0);
		}
		finally
		{
			// Runs even when loading throws, so IsOpenDocument reports true again after both a
			// failed and a finished load.
			misOpened = true;
		}
	}

	// called through HVCallBack each time the engine reports formatted pages: the document is open
	public void notifySucceed()
	{
		misOpened = true;
	}

	public boolean IsOpenDocument()
	{
		return misOpened;
	}

	public boolean CheckPdfPassword(String fileName, String password) throws HVException
	{
		return HVnative.HVebCheckPdfPassword(fileName, password);
	}

	public boolean IsPdfEncrypt(String fileName) throws HVException
	{
		return HVnative.HVebIsPdfEncrypt(fileName);
	}

	public int GetPageCount() throws HVException
	{
		return HVnative.HVebGetPageCount(mdoc);
	}

	public int GetCurrentPageCount() throws HVException
	{
		return HVnative.HVebGetCurrentPageCount(mdoc);
	}

	public void LoadPage(int pageNumber, int isPtg, HVCallBack callback) throws HVException
	{
		// With no callback given, the one passed to LoadDocument is used, with the width and
		// height stored there.
		if (callback == null)
			callback = mcallback;
		// A new page handle replaces the current one without being destroyed first; DestroyPage
		// only ever acts on the page loaded last.
		mpage = new HVEBPAGE(pageNumber);
		if (misTxt)
			HVnative.HVebLoadTxtPage(mpage, mdoc, mwidth, mheight, callback);
		else
			HVnative.HVebLoadPage(mpage, mdoc, mwidth, mheight, callback);
	}

	public void GetPageSize(HVWidth width, HVHeight height) throws HVException
	{
		HVnative.HVebGetPageSize(mpage, width, height);
	}

	public void SetDocumentScale(int scale) throws HVException
	{
		HVnative.HVebSetDocumentScale(mdoc, scale);
	}

	public HVRDIB Render(Rect rect) throws HVException
	{
		// Copies the four edges unchanged into the engine's rectangle type.
		HVRect r = new HVRect(rect.left, rect.top, rect.right, rect.bottom);
		if (misTxt)
			return HVnative.HVebTxtRender(r, mcallback);
		return HVnative.HVebRender(r, mcallback);
	}

	public void FindText(String text, boolean flag, SearchTextResult result, int option) throws HVException
	{
		HVnative.HVebSearchText(text, flag, result, option);
	}

	public int HVebGetPageFromNameForOutline(String name) throws HVException
	{
		// The name is turned into bytes with the platform's default charset.
		return HVnative.HVebGetPageFromNameForOutline(mdoc, name.getBytes());
	}

	public void SetPageExit(boolean exit) throws HVException
	{
		HVnative.HVebSetPageExit(exit);
	}

	public void SetExit() throws HVException
	{
		if (misTxt)
			HVnative.HVebSetTxtExit(mdoc);
		else
			HVnative.HVebSetExit(mdoc);
	}

	public void DestroyPage() throws HVException
	{
		// Skipping empty pages, and setting an empty page afterwards, makes a second call do
		// nothing.
		if (mpage.isEmptyPage())
			return;
		if (misTxt)
			HVnative.HVebDestroyTxtPage(mpage);
		else
			HVnative.HVebDestroyPage(mpage);
		mpage = new HVEBPAGE();
	}

	public void DestroyDocument() throws HVException
	{
		// The destroyed flag makes repeated calls safe to make; only the first one reaches the
		// engine.
		if (mdoc.isDestroyed())
			return;
		if (misTxt)
			HVnative.HVebDestroyTxtDocument(mdoc);
		else
			HVnative.HVebDestroyDocument(mdoc);
		mdoc.setDestroyed(true);
	}

	public void clear()
	{
		// Swaps in new handles without calling the native destroy methods, and keeps the file
		// name, size and document type.
		mdoc = new HVEBDOCUMENT();
		mpage = new HVEBPAGE();
		mcallback = null;
		misOpened = true;
	}
}
