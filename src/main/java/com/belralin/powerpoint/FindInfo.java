/*
 * Records one search hit: the string searched for, the TextBox holding it, slide and object
 * numbers, and begin and end numbers. Each field has a plain getter and setter. Nothing checks
 * that the numbers agree with each other or with the TextBox, so callers keep them consistent.
 */
package com.belralin.powerpoint;

public class FindInfo {
private TextBox mTextBox;
private String mFindStr;
private int mSlideNumber;
private int mBeginNumber;
private int mEndNumber;
private int mObjectNumber;

public int getmBeginNumber() {
	return mBeginNumber;
}
public int getmEndNumber() {
	return mEndNumber;
}
public String getmFindStr() {
	return mFindStr;
}
public int getmObjectNumber() {
	return mObjectNumber;
}
public int getmSlideNumber() {
	return mSlideNumber;
}
public TextBox getmTextBox() {
	return mTextBox;
}

public void setmBeginNumber(int mBeginNumber) {
	this.mBeginNumber = mBeginNumber;
}
public void setmEndNumber(int mEndNumber) {
	this.mEndNumber = mEndNumber;
}
public void setmFindStr(String mFindStr) {
	this.mFindStr = mFindStr;
}
public void setmObjectNumber(int mObjectNumber) {
	this.mObjectNumber = mObjectNumber;
}
public void setmSlideNumber(int mSlideNumber) {
	this.mSlideNumber = mSlideNumber;
}
public void setmTextBox(TextBox mTextBox) {
	this.mTextBox = mTextBox;
}
}
