/*
 * Supplies formula-function signature strings, grouped by category, for a picker. getindex maps a
 * category position, in the order of Fun_functions, to that category's array. Position 0 and any
 * unknown position build a fresh sorted merge of all four groups.
 */
package com.belralin.excel;

import java.util.Arrays;

public class preDefineFomuls
{
    static final String[] Fun_DateandTime = new String[]
    {"DATE(year,month,day)", "DAY(serial_number)", "HOUR(serial_number)",
            "MINUTE(serial_number)", "MONTH(serial_number)", "NOW()",
            "SECOND(serial_number)", "TIME(hour,minute,second)", "TODAY()",
            "WEEKDAY(serial_number,return_type)", "YEAR(serial_number)",};
    static final String[] Fun_MathandTrig = new String[]
    {"ABS(number)", "ACOS(number)", "ASIN(number)", "ATAN(number)",
            "ATAN2(x_num,y_num)", "COS(number)", "DEGREES(angle)",
            "EVEN(number)", "EXP(number)", "FACT(number)", "INT(number)",
            "LN(number)", "LOG(number,base)", "LOG10(number)", "ODD(number)",
            "PI()", "POWER(number,power)", "RADIANS(number)",
            "ROUND(number,num_digits)", "SIN(number)", "SQRT(number)",
            "SUM(number1,number2,...)", "TAN(number)",};
    static final String[] Fun_Text = new String[]
    {"EXACT(text1,text2)", "FIND(find_text,within_text,...)",
            "LEFT(text,num_chars)", "LEN(text)", "LOWER(text)",
            "MID(text,start_num,num_chars)", "PROPER(text)",
            "REPLACE(old_text,start_num,num_chars,new_text)",
            "REPT(text,number_times)", "RIGHT(text,num_chars)",
            "SUBSTITUTE(text,old_text,new_text,instance_num)", "TRIM(text)",
            "UPPER(text)", "VALUE(text)",};
    static final String[] Fun_Logical =
    {"AND(logical1,logical2,...)", "FALSE()",
            "IF(logical_test,value_if_true,value_if_false)", "NOT(logical)",
            "OR(logical1,logical2,...)", "TRUE()",};

    /**
     * Display names whose positions 0 to 4 are the indexes getindex accepts.
     */
    static final String[] Fun_functions =
    {"All", "DateandTime", "MathandTrig", "Text", "Logical",};

    /**
     * Copies funs into funValues starting at offset and returns the next free slot; funValues must
     * have room for offset plus funs.length.
     */
    private static int addFunctions(String[] funValues, String[] funs,
            int offset)
    {
        for (int i = 0; i < funs.length; i++)
        {
            funValues[offset + i] = funs[i];
        }
        return offset + funs.length;
    }

    static String[] getAll_Functions()
    {
        int i = 0;
        // Sized to the exact total of 11 + 23 + 14 + 6 = 54 entries, so no slot is left null.
        int rightLength = (Fun_DateandTime.length + Fun_MathandTrig.length
                + Fun_Text.length + Fun_Logical.length);
        String[] all_functions = new String[rightLength];
        // Offsets run 0, 11, 34, 48 and end at 54.
        i = addFunctions(all_functions, Fun_DateandTime, 0);
        i = addFunctions(all_functions, Fun_MathandTrig, i);
        i = addFunctions(all_functions, Fun_Text, i);
        i = addFunctions(all_functions, Fun_Logical, i);
        // Natural String order compares character codes, so "ATAN(number)" comes before
        // "ATAN2(x_num,y_num)" because '(' sorts below '2'.
        Arrays.sort(all_functions);
        return all_functions;
    }

    public static String[] getindex(int index)
    {
        String[] functions;
        switch (index)
        {
            case 0:
                functions = getAll_Functions();
                break;
            case 1:
                // Category cases return the shared static array itself, while case 0 gets a new
                // array on each call.
                functions = Fun_DateandTime;
                break;
            case 2:
                functions = Fun_MathandTrig;
                break;
            case 3:
                functions = Fun_Text;
                break;
            case 4:
                functions = Fun_Logical;
                break;
            default:
                // Out-of-range indexes, negatives included, fall back to the full list.
                functions = getAll_Functions();
        }
        return functions;
    }
}
