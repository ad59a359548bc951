package com.belralin.word;

// Error of the Word engine (unchecked: NativeInterface declares no throws); code as viewer/HVException.
public class WordEditorException extends RuntimeException
{
	public int EBRESULT;

	public WordEditorException(int code)
	{
		super("WordEditor Errorcode " + code);
		EBRESULT = code;
	}
}
