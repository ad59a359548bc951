package com.belralin.powerpoint;

public final class PPTMode {
	/**the default mode*/
	public static final int VIEW = 0; 
	/** edit mode*/
	public static final int EDIT = 1;
	
	
	public static final int SELECT = 2;
	
	/**
	 * Static and shared by every caller; setMode stores any int without checking it against the
	 * three constants.
	 */
	public static int mode = VIEW;
	
	/** resets the mode to {@link #VIEW} */
	private PPTMode(){
		mode = VIEW;
	}
	/**
	 * assign a mode
	 * @param md the mode
	 */
	private PPTMode(int md)
	{
		mode = md;
	}
	public static void setMode(int md)
	{
		mode = md;
	}
	
	/**Get the currently used mode
	 * @return {@link #VIEW}, {@link #EDIT} or {@link #SELECT}
	 * */
	public static int getMode()
	{
		return mode;
	}
	
}
