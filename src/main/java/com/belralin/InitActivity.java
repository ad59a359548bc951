/*
 * Shows the trial-version screen and runs device registration and activation. The layout is picked
 * by orientation, and three buttons are wired. On request, device identifiers are packed into a
 * map and handed to ThreadUtil together with one of the Handler fields, which later reads a
 * message with what 1 and a returnMsg string. State is shared through the private preference file
 * "psw_info" (keys password, ischeck, whichstep, email) and through static AppConfig flags, which
 * each success path updates before moving on to MainActivity or ActivationActivity. setListensers1
 * dereferences regBtn, laterBtn, actBtn and emailText, so they must be set before it runs.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Activity whose lasting state lives in AppConfig statics and the psw_info preferences; its own
 * fields hold views, the current ThreadUtil and the last email typed.
 */
public class InitActivity extends Activity {
	private Button registerBtn = null;
	private Button activationBtn = null;
	private Button continueBtn = null;
	private Button retalk = null;
	
	static final int Register_DIALOG = 0;
    private Dialogs dia = null;
    TextView text;
    private String TAG ="HTTP_DEBUG";
    /**
     * Email read from emailText when the confirm button is pressed; it is kept so that reghandler
     * and secReghandler can store it under "email" once the server answers "0".
     */
    private String inputEmail = null;
    private String email;
    private EditText emailText = null;
    private Button regBtn; 
	private Button laterBtn;
	private Button actBtn;
	private TextView versionView = null;
	public static final String SET_INFO = "seting_info";
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only landscape and portrait get a layout; any other orientation value leaves no content
		// view set before findViews runs.
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)//如果是横屏
			setContentView(R.layout.trialver_info_landscape);
			else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)//如果是竖屏
				setContentView(R.layout.trial_version_info);
		// findViews must run before setListensers, because the listeners are attached to the
		// buttons it looks up.
		findViews();
	
		setListensers();
	
	}

	/**
	 * Looks up views in whichever layout is current, so both layouts need the registerButton,
	 * version, activationButton and continueButton ids; the version view shows the about_version
	 * string.
	 */
	private void findViews() {

		registerBtn = (Button) findViewById(R.id.registerButton);
	
		versionView = (TextView)findViewById(R.id.version);
		String verson =getResources().getString(R.string.version);
		String verName = getResources().getString(R.string.about_version);
		versionView.setText(verName);
		activationBtn = (Button) findViewById(R.id.activationButton);
	   	continueBtn = (Button) findViewById(R.id.continueButton);
	}
	
	/**
	 * Wires the email-registration buttons: confirm validates the email and sends a registration
	 * request, later only sets a flag, and buy-now sends an activation request carrying just the
	 * IMEI.
	 */
	public void setListensers1(){
		regBtn.setOnClickListener(new OnClickListener() {//注册邮箱对话框的确定按钮
			@Override
			public void onClick(View v) {
				// Set before any validation, so an attempt that fails on an empty or malformed
				// email still marks the flag.
				AppConfig.isFirstCorrespond=true;
			inputEmail = emailText.getText().toString();
			String emailRegex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			if(inputEmail != null && !"".equals(inputEmail)){
				if(inputEmail.matches(emailRegex)){
					// Without an available network only the netmessage dialog is shown and no
					// request is sent.
					boolean flag = checkNetWork();
		       		if(!flag){//判断网络状态
		       			AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
		    			 builder1.setMessage(R.string.netmessage);
		    			 builder1.setPositiveButton(R.string.ok,
		    					 new DialogInterface.OnClickListener() {
		    				 public void onClick(DialogInterface dialog,int which){ }
		    			 });
		    			builder1.show();
		       		}else{
		       			String netType = checkNetType();
		       			// When no password is stored yet, it is seeded with "0". The activation
		       			// button treats both an empty value and "0" as not activated and sends a
		       			// server request.
		       			SharedPreferences spp = getSharedPreferences("psw_info", Context.MODE_PRIVATE);//    密碼的取出
		       			String  sx=spp.getString("password", "");
		       			if(sx==""){
		       				
		       				SharedPreferences  info  =getSharedPreferences("psw_info", Context.MODE_PRIVATE);
		       				  SharedPreferences.Editor editor = info.edit();
		       				  String zeroCode="0";
		       				
		       				  editor.putString("password", zeroCode);
			       			  editor.commit();
		       			}
		        			
			        	
						// Identifiers are gathered on the UI thread; wifiMac is always put as
						// null, and the telephony values may also be null.
						String MobileNumber=getMobileNumber();
						String WifiMac=null;
						String AndroidID=getAndroidID();
						String CPUSerial=getCPUSerial();
						String Imei=getImei();
			        	// The field is replaced on each request, and reghandler receives this
			        	// request's reply.
			        	threadUtil = new ThreadUtil(reghandler);
			        	HashMap<String, String> mapValues = new HashMap<String, String>();//将数据进行封装
			        	mapValues.put("email", inputEmail);
			        	mapValues.put("softId", AppConfig.regVersion);
			        	mapValues.put("mobileNumber", MobileNumber);
			        	mapValues.put("wifiMac", WifiMac);
			        	mapValues.put("androidID", AndroidID);
			        	mapValues.put("CPUserial", CPUSerial);
			        	mapValues.put("imei", Imei);
			        	String urlPath = "http://www.reg-service.example/NowTest/xyw_cliant.aspx";
						// netType is the active network's extra info from checkNetType, which can
						// be null; it is passed through unchanged.
						threadUtil.doSendEmail(InitActivity.this, netType, urlPath,mapValues);
			       		}
				}else{
					AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
	    			 builder1.setMessage(R.string.mail_address_error);
	    			 builder1.setPositiveButton(R.string.ok,
	    					 new DialogInterface.OnClickListener() {
	    				 public void onClick(DialogInterface dialog,int which){ }
	    			 });
	    			builder1.show();
				}
			}else{
				AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
    			 builder1.setMessage(R.string.input_empty_mail);
    			 builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
    				 public void onClick(DialogInterface dialog,int which){ }
    			 });
    			 builder1.show();
			}
			}
		});
		
		
		
		
		// Only sets the flag; nothing here dismisses a dialog or changes screens.
		laterBtn.setOnClickListener(new OnClickListener() {// 注册邮箱对话框中稍候注册按钮
			@Override
			public void onClick(View v) {
				AppConfig.isDireceContinue =true;
			}
		});
		
		// Buy-now sends a smaller map than the activation button: an empty email, the raw device
		// id and softId, with acticyhandler taking the reply.
		actBtn.setOnClickListener(new OnClickListener() {// 网络连接对话框的"现在购买"
			@Override
			public void onClick(View v) {
				AppConfig.isFirstCorrespond=true;
				boolean flag =checkNetWork();
        		if(!flag){//判断网络状态
        			AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
     			 builder1.setMessage(R.string.netmessage);
     			 builder1.setPositiveButton(R.string.ok,

     					 new DialogInterface.OnClickListener() {
     				 public void onClick(DialogInterface dialog,int which){
     			 }
     			 });
     			builder1.show();
        		}else{
        			String netType = checkNetType();
     			 HashMap<String, String> mapValues = new HashMap<String, String>();//将数据进行封装
     			  mapValues.put("email", "");
     			 mapValues.put("imei", getImeiAdrrs());
     			mapValues.put("softId", AppConfig.regVersion);
     			
             	String urlPath ="http://www.reg-service.example/NowTest/Activation.aspx";
       			threadUtil = new ThreadUtil(acticyhandler);
     				threadUtil.doActivityProsess(InitActivity.this,netType,urlPath, mapValues);
        		
        		}}});
	}

	/**
	 * Attaches the three screen listeners; onConfigurationChanged calls it again after
	 * re-inflating, because the new views carry no listeners.
	 */
	private void setListensers() {
		// Opens RegeditFrominside and finishes this screen, so Back from there does not return
		// here; both AppConfig flags are cleared first.
		registerBtn.setOnClickListener(new OnClickListener() {//快速注册按钮
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(InitActivity.this,RegeditFrominside.class);
				startActivity(intent);
				AppConfig.isDireceContinue = false;
			   	AppConfig.firstOpen = false;
				finish();
			}
		});
		// Activation either asks the server or, if a non-empty password other than "0" is already
		// stored, completes locally.
		activationBtn.setOnClickListener(new View.OnClickListener() {//在线激活按钮
		
			public void onClick(View v) {
				boolean flag =checkNetWork();
        		if(!flag){//判断网络状态
        			AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
     			 builder1.setMessage(R.string.netmessage);
     			 builder1.setPositiveButton(R.string.ok,
     					 new DialogInterface.OnClickListener() {
     				 public void onClick(DialogInterface dialog,int which){ }
     			 });
     			builder1.show();
        		}else{
        			
         			SharedPreferences isAction=getSharedPreferences("psw_info", Context.MODE_PRIVATE);
        			String getit=isAction.getString("password", "");
        			
        // An empty value or "0" means not yet activated and sends a request. Any other value, such
        // as "1" written by a prior success, takes the else branch without contacting the server.
        if(getit.equals("")||getit.equals("0")){
        	
        	String netType = checkNetType();
			String MobileNumber=getMobileNumber();
			String WifiMac=null;
			
			String AndroidID=getAndroidID();

			String CPUSerial=getCPUSerial();
			String Imei=getImei();
        	
     	 // The email is left empty, so the server receives only device identifiers for this
     	 // request.
     	 HashMap<String, String> mapValues = new HashMap<String, String>();//将数据进行封装
     	 mapValues.put("email", "");
     	mapValues.put("softId", AppConfig.regVersion);
			mapValues.put("mobileNumber", MobileNumber);
        	mapValues.put("wifiMac", WifiMac);
        	mapValues.put("androidID", AndroidID);
        	mapValues.put("CPUserial", CPUSerial);
        	mapValues.put("imei", Imei);
        	String urlPath ="http://www.reg-service.example/NowTest/Activation.aspx";
       			threadUtil = new ThreadUtil(acticyhandler);
     				threadUtil.doActivityProsess(InitActivity.this,netType,urlPath, mapValues);
     				
        }else{
     			// Local path: writes password "1" and sets the same AppConfig flags as
     			// acticyhandler's success branch, except textEditEnabled.
     			SharedPreferences info = getSharedPreferences("psw_info", Context.MODE_PRIVATE);
                String key="1";
     			SharedPreferences.Editor editor = info.edit();
     			editor.putString("password", key);
     			editor.commit();
     			AppConfig.wordEditEnabled =true;
     			AppConfig.setActivated();
     			AppConfig.excelEditEnabled =true;
     			// whichstep depends on ischeck: absent gives "3", "0" gives "4", and any other
     			// ischeck value leaves whichstep as it was.
     			String tx=InitActivity.this.getSharedPreferences("psw_info", Context.MODE_PRIVATE).getString("ischeck", "");
     			if(tx.equals("")){
     			 
     			    SharedPreferences ja = getSharedPreferences("psw_info", Context.MODE_PRIVATE);
     				 SharedPreferences.Editor editortt = ja.edit();
     				String stepl="3";
     				editortt.putString("whichstep", stepl);
     				editortt.commit();
     			}else{
     				if(tx.equals("0")){
     				 
     					SharedPreferences ak = getSharedPreferences("psw_info", Context.MODE_PRIVATE);
              SharedPreferences.Editor editorb = ak.edit();
              String  step="4";
              
              editorb.putString("whichstep", step);
              editorb.commit();
     				}}
             	AppConfig.notOutTime= true;

      			 AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
      			 builder1.setTitle(R.string.activation_success);
      			 builder1.setMessage(R.string.activation_successshow);
      			 builder1.setPositiveButton(R.string.ok,
      					 new DialogInterface.OnClickListener() {
      				 // Calling finish before startActivity does not cancel the launch;
      				 // MainActivity still opens and this screen closes.
      				 public void onClick(DialogInterface dialog,int which){ 
      					 	Intent intent = new Intent();
      					 	intent.setClass(InitActivity.this,MainActivity.class);
      				    	finish();
      					 	startActivity(intent);
      				    	finish();
      			 }
      			 });
      			builder1.show();
          }}}
		});
		// Continues in trial mode: it marks a direct continue, clears firstOpen and replaces this
		// screen with MainActivity.
		continueBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConfig.isDireceContinue = true;
			   	AppConfig.firstOpen = false;
				Intent intent = new Intent();
				intent.setClass(InitActivity.this,MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}
	/*
	 * 获取当前时间
	 */
	public long getInitSetUp(){
		// Epoch milliseconds from the system clock, so the value moves if the user changes the
		// device time.
		long  curTime=System.currentTimeMillis();
		return curTime;
	}
	/*
	 * 获取版本信息
	 */
	public String getVersionInfo(){
		// "android1" is returned only when the package lookup throws; otherwise the manifest's
		// versionName is returned as is.
		PackageManager manager = this.getPackageManager(); 
		String versionName = "android1";
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
		    String packageName = info.packageName;
		    int versionCode = info.versionCode;
			 versionName = info.versionName;
			
		
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
			
		return versionName;
	}
	/**
	 * 判断是否有网络
	 * 
	 * @return
	 */
	public boolean checkNetWork() {
		// True only when an active network exists and reports itself available; with no active
		// network it stays false.
		boolean flag = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); // 判断网络状态
		if (cm.getActiveNetworkInfo() != null) {
			flag = cm.getActiveNetworkInfo().isAvailable();
		}
		return flag;
	}
	
	/**
	 * Expects an active network, so call it only after checkNetWork returned true; activeNetInfo
	 * is dereferenced without a null check.
	 */
	public String checkNetType(){
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			activeNetInfo.getTypeName();
			// The type name is only printed to standard output for WIFI or EDGE and does not
			// affect the result.
			if(activeNetInfo.getTypeName().equals("WIFI")){
			System.out.println("WIFI");
			}
			if(activeNetInfo.getTypeName().equals("EDGE")){
			System.out.println("EDGE");
			}
			// Extra info is network-specific text, such as an access point name on mobile data,
			// and may be null.
			return activeNetInfo.getExtraInfo();
	}
	
	/**
	 * Returns the telephony device id unchanged; a null or empty id passes through, since the
	 * if-block does nothing.
	 */
	protected String getImeiAdrrs() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei == null || imei.equals("")) {
			
		}
		
		return imei;
	}
	/**
	 * Unlike getImeiAdrrs, this fills in a 15-character substitute when the device has no id.
	 */
	public String getImeiAdrr() {
		TelephonyManager tm = (TelephonyManager) getSystemService(
				Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei == null || imei.equals("")) {
			// 无设备号时用日期加随机数字补足15位
			java.util.Calendar c = java.util.Calendar.getInstance();
			int day = c.get(java.util.Calendar.DATE);
			int month = c.get(java.util.Calendar.MONTH);
			int year = c.get(java.util.Calendar.YEAR);
			// The parts are joined without padding, and Calendar.MONTH is zero-based. For example,
			// day 12 and month index 0 give "120", plus four year digits, for 7 characters.
			String s = String.valueOf(day) + String.valueOf(month)
					+ String.valueOf(year);
			int dateLength = s.length();
			// The random part fills the rest, so the example above gets 8 random digits and a
			// 15-character total. This stays positive while the date string is at most 14
			// characters long.
			int randomLength = 15 - dateLength;
			int digits[] = new int[randomLength];
			String randomCode="";
			for (int i = 0; i <= digits.length - 1; i++) {
				// Math.random() is below 1, so each digit falls in 0 to 9.
				digits[i] = (int) (Math.random() * 10);
				randomCode+= String.valueOf(digits[i]);
				
			}
			imei = s + randomCode;
		}
		return imei;
	}
	/**
	 * Back opens MainActivity, marks the app as in front with a direct continue, and finishes this
	 * screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			AppConfig.firstOpen = false;
			AppConfig.runInFront = true;
			Intent intent = new Intent();
			intent.setClass(InitActivity.this, MainActivity.class);
			InitActivity.this.startActivity(intent);
			AppConfig.isDireceContinue = true;
			finish();
			break;
		}
		// super still runs for every key, so Back also gets its default handling on an activity
		// that is already finishing.
		return super.onKeyDown(keyCode, event);
	}
	
	/*
	 * 屏幕旋转方法
	 */
	public void onConfigurationChanged(Configuration newConfig){ 
			// Android calls this only for changes the manifest declares as handled; the layout is
			// re-inflated, so views and listeners must be bound again.
			if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)//如果是横屏
			setContentView(R.layout.trialver_info_landscape);
			else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)//如果是竖屏
				setContentView(R.layout.trial_version_info);
			findViews();
			setListensers();	
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * Holds the ThreadUtil of the latest request; an earlier one is dropped when a new request
	 * starts.
	 */
	private ThreadUtil threadUtil;
	/*
	 * 邮箱注册成功的消息
	 */
	Handler reghandler =new Handler() {

		// Handles replies to the email registration. Only what 1 is handled, and the returnMsg
		// codes pick the dialog: "0" stores the email and offers payment, "1" and "3" report a
		// purchase, "2" reports an existing email, "mailfail" reports a send error, and anything
		// else shows netfault.
		public void handleMessage(Message msg) {

		
			super.handleMessage(msg);
			
			// BadTokenException is caught because a reply may come after the activity window is
			// gone, when show() cannot attach a dialog.
			try {
				switch (msg.what) {
				
				case 1:
					String strRet = (String) msg.getData().get("returnMsg");
					
					// returnMsg must be present, since equals is called on it directly; a null
					// would throw NullPointerException, which the catch below does not cover.
					if (strRet.equals("0")) {
						 SharedPreferences spg = getSharedPreferences("psw_info", Context.MODE_PRIVATE);
		                 SharedPreferences.Editor editorg = spg.edit();
		                 editorg.putString("email", inputEmail);
		                 editorg.commit();
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.reg_mail_post_success);
						builder1.setPositiveButton(R.string.gotopay,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {
		   						Intent intent =new Intent();
			   					intent.setClass(InitActivity.this,ActivationActivity.class);
			   					startActivity(intent);
			   					finish();
		   						  }
		   					 });
		   				builder1.setNegativeButton(R.string.ifnoAccepts,
		   					  new DialogInterface.OnClickListener() {
		   					  public void onClick(DialogInterface dialog,int which)
		   					  {
		   						  
		   					  }
		   					});
		   				builder1.show();
					} else if (strRet.equals("1")) {
						
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.user_already_purchase);
						builder1.setPositiveButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {
		   						 
		   					   }
		   					 });
		   				builder1.show();
					} else if (strRet.equals("2")) {
						
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.reg_mail_exist);
						// In this "2" branch the roles are switched: the positive button only
						// closes, and the negative button goes to ActivationActivity.
						builder1.setPositiveButton(R.string.ifnoAccepts,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {
		   						  
		   					   }
		   					 });
		   				builder1.setNegativeButton(R.string.gotopay,
		   					  new DialogInterface.OnClickListener() {
		   					  public void onClick(DialogInterface dialog,int which)
		   					  {
		   						Intent intent =new Intent();
			   					intent.setClass(InitActivity.this,ActivationActivity.class);
			   					startActivity(intent);
			   					finish();
		   					  }
		   					});
		   				builder1.show();
					} else if (strRet.equals("3")) {
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.otheruser_already_purchase);
						builder1.setPositiveButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {

		   					   }
		   					 });
		   				builder1.show();
					}else if (strRet.equals("mailfail")) {
						
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.send_mail_fail);
						builder1.setPositiveButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {

		   					   }
		   					 });
		   				builder1.show();
					
					}else{
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.netfault);
						builder1.setPositiveButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {

		   					   }
		   					 });
		   				builder1.show();
					}
					break;

			}}catch (WindowManager.BadTokenException e) {
					e.printStackTrace();
				}
			}};
			
	/**
	 * Handles registration replies more simply: "0" stores the email and shows success with a
	 * single OK, "mailfail" shows the send error, and any other code shows netfault.
	 */
	Handler secReghandler = new Handler() {
		
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				switch (msg.what) {
				
				case 1:
					String strRet = (String) msg.getData().get("returnMsg");
					if (strRet.equals("0")) {
						 SharedPreferences spg = getSharedPreferences("psw_info", Context.MODE_PRIVATE);
		                  SharedPreferences.Editor editorg = spg.edit();
		                  editorg.putString("email", inputEmail);
		                  editorg.commit();
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.reg_mail_post_success);
						builder1.setPositiveButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {}});
						builder1.show();
					}else if (strRet.equals("mailfail")) {
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.send_mail_fail);
						builder1.setPositiveButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {

		   					   }
		   					 });
		   				builder1.show();	
					
					
					}
					else{
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.netfault);
						builder1.setPositiveButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {}});
						builder1.show();
					}
				break;
			}
		}
	};
   
  /*
	 * 激活成功返回的消息
	 */
	Handler acticyhandler =new Handler() {

		// Handles activation replies, deciding on the first character of returnMsg. On success it
		// updates preferences and flags and then shows a dialog that opens MainActivity.
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			try {
				switch (msg.what) {
				case 1:
					Bundle bundle = msg.getData();
					String strRet = (String)bundle.get("returnMsg");
				     // substring(0, 1) needs a non-empty returnMsg; an empty string throws
				     // StringIndexOutOfBoundsException, which the catch does not cover. Longer
				     // replies count by their first character, so "1abc" is treated as success.
				     String strRets = strRet.substring(0, 1);
				if(strRets.equals("1")){
					 Log.i("TEST", "YES");
	                 SharedPreferences sp1 = getSharedPreferences("psw_info", Context.MODE_PRIVATE);
	                 SharedPreferences.Editor editor = sp1.edit();
	                 String emeiCode="1";
	                 editor.putString("password", emeiCode);
	                 editor.commit();
	                 AppConfig.wordEditEnabled =true;
	                 AppConfig.setActivated();
			         AppConfig.excelEditEnabled =true;
			         AppConfig.textEditEnabled =true;
         			// Same whichstep rule as the local path: absent ischeck gives "3", "0" gives
         			// "4", and other values leave it unchanged.
         			String tx=InitActivity.this.getSharedPreferences("psw_info", Context.MODE_PRIVATE).getString("ischeck", "");
         			if(tx.equals("")){
         			    SharedPreferences wa = getSharedPreferences("psw_info", Context.MODE_PRIVATE);
         				 SharedPreferences.Editor editort = wa.edit();
         				String stepl="3";
         				editort.putString("whichstep", stepl);
         				editort.commit();
         			}else{
         				if(tx.equals("0")){
         				
         					SharedPreferences  ak = getSharedPreferences("psw_info", Context.MODE_PRIVATE);
                  SharedPreferences.Editor editors = ak.edit();
                  String  step="4";
                  
                  editors.putString("whichstep", step);
                  editors.commit();
         				}
                  }
                 	
                 	AppConfig.notOutTime= true;
          			 AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
          			 builder1.setTitle(R.string.activation_success);
          			 builder1.setMessage(R.string.activation_successshow);
          			 builder1.setPositiveButton(R.string.ok,
          					 new DialogInterface.OnClickListener() {
          				 public void onClick(DialogInterface dialog,int which){ 
          					 	Intent intent = new Intent();
          					 	intent.setClass(InitActivity.this,MainActivity.class);
          				    	finish();
          					 	startActivity(intent);
          				    	finish();
          			 }
          			 });
          			builder1.show();
        
			}
					else 	 if(strRets.equals("0")){
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.activation_error);
						builder1.setPositiveButton(R.string.gotopay,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {
		   							Intent intent =new Intent();
				   					intent.setClass(InitActivity.this,ActivationActivity.class);
				   					// This screen stays open under ActivationActivity, so Back
				   					// returns to it.
				   					startActivity(intent);
		   						  }});
						 builder1.setNegativeButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {}});
		   				builder1.show();
					}else 	 if(strRets.equals("fail")){
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.netfault);
						builder1.setPositiveButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {
		   					   }
		   					 });
		   				builder1.show();
					}else{
						AlertDialog.Builder builder1=new AlertDialog.Builder(InitActivity.this);
						builder1.setMessage(R.string.netfault);
						builder1.setPositiveButton(R.string.ok,
		   					   new DialogInterface.OnClickListener() {
		   					   public void onClick(DialogInterface dialog,int which)
		   					   {
		   					   }
		   					 });
		   				builder1.show();
					}
					break;
				}
			}catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}

		}

	};
	/*
	 * 获取电话号
	 */
	protected String getMobileNumber(){
	// The number comes from the SIM or carrier records and is often null or empty; it is sent as
	// is.
	TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);			
	String mobileNumber = tm.getLine1Number(); 
	return mobileNumber;
	}
	/*
	 * 获取androidID
	 */
 protected String getAndroidID(){
		
		// Reads the ANDROID_ID setting through the content resolver; a missing value comes back as
		// null.
		String  androidID=Settings.System.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		return androidID;
}
 /*
  *获取CPU序列号 
  */
	protected String getCPUSerial(){
	    // The preset cpuAddress is returned when no Serial line turns up or reading throws
	    // IOException.
	    String     str = "", strCPU = "", cpuAddress = "0000000000000000";  
	    try  
	    {  
	     //读取CPU信息  
	     Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");   
	     InputStreamReader ir = new InputStreamReader(pp.getInputStream());   
	     LineNumberReader input = new LineNumberReader(ir);  
	     //查找CPU序列号  
	     for (int i=1;i<100;i++)  
	     {  
	      // At most 99 lines are read, and a null line means end of output. From a line such as
	      // "Serial : abc123", the text after the first colon is trimmed to "abc123".
	      str = input.readLine();  
	      if (str != null)   
	      {  
	       //查找到序列号所在行  
	       if (str.indexOf("Serial") > -1)  
	       {  
	        //提取序列号  
	        strCPU = str.substring(str.indexOf(":") + 1,str.length());  
	        //去空格  
	        cpuAddress = strCPU.trim();  
	        break;  
	       }  
	      }   
	      else  
	      {  
	       //文件结尾  
	       break;  
	      }  
	     } 
	    } 
	    catch (IOException ex)     
	   {  
	     //赋予默认值  
	    ex.printStackTrace();  
	    }
		return cpuAddress;  
	}
	/*
	 * 获取imei
	 */
	protected String getImei() {
		// No fallback here: a device without an id yields null, which is then placed in the
		// request map.
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		return imei;}
	   
	
	   /**
	    * Static form of the activation success steps for any context. It writes password "1", sets
	    * the edit flags and whichstep, and shows the success dialog, whose OK only closes it. It
	    * does not call AppConfig.setActivated, and the context must be able to host a dialog, such
	    * as an Activity.
	    */
	   public static void action(Context context){
		   Log.i("TEST", "YES");
           SharedPreferences sp1 = context.getSharedPreferences("psw_info", Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = sp1.edit();
           String emeiCode="1";
           editor.putString("password", emeiCode);
           editor.commit();
           AppConfig.wordEditEnabled =true;
	         AppConfig.excelEditEnabled =true;
	         AppConfig.textEditEnabled =true;
  			String tx=context.getSharedPreferences("psw_info", Context.MODE_PRIVATE).getString("ischeck", "");
  			if(tx.equals("")){
  			    SharedPreferences wa = context.getSharedPreferences("psw_info", Context.MODE_PRIVATE);
  				 SharedPreferences.Editor editort = wa.edit();
  				String stepl="3";
  				editort.putString("whichstep", stepl);
  				editort.commit();
  			}else{
  				if(tx.equals("0")){
  				
  					SharedPreferences  spg = context.getSharedPreferences("psw_info", Context.MODE_PRIVATE);
           SharedPreferences.Editor editors = spg.edit();
           String  step="4";
           
           editors.putString("whichstep", step);
           editors.commit();
  				}
           }
          	
          	AppConfig.notOutTime= true;
   			 AlertDialog.Builder builder1=new AlertDialog.Builder(context);
   			 builder1.setTitle(R.string.activation_success);
   			 builder1.setMessage(R.string.activation_successshow);
   			 builder1.setPositiveButton(R.string.ok,
   					 new DialogInterface.OnClickListener() {
   				 public void onClick(DialogInterface dialog,int which){
   					 	
   			 }
   			 });
   			builder1.show();
	   }
	/**
	 * Adds nothing beyond a plain Dialog bound to the given context.
	 */
	private class Dialogs extends Dialog {
		public Dialogs(Context context) {
			super(context);
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

	}

}
