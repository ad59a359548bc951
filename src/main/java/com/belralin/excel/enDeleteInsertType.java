/*
 * Five delete/insert choices, ordinals 0 to 4 in declaration order.
 */
package com.belralin.excel;

enum enDeleteInsertType{
	EN_CANCEL,   
	EN_SHIFTCELLSLEFT,  //删除：右侧单元格左移，粘贴：右侧单元格右移
	EN_SHIFTCELLSUP,    //删除：下方单元格上移，粘贴：下方单元格下移
	EN_ENTRIEROW,       
	EN_ENTRIECOLUMN
}
