/*
 * Horizontal page toolbar for the viewer. It holds optional navigation buttons, a page field
 * showing "current/total" and a total-pages label, and the base class never assigns any of them,
 * so a subclass must create them. setCurrentPageNumber fills the field and remembers the current
 * and total pages. getGoPageNumber later parses what the user typed, falls back to the remembered
 * page when the field is empty, and records the parsed page so isSamePageWithPrev can compare
 * against it. show and hide fade the bar in or out, and hide also closes the soft keyboard.
 */
package com.belralin.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import java.util.StringTokenizer;

public class QuickToolbar extends LinearLayout
{
	/**
	 * Buttons stay null unless a subclass assigns them; every method that touches a button checks
	 * for null first, so an absent button is simply skipped.
	 */
	protected ImageButton mGoRight = null;
	protected ImageButton mGoLeft = null;
	protected ImageButton mSearch = null;
	protected ImageButton mThumbnail = null;
	protected ImageButton mPptPlay = null;
	protected ImageButton mFullscreen = null;
	/**
	 * The page field and total label are used without null checks, so a subclass must set both
	 * before any page method runs.
	 */
	public EditText mPageNumber = null;
	protected TextView mAllPageNumber = null;

    private boolean misPpt=false;
    /**
     * Page number last parsed by getGoPageNumber; it is reset to zero by clearPrevGoPage and
     * clean.
     */
    private int mprevGoPage=0;
    private Context mct=null;
	
	public QuickToolbar(Context context) 
	{
		this(context, null);
		
	}

	public QuickToolbar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFocusable(false);
		mct=context;
	}
	
	public void clearPrevGoPage()
	{
		mprevGoPage = 0;
	}
	
	public void clean()
	{
		mprevGoPage=0;
	}

	public void setOnSearchClickListener(android.view.View.OnClickListener listener)
	{
		if (mSearch != null)
			mSearch.setOnClickListener(listener);
	}
	public void setOnGoRightPageClickListener(android.view.View.OnClickListener listener)
	{
		if (mGoRight != null)
			mGoRight.setOnClickListener(listener);
	}
	public void setOnGoLeftPageClickListener(android.view.View.OnClickListener listener)
	{
		if (mGoLeft != null)
			mGoLeft.setOnClickListener(listener);
	}
 
	public void setOnFullscreenClickListener(android.view.View.OnClickListener listener)
	{
		if (mFullscreen != null)
			mFullscreen.setOnClickListener(listener);
		
		
	}

	public void setOnThumbnailClickListener(android.view.View.OnClickListener listener)
	{
		if (mThumbnail != null)
			mThumbnail.setOnClickListener(listener);
	}

	
	public void setOnPptPlayClickListener(android.view.View.OnClickListener listener)
	{
		if (mPptPlay != null)
			mPptPlay.setOnClickListener(listener);
	}

	public void setFullscreenPush(boolean ispush)
	{
		if (mFullscreen != null)
		{
			if (ispush)
				mFullscreen.setBackgroundResource(R.drawable.btn_fullscreen_back);
			else 
				mFullscreen.setBackgroundResource(R.drawable.btn_fullscreen);
		}
	}


	/**
	 * The same thumbnail drawable is set whatever ispush holds.
	 */
	public void setThumbnailPush(boolean ispush)
	{
		if (mThumbnail != null)
		{
			
				mThumbnail.setBackgroundResource(R.drawable.btn_thumbnail);
		}
	}

    /**
     * Example: the field "5/12" yields 5 and stores it in mprevGoPage. An empty field returns the
     * page from the last setCurrentPageNumber call.
     */
    public int getGoPageNumber()
    {
    	int pagenum = 0;
    	int sep = 0;
    	String pagestr = mPageNumber.getText().toString();
    	if (pagestr.length() == 0)
    	{
    		return curpage;
    	}
    	
    	// StringTokenizer skips leading slashes, so the first token is the text before the first
    	// '/'; for "/12" that token is "12".
    	StringTokenizer token = new StringTokenizer(pagestr,"/");
    	
    	pagestr = token.hasMoreElements() ? (String ) token.nextElement() : "";
    	
    	try
    	{
    	  sep = Integer.parseInt(pagestr);
    	  if (sep == 0)
    	  {	 
    		// Zero returns at once without updating mprevGoPage.
    		return  0;
    	  }
    	  pagenum = sep;
    	  mprevGoPage = pagenum;
    	}  
    	catch (NumberFormatException nfe)
    	{
    		  // Unparseable text, for example "abc" or a lone "/" (no token, so ""), clears the
    		  // field and returns 0.
    		  mPageNumber.setText("");    		 
    	}
    	
    	return pagenum; 
    }

    public int getTotalPageNumber()
    {
    	return totalpage;
    }

	public void setAllPageNumber(int number)
	{ 
		
		// Uses the about-menu string as a language test. When it is the English "About", English
		// wording is built: 12 gives "Finished 12 pages" and 1 gives "Finished 1 page"; 0 also
		// takes the singular.
		if (mct.getResources().getString(R.string.viewer_menu_about).compareTo("About") == 0)
		{
		    String pagstr = "Finished ".concat(String.valueOf(number));
		    if (number>1)
		    {
		    	pagstr = pagstr.concat(" pages");
		    }
		    else
		    {
		    	pagstr = pagstr.concat(" page");
		    }
		    mAllPageNumber.setText(pagstr);	
		}
		else
		{
			// Any other resource language gets this fixed pattern, with no singular form.
			String pagstr = "pages ".concat(String.valueOf(number)).concat("pages");

			mAllPageNumber.setText(pagstr);
		}
	}
	
	/**
	 * For (3, 10) the field shows "3/10", which getGoPageNumber and isSamePageWithPrev later
	 * parse. Both numbers are kept for the empty-field fallback and for getTotalPageNumber.
	 */
	public void setCurrentPageNumber(int pageno, int alloc)
	{
		String  pageNo = String.valueOf(pageno);
		pageNo = pageNo.concat("/").concat(String.valueOf(alloc));
		mPageNumber.setText(pageNo);
		
		this.curpage = pageno;
		this.totalpage = alloc;
	}
	
	/**
	 * Switches visibility without animation and without touching isShowed.
	 */
	public void hideImmediately()
	{
		setVisibility(View.GONE);
	}
	
	public void showImmediately()
	{
		setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Set only by show and hide, so getisShowed ignores hideImmediately and showImmediately.
	 */
	private boolean isShowed = false;
    /**
     * Plays a 500 ms alpha animation from startAlpha to endAlpha while setting the final
     * visibility right away.
     */
    private void fade(int visibility, float startAlpha, float endAlpha)
    {
        AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
        anim.setDuration(500);
        startAnimation(anim);
        setVisibility(visibility);
    }

    /**
     * Written only by setCurrentPageNumber; both are zero until it is first called.
     */
    private int curpage = 0;
    private int totalpage = 0;
    /**show*/
    public void show()
    { 
    	 fade(View.VISIBLE, 0.0f, 1.0f);
    	 isShowed = true;
    }

    /**hide*/
    public void hide()
    {
        fade(View.GONE, 1.0f, 0.0f);
        Log.i("Quich Toolbar", "Hide========");
        // If the input method is active, the keyboard is dismissed using this bar's window token,
        // so typing in the page field does not leave it open after the bar hides.
        if(mct != null)
        {
        	InputMethodManager imm = (InputMethodManager) mct.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isActive())
            	imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
        
    	isShowed = false;
    }
    
    public boolean getisShowed() {
    	return isShowed;
    }
    
    /**
     * Compares the number before the first '/' with the page last parsed by getGoPageNumber. Empty
     * text counts as the same page and unparseable text as different; for example, "4/9" after
     * going to page 4 gives true.
     */
    public boolean isSamePageWithPrev()
    {
    	boolean bRtn = false;

    	int sep = 0;
    	String pagestr = mPageNumber.getText().toString();
    	if (pagestr.length() == 0)
    	{
    		bRtn = true;
    		return bRtn;
    	}
    	
	    StringTokenizer token = new StringTokenizer(pagestr,"/");
    	
	    pagestr = token.hasMoreElements() ? (String ) token.nextElement() : "";
    	
    	try
    	{
    	  sep = Integer.parseInt(pagestr);	 
    	  bRtn = mprevGoPage == sep;
    	   
    	} 
    	catch (NumberFormatException nfe)
    	{
    		bRtn = false;
    		
    	}
    	
    	return bRtn;
    }
    /**
     * On the last page (curPage equal to totalPage) the total label is cleared; otherwise it shows
     * the total through setAllPageNumber.
     */
    public void setFormatProcess(int curPage, int totalPage) {
    	if (curPage == totalPage) {
    		mAllPageNumber.setText("");		
    	} else {	
    		setAllPageNumber(totalPage);
    	}
    }
	
}
