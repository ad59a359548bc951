package com.belralin.word;

// Handle of one Word engine instance: the native editor keeps its document state against it.
public class MobileWordEditor
{
	public WordEditorView mview = null;

	public MobileWordEditor(WordEditorView view)
	{
		mview = view;
	}
}
