/*
 * A quick toolbar with a delete button and a cancel-delete button for slides. The constructor
 * inflates the layout, finds both buttons and starts them disabled with grey icons; getters and
 * setters expose the buttons, and the two listener setters attach click handlers.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;

/**
 * 删除、取消删除幻灯片的快捷按钮
 */
public class PPTEditDelete extends QuickToolbar {

	private ImageButton icondlletelist01 = null;
	private ImageButton icondlletelist02 = null;
	
	/**
	 * @param context 用于获取系统服务的上下文
	 */
	public PPTEditDelete(Context context) {
		
		super(context);
		
		//加载视图资源
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppteditor_delte, this, true);

		//获取快捷按钮对象
		icondlletelist01 = (ImageButton)findViewById(R.id.pptediterdelte1);
		icondlletelist02 = (ImageButton)findViewById(R.id.pptediterdelte2);
		
		//不可用按钮初始化为灰色图标
		icondlletelist01.setEnabled(false);
		icondlletelist02.setEnabled(false);
		icondlletelist01.setImageResource(R.drawable.toolbar_icon_edit_05_d);
		icondlletelist02.setImageResource(R.drawable.toolbar_icon_edit_06_d);
	}
	
	/**
	 * 获取删除按钮对象
	 */
	public ImageButton getIcondlletelist01() {
		return icondlletelist01;
	}

	/**
	 * 获取取消删除按钮对象
	 */
	public ImageButton getIcondlletelist02() {
		return icondlletelist02;
	}

	/**
	 * 立即隐藏
	 */
	public void hidenow(){
		
		setVisibility(GONE);
	}
	
	/**
	 * 设置删除按钮对象
	 */
	public void setIcondlletelist01(ImageButton icondlletelist01) {
		// Only the field is replaced; the new button is not added to the layout, and later
		// listener setters attach to it instead of the inflated one.
		this.icondlletelist01 = icondlletelist01;
	}

	/**
	 * 设置取消删除按钮对象
	 */
	public void setIcondlletelist02(ImageButton icondlletelist02) {
		this.icondlletelist02 = icondlletelist02;
	}

	/**
	 * 设置删除按钮响应事件
	 */
	public void setOndeltelistOnClickListener(View.OnClickListener l){
		
		// Null when the layout lacks the id or a setter stored null; in that case no listener is
		// set.
		if(icondlletelist01!=null){
			icondlletelist01.setOnClickListener(l);
		}
	}
	
	/**
	 * 设置取消删除按钮响应事件
	 */
	public void setOndeltetlistTwClickListener(View.OnClickListener l){
		
		if(icondlletelist02!=null){
			icondlletelist02.setOnClickListener(l);
		}
	}
}
