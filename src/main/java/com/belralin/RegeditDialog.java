/*
 * A dialog offering three actions: register an email address, activate the app, or continue
 * without either. Its layout follows the screen orientation. The register and activate buttons
 * first check for a network. They then collect device identifiers into a map and pass it to
 * ThreadUtil, which reports the server's answer to a Handler here. reghandler handles replies to
 * the email request and acticyhandler handles replies to the activation request. Both write to the
 * "psw_info" preferences and AppConfig static flags and start the Alix payment activity or restart
 * MainActivity. findViews must run before setListensers, because the listeners are attached to the
 * buttons it looks up.
 */
package com.belralin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.Alix.Alix;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.HashMap;

/**
 * Clicks go to the listeners attached in setListensers rather than to this class's own onClick,
 * whose body is empty.
 */
public class RegeditDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Button startBtn;
	private Button regBtn;
	private Button laterBtn;

	private Button actBtn;

	/**
	 * Captured when the register button is clicked and read again by reghandler, which stores it
	 * once the server reports success.
	 */
	private String inputEmail = null;
	private EditText emailText = null;
	private String TAG = "HTTP_DEBUG";
	
	File myTempFile;

	String email = "";

	/**
	 * Replaced with a new instance for each request, bound to the handler that should receive that
	 * request's reply.
	 */
	private ThreadUtil threadUtil;

	/**
	 * Written by checkNetType as a side effect: "WIFI" for a Wi-Fi network and "3G" for an EDGE
	 * type name; otherwise it keeps its earlier value.
	 */
	private String  netTypeDetail="";
	
	/**
	 * Typed as MainActivity because the handlers call finish() and initialCreate() on it; each
	 * constructor therefore throws ClassCastException for any other Context.
	 */
	private MainActivity mContext = null;
	private TextView versionView = null;

	public RegeditDialog(Context context) {

		super(context);

		mContext = (MainActivity) context;
	}

	public RegeditDialog(Context context, int theme) {
		super(context, theme);
		mContext = (MainActivity) context;
	}

	protected RegeditDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = (MainActivity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			setContentView(R.layout.doc_reg);

		} else

			setContentView(R.layout.landscape_doc_reg);

		findViews();
		setListensers();

	}

	/**
	 * Re-inflates the layout for the current orientation and looks up and wires the new views
	 * again; the old listeners belonged to the replaced views, so both steps must be repeated.
	 */
	public void requestLayout() {


		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			setContentView(R.layout.doc_reg);

		} else

			setContentView(R.layout.landscape_doc_reg);

		findViews();
		setListensers();

	}

	public void findViews() {

		emailText = (EditText) findViewById(R.id.email_edit);
		// Hides the soft keyboard for the email field's window.
		InputMethodManager imm=(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(emailText.getWindowToken(), 0);
		versionView = (TextView) findViewById(R.id.version);

		regBtn = (Button) findViewById(R.id.reg_btn);
		laterBtn = (Button) findViewById(R.id.later_btn);
		actBtn = (Button) findViewById(R.id.input_password);

	}

	public void setListensers() {

		regBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				AppConfig.isFirstCorrespond = true;
				
				// 获取邮箱地址
				inputEmail = emailText.getText().toString();
				String emailPattern = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
				// 验证邮箱地址是否合法
				if (inputEmail == null || "".equals(inputEmail)) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							RegeditDialog.this.getContext());
					builder.setMessage(R.string.input_empty_mail);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder.show();
				}

				else if (!inputEmail.matches(emailPattern)) {

					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							RegeditDialog.this.mContext);

					builder1.setMessage(R.string.mail_address_error);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder1.show();
				}
				else {

					// Validation runs in order: empty, then format, then network, and each failure
					// shows its own alert and stops the request.
					boolean flag = checkNetWork();
					// 验证网络
					if (!flag) {
						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								RegeditDialog.this.mContext);
						builder1.setMessage(R.string.netmessage);
						builder1.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						builder1.show();
					} else {
						
						String netType = RegeditDialog.this.checkNetType();

						// 记录密码为0，表示未注册
						SharedPreferences prefs = RegeditDialog.this.mContext.getSharedPreferences("psw_info", 0);
						// "0" marks a device that has not been activated; a successful activation
						// in acticyhandler overwrites it with "1".
						String savedPassword = prefs.getString("password", "");
						
						 if (savedPassword == ""){
							   String defaultPassword = "0";  
							   SharedPreferences.Editor editor = RegeditDialog.this.mContext.getSharedPreferences("psw_info",0).edit();  
							   editor.putString("password", defaultPassword); 
							   editor.commit();  
							  }
						
						String MobileNumber =  getMobileNumber();
						
						String WifiMac = null;
						
						String AndroidID = getAndroidID();
						
						String CPUSerial = getCPUSerial();
						
						String Imei = getImei();
						
						// Replies to this request arrive on reghandler, whose case 1 reads the
						// "returnMsg" string from the message data.
						threadUtil = new ThreadUtil(reghandler);
						
						// The server receives the typed email, the softId from
						// AppConfig.regVersion and the device identifiers gathered above; the
						// wifiMac entry is always null here.
						HashMap<String, String> mapValues = new HashMap<String, String>();
	
						mapValues.put("email",inputEmail);
						mapValues.put("softId", AppConfig.regVersion);
						mapValues.put("mobileNumber",MobileNumber);
						mapValues.put("wifiMac", WifiMac);
						mapValues.put("androidID", AndroidID);
						mapValues.put("CPUserial", CPUSerial); 
						mapValues.put("imei", Imei);

						// 调节接口服务器地址
						String urlPath = "http://www.regserver.example/NowTest/xyw_cliant.aspx";
						
						
						threadUtil.doSendEmail(mContext, netType, urlPath,
								mapValues);
					}
				
				}
			
			}

		});

		laterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Either value of AppConfig.overdue sets both flags to true before the dialog
				// closes.
				if(AppConfig.overdue)
				{
					AppConfig.isFirstCorrespond = true;
					AppConfig.isDireceContinue = true;
				}
				
				else
				{
					AppConfig.isDireceContinue = true;
					AppConfig.isFirstCorrespond = true;
				}

				
				dismiss();
			}
		});

		actBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
			AppConfig.isFirstCorrespond = true;
				
				boolean flag = checkNetWork();
				if (!flag) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							RegeditDialog.this.mContext);
					builder1.setMessage(R.string.netmessage);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder1.show();
				} else {

					String netType = RegeditDialog.this.checkNetType();
					String MobileNumber =  getMobileNumber();
					
					String WifiMac = null;
					
					String AndroidID = getAndroidID();
					
					String CPUSerial = getCPUSerial();
					
					String Imei = getImei();
					
					
						// Sends the same fields as registration, with an empty email, to the
						// activation endpoint.
						HashMap<String, String> mapValues = new HashMap<String, String>();

						mapValues.put("email", "");
						mapValues.put("softId", AppConfig.regVersion);
						mapValues.put("mobileNumber", MobileNumber);
						mapValues.put("wifiMac", WifiMac);
						mapValues.put("androidID", AndroidID);
						mapValues.put("CPUserial", CPUSerial); 
						mapValues.put("imei",Imei);

						String urlPath = "http://www.regserver.example/NowTest/Activation.aspx";

						// Replies to this request arrive on acticyhandler, which decides on the
						// first character of the reply.
						threadUtil = new ThreadUtil(acticyhandler);
						threadUtil.doActivityProsess(mContext, netType, urlPath,mapValues);
					} 
			}
		});
	}


	// 子线程部分（发邮件）
	Handler secReghandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 获得发送状态
			case 1:
				String strRet = (String) msg.getData().get("returnMsg");
				// 发送成功
				if (strRet.equals("0")) {

					SharedPreferences sp = RegeditDialog.this.mContext
							.getSharedPreferences("psw_info" , 0);
					SharedPreferences.Editor editor = sp.edit();
					// 存储邮箱地址
					editor.putString("email", inputEmail);
					editor.commit();

					// 发送成功以后，转向付款
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							RegeditDialog.this.mContext);

					builder1.setMessage(R.string.reg_mail_post_success);
					builder1.setNegativeButton(R.string.gotopay,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface arg0, int arg1) {

									Intent intent = new Intent();
									intent.setClass(mContext,Alix.class);
									mContext.startActivity(intent);

								}
							});

				 builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
					}
					});

					builder1.show();
				}

				else if (strRet.equals("mailfail")) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							RegeditDialog.this.mContext);
					builder1.setMessage(R.string.send_mail_fail);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});

					builder1.show();
				} else {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							RegeditDialog.this.mContext);
					builder1.setMessage(R.string.netfault);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});

					builder1.show();
				}
			default:
				break;
			}
		}
	};
	// 子线程部分（发邮件）
		Handler reghandler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				// AlertDialog.show throws BadTokenException when the activity window is gone, so a
				// late reply after the activity finished is caught here instead of crashing.
				try 
				{
				switch (msg.what) {
				// 获得发送状态
				case 1:
					// Reply codes: "0" registered, "1" this device already paid, "2" email already
					// bound, "3" paid by another user, "mailfail" email sending failed; anything
					// else is treated as a network fault.
					String strRet = (String) msg.getData().get("returnMsg");
					// 发送成功
					if (strRet.equals("0")) {

						// On success the email is saved under "email" so later screens can read it
						// from "psw_info".
						SharedPreferences sp = RegeditDialog.this.mContext
								.getSharedPreferences("psw_info", 0);
						SharedPreferences.Editor editor = sp.edit();
						// 存储邮箱地址
						editor.putString("email", inputEmail);
						editor.commit();

						// 发送成功以后，转向付款
						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								RegeditDialog.this.mContext);

						builder1.setMessage(R.string.reg_mail_post_success);
						builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
						}
						});
						
						// Choosing to pay builds a trade request from the device identifiers and
						// waits for the server's answer. It passes that answer to Alix under the
						// key "Data" and then finishes MainActivity.
						builder1.setNegativeButton(R.string.gotopay,
								new DialogInterface.OnClickListener() {
							 
							 private String getprice;
							 
									@Override
									public void onClick(
											DialogInterface arg0, int arg1) {

										String WifiMac = null;
										
										String AndroidID = getAndroidID();

										
										String CPUSerial = getCPUSerial();
										
										String Imei = getImei();
										
										HashMap<String, String> mapValues = new HashMap<String, String>();

										mapValues.put("softId", AppConfig.regVersion);
										mapValues.put("wifiMac", WifiMac);
										mapValues.put("androidID", AndroidID);
										mapValues.put("CPUserial", CPUSerial); 
										mapValues.put("imei", Imei);
										
										String connway = checkNetType();
										String urlPath = "http://www.regserver.example/nowtest/AlipayMobile/Trade.aspx";
										
										// connway is the active network's extra info from
										// checkNetType; the returned string is forwarded to Alix
										// unparsed.
										String getpay =WebServiceUtils.requestWebServices(connway, urlPath,mapValues);
										
										Bundle mBundle = new Bundle();
	    								mBundle.putString("Data", getpay);
		
										Intent intent = new Intent();
										intent.setClass(mContext,Alix.class);
										intent.putExtras(mBundle);
										mContext.startActivity(intent);
										RegeditDialog.this.mContext.finish();

									}
								});

						builder1.show();

					}

					// 已支付，流程停止
					else if (strRet.equals("1")) {

						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								RegeditDialog.this.mContext);
						// Code "1": the purchase already exists for this device, so only an
						// informational alert is shown.
						builder1.setMessage(R.string.user_already_purchase);
						builder1.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

						builder1.show();
					}

					// 已绑定邮箱
					else if (strRet.equals("2")) {

						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								RegeditDialog.this.mContext);
						// Code "2": the email is already bound. The positive button sends the same
						// trade request as the success path, but it starts Alix without finishing
						// MainActivity.
						builder1.setMessage(R.string.reg_mail_exist);
						builder1.setPositiveButton(R.string.gotopay, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {

								String WifiMac = null;
								
								String AndroidID = getAndroidID();
								
								String CPUSerial = getCPUSerial();
								
								String Imei = getImei();
								
								HashMap<String, String> mapValues = new HashMap<String, String>();

								mapValues.put("softId", AppConfig.regVersion);
								mapValues.put("wifiMac", WifiMac);
								mapValues.put("androidID", AndroidID);
								mapValues.put("CPUserial", CPUSerial); 
								mapValues.put("imei", Imei);
								
								String connway = checkNetType();
								String urlPath = "http://www.regserver.example/nowtest/AlipayMobile/Trade.aspx";
								
								String getpay =WebServiceUtils.requestWebServices(connway, urlPath,mapValues);
								
								Bundle mBundle = new Bundle();
								mBundle.putString("Data", getpay);
	
								Intent intent = new Intent();
								intent.setClass(mContext,Alix.class);
								intent.putExtras(mBundle);
								mContext.startActivity(intent);
						}});
						 builder1.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

						builder1.show();
					}

					else  if (strRet.equals("3")) {

						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								RegeditDialog.this.mContext);
						// Code "3": another user already purchased.
						builder1.setMessage(R.string.otheruser_already_purchase);
						builder1.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

						builder1.show();
					}

					else if (strRet.equals("mailfail")) {
						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								RegeditDialog.this.mContext);
						builder1.setMessage(R.string.send_mail_fail);
						builder1.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

						builder1.show();
					} else {
						AlertDialog.Builder builder1 = new AlertDialog.Builder(
								RegeditDialog.this.mContext);
						builder1.setMessage(R.string.netfault);
						builder1.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});

						builder1.show();
					}
				default:
					break;
				}
				} catch (WindowManager.BadTokenException e) 
				{
					e.printStackTrace();
				}
				
			}
		};

	// 授权
	Handler acticyhandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try
			{
			switch (msg.what) {
			// 获得发送状态
			case 1:
				// Only the first character counts, so a reply such as "1xyz" takes the activated
				// branch.
				String strRets = ((String) msg.getData().get("returnMsg"))
						.substring(0, 1);
				// 发送成功
				if (strRets.equals("1")) {

					Log.i("TEST", "YES");
					
					//成功解锁后，暂时保存一个变量
					AppConfig.wordEditEnabled = true;
					// Activation is recorded in memory through AppConfig and persisted as password
					// "1" in "psw_info".
					AppConfig.setActivated();
					
					SharedPreferences sp = RegeditDialog.this.mContext
							.getSharedPreferences("psw_info", 0);
					SharedPreferences.Editor editor = sp.edit();

					String passwordValue = "1";

					editor.putString("password", passwordValue);

					editor.commit();

					// MainActivity re-runs its setup now that the activated state is set.
					RegeditDialog.this.mContext.initialCreate();
					AppConfig.notOutTime = true;

					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							RegeditDialog.this.mContext);

					builder1.setMessage(R.string.activation_success);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Confirming finishes the current MainActivity, starts a fresh
									// one and closes this dialog, so the new instance starts from
									// the activated state.
									Intent intent = new Intent();
									intent.setClass(RegeditDialog.this.mContext, MainActivity.class);
									RegeditDialog.this.mContext.finish();
									RegeditDialog.this.mContext.startActivity(intent);
									RegeditDialog.this.dismiss();

								}
							});

					builder1.show();
				}

				else if (strRets.equals("0")) {

					// A first character of "0" means the server rejected the activation.
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							RegeditDialog.this.mContext);
					builder1.setMessage(R.string.activation_error);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});

					builder1.show();

				}

				else if (strRets.equals("fail")) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							RegeditDialog.this.mContext);
					builder1.setMessage(R.string.netfault);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder1.show();
				}

				else {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							RegeditDialog.this.mContext);
					builder1.setMessage(R.string.netfault);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder1.show();
				}
			default:
				break;
			}
			}	catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Returns the last-modified time in milliseconds of the installed package file at
	 * ApplicationInfo.sourceDir. It returns 0 when the package cannot be found, and
	 * File.lastModified also yields 0 for a missing file.
	 */
	public long getInitSetUp() {

		long installed;
		PackageManager manager = mContext.getPackageManager();
		try {
			ApplicationInfo info;
			info = manager.getApplicationInfo(mContext.getPackageName(), 0);
			String appFile = info.sourceDir;
			installed = new File(appFile).lastModified(); // 安装包文件的最后修改时间（毫秒）
			return installed;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			installed = 0;
		}
		return installed;

	}

	/**
	 * 判断网络是否连接
	 * 
	 */
	public boolean checkNetWork() {

		// Returns false when there is no active network; otherwise it returns that network's
		// isAvailable().
		boolean flag = false;

		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null)
			flag = cm.getActiveNetworkInfo().isAvailable();
		return flag;
	}

	/**
	 * Returns the active network's extra info, which ThreadUtil and WebServiceUtils receive as the
	 * connection type. It returns an empty string when no network is active, and getExtraInfo may
	 * itself return null.
	 */
	public String checkNetType() {

		String netType = "";
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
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

	// 计算自安装以来的天数
	private long countDate(long installed) {

		long curTime = System.currentTimeMillis();
		// 一天时间的毫秒数（根据时间返回的毫秒数折算为天）
		long millisPerDay = 24 * 60 * 60 * 1000;
		long dates = (curTime - installed) / millisPerDay + 1;
		return dates;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getRepeatCount();
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Falls back to "android1" when the package lookup fails.
	 */
	public String getVersionInfo() {
		PackageManager manager = mContext.getPackageManager();
		String versionName = "android1";

		try {
			PackageInfo info = manager.getPackageInfo(
					mContext.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * The phone number comes from TelephonyManager.getLine1Number, which may be null or empty when
	 * the SIM does not expose it.
	 */
	protected String getMobileNumber() {  
	       TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	       String mobileNumber = tm.getLine1Number(); //获取手机号码
	       return mobileNumber; 
	   } 
	
	   /* 获得WifiMac号地址*/
	   protected String getWifiMac() {  
	       WifiManager tm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
	       String wifiMac = tm.getConnectionInfo().getMacAddress(); //获取wifiMac地址
	       return wifiMac; 
	   }
	   
	   /**
	    * Reads the ANDROID_ID key through Settings.System.getString.
	    */
	   protected String getAndroidID() {  
		   
		   String androidID= Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID); 
		   
		   return androidID;
	   }
	  
	   /**
	    * Runs "cat /proc/cpuinfo" and scans it for a serial line. It keeps the initial value when
	    * no line matches or reading throws IOException.
	    */
	   protected String getCPUSerial() {  
	       String CPUserial = "0000000000000000";
	       try {
	         Process pp=Runtime.getRuntime().exec("cat /proc/cpuinfo");
	         InputStreamReader ir=new InputStreamReader(pp.getInputStream());
	         LineNumberReader input=new LineNumberReader(ir);
	         // Reads at most 99 lines and stops early at end of stream.
	         for (int i=1;i<100;i++) {
	             String str= input.readLine();
	           if (str==null) 
	           {
	        	 break;
	           }
	           if (str.indexOf("Serial")>-1) 
	           {       
	         	  // Takes everything after the first colon, trimmed; "Serial\t: 1234" yields
	         	  // "1234".
	         	  CPUserial = str.substring(str.indexOf(":")+1, str.length()).trim();
	              break;
	           }
	         }
	       } 
	       catch (IOException ex) {
	           ex.printStackTrace();
	       }

	      return CPUserial; 
	   }
   
	   /**
	    * The device ID comes from TelephonyManager.getDeviceId, the IMEI on GSM phones; it may be
	    * null on devices without telephony.
	    */
	   protected String getImei() {  
		   TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	       String imei= tm.getDeviceId(); //获取Imei
	       return imei;
	   }
	
}
