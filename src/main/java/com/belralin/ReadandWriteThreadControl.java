/*
 * Holds static references to the open Excel editor, Word editor and PDF/PPT viewer, plus a code
 * for which kind is current, and forwards an SD-card removal event to that one. Each editor
 * registers itself through its setter, and the caller sets the type code. SDCardRemoved then
 * switches on the code and calls the matching object's SDCardRemoved if that reference is set. All
 * state is static, so every instance sees the same references.
 */
package com.belralin;

import com.belralin.excel.ExcelEditActivity;
import com.belralin.viewer.HYFDocviewer;
import com.belralin.word.WordEditor;

public class ReadandWriteThreadControl
{	//保存各个打开文件的Activity的指针
	private static ExcelEditActivity mExcelEditor = null;
    private static WordEditor mWordEditor = null;
    private static  HYFDocviewer mPDFandPPTViewer = null;
    
 		// 0 为未打开EXCEL WORD PDF PPT文件  1为EXCEL  2为WORD  3为PDF  4为PPT
		//通过 setCurrentActivityType 进行设置
    public static final int NoPragram = 0;
    public static final int Excel_Editor = 1;
    public static final int Word_Editor = 2;
    public static final int Pdf_Viewer = 3;
    public static final int PPT_Viewer = 4;
    
	/**
	 * Starts at NoPragram, so SDCardRemoved does nothing until setCurrentActivityType is called.
	 */
	private static int CurrentActivityType = NoPragram;
	

	
	public static void setCurrentActivityType(int activitytype)
    {
		// The value is stored unchecked, and codes outside 1 to 4 fall to the default branch,
		// which does nothing.
		CurrentActivityType = activitytype;
	}
	public static void setMWordEditor(WordEditor mWordEditor)
	{
		//不能release 因为这只是一个指针
		ReadandWriteThreadControl.mWordEditor = mWordEditor;
	}
	public static void setExcelEditor(ExcelEditActivity mExcelEditor)
	{
		//不能release 因为这只是一个指针
		ReadandWriteThreadControl.mExcelEditor = mExcelEditor;
	}
	public static void setPDFandPPTViewer(HYFDocviewer pdfandPPTViewer)
	{
		//不能release 因为这只是一个指针
		ReadandWriteThreadControl.mPDFandPPTViewer = pdfandPPTViewer;
	}
	/**
	 * An instance method that reads only static state: codes 3 and 4 both notify the same viewer
	 * reference, and an unset reference is skipped rather than raising an exception.
	 */
	public void SDCardRemoved()
    {
    	switch(CurrentActivityType)
        {
        	case Excel_Editor:
        	{
        		if(mExcelEditor != null)
        		mExcelEditor.SDCardRemoved();
        	}break;
        	case Word_Editor:
        	{
        		if(mWordEditor != null)
        		mWordEditor.SDCardRemoved();
        	}break;
        	case Pdf_Viewer:
        	case PPT_Viewer:
        	{
        		if(mPDFandPPTViewer != null)
        		mPDFandPPTViewer.SDCardRemoved();
        	}break;
        	default:
        	break;
        }
    }
	
}
