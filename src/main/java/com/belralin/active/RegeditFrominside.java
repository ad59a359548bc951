/*
 * Registration screen reached from inside the app, with an email field and register, later and
 * activation-code buttons. onCreate builds the layout for the current orientation and binds each
 * button to a listener class given this activity. onConfigurationChanged rebuilds the views the
 * same way and restores the typed email. The two handlers created with the activity show dialogs
 * for mail-registration and activation results and reach back through their activity field.
 */
package com.belralin.active;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

/**
 *      此类实现了软件内部点击注册、稍后、输入注激活码时候的功能
 *
 */
public class RegeditFrominside extends Activity implements View.OnClickListener{
    private Button regButton;//注册按钮
    private Button laterButton;//稍后按钮
    private Button passwordButton;//激活码
    ActivationRequest helper;//ActivationRequest类的声明
    /**
     * RegeditActivateHandler goes through this reference to open the act_flag preferences.
     */
    RegeditFrominside self = this;//对象本身
    String savedEmail = null;
   EditText emailEdit = null;
   private String logTag = "HTTP_DEBUG";
   String message = "";
   private  String pendingText = "";
	private TextView textView = null;
	private TextView infoView = null;
	Handler mailHandler = new RegeditMailHandler(this);//邮箱注册结果处理
	Handler activateHandler = new RegeditActivateHandler(this);//激活处理
	
	
    private void initViews() {
        
        /*判断屏幕是横到还是竖屏*/
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	
        	setContentView(R.layout.regeditlan);
        }
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			
			setContentView(R.layout.regedit);
		}
        
       emailEdit = (EditText) findViewById(R.id.email_edits);
	   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
	   // Hides the soft keyboard for the email field's window so it stays closed when the screen
	   // is built.
	   imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
        
        textView = (TextView) findViewById(R.id.textViews);
        infoView = (TextView) findViewById(R.id.soft_infos);
       
        regButton = (Button) findViewById(R.id.reg_btns);
        laterButton = (Button) findViewById(R.id.later_btns);
        passwordButton = (Button) findViewById(R.id.input_passwords);
        
    }
    
    /**
     * Must run after initViews, because it reads the button fields that call assigns.
     */
    private void bindListeners(){
    	regButton.setOnClickListener(new RegeditRegClickListener(this));
    	laterButton.setOnClickListener(new RegeditLaterClickListener(this));
    	passwordButton.setOnClickListener(new RegeditPasswordClickListener(this));
    }
    
	/**
	 * Has no body; the buttons use the listener classes bound in bindListeners.
	 */
	@Override
	public void onClick(View arg0) {
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		
       // The email is read before initViews swaps in the new layout's field and written back into
       // that field afterwards.
       savedEmail = emailEdit.getText().toString();
       emailEdit.setInputType(InputType.TYPE_NULL);
       initViews();
	   bindListeners();
	   emailEdit.setText(savedEmail);
	   super.onConfigurationChanged(newConfig);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
    	initViews();
	    bindListeners();
	}
    

}
