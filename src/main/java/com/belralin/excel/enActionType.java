package com.belralin.excel;

/**
 * Which edit was last done: none, delete or paste.
 */
enum enActionType{
	EN_NO,    //没有执行删除操作
	EN_DELETE,  //执行了删除操作
	EN_INSERT  //执行了粘贴操作
}
