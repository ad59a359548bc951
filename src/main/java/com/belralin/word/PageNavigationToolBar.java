package com.belralin.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.viewer.QuickToolbar;

// Page layout toolbar of the Word editor: page up/down, page number field (a typed number is gone to), loading count, map view button.
public class PageNavigationToolBar extends QuickToolbar
{
	private int mPageNum = 1;
	private int mPageCount = 1;

	public PageNavigationToolBar(WordEditor editor)
	{
		super(editor);
		LayoutInflater li = (LayoutInflater)editor.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.wordeditor_pagenavigation, this, true);
		mGoLeft = (ImageButton)findViewById(R.id.wordeditor_pageup);
		mGoRight = (ImageButton)findViewById(R.id.wordeditor_pagedown);
		mPageNumber = (EditText)findViewById(R.id.wordeditor_pagenumber);
		mAllPageNumber = (TextView)findViewById(R.id.wordeditor_pageloading);
		mThumbnail = (ImageButton)findViewById(R.id.wordeditor_thumbnail);
		setCurrentPageNumber(mPageNum, mPageCount);
	}

	/** the page typed in the page field, or 0 when it is not a page of the document */
	private int typedPage()
	{
		String text = mPageNumber.getText().toString();
		int sep = text.indexOf('/');
		if (sep >= 0)
			text = text.substring(0, sep);
		try {
			int page = Integer.parseInt(text.trim());
			return (page >= 1 && page <= mPageCount) ? page : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** false when another page was typed: the editor then goes to getPageNum() */
	public boolean NextPage()
	{
		int page = typedPage();
		if (page != 0 && page != mPageNum) {
			setPageNum(page);
			return false;
		}
		if (mPageNum < mPageCount)
			setPageNum(mPageNum + 1);
		return true;
	}

	public boolean PreviousPage()
	{
		int page = typedPage();
		if (page != 0 && page != mPageNum) {
			setPageNum(page);
			return false;
		}
		if (mPageNum > 1)
			setPageNum(mPageNum - 1);
		return true;
	}

	public int getPageNum()
	{
		return mPageNum;
	}

	public void setPageNum(int num)
	{
		mPageNum = num;
		setCurrentPageNumber(mPageNum, mPageCount);
	}

	public int getPageCount()
	{
		return mPageCount;
	}

	public void setPageCount(int count)
	{
		mPageCount = count;
		setCurrentPageNumber(mPageNum, mPageCount);
	}

	public void hidePageLoading()
	{
		mAllPageNumber.setText("");
	}

	public void enableThumbnail(boolean enable)
	{
		mThumbnail.setEnabled(enable);
	}

	public void showmThumbnail(boolean show)
	{
		mThumbnail.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** the bar is shown in page layout only */
	public void ShowPageNavigationToolBar(boolean show)
	{
		if (show)
			show();
		else
			hide();
	}

	public void setOnPageUpClickListener(OnClickListener listener)
	{
		setOnGoLeftPageClickListener(listener);
	}

	public void setOnPageDownClickListener(OnClickListener listener)
	{
		setOnGoRightPageClickListener(listener);
	}
}
