/*
 * Three constants, ordinals 0 to 2: find, replace, cancel.
 */
package com.belralin.excel;

/**
 * 
 * 枚举：用于区别查找，替换，关闭
 */
enum emFindReplace {
	emFind, emReplace, emCancel
}
