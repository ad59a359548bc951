/*
 * Integer codes that the excel code shares for cell alignment, font-style modes and number
 * formats; the class holds only constants.
 */
package com.belralin.excel;

public class HVDefined {
	// cellData.mmodel alignment bits (RowDataVector.modifyReginCell)
	public static final int HVALIG_LEFT_JUST = 1;
	public static final int HVALIG_JUST_COLUMN_CENTER = 2;
	/**
	 * The alignment values 1, 2 and 4 are distinct bits.
	 */
	public static final int HVALIG_RIGHT_JUST = 4;
	// RowDataVector.modifyReginCellBolditalic modes: 1 bold, 3 underline
	public static final int HV_FONT_BOLD = 1;
	public static final int HVALIG_LINE = 3;
	// cellData.mfmtType number formats
	public static final int HVNSNUMBERFORMAT_MONEY = 2;
	public static final int HVNSNUMBERFORMAT_THOUSAND = 13;
	public static final int HVNSNUMBERFORMAT_TWODECIMALS = 14;
}
