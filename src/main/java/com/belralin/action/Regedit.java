/*
 * Shows a screen for registering by email or activating the app, and reports the server's answer
 * in dialogs. The register button checks the typed address and the network, collects device
 * details into a map and passes it to ThreadUtil with reghandler; the activate button either
 * activates locally or sends the same details with acticyhandler. Each handler reads a "returnMsg"
 * string from messages whose what is 1, then updates the "psw_info" preferences and static
 * AppConfig flags and offers navigation. The "Later" button and the Back key record a "whichstep"
 * marker in the same preferences before leaving. Those preferences ("password", "ischeck",
 * "whichstep", "whichstephelp", "email") are the state shared with other screens.
 */
package com.belralin.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.ActivationActivity;
import com.belralin.AppConfig;
import com.belralin.HelpByActivity;
import com.belralin.MainActivity;
import com.belralin.OpinionActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.HashMap;
import com.belralin.ThreadUtil;

public class Regedit extends Activity implements OnClickListener{
	
	/**
	 * regBtn, laterBtn and actBtn are looked up in fnidview and get listeners in setListensers, so
	 * fnidview must run first or the listener calls hit null fields.
	 */
	private Button regBtn, laterBtn, actBtn,startBtn;
	/**
	 * Read from emailText when register is tapped and before a configuration change; reghandler
	 * stores it as the "email" preference, so it holds the address of the most recent register
	 * tap.
	 */
	private String inputEmail = null;
	private EditText emailText = null;
	/**
	 * Replaced on every register or activate tap with a new instance bound to reghandler or
	 * acticyhandler, which decides which handler receives that request's reply.
	 */
	private ThreadUtil threadUtil;
	private String TAG = "HTTP_DEBUG";
	File myTempFile;
	String email = "";
	/**
	 * Written only by checkNetType, as "WIFI" or "3G" when the active network's type name matches.
	 */
	private String netTypeDetail = "";
	private TextView versionView = null;
	private TextView soft_infos =null;
    /**
     * fnidview must come before setListensers because the listeners are attached to the buttons
     * that fnidview finds in the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		fnidview();
		 /** 初始化控件监听器 */
   		setListensers();
   }
	
	/**
	 * Chooses the landscape or portrait layout from the current orientation, then looks up the
	 * same view ids, so both layouts must contain every id used here.
	 */
	private void fnidview(){
		if (this.getResources().getConfiguration().orientation 
	                == Configuration.ORIENTATION_LANDSCAPE)
	            setContentView(R.layout.regeditlan);
	        else if (this.getResources().getConfiguration().orientation 
	                 == Configuration.ORIENTATION_PORTRAIT)
	            setContentView(R.layout.regedit);
    		emailText = (EditText)this.findViewById(R.id.email_edits);
    		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    		// Asks the input method to hide the soft keyboard for the window that holds the email
    		// field.
    		imm.hideSoftInputFromWindow(emailText.getWindowToken(), 0); 
    		versionView = (TextView)this.findViewById(R.id.textViews);
    		soft_infos = (TextView)this.findViewById(R.id.soft_infos);
		
        regBtn = (Button)findViewById(R.id.reg_btns);
        laterBtn = (Button)findViewById(R.id.later_btns);
        actBtn = (Button)findViewById(R.id.input_passwords);
	}
	
	
	private void setListensers() {
		// Register flow: validation runs in a fixed order (empty text, address pattern, network),
		// and only the first failing check shows its dialog; the request is sent only when all
		// three pass.
		regBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
//				在重新注册后则添加此语句为true
				AppConfig.isFirstCorrespond = true;
				inputEmail = emailText.getText().toString();
				String s ="\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
				if(inputEmail == null || "".equals(inputEmail)) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
					builder1.setMessage(R.string.input_empty_mail);
	    		    builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		           }
	    		    });
	    		    builder1.show();
				}else if(!inputEmail.matches(s)){
    		    	 AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
			    		builder1.setMessage(R.string.mail_address_error);
			    		builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			    		       public void onClick(DialogInterface dialog, int id) {
			    		       }
			    		});
			    		builder1.show();
					}
				else if(!checkNetWork()) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
					builder1.setMessage(R.string.netmessage);
	    		    builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		           }
	    		    });
	    		    builder1.show();
				} else {
					// Carries the active network's extra info, or "" when there is no active
					// network, and sets netTypeDetail as a side effect.
					String netType = checkNetType();
					SharedPreferences spp = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE); 
					String sx = spp.getString("password","");
					// When this test holds, "0" is written under "password", a value the activate
					// button handles the same as a missing one, so the device is still sent to the
					// server.
					if(sx=="") {
						String sa = "0";
						SharedPreferences.Editor editor = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).edit();
						editor.putString("password",sa);
						editor.commit();
						}
					/** 发送电子邮件 */
					String MobileNumber = getMobileNumber();
					String WifiMac = null;
					String AndroidID = getAndroidID();
					String CPUSerial = getCPUSerial();
					String Imei = getImei();
					// Binding to reghandler here means the reply to this request is handled as a
					// registration result, not as an activation.
					threadUtil = new ThreadUtil(reghandler);
					String model = getMODEL();
					String manufacturer = getMANUFACTURER();
					String brand = getBRAND();
					// The map keys are the request field names; here "email" carries the typed
					// address, while the activate path sends an empty one.
					HashMap<String, String> mapValues = new HashMap<String, String>();
					mapValues.put("brand", brand);
					mapValues.put("manufacturer", manufacturer);
					mapValues.put("model", model);
					mapValues.put("email", inputEmail);
					mapValues.put("softId", AppConfig.regVersion);
					mapValues.put("mobileNumber", MobileNumber);
					mapValues.put("wifiMac", WifiMac);
					mapValues.put("androidID", AndroidID);
					mapValues.put("CPUserial", CPUSerial);
					mapValues.put("imei", Imei);
					String urlPath = "http://reg.example/NowTest/xyw_cliant.aspx";
					// reghandler acts only on messages whose what is 1 and reads their "returnMsg"
					// string to choose a dialog.
					threadUtil.doSendEmail(Regedit.this, netType, urlPath, mapValues);
				}
				
			}
		});
		
		laterBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Whichever branch runs, isDireceContinue and isFirstCorrespond both end up true,
				// so the overdue flag does not change the outcome.
				if(AppConfig.overdue) {
                    AppConfig.isFirstCorrespond = true;
					AppConfig.isDireceContinue = true;
				}else{
					AppConfig.isDireceContinue = true;
					AppConfig.isFirstCorrespond = true;
				}
				// When iswherein is set the screen just closes and returns to whatever started it;
				// otherwise it may record a step marker and then opens MainActivity.
				if(AppConfig.iswherein){
				   AppConfig.isfromoutfrist = true;
				   finish();
				}else{
					// An empty "whichstephelp" means no marker has been saved yet. With "ischeck"
					// empty, "whichstep" becomes "3"; otherwise it becomes "4" and "whichstephelp"
					// becomes "0", so later exits skip this block.
					String getwhichstep = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).getString("whichstephelp","");
					if(getwhichstep.equals("")) {
						if(Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).getString("ischeck","").equals(""))//从打开开始就一直没扫过则设为3
						  {SharedPreferences spu = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE); 
						   SharedPreferences.Editor editor = spu.edit();
					       String stt = "3"; 
						   editor.putString("whichstep",stt);
						   editor.commit();	
						   }
						else //从打开开始扫描过则设为4
						{SharedPreferences spkl = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE); 
							   SharedPreferences.Editor editor = spkl.edit();
						       String st = "4"; 
							   editor.putString("whichstep",st);
							   editor.commit();
			                SharedPreferences spkv = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE); 
							SharedPreferences.Editor editors = spkv.edit();
						    String su = "0"; 
						    editors.putString("whichstephelp",su);
						    editors.commit();
						}			
					}
					         				
				  Intent intents11 = new Intent();
				  intents11.setClass(Regedit.this,MainActivity.class);
				  Regedit.this.startActivity(intents11);
		          finish();
				}
			}
		});
		
		
		// Activate flow: with no network only a dialog is shown; otherwise the stored "password"
		// decides between asking the server and activating locally.
		actBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
//				在重新输入密码后为true 
				AppConfig.isFirstCorrespond = true;
				boolean flag = checkNetWork(); 
				if(!flag) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
					builder1.setMessage(R.string.netmessage);
	    		    builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		           }
	    		    });
	    		    builder1.show();
				}else{
				SharedPreferences isAction = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE); 
				String getit = isAction.getString("password","");
				// "" or "0" means not yet activated, so the device is sent to the activation
				// endpoint; any other stored value, such as "1", skips the request.
				if (getit.equals("")||getit.equals("0")) {
					String netType = checkNetType();
					String MobileNumber = getMobileNumber();
					String WifiMac = null;
					String AndroidID = getAndroidID();
					String CPUSerial = getCPUSerial();
					String Imei = getImei();
					String model = getMODEL();
					String manufacturer = getMANUFACTURER();
					String brand = getBRAND();
					HashMap<String, String> mapValues = new HashMap<String, String>();
					mapValues.put("brand", brand);
					mapValues.put("manufacturer", manufacturer);
					mapValues.put("model", model);
					mapValues.put("email", "");
					mapValues.put("softId", AppConfig.regVersion);
					mapValues.put("mobileNumber", MobileNumber);
					mapValues.put("wifiMac", WifiMac);
					mapValues.put("androidID", AndroidID);
					mapValues.put("CPUserial", CPUSerial);
					mapValues.put("imei", Imei);
					String urlPath = "http://reg.example/NowTest/Activation.aspx";
					// The reply to this request goes to acticyhandler, which reads only the first
					// character of "returnMsg".
					threadUtil = new ThreadUtil(acticyhandler);
					threadUtil.doActivityProsess(Regedit.this, netType, urlPath, mapValues);
				}else{
					// Local activation repeats acticyhandler's success path: it stores "1",
					// enables the AppConfig flags and sets "whichstep" to "3" for an empty
					// "ischeck" or "4" for "0"; any other "ischeck" value leaves "whichstep" as it
					// is.
					String s= "1";
					SharedPreferences.Editor editor = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).edit();   // 存入信息
					editor.putString("password",s);
					editor.commit(); 
					AppConfig.wordEditEnabled = true;
					AppConfig.setActivated();
					AppConfig.excelEditEnabled = true;
					String tx = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).getString("ischeck","");
					if(tx.equals("")) {
					   SharedPreferences.Editor editort = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).edit();   // 存入信息
					   String stepl = "3";
					   editort.putString("whichstep", stepl);
					   editort.commit();
					  }
					else if(tx.equals("0")){
						SharedPreferences.Editor editors = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).edit();   // 存入信息
					     String step = "4";
					     editors.putString("whichstep", step);
					     editors.commit();
					   }
				    AppConfig.notOutTime = true;
					// The success dialog has three exits (OK to MainActivity, negative to
					// OpinionActivity, neutral to HelpByActivity), and each one finishes this
					// screen.
					AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
		    		builder1.setTitle(R.string.activation_success);
		    		builder1.setMessage(R.string.activation_successshow);
		    		
		    			
		    		builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			    		           public void onClick(DialogInterface dialog, int id) {
			     		    		      Intent intent = new Intent();
			    		    		      intent.setClass(Regedit.this, MainActivity.class);
			    		    		      Regedit.this.startActivity(intent);
			    		    		      Regedit.this.finish();   
							}
			    		    });
		    		builder1.setNegativeButton(R.string.returntheexcuse, new DialogInterface.OnClickListener() {
		    		    public void onClick(DialogInterface dialog, int id) {
		    		           Intent intent = new Intent();
		    		           intent.setClass(Regedit.this,OpinionActivity.class);
		    		           Regedit.this.startActivity(intent);
		    		           Regedit.this.finish();  
		    		    }
		    		});
		    		builder1.setNeutralButton(R.string.returnthehelp, new DialogInterface.OnClickListener() {
		    		       public void onClick(DialogInterface dialog, int id) {
		    		      Intent intent = new Intent();
		    		      intent.setClass(Regedit.this, HelpByActivity.class);
		    		      Regedit.this.startActivity(intent);
		    		      Regedit.this.finish();   }
		    		     });
		    		builder1.show();
				}
				}
			}
		});
		
	}
	
	
    /** 使用线程接口来控制更新显示界面 */
	Handler reghandler = new Handler(){
    	
    	// Turns the registration reply into a dialog: "0" is success, "1" means already purchased,
    	// "2" means the email is already registered, "3" means another user purchased, "mailfail"
    	// means the mail was not sent, and any other text reports a network fault.
    	@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled; messages with other codes are ignored.
			switch(msg.what){
			case 1:
				
			Bundle b = msg.getData();
			// The message data must hold a non-null "returnMsg", because every branch below calls
			// equals on it.
			String strRet = (String)b.get("returnMsg");
		
            if ( strRet.equals("0") ) {
                // The address is saved only on success, so a failed or rejected registration keeps
                // the previous "email" preference.
                SharedPreferences sp = getSharedPreferences("psw_info",MODE_PRIVATE);  
				SharedPreferences.Editor editor = sp.edit();    
				editor.putString("email", inputEmail);
				editor.commit();
				 
				AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
				builder1.setMessage(R.string.reg_mail_post_success);
				builder1.setPositiveButton(R.string.gotopay, new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		    		      Intent intent = new Intent();
	    		    		      intent.setClass(Regedit.this, ActivationActivity.class);
	    		    		      Regedit.this.startActivity(intent);
	    		    		      Regedit.this.finish();
	    		           }
	    		    });
				builder1.setNegativeButton(R.string.ifnoAccepts, new DialogInterface.OnClickListener() {
		    		           public void onClick(DialogInterface dialog, int id) {
		    		           }
		    		    });
				builder1.show();
			} else if ( strRet.equals("1") ) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
				builder1.setMessage(R.string.user_already_purchase);
				builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		    		           public void onClick(DialogInterface dialog, int id) {
		    		           }
		    		    });
				builder1.show();
			} else if ( strRet.equals("2") ) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
				builder1.setMessage(R.string.reg_mail_exist);
				// In the "2" case the buttons are swapped compared with "0": the positive button
				// only closes the dialog, and the negative one opens ActivationActivity.
				builder1.setPositiveButton(R.string.ifnoAccepts, new DialogInterface.OnClickListener() {
		    		           public void onClick(DialogInterface dialog, int id) {
		    		    		           
		    		           }
		    		    });
				builder1.setNegativeButton(R.string.gotopay, new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		    		      Intent intent = new Intent();
	    		    		      intent.setClass(Regedit.this, ActivationActivity.class);
	    		    		      Regedit.this.startActivity(intent);
	    		    		      Regedit.this.finish();
	    		           }
	    		    });
				builder1.show();
			} else if ( strRet.equals("3") ) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
				builder1.setMessage(R.string.otheruser_already_purchase);
				builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		    		           public void onClick(DialogInterface dialog, int id) {
		    		           }
		    		    });
				builder1.show();
			}else if(strRet.equals("mailfail")){
				AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
				builder1.setMessage(R.string.send_mail_fail);
				builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		    		           public void onClick(DialogInterface dialog, int id) {
		    		           }
		    		    });
				builder1.show();
			}
			else {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
				builder1.setMessage(R.string.netfault);
				builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		    		           public void onClick(DialogInterface dialog, int id) {
		    		           }
		    		    });
				builder1.show();
			}
			break;
			}
		}
    	
    };
	
    /** 使用线程接口控制显示激活界面 
     * 使用接口控制界面更新的操作
     * */
	Handler acticyhandler = new Handler(){
		
		// Handles the activation reply; like reghandler it acts only when what is 1.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 1:
				
			Bundle b = msg.getData();
			String strRet = (String)b.get("returnMsg");
			// Only the first character is compared, so "returnMsg" must not be empty. For example
			// "1xyz" gives "1" and counts as success, and any first character other than "1" or
			// "0" ends in the network-fault dialog.
			String strRets = strRet.substring(0, 1);
			
			  if(strRets.equals("1")) {
		        Log.i("TEST","YES");
		    	
		    	SharedPreferences spkv = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE); 
		   	    SharedPreferences.Editor editor = spkv.edit();
		   	    String emeiCode = "1";
		   	    editor.putString("password", emeiCode);
		   	    editor.commit();
		   	     AppConfig.wordEditEnabled = true;
		   	     AppConfig.setActivated();
		   	     AppConfig.excelEditEnabled = true;
		   	    
		   	    // Same step-marker rule as the local activation path: empty "ischeck" gives
		   	    // "whichstep" "3", and "0" gives "4".
		   	    String tx = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).getString("ischeck","");
					if(tx.equals("")) {
					   SharedPreferences.Editor editort = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).edit();   // 存入信息
					   String stepl = "3";
					   editort.putString("whichstep", stepl);
					   editort.commit();
					  }
				   else if(tx.equals("0")){
						SharedPreferences.Editor editors = Regedit.this.getSharedPreferences("psw_info",MODE_PRIVATE).edit();   // 存入信息
					     String step = "4";
					     editors.putString("whichstep", step);
					     editors.commit();
					   }
		   	    AppConfig.notOutTime = true;
				final AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
	    		builder1.setTitle(R.string.activation_success);
	    		builder1.setMessage(R.string.activation_successshow);
	    		
	    		
	    		builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		    		           public void onClick(DialogInterface dialog, int id) {
		     		    		      Intent intent = new Intent();
		    		    		      intent.setClass(Regedit.this, MainActivity.class);
		    		    		      Regedit.this.startActivity(intent);
		    		    		      Regedit.this.finish();	    		    		   
		    		    		      }
		    		    });
	    		builder1.setNegativeButton(R.string.returntheexcuse, new DialogInterface.OnClickListener() {
	    		       public void onClick(DialogInterface dialog, int id) {
	    		      Intent intent = new Intent();
	    		      intent.setClass(Regedit.this, OpinionActivity.class);
	    		      Regedit.this.startActivity(intent);
	    	          Regedit.this.finish();   
	    		    }
	    		});
	    		
	    		builder1.setNeutralButton(R.string.returnthehelp, new DialogInterface.OnClickListener() {
	    		       public void onClick(DialogInterface dialog, int id) {
	    		      Intent intent = new Intent();
	    		      intent.setClass(Regedit.this, HelpByActivity.class);
	    		      Regedit.this.startActivity(intent);
	    		      Regedit.this.finish();
	    		   }
	    		});
	    		
	    		builder1.show();
			}else if(strRets.equals("0")) {
	    		AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
	    		builder1.setMessage(R.string.activation_error);
	    		// Unlike the other exits, this one starts ActivationActivity without finishing, so
	    		// this screen stays on the back stack under it.
	    		builder1.setPositiveButton(R.string.gotopay, new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		        	   Intent intent = new Intent();
	    		    		      intent.setClass(Regedit.this, ActivationActivity.class);
	    		    		      Regedit.this.startActivity(intent);
	    		    		      
	    		    		      }
	    		    });
	    		
	    		builder1.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		           }
	    		    });
	    		builder1.setNeutralButton(R.string.returntheexcuse, new DialogInterface.OnClickListener() {
	    		       public void onClick(DialogInterface dialog, int id) {
	    		      Intent intent = new Intent();
	    		      intent.setClass(Regedit.this, OpinionActivity.class);
	    		      Regedit.this.startActivity(intent);
	    	          Regedit.this.finish();   		    } 
	    		});
	    		builder1.show();
			}else if(strRets.equals("fail")){
				AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
	    		builder1.setMessage(R.string.netfault);
	    		builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		           }
	    		    });
	    		builder1.show();
				}else{
	    		AlertDialog.Builder builder1 = new AlertDialog.Builder(Regedit.this);
	    		builder1.setMessage(R.string.netfault);
	    		builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	    		           public void onClick(DialogInterface dialog, int id) {
	    		           }
	    		    });
	    		builder1.show();
			}
			
			  break;
			}
		}
	};
	
	/**
	 * Returns the last-modified time of the installed package file in milliseconds since the
	 * epoch, or 0 if the package lookup fails; File.lastModified also gives 0 when the file cannot
	 * be read.
	 */
	public long getInitSetUp()
	{
	    PackageManager pm = this.getPackageManager();
	    long firstInstallTime = 0;
	    try
	    {
	        ApplicationInfo ai = pm.getApplicationInfo(this.getPackageName(), 0);
	        String sourceDir = ai.sourceDir;
	        File file = new File(sourceDir);
	        firstInstallTime = file.lastModified();
	    } catch (PackageManager.NameNotFoundException e)
	    {
	        e.printStackTrace();
	    }
	    return firstInstallTime;
	}
	
/**
 * False when there is no active network; otherwise it is whatever isAvailable reports for the
 * active network.
 */
public boolean checkNetWork() {
		
		boolean flag = false;
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = cm.getActiveNetworkInfo();
		if (networkinfo != null) {
			flag = networkinfo.isAvailable();
				
		} 
		return flag;
	                   
	}
	/**
	 * @Description: 判断网络连接类型
	 */
	public String checkNetType() {
		
		// Gives "" when there is no active network; otherwise it gives the active network's extra
		// info, which Android may report as null.
		String netType = "";
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {

			// These checks affect only netTypeDetail, never the returned value.
			if (networkInfo.getTypeName().equals("WIFI")) {

				System.out.println("WIFI");
				netTypeDetail = "WIFI";
			}
			if (networkInfo.getTypeName().equals("EDGE")) {
				System.out.println("EDGE");
				netTypeDetail = "3G"; 
			}
			netType = networkInfo.getExtraInfo();
		}
		return netType;
	}
    
	
	@Override
	public void onClick(View view) {
	}
	    /**
	     * Reads the SIM's line number through TelephonyManager, which can be null or empty
	     * depending on the SIM and needs phone-state permission.
	     */
	    protected String getMobileNumber() { 
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String mobileNumber = tm.getLine1Number();//MobileNumber
			return mobileNumber;
		 }
	    /**
	     * Gives null when the Wi-Fi service or its connection info is not available.
	     */
	    protected String getWifiMac() {
		   String wifiMac = null;
		   WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	   	   WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
	   	   
	   	   if (null != info) {
	   		   wifiMac = info.getMacAddress();
	   	   }
	   	   return wifiMac;
		   }
	    
	    protected String getAndroidID() { 
	    	  // Reads ANDROID_ID through Settings.System with this activity's content resolver.
	    	  String androidID = Settings.System.getString(this.getContentResolver(),Settings.System.ANDROID_ID); 
	    	  return androidID;
	    	 }
	 
	    /** 从 /proc/cpuinfo 中读取 Serial 行，读不到时返回全零 */
	    protected String getCPUSerial() {
	    	  // Returned unchanged when no "Serial" line is found or reading the command output
	    	  // fails.
	    	  String CPUserial = "0000000000000000";
	    	  try{
	    	  Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
	    	  InputStreamReader ir = new InputStreamReader(pp.getInputStream());
	    	  LineNumberReader input = new LineNumberReader(ir); 
	    	  // Reads at most 99 lines and stops early at end of output.
	    	  for(int i=1;i<100;i++){
	    	  String str = input.readLine();
	    	  if(str == null) break;
	    	  if(str.indexOf("Serial") > -1){
	    	  // Keeps the text after the first colon, trimmed: "Serial\t: abc123" gives "abc123".
	    	  // A line without a colon gives indexOf -1, so the substring starts at 0 and the
	    	  // whole line is kept.
	    	  CPUserial = str.substring(str.indexOf(":")+1,str.length()).trim();
	    	  break;
	    	  }
	    	  }
	    	  }catch(IOException ex){
	    	  ex.printStackTrace();
	    	  }
	    	  return CPUserial;
	     }
	    
	    /**
	     * Device identifier from TelephonyManager.getDeviceId, which also needs phone-state
	     * permission.
	     */
	    protected String getImei() { 
	  	  TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	  	  String imei = tm.getDeviceId(); 
	  	  return imei;
	  	}
	 
	    
	    protected String getBRAND() {
	     // Returns Build.BOARD, and this is the value the request map sends under "brand".
	     String BRAND = Build.BOARD.toString(); 
	     return BRAND;
	    }
	    protected String getMANUFACTURER() {
	     String MANUFACTURER = Build.MANUFACTURER.toString();
	     return MANUFACTURER;
	    }
	    protected String getMODEL() {
	     String MODEL = Build.MODEL.toString(); 
	     return MODEL;
	    }
		
	
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)
	    { 
	      // Back applies the same step-marker rule as the "Later" button but does not touch the
	      // AppConfig flags, then either closes or opens MainActivity before passing the key on to
	      // the superclass.
	      if (keyCode == KeyEvent.KEYCODE_BACK ) 
	      {  
	    	  SharedPreferences spk = getSharedPreferences("psw_info",MODE_PRIVATE); 
	    	  String s = spk.getString("whichstephelp", "");
	    	  if(s.equals("")){
	    	  String get = getSharedPreferences("psw_info",MODE_PRIVATE).getString("ischeck","");
	    	  if(get.equals(""))//从打开开始就一直没扫过则设为3
	    	  {SharedPreferences spu = getSharedPreferences("psw_info",MODE_PRIVATE); 
	    	   SharedPreferences.Editor editor = spu.edit();
		       String stt = "3"; 
	    	   editor.putString("whichstep",stt);
	    	   editor.commit();	
	    	   }
	    	  else //从打开开始扫描过则设为4
			{SharedPreferences spkl = getSharedPreferences("psw_info",MODE_PRIVATE); 
				   SharedPreferences.Editor editor = spkl.edit();
			       String st = "4"; 
				   editor.putString("whichstep",st);
				   editor.commit();
                SharedPreferences spkv = getSharedPreferences("psw_info",MODE_PRIVATE); 
				SharedPreferences.Editor editors = spkv.edit();
				String su = "0"; 
				editors.putString("whichstephelp",su);
				editors.commit();
			}			
	    	  }
	    	  if(AppConfig.iswherein){
					  finish();
					}else{
						  Intent intents11 = new Intent();
						  intents11.setClass(this,MainActivity.class);
						  startActivity(intents11);
				          finish();
					}
	      } 
	           return super.onKeyDown(keyCode, event);
	    }
	    
	    
		/**
		 * Android calls this only for changes the manifest lets the activity handle itself. It
		 * keeps the typed text, inflates the layout for the new orientation, wires listeners to
		 * the new buttons and then puts the text back.
		 */
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			inputEmail = emailText.getText().toString();
			emailText.setInputType(InputType.TYPE_NULL);
			// fnidview creates new views, so setListensers must run again; the old listeners stay
			// on views that are no longer shown.
			fnidview();
				/** 初始化控件监听器 */
				setListensers();
				emailText.setText(inputEmail);
			super.onConfigurationChanged(newConfig);
		}
}
