/*
 * Rewrites cell references inside formula text when cells, rows or columns are inserted or
 * deleted, and checks whether a deletion breaks a formula. analyseFomuls splits the text at
 * operator characters and keeps each part that isReference accepts. GetReferenceIndex turns such a
 * part into a column and row, with negative values marking parts written with '$'. DeleteCell and
 * insertCell shift each reference and splice the new text back between the untouched pieces.
 * isRefValid follows the formulas of referenced cells through the sheet, using mVisitedRefs to
 * stop at cells already seen.
 */
package com.belralin.excel;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Vector;

public class Formuls {
	/**
	 * The sheet's cell store; isRefValid reads the formulas of referenced cells from it by
	 * absolute column and row.
	 */
	RowDataVector mSheetFormulsVector;  
	/**
	 * Cells already followed during one validity check, so a chain of formulas that loops back,
	 * such as A1 referring to B1 and B1 to A1, ends instead of recursing forever.
	 */
	private Vector<Point> mVisitedRefs = new Vector<Point>();
	public Formuls(RowDataVector sheetFormulsVector)
	{
		mSheetFormulsVector = sheetFormulsVector;
	}
	/**
	 * ABC"12" to Vector index
	 */
	private Point GetReferenceIndex(String RefString)
	{
		Point referceIndex = new Point();
		String refString = new String(RefString);
		refString = refString.toUpperCase();
		boolean isRow = false;
		boolean isColumn = false;
		// Column letters become a 0-based index ("B" is 1, "AB" is 1*26+1 = 27). Row digits stay
		// as written, 1-based; the callers subtract one.
		while(true)
		{
			String str = getToken(refString);
			if(str == null)
				break;
			if(isColumn(str))
			{
				// A '$' at the front of the remaining text marks this part as absolute, stored as
				// the negated value.
				if(refString.charAt(0) == '$')
				{
				    if(str.length() == 2)
				    {
				    	referceIndex.x = -(str.charAt(1) - 'A');
						isColumn = true;
				    }	
				    else if(str.length() == 3)
				    {
				    	// For example "$AB" gives -(1 + 26*1) = -27.
				    	referceIndex.x = -(str.charAt(2) - 'A' + ('Z' - 'A' + 1) * (str.charAt(1) - 'A' + 1));
						isColumn = true;
				    }
				    else
				    	return null;
				}
				else
				{
					String col = str.replace("$", "");
					if(col.length() == 1)
					{
						referceIndex.x = col.charAt(0) - 'A';
						isColumn = true;
					}
					else if(col.length() == 2)
					{
						referceIndex.x = (col.charAt(0) - 'A' + 1) * ('Z' - 'A' + 1) + (col.charAt(1) - 'A');
						isColumn = true;
					}
					else
						return null;
				}
			}
			else if(isRow(str))
			{
				if(refString.charAt(0) == '$')
				{
					referceIndex.y = new Integer(str.substring(1));
					referceIndex.y = -referceIndex.y;
					isRow = true;
				}
				else
				{
					referceIndex.y = new Integer(str);
					isRow = true;
				}
			}
			refString = refString.substring(str.length());
		}
		
		// Returns null unless both a column part and a row part were found.
		if(isRow && isColumn)
			return referceIndex;
		else 
			return null;
	}
	
	
	/**
	 * True only for one column part followed by one row part, such as "B12". "12B", "AB1C" or a
	 * name such as "SUM" give false.
	 */
	private boolean isReference(String str)
	{
		String mstr = new String();
		mstr = str;
		boolean isRow = false;
		boolean isColumn = false;
		while(true)
		{
			String tempstr = getToken(mstr);
			if(tempstr == null)
				break;
			if(isColumn(tempstr))
			{
				if(!isColumn)
					isColumn = true;
				else
					return false;
			}
			else if(isRow(tempstr))
			{
				if(isColumn && !isRow)
					isRow = true;
				else
					return false;
			}
			mstr = mstr.substring(tempstr.length(), mstr.length());
		}
		
		if(isRow && isColumn)
			return true;
		else 
			return false;
	}
	
	
	/**
	 * Returns the leading run of letters or of digits, with at most one '$'. It stops at a second
	 * '$', at a letter after digits, or at a digit after letters, so "$A$1" yields "$A" and then
	 * "$1".
	 */
	private String getToken(String str)
	{
		if(str == null || str.length() == 0)
			return null;
		boolean isRow = false;
		boolean isColumn = false;
		boolean isCase = false;
		int i = 0;
		for(i = 0; i < str.length(); i++)
		{
			if(str.charAt(i) == '$')
			{
				if(!isCase)
					isCase = true;
				else
					return str.substring(0, i);
			}
			else if(NumberToABC.isCaseABC(str.charAt(i)))
			{
				if(isRow)
					return str.substring(0, i);
				isColumn = true;
			}
			else if(NumberToABC.isnumber(str.charAt(i)))
			{
				if(isColumn)
					return str.substring(0, i);
				isRow = true;
			}
		}
		
		return str.substring(0, i);
	}
	
	/**
	 * Accepts one or two letters plus any '$' signs, so three-letter columns are never taken as
	 * references.
	 */
	private boolean isColumn(String str)
	{
		boolean isResult = false;
		if(str == null || str.length() == 0)
			return false;
		int strindex = 0;
		int columnstringlen = 0;
		while(strindex < str.length())
		{
			if(str.charAt(strindex) == '$')
				strindex ++;
			else if(NumberToABC.isCaseABC(str.charAt(strindex)))
			{
				strindex ++;
				columnstringlen++;
			}
			else
				return false;
		}
		
		if(columnstringlen > 0 && columnstringlen < 3)
			isResult = true;
		return isResult;
	}
	
	private boolean isRow(String str)
	{
		boolean isResult = false;
		if(str == null || str.length() == 0)
			return false;
		int strindex = 0;
		int rowstringlen = 0;
		while(strindex < str.length())
		{
			if(str.charAt(strindex) == '$')
				strindex ++;
			else if(NumberToABC.isnumber(str.charAt(strindex)))
			{
				strindex ++;
				rowstringlen++;
			}
			else
				return false;
		}
		
		// A row part has one to five digits.
		if(rowstringlen > 0 && rowstringlen < 6)
			isResult = true;
		return isResult;
	}
	
	/**
	 * These characters end a part in getNextPart; a space counts as one too.
	 */
	private boolean isOperator(char mchar)
	{
		boolean isoperator = false;
		switch (mchar)
		{
		case ' ':
		case '%':
		case ')':
		case '(':
		case '-':
		case '+':
		case '=':
		case '<':
		case '>':
		case '&':
		case '*':
		case '/':
		case '^':
		case ':':
		case ',':
			return true;
		}
		return isoperator;
	}
	
	
	/**
	 * Returns the start and length of each reference in the text, or null when there is none. For
	 * "=SUM(A1:B2)" it skips '=', reads "SUM" (not a reference), then records A1 at 5 and B2 at 8.
	 */
	private Vector analyseFomuls(String formuls)
	{
		Vector fomulsResult = null;
		if(formuls == null)
			return null;
		String leftPart = new String();
		String mFomuls = new String();
		for(int i = 0; i < formuls.length(); i++)
		{
			leftPart = formuls.substring(i);
			mFomuls = getNextPart(leftPart);
			if(mFomuls != null)
			{
				if(isReference(mFomuls))
				{
					if(fomulsResult == null)
						fomulsResult = new Vector();
					fomulsResult.add(new references(i, mFomuls.length()));
				}
				else if(isOperator(leftPart.charAt(0)))
				{
					i += 1;
					continue;
				}
				// Jumps past the part; the loop's own increment then skips the operator that ended
				// it.
				i += mFomuls.length();
			}
		}
		return fomulsResult;
	}
	
	
	
	/**
	 * Returns the text up to the first operator, or null when the text is empty or starts with an
	 * operator.
	 */
	private String getNextPart(String str)
	{
		if(str == null || str.length() == 0)
			return null;
		int i = 0;
		for(i = 0; i < str.length(); i++)
		{
			if(isOperator(str.charAt(i)))
				break;
		}
		if(i > 0)
			return str.substring(0, i);
		else 
			return null;
	}

	
	/**
	 * True when no reference other than actpos itself fails isRefValid. With a null actpos nothing
	 * is checked.
	 */
	private boolean isFormulsRefVaild(String formuls, Rect refGent, Point actpos)
	{
		Vector formulsVec = analyseFomuls(formuls);
		Point[] pos;
		if(formulsVec != null && formulsVec.size() > 0)
		{
			pos = new Point[formulsVec.size()];
		}
		else
			return true;
		
		for(int i = 0; i < formulsVec.size(); i++)
		{
			references ref = (references)formulsVec.elementAt(i);
			pos[i] = GetReferenceIndex(formuls.substring(ref.mbegin, ref.mbegin + ref.mlen));
			if(actpos != null)
			{
				if(!actpos.equals(pos[i].x, pos[i].y))
				{		
					if(!isRefValid(pos[i], refGent))
						return false;
				}
			}	
		}
		return true;
	}
	
	/**
	 * Checks whether the referenced cell lies outside the given rect and its own formula references are valid.
	 */
	private boolean isRefValid(Point pos, Rect refGent)
	{
		String mFormuls = null;
		cellData mcellData = mSheetFormulsVector.findValue(Math.abs(pos.x), Math.abs(pos.y));
		if(mcellData != null)
			mFormuls = mcellData.mFormulaString;
		// A reference inside the rect is invalid at once, whatever its own formula holds.
		if(Math.abs(pos.x) >= refGent.left && Math.abs(pos.x) <= refGent.right && Math.abs(pos.y) >= refGent.top && Math.abs(pos.y) <= refGent.bottom)
			return false;
		Point visitKey = new Point(Math.abs(pos.x), Math.abs(pos.y));
		// Each formula cell is followed at most once per check, so the caller must clear
		// mVisitedRefs before starting.
		if(mFormuls != null && !mVisitedRefs.contains(visitKey) && mVisitedRefs.add(visitKey))
			return isFormulsRefVaild(mFormuls, refGent, pos);		
		return true;
	}
	
	/**
	 * Takes 0-based indexes, negative when absolute, and returns the reference text after the
	 * deletion, or "#REF!" when a shifted part was removed. For EN_SHIFTCELLSUP with rect column 0
	 * and rows 1..2, row index 4 becomes 4-2 = 2, written as row 3.
	 */
	private String adjustDeleteCellPostion(int xIndex, int YIndex, Rect insertion, enDeleteInsertType type)
	{
		int x = Math.abs(xIndex);
		int y = Math.abs(YIndex);
		switch(type)
		{
		case EN_SHIFTCELLSUP: 
			if(x >= insertion.left && x <= insertion.right && y >= insertion.top)
			{
				if(y > insertion.bottom)
				{
					y = y - (insertion.bottom - insertion.top + 1);
				}
				else
					return "#REF!";
			}
			break;
		case EN_SHIFTCELLSLEFT:
			if(y >= insertion.top && y <= insertion.bottom && x >= insertion.left)
			{
				if(x > insertion.right)
				{
					x = x - (insertion.right - insertion.left + 1);
				}
				else
					return "#REF!";
			}
			break;
		// The whole-row and whole-column cases only move what lies past the rect; DeleteCell marks
		// references inside it.
		case EN_ENTRIEROW:
			if(y > insertion.bottom)
				y = y - (insertion.bottom - insertion.top + 1);
			break;
		case EN_ENTRIECOLUMN:
			if(x > insertion.right)
				x = x - (insertion.right - insertion.left + 1);
			break;
		}
		// Returns to a 1-based row and restores the sign that marks absolute parts before
		// formatting.
		y = y + 1;
		if(xIndex < 0)
			x = -x;
		if(YIndex < 0)
			y = -y;
        return NumberToABC.IndexToExcelAbcString(x, y);
	}
	
	/**
	 * Moves references at or past the insertion start by the rect's height or width, so nothing
	 * becomes "#REF!". For example, inserting rows 2..3 with EN_ENTRIEROW moves row index 5 to 7.
	 */
	private String adjustInsertCellPostion(int xIndex, int YIndex, Rect insertion, enDeleteInsertType type)
	{
		int x = Math.abs(xIndex);
		int y = Math.abs(YIndex);
		switch(type)
		{
		case EN_SHIFTCELLSUP:
			if(x >= insertion.left && x <= insertion.right && y >= insertion.top)
				y += insertion.bottom - insertion.top + 1;
			break;		
		case EN_SHIFTCELLSLEFT:
			if(y >= insertion.top && y <= insertion.bottom && x >= insertion.left)
				x += insertion.right - insertion.left + 1;
			break;
		case EN_ENTRIEROW:
			if(y >= insertion.top)
				y += insertion.bottom - insertion.top + 1;
			break;
		case EN_ENTRIECOLUMN:	
			if(x >= insertion.left)
				x += insertion.right - insertion.left + 1;
			break;
		}
		y = y + 1;
		if(xIndex < 0)
			x = -x;
		if(YIndex < 0)
			y = -y;
		
		return NumberToABC.IndexToExcelAbcString(x, y);
	}
	
	
	/**
	 * Returns null when the formula has no references. Otherwise mFormuls holds the rewritten
	 * text, and mValue becomes "#REF!" when any reference, directly or through referenced
	 * formulas, hits the deleted rect. Deleting column 0, rows 1..2 with EN_SHIFTCELLSUP turns
	 * "=A1+A5" into "=A1+A3" and "=A2" into "=#REF!".
	 */
	public modifyFomuls DeleteCell(String formuls, Rect insertion, enDeleteInsertType type)
	{
		modifyFomuls result = new modifyFomuls(); 
		String mFomuls = new String();
		String temp = null;
		Vector formulsVec = analyseFomuls(formuls);
		Point[] pos;
		String [] posString;

		if(formulsVec != null && formulsVec.size() > 0)
		{
			pos = new Point[formulsVec.size()];
			posString = new String[formulsVec.size()];
		}
		else
			return  null;	
		for(int i = 0; i < formulsVec.size(); i++)
		{
			references ref = (references)formulsVec.elementAt(i);
			pos[i] = GetReferenceIndex(formuls.substring(ref.mbegin, ref.mbegin + ref.mlen));
			// Converts the row to 0-based while keeping its sign: 5 becomes 4, and -5 (written
			// "$5") becomes -4.
			pos[i].y = pos[i].y < 0 ? pos[i].y + 1 : pos[i].y - 1;
			mVisitedRefs.clear();
			if(!isRefValid(pos[i], insertion))
				result.mValue = "#REF!";
			if(Math.abs(pos[i].x) >= insertion.left && Math.abs(pos[i].x) <= insertion.right && Math.abs(pos[i].y) >= insertion.top && Math.abs(pos[i].y) <= insertion.bottom)
			{
				posString[i] = "#REF!";
			}
			else
				posString[i] = adjustDeleteCellPostion(pos[i].x, pos[i].y, insertion, type);
		}
		int preIndex = 0;
		// Rebuilds the text, copying what lies between references and putting each new reference
		// text in place of the old one.
		for(int i = 0; i < formulsVec.size(); i++)
		{
			references ref = (references)formulsVec.elementAt(i);
			temp = formuls.substring(preIndex, ref.mbegin);
			mFomuls += temp;
			mFomuls += posString[i];
			preIndex = ref.mbegin + ref.mlen;
		}
		
		mFomuls += formuls.substring(preIndex);
		result.mFormuls = mFomuls;
		return result;
	}
	
	
	public modifyFomuls insertCell(String formuls, Rect insertion, enDeleteInsertType type)
	{
		modifyFomuls result = new modifyFomuls(); 
		String mFomuls = new String();
		String temp = null;
		Vector formulsVec = analyseFomuls(formuls);
		Point[] pos;
		String [] posString;

		if(formulsVec != null && formulsVec.size() > 0)
		{
			pos = new Point[formulsVec.size()];
			posString = new String[formulsVec.size()];
		}
		else
			return  null;	
		for(int i = 0; i < formulsVec.size(); i++)
		{
			references ref = (references)formulsVec.elementAt(i);
			pos[i] = GetReferenceIndex(formuls.substring(ref.mbegin, ref.mbegin + ref.mlen));
			pos[i].y = pos[i].y < 0 ? pos[i].y + 1 : pos[i].y - 1;
			posString[i] = adjustInsertCellPostion(pos[i].x, pos[i].y, insertion, type);
		}
		
		int preIndex = 0;
		for(int i = 0; i < formulsVec.size(); i++)
		{
			references ref = (references)formulsVec.elementAt(i);
			temp = formuls.substring(preIndex, ref.mbegin);
			mFomuls += temp;
			mFomuls += posString[i];
			preIndex = ref.mbegin + ref.mlen;
		}
		mFomuls += formuls.substring(preIndex);
		result.mFormuls = mFomuls;
		return result;
	}
	
	
	
	
}
