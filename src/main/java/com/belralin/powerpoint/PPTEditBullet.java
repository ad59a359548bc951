/*
 * A quick toolbar of paragraph bullet-list and numbered-list buttons. The constructor inflates the
 * layout into this view, looks up six bullet buttons and five numbered buttons, and hides all of
 * the numbered ones. Each setter then attaches a caller's click listener to exactly one button,
 * skipping any button that was not found.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.XOfficeRegMobile.R;

/**
 * 设置段落符号列表或编号列表的快捷按钮
 */
public class PPTEditBullet extends QuickToolbar {

	/**
	 * The six bullet buttons, numbered 01 to 06.
	 */
	private ImageButton iconbulletlist01 = null;
	private ImageButton iconbulletlist02 = null;
	private ImageButton iconbulletlist03 = null;
	private ImageButton iconbulletlist04 = null;
	private ImageButton iconbulletlist05 = null;
	private ImageButton iconbulletlist06 = null;
	/**
	 * The numbered buttons start at 02; no 01 field exists.
	 */
	private ImageButton iconnumber02 = null;
	private ImageButton iconnumber03 = null;
	private ImageButton iconnumber04 = null;
	private ImageButton iconnumber05 = null;
	private ImageButton iconnumber06 = null;
	
	/**
	 * @param context 用于获取系统服务的上下文
	 */
	public PPTEditBullet(Context context) {
		
		super(context);
		
		//加载视图资源
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The true flag attaches the inflated views to this toolbar, so findViewById below can
		// find them.
		inflater.inflate(R.layout.ppteditor_bullet, this, true);

		//获取快捷按钮对象
		iconbulletlist01 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_01);
		iconbulletlist02 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_02);
		iconbulletlist03 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_03);
		iconbulletlist04 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_04);
		iconbulletlist05 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_05);
		iconbulletlist06 = (ImageButton)findViewById(R.id.ppteditorslide_iconbulletlist_06);
		iconnumber02 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_02);
		iconnumber03 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_03);
		iconnumber04 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_04);
		iconnumber05 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_05);
		iconnumber06 = (ImageButton)findViewById(R.id.ppteditorslide_iconnumber_06);
		
		//隐藏编号列表按钮
		iconnumber02.setVisibility(GONE);
		iconnumber03.setVisibility(GONE);
		iconnumber04.setVisibility(GONE);
		iconnumber05.setVisibility(GONE);
		iconnumber06.setVisibility(GONE);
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
	public void setOnBulletlistFiClickListener(View.OnClickListener l){
		
		// Setter suffixes map to buttons as follows: Fi is 05, Fr is 04, On is 01, Si is 06, Tr is
		// 03 and Tw is 02; the number setters use the same suffixes.
		if(iconbulletlist05!=null){
			iconbulletlist05.setOnClickListener(l);
		}
	}
	
	public void setOnBulletlistFrClickListener(View.OnClickListener l){
		
		if(iconbulletlist04!=null){
			iconbulletlist04.setOnClickListener(l);
		}
	}
	
	public void setOnBulletlistOnClickListener(View.OnClickListener l){
		
		if(iconbulletlist01!=null){
			iconbulletlist01.setOnClickListener(l);
		}
	}
	
	public void setOnBulletlistSiClickListener(View.OnClickListener l){
		
		if(iconbulletlist06!=null){
			iconbulletlist06.setOnClickListener(l);
		}
	}
	
	public void setOnBulletlistTrClickListener(View.OnClickListener l){
		
		if(iconbulletlist03!=null){
			iconbulletlist03.setOnClickListener(l);
		}
	}
	
	public void setOnBulletlistTwClickListener(View.OnClickListener l){
		
		if(iconbulletlist02!=null){
			iconbulletlist02.setOnClickListener(l);
		}
	}
	
	/**
	 * Sets a listener on a numbered button that the constructor hid.
	 */
	public void setOnNumberFiClickListener(View.OnClickListener l){
		
		if(iconnumber05!=null){
			iconnumber05.setOnClickListener(l);
		}
	}
	
	public void setOnNumberFrClickListener(View.OnClickListener l){
		
		if(iconnumber04!=null){
			iconnumber04.setOnClickListener(l);
		}
	}
	
	public void setOnNumberSiClickListener(View.OnClickListener l){
		
		if(iconnumber06!=null){
			iconnumber06.setOnClickListener(l);
		}
	}
	
	public void setOnNumberTrClickListener(View.OnClickListener l){
		
		if(iconnumber03!=null){
			iconnumber03.setOnClickListener(l);
		}
	}
	
	public void setOnNumberTwClickListener(View.OnClickListener l){
		
		if(iconnumber02!=null){
			iconnumber02.setOnClickListener(l);
		}
	}
}
