/*
 * Converts between zero-based indexes and spreadsheet cell names such as "B3", and checks single
 * characters and whole strings for letters, digits and plain decimal numbers. No2Abc turns an
 * index into letters; IndexToExcelAbcString writes its first argument as letters and its second as
 * digits, each prefixed by "$" when negative. ExcelAbcStringToIndex parses a name back into a
 * Point, with x as the column and y as the zero-based row.
 */
package com.belralin.excel;

import android.graphics.Point;

public class NumberToABC {
	
	/**
	 * Each pass takes the last letter from n % 26, then divides and subtracts one, so there is no
	 * zero digit: n=27 gives 'B' (27%26=1), then n=0 gives 'A', so the result is "AB"; n=0 gives
	 * "A".
	 */
	public static String No2Abc(int n) {
		String ret = new String();
		do {
			ret = String.valueOf((char) (n % 26 + NumberToABC.ABC_)) + ret;
			n = n / 26 - 1;
		} while (n >= 0);
		return ret;
	}

	public static String IndexToExcelAbcString(int nRow, int nColumn) {
		String ret = new String();
		// A negative argument is written as "$" followed by the letters or digits of its
		// magnitude.
		if (nRow < 0) ret += "$";		
		ret += No2Abc(Math.abs(nRow));		
		if (nColumn < 0) ret += "$";
		ret += String.valueOf(Math.abs(nColumn));
		return ret;
	}
	
	public static String IndexToExcelAbcString(Point point) {
		// Adding one to y turns the zero-based row into the one-based number shown in a cell name.
		return IndexToExcelAbcString(point.x, point.y + 1);
	}
	
	public static boolean ExcelAbcStringToIndex(String strIndex, Point point) {
		boolean ret = false;
		String aString = strIndex.toUpperCase();
		int nLen = aString.length();
		if (nLen > 8 || nLen < 2) {
			return ret;
		}
		char[] acs = aString.toCharArray();
		int nSearchBegin = 0;	
		
		// A digit in second place means a single-letter column; a length under 7 caps the row at
		// five digits.
		if (isnumber(acs[1])) { //A3
			if (isUpCaseABC(acs[0]) && nLen < 7) {
				nSearchBegin = 1;
			}
			else {
				return false;
			}
		}
		else {//AA1
			if (isUpCaseABC(acs[1])) {
				// The first of two letters is limited to A..I, and the range check below trims the
				// rest; if the second character is neither digit nor letter, nSearchBegin stays 0
				// and the method returns false.
				if (acs[0] >= 'A' && acs[0] <= 'I') {
					nSearchBegin = 2;
				}
				else {
					return false;
				}
			}				
		}
		// A name made only of letters, such as "AB", has no row digits.
		if (nSearchBegin == nLen) {
			return false;			
		}	
		for(int i = nSearchBegin; i < nLen; ++i) {
			if ( !isnumber(acs[i])) {//[0-9]
				return false;
			}
		}
		
		if (nSearchBegin == 1) {
			point.x = acs[0] - ABC_;
			point.y = (new Integer(aString.substring(1))) - 1;
			if(point.y < 0 || point.y > 65535 ) {//out of range
				return false;
			}
			ret = true;			
		}
		else if (nSearchBegin == 2) {
			// Example "IV10": ('I'-'A'+1)*26 + ('V'-'A') = 9*26 + 21 = 255, and y becomes 9; point
			// may already be changed when a range check returns false.
			point.x = (acs[0] - ABC_ + 1) * 26 + acs[1] - ABC_;
			if(point.x > 256) {//out of range
				return false;
			}
			point.y = (new Integer( aString.substring(2))) - 1;
			if(point.y < 0  || point.y > 65535) {//out of range
				return false;
			}
			ret = true;
		}
		return ret;
	}
	private static final char ABC_ = 'A';
	public static boolean isUpCaseABC(char ch) {
		if (ch >= 'A' && ch <= 'Z')
		{
			return true;
		}
        return false;
	}
	public static boolean isCaseABC(char ch) {
		if (ch >= 'A' && ch <= 'Z'  || ch >= 'a' && ch <= 'z')
		{
			return true;
		}
        return false;
	}
    public static boolean isnumber(char ch){
        if (ch >= '0' && ch <= '9') {
            return true;
        }
        return false;
    }
    /**
     * Accepts an optional leading sign, digits, at most one '.', and an 'E' only as the third-last
     * character after a digit: "1.5E10" passes, but "1.5E-1" fails because a sign is allowed only
     * first.
     */
    public static boolean isDouble(String strValue) {
    	if (strValue == null || strValue.length() <= 0 || 
    			strValue.length() == 1 && strValue.charAt(0) == '.') {
			return false;
		}
		char c;
		int dot=0;
		int digits=0;
		for (int i=0;i<strValue.length();i++) {
			c = strValue.charAt(i);
			if ((c == '-' || c=='+') && i == 0) {
			} else if (c == '.') {
				dot++;
			} else if (c < '0' || c > '9') {
				if (c == 'E' && i == strValue.length()-3 && digits > 0) {
				} else {
					return false;
				}
			} else {
				digits++;
			}
		}
		if (dot < 2 && digits > 0) {
			return true;
		} else {
			return false;
		}
    }
}
