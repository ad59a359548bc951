/*
 * Mutable holder of editing state around a PPTObject: cursor and selection character positions, a
 * string, several position and size groups, font size, colour and flag values, and a number of int
 * markers that start at -1. Every field has a plain getter and setter that only reads or assigns
 * that one field. No method looks at any other field, so callers keep related fields consistent
 * and decide which ones matter for a given use.
 */
package com.belralin.powerpoint;

import java.util.ArrayList;

public class DelteBean {
	/**
	 * Starts null, so getObject returns null until setObject has been called.
	 */
	private PPTObject object = null;
	/**
	 * Starts at 0, unlike the marker fields further down, which start at -1.
	 */
	private int cursorCp = 0;
	private String nstring = null;
    /**
     * mposx and mposy are read and written through getMspox/setMspox and getMspoy/setMspoy; no
     * accessor uses the field names.
     */
    private int mposx;
	private int mposy;
	private int mwidth;
	private int mhigh;
	private String deletechar;
	private int shapetype;
	/**
	 * These four start at -1 and only change through their setters, so -1 means the setter has not
	 * been called unless a caller passed -1 itself.
	 */
	private int posx = -1;
	private int posy = -1;
	private int mdownposx = -1;
	private int mdownposy = -1;
	/**
	 * The type markers also start at -1 and are plain values; nothing here limits which ints they
	 * may hold.
	 */
	private int typeflag = -1;
	private int typemove = -1;
	private int typesflag = -1;
	private int typefontsize = -1;
	private int typefontcolor = -1;
	/**
	 * Raw ArrayLists with no element type, null at first; the setters keep the caller's reference,
	 * so later changes to that list show through the getters.
	 */
	private ArrayList colorlist = null;
	private ArrayList fontsizelist = null;
	private ArrayList fontflaglist = null;
	private int changecolor = -1;
	private int 	deletefontsflag = -1;
	private int deletefontcolor = -1; 
	private int deletefontflag = -1;
	private int isdelete = -1;
	/**
	 * Held as a short, so setDeletefontsize needs a short argument and an int caller must cast;
	 * values above 32767 wrap around when cast.
	 */
	private short deletefontsize = -1;
	private int flag = -1;
	private int sflag = -1;
	/**
	 * Also a short, with the same casting rule in setCfontsize.
	 */
	private short cfontsize = -1;
	private int mcolor = -1;
	/**
	 * Protected, so subclasses and classes in this package can read it directly; its accessors are
	 * isRotate() and setRotate(), and it starts false.
	 */
	protected boolean isRotate;
	/**
	 * Unlike posx and posy, these start at Java's default of 0, not -1.
	 */
	private int sposx;
    private int sposy;
    private int swidth;
    private int shigh;

    /**
     * Starts at -1 like the other markers.
     */
    private int insertedObject = -1;
   /**
    * Public, so code can write mrorate directly; since setMrorate only assigns, a direct write and
    * the setter have the same effect.
    */
   public float mrorate = 0;
    /**
     * x and y are floats that start at 0.0, separate from the int position fields.
     */
    private float x;
   
    private float y;
   
    /**
     * The setters do not require selectBeginCP to be at most selectEndCP; callers keep the order.
     */
    private int selectBeginCP;
 
    private int selectEndCP;


    private String picturename;
   
    /**
     * Its getter is named isIsmove; it starts false.
     */
    private boolean ismove = false;


	public short getCfontsize() {
		return cfontsize;
	}

	public int getChangecolor() {
		return changecolor;
	}

	public ArrayList getColorlist() {
		return colorlist;
	}

	public int getCursorCp() {
		return cursorCp;
	}

	public String getDeletechar() {
		return deletechar;
	}

	public int getDeletefontcolor() {
		return deletefontcolor;
	}

	public int getDeletefontflag() {
		return deletefontflag;
	}

	public int getDeletefontsflag() {
		return deletefontsflag;
	}

	public short getDeletefontsize() {
		return deletefontsize;
	}

	public int getFlag() {
		return flag;
	}

	public ArrayList getFontflaglist() {
		return fontflaglist;
	}

	public ArrayList getFontsizelist() {
		return fontsizelist;
	}

	public int getIsdelete() {
		return isdelete;
	}

	public int getInsertedObject() {
		return insertedObject;
	}

	public int getMcolor() {
		return mcolor;
	}

	public int getMdownposx() {
		return mdownposx;
	}

	public int getMdownposy() {
		return mdownposy;
	}

	public int getMhigh() {
		return mhigh;
	}

	public float getMrorate() {
		return mrorate;
	}

	public int getMspox() {
		return mposx;
	}

	public int getMspoy() {
		return mposy;
	}

	public int getMwidth() {
		return mwidth;
	}

	public String getNstring() {
		return nstring;
	}

	public PPTObject getObject() {
		return object;
	}

	public String getPicturename() {
		return picturename;
	}

	public int getPosx() {
		return posx;
	}

	public int getPosy() {
		return posy;
	}

	public int getSelectBeginCP() {
		return selectBeginCP;
	}

	public int getSelectEndCP() {
		return selectEndCP;
	}

	public int getSflag() {
		return sflag;
	}

	public int getShapetype() {
		return shapetype;
	}

	public int getShigh() {
		return shigh;
	}

	public int getSposx() {
		return sposx;
	}

	public int getSposy() {
		return sposy;
	}

	public int getSwidth() {
		return swidth;
	}

	public int getTypeflag() {
		return typeflag;
	}

	public int getTypefontcolor() {
		return typefontcolor;
	}

	public int getTypefontsize() {
		return typefontsize;
	}

	public int getTypemove() {
		return typemove;
	}

	public int getTypesflag() {
		return typesflag;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isIsmove() {
		return ismove;
	}

	public boolean isRotate() {
		return isRotate;
	}

	/**
	 * Takes a short to match the field.
	 */
	public void setCfontsize(short cfontsize) {
		this.cfontsize = cfontsize;
	}

	public void setChangecolor(int changecolor) {
		this.changecolor = changecolor;
	}

	public void setColorlist(ArrayList colorlist) {
		this.colorlist = colorlist;
	}

	public void setCursorCp(int cursorCp) {
		this.cursorCp = cursorCp;
	}

	public void setDeletechar(String deletechar) {
		this.deletechar = deletechar;
	}

	public void setDeletefontcolor(int deletefontcolor) {
		this.deletefontcolor = deletefontcolor;
	}

	public void setDeletefontflag(int deletefontflag) {
		this.deletefontflag = deletefontflag;
	}

	public void setDeletefontsflag(int deletefontsflag) {
		this.deletefontsflag = deletefontsflag;
	}

	public void setDeletefontsize(short deletefontsize) {
		this.deletefontsize = deletefontsize;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setFontflaglist(ArrayList fontflaglist) {
		this.fontflaglist = fontflaglist;
	}

	public void setFontsizelist(ArrayList fontsizelist) {
		this.fontsizelist = fontsizelist;
	}

	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}

	public void setIsmove(boolean ismove) {
		this.ismove = ismove;
	}

	public void setInsertedObject(int insertedObject) {
		this.insertedObject = insertedObject;
	}

	public void setMcolor(int mcolor) {
		this.mcolor = mcolor;
	}

	public void setMdownposx(int mdownposx) {
		this.mdownposx = mdownposx;
	}

	public void setMdownposy(int mdownposy) {
		this.mdownposy = mdownposy;
	}

	public void setMhigh(int mhigh) {
		this.mhigh = mhigh;
	}

	public void setMrorate(float mrorate) {
		this.mrorate = mrorate;
	}

	/**
	 * Writes mposx despite the Mspox spelling.
	 */
	public void setMspox(int mposx) {
		this.mposx = mposx;
	}

	public void setMspoy(int mposy) {
		this.mposy = mposy;
	}

	public void setMwidth(int mwidth) {
		this.mwidth = mwidth;
	}

	public void setNstring(String nstring) {
		this.nstring = nstring;
	}

	public void setObject(PPTObject object) {
		this.object = object;
	}

	public void setPicturename(String picturename) {
		this.picturename = picturename;
	}

	public void setPosx(int posx) {
		this.posx = posx;
	}

	public void setPosy(int posy) {
		this.posy = posy;
	}

	public void setRotate(boolean isRotate) {
		this.isRotate = isRotate;
	}

	public void setSelectBeginCP(int selectBeginCP) {
		this.selectBeginCP = selectBeginCP;
	}

	public void setSelectEndCP(int selectEndCP) {
		this.selectEndCP = selectEndCP;
	}

	public void setSflag(int sflag) {
		this.sflag = sflag;
	}

	public void setShapetype(int shapetype) {
		this.shapetype = shapetype;
	}

	public void setShigh(int shigh) {
		this.shigh = shigh;
	}

	public void setSposx(int sposx) {
		this.sposx = sposx;
	}

	public void setSposy(int sposy) {
		this.sposy = sposy;
	}

	public void setSwidth(int swidth) {
		this.swidth = swidth;
	}

	public void setTypeflag(int typeflag) {
		this.typeflag = typeflag;
	}

	public void setTypefontcolor(int typefontcolor) {
		this.typefontcolor = typefontcolor;
	}

	public void setTypefontsize(int typefontsize) {
		this.typefontsize = typefontsize;
	}

	public void setTypemove(int typemove) {
		this.typemove = typemove;
	}

	public void setTypesflag(int typesflag) {
		this.typesflag = typesflag;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	
	
    
}
