/*
 * Holds the normal and master slides of one presentation in memory and moves them to and from a
 * native PowerPoint reader/writer reached through HVnative. Every native call receives the same
 * PPTReaderAndWriterHandle, so the Read_ methods are used in sequence: open, query counts and font
 * names, then a begin / element / end group per slide, then close. The Write_ methods follow the
 * same shape, with a save step added before close. Slides are kept in two Vectors addressed by
 * 1-based number, and the addSlide/addMasterSlide variants without a position keep them sorted by
 * slide number. Slide counts are cached in fields that the native queries, the add methods and the
 * setters update.
 */
package com.belralin.powerpoint;

import com.belralin.HVnative;

import java.io.Serializable;
import java.util.Vector;

public class PPTDocument implements Serializable {

	/**
	 * Slide-kind codes passed to each native begin, element, end and count call.
	 */
	private static final int PPT_SLIDE = 0;
	private static final int PPT_MASTER = 1;
	private static final int PPT_NOTE = 2;

	/**
	 * Last slide begun; getCurrentSlide re-resolves it whenever its number no longer equals
	 * mCurrentSlideNo.
	 */
	private PPTSlide mCurrentSlide = null;
	private int mCurrentSlideNo = 0;
	
	/**
	 * Created once in the constructor and passed to every native call, so state between native
	 * calls travels with this handle.
	 */
	private HVnative PPTNative = null;
	private PPTReaderAndWriterHandle PPTReaderAndWriter = null;
	
	/**
	 * Cached counts: zeroed by Read_openDocument, refreshed by the Read_get…Number queries, and
	 * also changed by the add, delete and set methods.
	 */
	private int mSlideNumber = 0;
	private int mMasterNumber = 0;
	private int mNoteNumber = 0;
	
	/**
	 * mfontnames stays null until font names are read or added, which Write_FontNames relies on.
	 */
	private Vector mslides = null;
	private Vector mMasterSlide = null;
	private Vector mfontnames = null;

	PPTDocument() {

		PPTNative = new HVnative();
		
		PPTReaderAndWriter = new PPTReaderAndWriterHandle();
		
		mslides = new Vector();
		mMasterSlide = new Vector();
	}
	
	public PPTSlide Read_BeginMasterSlide(int slideno){
		if(PPTReaderAndWriter == null) {
			return null;
		}
		// The slide is made current before the native call, so the caller gets it even when the
		// native begin fails.
		PPTSlide tmpSlide = new PPTSlide(slideno);
		mCurrentSlide = tmpSlide;
		// A result of 0 counts as success; only then is the slide kept. mCurrentSlideNo is not
		// changed here, so a later getCurrentSlide may swap this master for a normal slide.
		if(PPTNative.PowerPointReader_BeginSlide(PPTReaderAndWriter, tmpSlide, slideno, PPT_MASTER) == 0){
			mMasterSlide.add(tmpSlide);
		}
		return mCurrentSlide;
	}
	
	public PPTSlide Read_BeginSlide(int slideno) {
		if(PPTReaderAndWriter == null) {
			return null;
		}
		PPTSlide tmpSlide = new PPTSlide(slideno);
		mCurrentSlide = tmpSlide;
		mCurrentSlideNo = slideno;
		if(PPTNative.PowerPointReader_BeginSlide(PPTReaderAndWriter, tmpSlide, mCurrentSlideNo, PPT_SLIDE) == 0){
			// Appended in call order rather than sorted, so isSlideHaveRead's early exit depends
			// on slides being read in ascending order.
			mslides.add(tmpSlide);
		}	
		return mCurrentSlide;
	}
	
	public boolean Read_Element(PPTSlide slide){
		if ((slide == null) || (PPTReaderAndWriter == null)) {
			return false;
		}
		
		return PPTNative.PowerPointReader_ReadElement(PPTReaderAndWriter, slide, PPT_SLIDE);
	}
	
	public int Read_EndMasterSlide(int iRetCode){
		if(PPTReaderAndWriter == null) {
			return 0;
		}
		return PPTNative.PowerPointReader_EndSlide(PPTReaderAndWriter, iRetCode, PPT_MASTER);
	}
	
	public int Read_EndSlide(int iRetCode) {
		if(PPTReaderAndWriter == null) {
			return 0;
		}
		return PPTNative.PowerPointReader_EndSlide(PPTReaderAndWriter, iRetCode, PPT_SLIDE);
	}
	
	public boolean Read_MasterElement(PPTSlide slide){
		if ((slide == null) || (PPTReaderAndWriter == null)) {
			return false;
		}
		return PPTNative.PowerPointReader_ReadElement(PPTReaderAndWriter, slide, PPT_MASTER);
	}
	
	public int Read_closeDocument() {
		if(PPTReaderAndWriter == null){
			return 0;
		}
		return PPTNative.PowerPointReader_Close(PPTReaderAndWriter);
	}
	
	/**
	 * Returns -1 only when there is no handle; otherwise a native 1 stays 1 and any other value,
	 * e.g. -3, becomes 0.
	 */
	public int Read_getFontNames(){
		int ret = -1;
		if(null ==PPTReaderAndWriter){
			return ret;
		}
		
		ret = PPTNative.PowerPointReader_GetFontNames(PPTReaderAndWriter);
		// Taken from the handle even if the native call failed, replacing any names added earlier
		// with addFontnames.
		mfontnames = PPTReaderAndWriter.getVectorStr();
		ret = (ret==1)?ret:0;
		return ret;
	}
	
	public int Read_getMasterSlideNumber(){
		if(null == PPTReaderAndWriter){
			return mMasterNumber;
		}
		mMasterNumber = PPTNative.PowerPointReader_GetSlideNumber(PPTReaderAndWriter, PPT_MASTER);
		return mMasterNumber;
	}
	
	public int Read_getNoteSlideNumber(){
		if (PPTReaderAndWriter != null) {
			mNoteNumber = PPTNative.PowerPointReader_GetSlideNumber(PPTReaderAndWriter, PPT_NOTE);
		}
		return mNoteNumber;
	}
	
	public int Read_getSlideNumber(){
		if (PPTReaderAndWriter != null) {
			mSlideNumber = PPTNative.PowerPointReader_GetSlideNumber(PPTReaderAndWriter, PPT_SLIDE);
		}
		return mSlideNumber;
	}
	
	/**
	 * Counts are zeroed first so the getters do not report the previous document's numbers before
	 * they are queried again.
	 */
	public int Read_openDocument(String PPTFileName, String destFontFileName) {
		mSlideNumber = 0;
		mMasterNumber = 0;
		mNoteNumber = 0;
		byte[] PPTName = null;
		if (PPTFileName != null) {
			// String.getBytes uses the platform default charset; a null name is passed on as a
			// null array.
			PPTName = PPTFileName.getBytes();
		}
		byte[] destName = null;
		if (destFontFileName != null) {
			destName = destFontFileName.getBytes();
		}

		return PPTNative.PowerPointReader_Open(PPTReaderAndWriter, PPTName, destName);
	}

	public void Write_BeginMasterSlide(int slideno) {
		if (PPTReaderAndWriter == null) {
			return;
		}
		// May be null when that master number was never loaded, and that null is then passed to
		// the native begin.
		mCurrentSlide = getMasterSlide(slideno);
		
		PPTNative.PowerPointWriter_BeginSlide(PPTReaderAndWriter, mCurrentSlide, slideno, PPT_MASTER);
		return;
	}
	
	public PPTSlide Write_BeginSlide(int slideno) {
		if (PPTReaderAndWriter == null) {
			return null;
		}
		// Only mCurrentSlideNo changes; mCurrentSlide is updated lazily by getCurrentSlide.
		PPTSlide slide = getSlide(slideno);
		
		mCurrentSlideNo = slideno;
		PPTNative.PowerPointWriter_BeginSlide(PPTReaderAndWriter, slide, slideno, PPT_SLIDE);
		return slide;
	}
	
	public boolean Write_Element(PPTSlide slide, PPTObject object){
		if ((slide == null) || (PPTReaderAndWriter == null)) {
			return false;
		}
		return PPTNative.PowerPointWriter_WriteElement(PPTReaderAndWriter, slide, object, PPT_SLIDE);
	}
	
	public int Write_EndMasterSlide(int iRetCode){
		if(PPTReaderAndWriter == null) {
			return 0;
		}
		return PPTNative.PowerPointWriter_EndSlide(PPTReaderAndWriter, iRetCode, PPT_MASTER);
	}
	
	public int Write_EndSlide(int iRetCode) {
		if(PPTReaderAndWriter == null) {
			return 0;
		}
		return PPTNative.PowerPointWriter_EndSlide(PPTReaderAndWriter, iRetCode, PPT_SLIDE);
	}
	
	public int Write_FontNames(){
		if(null == PPTReaderAndWriter){
			return 0;
		}
		if(null != mfontnames){
			return PPTNative.PowerPointWriter_WriteFontNames(PPTReaderAndWriter, mfontnames);
		}
		else{
			// With no names collected, 1 is returned without a native call.
			return 1;
		}
	}
	
	public boolean Write_MasterElement(PPTSlide slide, PPTObject object){
		if ((slide == null) || (PPTReaderAndWriter == null)) {
			return false;
		}
		return PPTNative.PowerPointWriter_WriteElement(PPTReaderAndWriter, slide, object, PPT_MASTER);
	}
	
	public int Write_closeDocument() {
		if(PPTReaderAndWriter == null) {
			return 0;
		}
		return PPTNative.PowerPointWriter_Close(PPTReaderAndWriter);
	}
	
	public int Write_openDocument(String PPTFileName) {
		byte[] PPTName = null;
		if (PPTFileName != null) {
			PPTName = PPTFileName.getBytes();
		}
		return PPTNative.PowerPointWriter_Open(PPTReaderAndWriter, PPTName);
	}
	
	public int Write_saveDocument(){
		if(PPTReaderAndWriter == null) {
			return 0;
		}
		return PPTNative.PowerPointWriter_Save(PPTReaderAndWriter);
	}
	
	/**
	 * Creates the list on first use; duplicates are kept.
	 */
	public void addFontnames(String fontName){
		if(mfontnames != null){
			mfontnames.add(fontName);
		}else{
			mfontnames = new Vector();
			mfontnames.add(fontName);
		}
	}
	
	/**
	 * Sorted insert: flag counts entries with smaller numbers. For [1,3,5], inserting 4 gives flag
	 * 2 and [1,3,4,5]; an equal number returns false. Unlike addSlide, this also increments the
	 * cached count.
	 */
	public boolean addMasterSlide(PPTSlide slide) {
		boolean bRet = false;
		if (slide != null) {
			int flag = 0;
			for(int i=0; i<mMasterSlide.size(); i++) {
				int t = ((PPTSlide)mMasterSlide.elementAt(i)).getSlideNumber();
				if (t == slide.getSlideNumber()) {
					return bRet;
				} else if (t > slide.getSlideNumber()){
					break;
				}
				flag++;
			}
			mMasterSlide.add(flag, slide);
			mMasterNumber ++;
			bRet = true;
		}
		return bRet;
	}
	
	public boolean addMasterSlide(PPTSlide slide, int slideNo) {
		boolean bRet = false;
		if (slide == null) {
			return bRet;
		}
		if (mMasterSlide != null) {
			// Positions 0 and 1 go first and numbers above mMasterNumber go last. Otherwise, e.g.
			// slideNo 2, the slide is inserted at index 1, which Vector.add rejects if that index
			// exceeds the list size.
			if(slideNo == 0 || slideNo == 1) {
				mMasterSlide.add(0, slide);
			} else if (slideNo > mMasterNumber) {
				mMasterSlide.add(slide);
			} else {
				mMasterSlide.add(slideNo-1,slide);
			}
			mMasterNumber ++;
		}
		bRet = true;
		return bRet;
	}
	
	public boolean addSlide(PPTSlide slide) {
		boolean bRet = false;
		if (slide != null) {
			int flag = 0;
			for(int i=0; i<mslides.size(); i++) {
				int t = ((PPTSlide)mslides.elementAt(i)).getSlideNumber();
				if (t == slide.getSlideNumber()) {
					return bRet;
				} else if (t > slide.getSlideNumber()){
					break;
				}
				flag++;
			}
			// mSlideNumber is not changed here.
			mslides.add(flag, slide);
			bRet = true;
		}
		return bRet;
	}
	
	public boolean addSlide(PPTSlide slide, int slideNo) {
		boolean bRet = false;
		if (slide == null) {
			return bRet;
		}
		if (mslides != null) {
			// There is no front case here, so slideNo must be at least 1, or add(slideNo-1)
			// throws.
			if (slideNo > mSlideNumber) {
				mslides.add(slide);
			} else {
				mslides.add(slideNo-1,slide);
			}
			mSlideNumber ++;
		}
		bRet = true;
		return bRet;
	}
	
	public boolean cancelCursorInPage(int slideNo){
		// Converts the 1-based number to an index; a number past the end returns false.
		if(slideNo-1 < mslides.size()){
			return ((PPTSlide)mslides.elementAt(slideNo-1)).cancelCursorInTextBox();
		}else{
			return false;
		}
	}
	
	/**
	 * Each slide's content is cleared before the lists are emptied; cached counts stay unchanged.
	 */
	public void clear(){
		if (mslides != null){
			for(int i=0; i<mslides.size(); i++) {
				PPTSlide slide = (PPTSlide) mslides.elementAt(i);
				if (slide != null) {
					slide.clear();
				}
			}
			mslides.clear();
		}
		
		if (mMasterSlide != null){
			for(int i=0; i<mMasterSlide.size(); i++) {
				PPTSlide slide = (PPTSlide) mMasterSlide.elementAt(i);
				if (slide != null) {
					slide.clear();
				}
			}
			mMasterSlide.clear();
		}
		
		if(mfontnames != null){
			mfontnames.clear();
		}
	} 
	
	public boolean deleteSlide(PPTSlide slide,int slideno) {
		if(mslides != null){
			// Here slideno is used directly as a 0-based index, unlike getSlide's 1-based number;
			// Vector.remove(Object) does nothing when slide is not a master.
			mslides.remove(slideno);
			mMasterSlide.remove(slide);
			mSlideNumber--;
			mCurrentSlideNo--;
		}
		return true;
	} 
	
	public Vector getAllSlide(){
		// Returns the live list, not a copy.
		return mslides;
	}
	
	/**
	 * Linear scan; returns the first flagged slide or null.
	 */
	public PPTSlide getCurrentCopiedSlide(){
		PPTSlide slide=null;
		for(int i=0;i<mslides.size(); i++){
			slide = (PPTSlide)mslides.get(i);
			if(slide.isCopied){
				return slide;
			}
		}
		return null;
	}
	
	public PPTSlide getCurrentCutSlide(){
		PPTSlide slide=null;
		for(int i=0; i<mslides.size(); i++){
			slide = ((PPTSlide)mslides.get(i));
			if(slide.isCut)
				return slide;
		}
		return null;
	}
	
	public PPTSlide getCurrentDeletedSlide(){
		PPTSlide slide=null;
		for(int i=0; i<mslides.size(); i++){
			slide = ((PPTSlide)mslides.get(i));
			if(slide.isDeleted)
				return slide;
		}
		return null;
	}
	
	public PPTSlide getCurrentSlide() {
		if ((mCurrentSlide == null) || (mCurrentSlide.getmSlideNo() != mCurrentSlideNo)) {
			mCurrentSlide = getSlide(mCurrentSlideNo);
		}
		
		return mCurrentSlide;
	}
	
	public int getCurrentSlideNo() {
		return mCurrentSlideNo;
	}
	
	public int getMasterNumber(){
		return mMasterNumber;
	}
	
	public PPTSlide getMasterSlide(int slideno){
		// 1-based: with 3 masters, number 3 maps to index 2, while 0 or 4 gives null.
		if (slideno > 0 && mMasterSlide.size() >= slideno ) {
			return (PPTSlide) mMasterSlide.elementAt(slideno -1);
		} else {
			return null;
		}
	}
	
	/**
	 * Matches by slide ID, not by slide number or position.
	 */
	public PPTSlide getMasterSlideForSlide(int masterslideid){
		PPTSlide slide=null;
		for(int i=0; i<mMasterSlide.size(); i++){
			slide = (PPTSlide)mMasterSlide.elementAt(i);
			if(masterslideid == slide.getSlideID()){
				return slide;
			}
		}
		return null;
	}
	
	public int getNoteNumber() {
		return mNoteNumber;
	}
	
	public PPTSlide getSlide(int slideno) {
		if (slideno > 0 && mslides.size() >= slideno ) {
			return (PPTSlide) mslides.elementAt(slideno -1);
		} else {
			return null;
		}
	}
	
	public int getSlideNumber() {
		return mSlideNumber;
	}
	
	public Vector getmasterslide() {
		return mMasterSlide;
	}
	
	/**
	 * Stops at the first larger number, so this is correct only while the list is sorted by
	 * number.
	 */
	public boolean isMasterSlideHaveRead(int slideno) {
		boolean bRet = false;
		for(int i=0; i<mMasterSlide.size(); i++) {
			int t = ((PPTSlide)mMasterSlide.elementAt(i)).getSlideNumber();
			if (t == slideno) {
				bRet = true;
				break;
			} else if (t > slideno) {
				break;
			}
		}
		return bRet;
	}
	
	public boolean isSlideHaveRead(int slideno) {
		boolean bRet = false;
		for(int i=0; i<mslides.size(); i++) {
			int t = ((PPTSlide)mslides.elementAt(i)).getSlideNumber();
			if (t == slideno) {
				bRet = true;
				break;
			} else if (t > slideno){
				break;
			}
		}
		return bRet;
	}
	
	/**
	 * These setters overwrite the cached values only; the slide lists are not touched.
	 */
	public void setCurrentSlideNo(int no) {
		mCurrentSlideNo = no;
	}
	
	public void setMasterNumber(int masterNumber){
		mMasterNumber = masterNumber;
	}
	
	public void setNoteNumber(int noteNumber) {
		mNoteNumber = noteNumber;
	}
	
	public void setSlideNumber(int slideNumber){
		mSlideNumber = slideNumber;
	}
	
}
