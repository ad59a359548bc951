/*
 * Shows a payment-instruction image chosen by the device's country, with two back buttons that
 * each get a listener holding this activity. Country CN gets computershow1, TW gets pcpaytw, and
 * every other country, including an empty one, gets computershowen.
 */
package com.belralin.active;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.XOfficeRegMobile.R;

/**
 * 类说明：电脑支付说明图片的显示与回退按钮的显示，回退按钮的侦听
 */
public class ComputerPay extends Activity {

	
	private Button backButton;//定义返回按钮
	private Button backRightButton;//定义向右返回按钮
	private ImageView wayImage;//显示电脑支付说明图片的ImageView
	private Drawable wayDrawable;//位图对象；

	/**
	 * 功能说明：电脑支付说明图片的显示
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.computershow);// 提示电脑支付的步骤；
		
		Configuration config = this.getResources().getConfiguration();
		// Reads the region, not the language, so a Chinese-language device set to another region
		// shows the English image.
		String country = config.locale.getCountry();

		wayImage = (ImageView) findViewById(R.id.showthecomputerway);//电脑支付的说明图片；
		Resources res = getResources();
		if (country.equals("CN")) {//根据国家显示相应的图片；
			wayDrawable = res.getDrawable(R.drawable.computershow1);
		} else if (country.equals("TW")) {
			wayDrawable = res.getDrawable(R.drawable.pcpaytw);
		} else {
			wayDrawable = res.getDrawable(R.drawable.computershowen);
		}
		wayImage.setBackgroundDrawable(wayDrawable);

		backButton = (Button) findViewById(R.id.computershowback);
		backRightButton = (Button) findViewById(R.id.computershowbackright);
		
		backButton.setOnClickListener(new ComputerPayBackListener(this));
		backRightButton.setOnClickListener(new ComputerPayBackRightListener(this));
	}
}
