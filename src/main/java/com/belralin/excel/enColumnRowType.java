package com.belralin.excel;

/**
 * Says whether an operation targets a column or a row.
 */
enum enColumnRowType{
	EN_COLUMN,	//cell colume
	EN_ROW     //cell row
}
