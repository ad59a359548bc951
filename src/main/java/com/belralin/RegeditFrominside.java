/*
 * Collects an email address and device details, submits them for registration or activation, and
 * shows the server's reply in dialogs. onCreate picks a layout by orientation and wires three
 * buttons. Register checks the email and connectivity, then hands a map of device fields and a URL
 * to a ThreadUtil bound to reghandler. Activate either marks the app activated from a stored
 * "password" value or sends the same fields with an empty email through a ThreadUtil bound to
 * acticyhandler. Both handlers read a "returnMsg" string, write to the "psw_info" preferences and
 * set static AppConfig flags.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.HashMap;

/** 
 * Activity 邮箱注册
 */
public class RegeditFrominside extends Activity implements View.OnClickListener{
	//存输入合格的邮箱
	private String inputEmail = null;
	
	//登录模块文字标签
	private EditText emailText = null;
	private TextView versionView = null;
	private TextView soft_infos = null;
 
	private Button regBtn;//注册按钮
	private Button laterBtn;//稍后注册
	private Button actBtn;//激活按钮
	//便于调试信息
	private String TAG = "HTTP_DEBUG";
	
	//用户输入的email
	String email = "";
	//网络状态信息
	private String netTypeDetail = "";
	
	/**
	 * Replaced on every submission and built with the handler that matches the request, so each
	 * reply reaches reghandler or acticyhandler.
	 */
	private ThreadUtil threadUtil;
	
	File myTempFile;
	
    /**
     * fnidview must run before setListensers, because the listeners are attached to button
     * references that fnidview looks up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fnidview();
        setListensers();
	  }
    /**
	 *  初始化影射文件
	 */
	private void fnidview(){
		// Both layouts are searched with the same view ids below, so each must define email_edits,
		// the three buttons and the text views.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			setContentView(R.layout.regeditlan);
		}else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			setContentView(R.layout.regedit);
		}
		//初始化文字视图
        emailText = (EditText)findViewById(R.id.email_edits);
        // Hides any soft keyboard on the email field's window; flag 0 adds no extra conditions.
        InputMethodManager imm = ( InputMethodManager)getSystemService( Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow( emailText.getWindowToken(), 0 );
        versionView = (TextView) this.findViewById(R.id.textViews);
        
        soft_infos = (TextView) this.findViewById(R.id.soft_infos);
        
        regBtn = (Button)findViewById(R.id.reg_btns);
        laterBtn = (Button)findViewById(R.id.later_btns);
        actBtn = (Button)findViewById(R.id.input_passwords);
	}
	
	/**
	 *  设置监听事件
	 */
	private void setListensers(){
		//为注册按钮部件注册单击事件                                  
		regBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				// Set on every press, before validation, so even rejected input marks the flag.
				AppConfig.isFirstCorrespond = true;	
				//返回EditText内部存的文字                               
				inputEmail = emailText.getText().toString();
				//此为邮箱字符串的验证字符窜 
				String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
				
				if(inputEmail!=null && !"".equals(inputEmail)){
						//验证输入的是否是Email  
						if(inputEmail.matches(regex)) {    
				        	//判断是否有网络连接                             
							if(!checkNetWork()){//网络未连接时的
			            		//显示对话框信息
			    				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
			    				// The dialog only closes itself; the user must press register
			    				// again to retry.
			    				builder.setMessage(R.string.netmessage);          
			    				builder.setPositiveButton(R.string.ok, new OnClickListener() {
			    					public void onClick(DialogInterface dialog, int which){
			    						//点击弹出BACK                               
			    					}
			    				});
			    				builder.show();
							}else{
								// The active network's extra info, which Android may report as
								// null; it is passed on to ThreadUtil unchanged.
								String netType = checkNetType();
								// Reads the same "password" key that the activate button later
								// checks.
								SharedPreferences spp = getSharedPreferences("psw_info",MODE_PRIVATE);
								String sx = spp.getString("password","");
								if(sx == "")
								{
									 // Seeds "0" into an absent password. The activate button
									 // treats "0" the same as an absent value, so this does not
									 // count as activation.
									 String sa = "0";
									 SharedPreferences.Editor editor = getSharedPreferences("psw_info",MODE_PRIVATE).edit(); 
									 editor.putString("password", sa);
									 editor.commit();
								}
								String MobileNumber = getMobileNumber();
								// getWifiMac is not called here, so both requests carry null under
								// "wifiMac".
								String WifiMac = null;
								String AndroidID = getAndroidID();
								String CPUSerial = getCPUSerial();
								String Imei = getImei();
								// The handler must be bound before the request is sent so that the
								// reply reaches reghandler.
								threadUtil = new ThreadUtil(reghandler);
								String model = getMODEL();
								String manufacturer = getMANUFACTURER();
								// getBRAND returns Build.BOARD, so the "brand" entry holds the
								// board name.
								String brand = getBRAND();
								
								// Raw map of field name to value. Mobile number, IMEI, Android ID
								// and wifiMac may be null.
								HashMap mapValues = new HashMap();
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
								String urlPath = "http://www.regserver.example/NowTest/xyw_cliant.aspx";
								// Returns without waiting; the result arrives later in reghandler
								// as a message with what 1.
								threadUtil.doSendEmail(RegeditFrominside.this, netType,urlPath,mapValues);
							}
						} else{
							//显示对话框信息
		        			AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
		        			builder.setMessage(R.string.mail_address_error);          
		        			builder.setPositiveButton(R.string.ok, new OnClickListener() {
		        				public void onClick(DialogInterface dialog, int which){
		        					//点击弹出BACK                               
		        				}
		        			});
		        			builder.show();
						}
				}else{//email为空时显示对话框信息
					AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
	    			builder.setMessage(R.string.input_empty_mail);          
	    			builder.setPositiveButton(R.string.ok, new OnClickListener() {
	    				public void onClick(DialogInterface dialog, int which){
	    					//点击弹出BACK                               
	    				}
	    			});
	    			builder.show();
				}
	    	}
		 });
		
		//为稍后注册部件注册单击事件
		laterBtn.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				// Both branches set the same two flags, so the outcome does not depend on
				// AppConfig.overdue.
				if(AppConfig.overdue){
					AppConfig.isFirstCorrespond = true;
					AppConfig.isDireceContinue = true;
				}else{
					AppConfig.isDireceContinue = true;
					AppConfig.isFirstCorrespond = true;
				}
					// Closes the screen without sending anything.
					finish();
			}
			
		});
		
		//为激活按钮部件注册单击事件
		actBtn.setOnClickListener(new View.OnClickListener() {					
			public void onClick(View v) {
				// As with register, the flag is set before the connectivity check.
				AppConfig.isFirstCorrespond = true;
				//判断是网络网络是否开 
				boolean flag = checkNetWork();
				if(!flag){//网络未连接时的
            		//显示对话框信息
    				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
    				builder.setMessage(R.string.netmessage);          
    				builder.setPositiveButton(R.string.ok, new OnClickListener() {
    					public void onClick(DialogInterface dialog, int which){
    						//点击弹出BACK                               
    					}
    				});
    				builder.show();
				}else{
		    		// The activation state lives in "password": absent or "0" means not yet
		    		// activated, and any other value counts as activated.
		    		SharedPreferences isAction = getSharedPreferences("psw_info",MODE_PRIVATE);
		    		String getit = isAction.getString("password","");
		    		
		    		//如果已激活即显示已激活的标签 
		    		if(!getit.equals("") && !getit.equals("0")){
				    		  // Any other stored value is normalised to "1" and the activation
				    		  // flags are set locally, without contacting the server.
				    		  SharedPreferences.Editor editor = getSharedPreferences("psw_info",MODE_PRIVATE).edit(); 
				    		  String s = "1";
				    		  editor.putString("password", s);
				    		  editor.commit();
							  AppConfig.isAdDemo = false;
							  AppConfig.wordEditEnabled = true;
							  AppConfig.setActivated();
							  AppConfig.excelEditEnabled = true;
							  // This path also enables text editing, which the acticyhandler
							  // success path does not set.
							  AppConfig.textEditEnabled = true;
							  AppConfig.isfristruntime = true;
							  AppConfig.isfristruntimean = true;
							  
							  // An empty "ischeck" stores whichstep "3", "0" stores "4", and any
							  // other value leaves whichstep unchanged. The extra password test is
							  // already guaranteed by the enclosing condition.
							  String tx = getSharedPreferences("psw_info",MODE_PRIVATE).getString("ischeck","");
							  if(tx.equals("") && (!getit.equals("0")))//此处区分注册和激活状态，进行相应的刷新设置
							  {
								  SharedPreferences.Editor editort = getSharedPreferences("psw_info",MODE_PRIVATE).edit(); 
								  String stepl = "3";
					    		  editort.putString("whichstep", stepl);
					    		  editort.commit();
							  }
							  else if(tx.equals("0"))
							  {
								  SharedPreferences.Editor editors = getSharedPreferences("psw_info",MODE_PRIVATE).edit(); 
								  String step = "4";
					    		  editors.putString("whichstep", step);
					    		  editors.commit();
							  }
				    		  AppConfig.notOutTime = true;
				    		  //提示激活成功
				    				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
				    				builder.setTitle(R.string.activation_success);
				    				builder.setMessage(R.string.activation_successshow);          
				    				builder.setPositiveButton(R.string.ok, new OnClickListener() {
				    					public void onClick(DialogInterface dialog, int which){
				    						finish();
				    					}
				    				});
				    				builder.setNegativeButton(R.string.returntheexcuse, new OnClickListener() {
				    					public void onClick(DialogInterface dialog, int which){
				    						Intent intent = new Intent();
											intent.setClass(RegeditFrominside.this, OpinionActivity.class);
											startActivity(intent);
											finish();
				    					}
				    				});
				    				
				    				builder.setNeutralButton(R.string.returnthehelp, new OnClickListener() {
				    					public void onClick(DialogInterface dialog, int which){
				    						Intent intent = new Intent();
											intent.setClass(RegeditFrominside.this, HelpByActivity.class);
											startActivity(intent);
											finish();
				    					}
				    				});
				    				builder.show();
		    			
		    		}else{//如果未激活哦，走激活流程来啊
		    			//得到用户当前网络是什么状态的
						String netType = checkNetType();
		    			String MobileNumber = getMobileNumber();
		    			String WifiMac = null;
		    			String AndroidID = getAndroidID();
		    			String CPUSerial = getCPUSerial();
		    			String Imei = getImei();
		    			
		    			String model = getMODEL();
		    			String manufacturer = getMANUFACTURER();
		    			String brand = getBRAND();
		    			
		    			HashMap mapValues = new HashMap();
		    			mapValues.put("brand", brand);
						mapValues.put("manufacturer", manufacturer);
						mapValues.put("model", model);
						// Activation is keyed on device fields only, so the email is sent blank.
						mapValues.put("email", "");//因为是激活，所以此处填写空字符串
						mapValues.put("softId", AppConfig.regVersion);
						mapValues.put("mobileNumber", MobileNumber);
						mapValues.put("wifiMac", WifiMac);
						mapValues.put("androidID", AndroidID);
						mapValues.put("CPUserial", CPUSerial);
						mapValues.put("imei", Imei);
						String urlPath = "http://www.regserver.example/NowTest/Activation.aspx";
						// Bound to acticyhandler so that the activation reply is handled
						// separately from registration.
						threadUtil = new ThreadUtil(acticyhandler);
						threadUtil.doActivityProsess(RegeditFrominside.this, netType,urlPath,mapValues);
		    		}
				}
			}
		});		
	}
	/**
	 *  获取APK安装时间
	 * @return x： 安装APK的时间
	 */
	public long getInitSetUp(){
		// Returns the last-modified time of the installed APK file in milliseconds since the
		// epoch. It returns 0 if the package lookup throws, and File.lastModified also gives 0 for
		// a missing file.
		PackageManager manager ;
		long x = 0;
		manager = this.getPackageManager();
		try {
			ApplicationInfo info;
			info = manager.getApplicationInfo(this.getPackageName(), 0);
		    String appFile = info.sourceDir;
			File file = new File(appFile);
			x = file.lastModified();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    return x;
}
	/**
	 *  判断是否有网络连接
	 * @return false 未连接 true连接
	 */
	public boolean checkNetWork(){
		// A null active network means not connected; otherwise the result is whether that network
		// reports itself available.
		boolean flag = false;
		final ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if(cm.getActiveNetworkInfo() == null){//网络未连接时的
			flag = false; 
		}else{
			flag = cm.getActiveNetworkInfo().isAvailable();
		}
		return flag;
	}
	
	//判断是简单的网络连接还是彩信连接,下面应当是拨号的，wap等连接
	public String checkNetType(){
		
		 // Returns "" when there is no active network, and otherwise the network's extra info. As
		 // a side effect it sets netTypeDetail to "WIFI" or "3G" when the type name matches; for
		 // other types it keeps the value from an earlier call.
		 String netType = "";  
     final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

     final NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
     if (activeNetInfo != null) {
         if (activeNetInfo.getTypeName().equals("WIFI")) {
        	 System.out.println("WIFI");
        	 netTypeDetail = "WIFI";
        	 
         }
         if (activeNetInfo.getTypeName().equals("EDGE")) {
        	 System.out.println("EDGE");
        	 netTypeDetail = "3G";
         }
         netType = activeNetInfo.getExtraInfo();
     }

     return netType;
	}
	
	
	/**
	 * The buttons use their own anonymous listeners, so this interface method has nothing to do.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * 获取电话号码
	 */
	protected String getMobileNumber(){
		// The line number may be null or empty when the SIM does not provide one; it is sent as
		// is.
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE); 
		String mobileNumber = tm.getLine1Number();
		return mobileNumber;
	}
	
	/**
	 * 获取wifi硬件信息
	 * @return wifiMac
	 */
	protected String getWifiMac(){
		// Null when there is no WifiManager or no connection info.
		String wifiMac = null;
		WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);   
        WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
        if (null != info) {   
        	wifiMac = info.getMacAddress();
        }
		return wifiMac;
	}
	
	/**
	 * 获取AndroidID
	 * @return AndroidID
	 */
	protected String getAndroidID(){
		// Looks up the ANDROID_ID key through the content resolver; a missing entry gives null.
		String AndroidID = android.provider.Settings.System.getString(this.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
		return AndroidID;
	}
	
	/**
	 * 获取手机的唯一序列号
	 * @return CPUserial（手机的序列号）
	 */
	protected String getCPUSerial(){
		// The preset default is returned when no "Serial" line is found or the read throws
		// IOException.
		String CPUserial = "0000000000000000";
		try {
			Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			String str;
			// Reads at most 99 lines (i runs 1 to 99) and stops early at end of stream or at the
			// first line containing "Serial".
			for (int i = 1; i < 100; i++) {
				str = input.readLine();
				if (str != null) {
					if (str.indexOf("Serial") > -1) {
						// Takes the text after the first colon and trims it, so "Serial\t: 1a2b"
						// yields "1a2b". A line without a colon gives index -1 + 1 = 0, which
						// keeps the whole line.
						String strCPU = str.substring(str.indexOf(":") + 1,
								str.length());
						CPUserial = strCPU.trim();
						break;
					}
				} else {
					break;
				}
			}
		} catch (IOException ex) {
			// 赋予默认值
			ex.printStackTrace();
		}
		return CPUserial;
	}
	
	/**
	 * 获取手机的IMEI
	 * @return Imei （手机的IMEI）
	 */
	protected String getImei(){
		TelephonyManager tm = (TelephonyManager) this.getSystemService(
				Context.TELEPHONY_SERVICE); 
		// The device id may be null, for example on devices without telephony.
		String imei = tm.getDeviceId();
		return imei;
	}
	
	/**
	 * 获取手机的主板号
	 * @return BOARD（手机的主板号）
	 */
	protected String getBRAND(){
		// Reads Build.BOARD; toString on a String returns the same string.
		String BRAND = android.os.Build.BOARD.toString();
		return BRAND;
	}
	
	/**
	 * 获取手机的生产厂家
	 * @return MANUFACTURER（生产厂家）
	 */
	protected String getMANUFACTURER(){
		String MANUFACTURER = android.os.Build.MANUFACTURER.toString();
		return MANUFACTURER;
	}
	
	/**
	 * 获取手机的型号
	 * @return MODEL（手机的型号）
	 */
	protected String getMODEL(){
		String MODEL = android.os.Build.MODEL.toString();
		return MODEL;
	}
	
	
	/**
	 *  注册邮箱的返回值处理
	 */
	Handler reghandler = new Handler() {                                
        // Runs on the main thread, where the field's Handler was created. Only messages with what
        // 1 are handled, and any other code is ignored.
        @Override                              
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A dialog shown after the activity's window is gone throws BadTokenException, so a
            // late reply is logged instead of crashing.
            try{
             switch (msg.what) {                                
                case 1:
                	//获得servlet返回值如果返回”0“则注册成功
                	Bundle b = msg.getData();			
        			String strRet = (String) b.get("returnMsg");
        			// Everything except the exact text "mailfail" is cut to its first character,
        			// so "0abc" is treated as "0". A null or empty reply throws here, because only
        			// BadTokenException is caught.
        			if (!strRet.equals("mailfail")) strRet = strRet.substring(0, 1);
        			if(strRet.equals("0")){
        				
        				//在此处更新本地记录
        				SharedPreferences sp = getSharedPreferences("psw_info",MODE_PRIVATE);
        				 SharedPreferences.Editor editor = sp.edit(); 
        				 // Stores the inputEmail field, which holds the text captured at the
        				 // register press or at the last rotation.
        				 editor.putString("email", inputEmail);
        				 editor.commit();
        				 
        				//提示成功
        				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				builder.setMessage(R.string.reg_mail_post_success);          
        				// "Go to pay" opens ActivationActivity and closes this screen; the other
        				// button only dismisses the dialog.
        				builder.setPositiveButton(R.string.gotopay, new OnClickListener() {
        					public  void onClick(DialogInterface dialog, int which){
        						Intent intent = new Intent();
        						intent.setClass(RegeditFrominside.this, ActivationActivity.class);
        						startActivity(intent);
        						finish();
        					}
        				});
        				builder.setNegativeButton(R.string.ifnoAccepts, new OnClickListener() {
        					public  void onClick(DialogInterface dialog, int which){
        					}
        				});
        				builder.show();
        			} else if(strRet.equals("1")){
        				//授权用户购买了这个软件
        				//显示对话框信息
        				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				// Code "1": this user has already bought the software. The dialog is
        				// informational only.
        				builder.setMessage(R.string.user_already_purchase);          
        				builder.setPositiveButton(R.string.ok, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						//点击弹出BACK                               
        					}
        				});
        				builder.show();
        			} else if(strRet.equals("2")){
        				//邮箱已经注册过了
        				 AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				builder.setMessage(R.string.reg_mail_exist);          
        				// The button roles are swapped compared with code "0": positive only
        				// dismisses, and negative opens ActivationActivity and closes this screen.
        				builder.setPositiveButton(R.string.ifnoAccepts, new OnClickListener() {
        					public  void onClick(DialogInterface dialog, int which){
        					}
        				});
        				builder.setNegativeButton(R.string.gotopay, new OnClickListener() {
        					public  void onClick(DialogInterface dialog, int which){
        						Intent intent = new Intent();
        						intent.setClass(RegeditFrominside.this, ActivationActivity.class);
        						startActivity(intent);
        						finish();
        					}
        				});
        				builder.show();
        				
        			} else if(strRet.equals("3")){
        				//其他用户购买
        				//显示对话框信息
        				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				// Code "3": another user has already bought it. This is informational
        				// only.
        				builder.setMessage(R.string.otheruser_already_purchase);          
        				builder.setPositiveButton(R.string.ok, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						//点击弹出BACK                               
        					}
        				});
        				builder.show();
        			} else if(strRet.equals("mailfail")){
        				//邮件发送失败
        				//显示对话框信息
        				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				builder.setMessage(R.string.send_mail_fail);          
        				builder.setPositiveButton(R.string.ok, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						//点击弹出BACK                               
        					}
        				});
        				builder.show();
        			} else{//网络异常
        				
        				//显示对话框信息
        				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				// Every other first character, including any not listed above, shows the
        				// network-fault message.
        				builder.setMessage(R.string.netfault);          
        				builder.setPositiveButton(R.string.ok, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						//点击弹出BACK                               
        					}
        				});
        				builder.show();
        			}
                // Case 1 has no break, so it falls through to here, which only breaks.
                default:                               
                    break;                               
            }                                
        }
        catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
        }
       }                               
	};
	
	/**
	 *注册激活的返回值处理
	 */
	Handler acticyhandler = new Handler() {                                
        // Same threading and BadTokenException handling as reghandler; only what 1 is handled.
        @Override                              
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
         try{
            switch (msg.what) {                                
                case 1:
                	//获得servlet返回值如果返回”1“则激活成功
                	Bundle b = msg.getData();			
        			String strRet = (String) b.get("returnMsg");	
        			// Only the first character of the reply is compared, so "1xyz" counts as
        			// success. An empty reply throws here.
        			String strRets = strRet.substring(0, 1);
        			if(strRets.equals("1")){
        				Log.i("TEST", "YES");
        				//在此处更新本地记录password激活成功的密码
        				SharedPreferences sp1 = getSharedPreferences("psw_info",MODE_PRIVATE);
        				 SharedPreferences.Editor editor = sp1.edit(); 
        				 // "1" is the stored value the activate button later reads as already
        				 // activated.
        				 String emeiCode = "1";    
        				 editor.putString("password", emeiCode);
        				 editor.commit();
             		    AppConfig.isAdDemo = false;
        				 AppConfig.wordEditEnabled = true;
        				 AppConfig.setActivated();
        				 AppConfig.excelEditEnabled = true;
        				 AppConfig.isfristruntime = true;
        				 AppConfig.isfristruntimean = true;
        				 
        				 // Same whichstep rule as the local activation path: "" gives "3", "0"
        				 // gives "4", and anything else leaves it unchanged.
        				 String tx = getSharedPreferences("psw_info",MODE_PRIVATE).getString("ischeck","");
						  if(tx.equals(""))//此处区分激活和注册状态，进行相应的刷新设置
						  {
							  SharedPreferences.Editor editort = getSharedPreferences("psw_info",MODE_PRIVATE).edit(); 
							  String stepl = "3";
				    		  editort.putString("whichstep", stepl);
				    		  editort.commit();
						  }
						  else if(tx.equals("0"))
						  {
							  SharedPreferences.Editor editors = getSharedPreferences("psw_info",MODE_PRIVATE).edit(); 
							  String step = "4";
				    		  editors.putString("whichstep", step);
				    		  editors.commit();
						  }
        				// Set only after a successful activation reply.
        				AppConfig.notOutTime = true;
        				//提示激活成功
        				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				builder.setTitle(R.string.activation_success);
        				builder.setMessage(R.string.activation_successshow);          
        				builder.setPositiveButton(R.string.ok, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						finish();
        					}
        				});
        				builder.setNegativeButton(R.string.returntheexcuse, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						Intent intent = new Intent();
								intent.setClass(RegeditFrominside.this, OpinionActivity.class);
								startActivity(intent);
								finish();
        					}
        				});
        				builder.setNeutralButton(R.string.returnthehelp, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						Intent intent = new Intent();
								intent.setClass(RegeditFrominside.this, HelpByActivity.class);
								startActivity(intent);
								finish();
        					}
        				});
        				builder.show();
        			} else if(strRets.equals("0")){//没有注册过就无法激活
        				//显示对话框信息
        				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				builder.setMessage(R.string.activation_error);          
        				// Starts ActivationActivity without finishing, so this screen stays
        				// beneath it on the back stack.
        				builder.setPositiveButton(R.string.gotopay, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						Intent intent = new Intent();
        						intent.setClass(RegeditFrominside.this, ActivationActivity.class);
        						startActivity(intent);
        					}
        				});
        				
        				builder.setNegativeButton(R.string.ok, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						//点击弹出BACK                               
        					}
        				});
        				// Opens OpinionActivity and closes this screen.
        				builder.setNeutralButton(R.string.returntheexcuse, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						Intent intent = new Intent();
								intent.setClass(RegeditFrominside.this, OpinionActivity.class);
								startActivity(intent);
								finish();
        					}
        				});
        				builder.show();
        			}else if(strRets.equals("fail")){
        				//显示对话框信息
        				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				builder.setMessage(R.string.netfault);          
        				builder.setPositiveButton(R.string.ok, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						//点击弹出BACK                               
        					}
        				});
        				builder.show();
        			} else {
        				//显示对话框信息
        				AlertDialog.Builder builder =new AlertDialog.Builder(RegeditFrominside.this);
        				// Any first character other than "1" or "0" ends here with the
        				// network-fault message.
        				builder.setMessage(R.string.netfault);          
        				builder.setPositiveButton(R.string.ok, new OnClickListener() {
        					public void onClick(DialogInterface dialog, int which){
        						//点击弹出BACK                               
        					}
        				});
        				builder.show();
        				//没有连接
        				
        			}
            	break;
            	}
         	}
         catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
         	}
		}                               
	};
	
	
	/**
	 * Called only when the activity is declared to handle this configuration change itself;
	 * otherwise Android recreates the activity and onCreate runs instead.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//屏幕横竖屏切换时重新加载布局，并保留已输入的邮箱
		inputEmail = emailText.getText().toString();
		// Applied to the field from the old layout before fnidview replaces the emailText
		// reference.
		emailText.setInputType(0);
		fnidview();
		// The new layout has new button instances, so the listeners must be attached again.
		setListensers();
		// Restores the text captured above into the newly inflated field.
		emailText.setText(inputEmail);
		super.onConfigurationChanged(newConfig);
	}
}
