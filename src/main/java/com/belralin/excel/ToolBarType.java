/*
 * Lists the toolbar kinds as package-private enum constants, one per toolbar.
 */
package com.belralin.excel;

enum ToolBarType {
	em_Alignment_toolbar,
	em_Zoom_toolbar,
	em_FindReplace_toolbar,
	em_FontSizeColor_toolbar,//字体选择与颜色
	em_Mangement_toolbar,
	em_Gravity_toolbar,
	em_Calculate_toolBar,
	em_Fast_toolBar   //常用工具条.
}
