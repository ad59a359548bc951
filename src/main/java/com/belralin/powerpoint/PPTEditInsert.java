/*
 * A quick toolbar of insert buttons for an image, a camera photo, a table, a shape, plus a
 * slide-format button. The constructor inflates the layout into this view and looks up the five
 * buttons by id. Each setter attaches the caller's click listener to one button and skips any
 * button that was not found.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;

/**
 * 插入图片、照相机照片、表格、图形和幻灯片格式化的快捷按钮
 */
public class PPTEditInsert extends QuickToolbar {

	private ImageButton iconinsert01 = null;
	private ImageButton iconinsert06 = null;
	private ImageButton iconformat = null;
	private ImageButton iconinsert04 = null;
	private ImageButton icotoolbarshape = null;
	
	/**
	 * @param context 用于获取系统服务的上下文
	 */
	public PPTEditInsert(Context context) {
		
		super(context);
		
		//加载视图资源
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The true flag attaches the inflated views to this toolbar, so findViewById finds them.
		inflater.inflate(R.layout.ppteditor_insert, this, true);

		//获取快捷按钮对象
		iconinsert01 = (ImageButton)findViewById(R.id.ppteditorslide_iconinsert_01);
		iconinsert06 = (ImageButton)findViewById(R.id.ppteditorslide_iconinsert_06);
		iconformat = (ImageButton)findViewById(R.id.ppteditorslide_icon_format);
		iconinsert04 = (ImageButton)findViewById(R.id.ppteditorslide_iconinsert_04);
		icotoolbarshape = (ImageButton)findViewById(R.id.ppteditorslide_icotoolbar_shape);
	}
	
	/**
	 * 立即隐藏
	 */
	public void hidenow(){
		
		setVisibility(GONE);
	}
	
	/**
	 * 设置按钮响应事件
	 */
	public void setOnInsertFormatClickListener(View.OnClickListener l){
		
		// Setters map to buttons as follows: format to iconformat, camera to iconinsert06, image
		// to iconinsert01, shape to icotoolbarshape and table to iconinsert04.
		if(iconformat!=null){
			iconformat.setOnClickListener(l);
		}
	}
	
	public void setOnInsertImageByCameraClickListener(View.OnClickListener l){
		
		if(iconinsert06!=null){
			iconinsert06.setOnClickListener(l);
		}
	}
	
	public void setOnInsertImageClickListener(View.OnClickListener l){
		
		if(iconinsert01!=null){
			iconinsert01.setOnClickListener(l);
		}
	}
	
	public void setOnInsertShapeClickListener(View.OnClickListener l){
		
		if(icotoolbarshape!=null){
			icotoolbarshape.setOnClickListener(l);
		}
	}
	
	public void setOnInsertTableClickListener(View.OnClickListener l){
		
		if(iconinsert04!=null){
			iconinsert04.setOnClickListener(l);
		}
	}
}
