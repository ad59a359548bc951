/*
 * Drives the activation screen: it inflates a layout for the current orientation, wires four
 * buttons, and exchanges device details with a registration server through ThreadUtil and
 * WebServiceUtils. The register and activate clicks check connectivity, gather identifiers from
 * TelephonyManager, Settings, Build and /proc/cpuinfo into a HashMap, and pass it to a new
 * ThreadUtil. That ThreadUtil is bound to reghandler or acticyhandler, which turn the server's
 * returnMsg into dialogs and preference writes. Phone payment runs payThread off the UI thread,
 * opens Alix with the reply, and signals payHandler to dismiss the dialog built by PayDlgShow. The
 * "psw_info" preferences and static AppConfig flags hold the state shared across these paths.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.Alix.Alix;
import com.belralin.active.ComputerPay;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.HashMap;

/**
 * The interface's onClick is empty; each button gets its own anonymous listener in setListenter
 * instead.
 */
public class ActivationActivity extends Activity implements
		OnClickListener {

	/**
	 * findview reassigns these view fields every time it inflates a layout, so after a rotation
	 * they point at the new layout's widgets.
	 */
	Button computerpay;
	Button phonepay;
	TextView textview;
	TextView textview1;
	EditText edit = null;
	Button regth;
	Button ath;
	Button late;

	/**
	 * Set from the email box on a register click or a rotation. reghandler saves this field under
	 * "email" when the server answers "0", so a later click before the reply arrives would replace
	 * the value that gets saved.
	 */
	private String inputEmail = null;
	/**
	 * checkNetType sets this to "WIFI" or "3G" from the active network's type name. It stays empty
	 * for other types.
	 */
	private String netTypeDetail="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here: findview binds the widgets that setListenter attaches to, and
		// PayDlgShow must build progressDialog before the phone-pay listener can show it.
		findview();
		setListenter();
		PayDlgShow();
		
	}

	/**
	 * Inflates activationlan in landscape and activation in portrait, then rebinds every widget
	 * field and hides the soft keyboard for the email box. Both layouts must therefore define the
	 * same view ids.
	 */
	private void findview() {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setContentView(R.layout.activationlan);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setContentView(R.layout.activation);
			}

		textview = (TextView) findViewById(R.id.textViewshow);
		computerpay = (Button) findViewById(R.id.computerpayshow);
		phonepay = (Button) findViewById(R.id.phonepayshow);
		textview1 = (TextView) findViewById(R.id.sayit);
		edit = (EditText) findViewById(R.id.email_editshow);
		regth = (Button) findViewById(R.id.reg_btnit);
		ath = (Button)findViewById(R.id.input_passwordit);
		late = (Button) findViewById(R.id.later_btnit);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}

	private void setListenter() {
		computerpay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ActivationActivity.this, ComputerPay.class);
				startActivity(intent);
			}
		});

		phonepay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is shown on the UI thread before the worker starts. payThread later
				// posts message 0 to payHandler to dismiss it.
				progressDialog.show();
				new payThread().start();
			}
		});

		regth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is set before any validation, so it becomes true even when the email is
				// rejected.
				AppConfig.isFirstCorrespond = true;
				inputEmail = edit.getText().toString();
				String s = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
				// An empty field shows input_empty_mail. The format and network checks run only
				// for non-empty input.
				if (inputEmail == null || "".equals(inputEmail)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ActivationActivity.this);
					builder.setMessage(R.string.input_empty_mail);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else {
					
					if(inputEmail.matches(s)==false){
						AlertDialog.Builder builder = new AlertDialog.Builder(ActivationActivity.this);
						builder.setMessage(R.string.mail_address_error);
						builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
						builder.show();
					}else{
					// Without an active, available network, only a netmessage dialog appears and
					// nothing is sent.
					boolean flag = checkNetWork();
					if (flag == false) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								ActivationActivity.this);
						builder.setMessage(R.string.netmessage);
						builder.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								});
						builder.show();
					} else {
						String netType = checkNetType();
						// Seeds "password" with "0" when it is unset. The activate button treats
						// "" and "0" alike and still contacts the server in either case.
						SharedPreferences spp = getSharedPreferences(
								"psw_info", 0);
						String sx = spp.getString("password", "");
						if (sx == "") {
							String sa = "0";
							SharedPreferences.Editor editor = getSharedPreferences(
									"psw_info", 0).edit();
							editor.putString("password", sa);
							editor.commit();
						}
						
						// Collects the identifiers on the UI thread. WifiMac stays null on this
						// path, while payThread reads the real value.
						String MobileNumber = getMobileNumber();
						String WifiMac = null;
						String AndroidID = getAndroidID();
						String CPUSerial = getCPUSerial();
						String Imei = getImei();
						// A fresh ThreadUtil bound to reghandler replaces any earlier one.
						// reghandler expects the reply as message what 1 carrying a returnMsg
						// string.
						threadUtil = new ThreadUtil(reghandler);
						String model = getMODEL();
						String manufacturer = getMANUFACTURER();
						String brand = getBRAND();
						HashMap<String, Object> mapValues = new HashMap<String, Object>();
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
						threadUtil.doSendEmail(ActivationActivity.this, netType,
								urlPath, mapValues);
					}
				}
			}
		}
		});
		// Both overdue branches set isDireceContinue and isFirstCorrespond to true, so every click
		// sets both flags and then closes this screen.
		late.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					if (AppConfig.overdue) {
						AppConfig.isFirstCorrespond = true;
						AppConfig.isDireceContinue = true;
					} else {
						AppConfig.isDireceContinue = true;
						AppConfig.isFirstCorrespond = true;
					}
					finish();

			}
		});
		
		ath.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// As with registration, this flag is set before the network check.
				AppConfig.isFirstCorrespond = true;
				boolean flag = checkNetWork();
				if (flag == false) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ActivationActivity.this);
					builder.setMessage(R.string.netmessage);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else {
				
				// Only a stored "" or "0" triggers a server activation. Any other value, such as
				// "1", takes the else branch and activates locally without a request.
				SharedPreferences isAction=getSharedPreferences("psw_info", 0);
				String getit=isAction.getString("password", "");
				if(getit.equals("")||getit.equals("0")){
					
					String netType = checkNetType();

					String MobileNumber = getMobileNumber();
					String WifiMac = null;
					String AndroidID = getAndroidID();
					String CPUSerial = getCPUSerial();
					String Imei = getImei();
					String model = getMODEL();
					String manufacturer = getMANUFACTURER();
					String brand = getBRAND();
					HashMap<String, Object> mapValues = new HashMap<String, Object>();
					mapValues.put("brand", brand);
					mapValues.put("manufacturer", manufacturer);
					mapValues.put("model", model);
					// Sends the same keys as registration, but with an empty email.
					mapValues.put("email", "");
					mapValues.put("softId", AppConfig.regVersion);
					mapValues.put("mobileNumber", MobileNumber);
					mapValues.put("wifiMac", WifiMac);
					mapValues.put("androidID", AndroidID);
					mapValues.put("CPUserial", CPUSerial);
					mapValues.put("imei", Imei);
					String urlPath = "http://www.regserver.example/NowTest/Activation.aspx";
					// Activation replies go to acticyhandler, not reghandler.
					threadUtil=new ThreadUtil(acticyhandler);
					threadUtil.doActivityProsess(ActivationActivity.this,
							netType, urlPath, mapValues);
				}else{
					// Mirrors the success path in acticyhandler: it writes "1", enables word and
					// excel editing, calls AppConfig.setActivated, and advances "whichstep".
					SharedPreferences.Editor editor = getSharedPreferences("psw_info", 0).edit();
					String s="1";
					editor.putString("password", s);
					editor.commit();
					AppConfig.wordEditEnabled = true;
					AppConfig.setActivated();
					AppConfig.excelEditEnabled = true;
					// An ischeck of "" sets whichstep to "3", and "0" sets it to "4". Any other
					// value leaves whichstep unchanged.
					String tx=getSharedPreferences("psw_info", 0).getString("ischeck", "");
					if(tx.equals("")){
						SharedPreferences.Editor editort = getSharedPreferences("psw_info", 0).edit();
						String stepl="3";
						editort.putString("whichstep", stepl);
						editort.commit();
					}else
						if(tx.equals("0")){
							SharedPreferences.Editor editors=getSharedPreferences("psw_info", 0).edit();
							String step="4";
							editors.putString("whichstep", step);
							editors.commit();
							
						}
					AppConfig.notOutTime = true;
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							ActivationActivity.this);
					builder1.setTitle(R.string.activation_success);
					builder1.setMessage(R.string.activation_successshow);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Once the user confirms, this closes the activation screen
									// and opens MainActivity.
									Intent intent=new Intent();
									intent.setClass(ActivationActivity.this, MainActivity.class);
									finish();
									startActivity(intent);
									finish();
									
								}
							});
					builder1.show();
				}
			}
			}
		});

	}

	/**
	 * Reads the lastModified time of the APK at sourceDir, in epoch milliseconds. It returns 0
	 * when the package lookup throws NameNotFoundException.
	 */
	public long getInitSetUp() {
		PackageManager manager = this.getPackageManager();
		long installed;
		try {
			ApplicationInfo info = manager.getApplicationInfo(getPackageName(),
					0);
			String appFile = info.sourceDir;
			java.io.File file = new java.io.File(appFile);
			installed = file.lastModified(); // 安装时间
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			installed = 0;
		}
		return installed;
	}

	/**
	 * Returns true only when an active network exists and reports itself available. No active
	 * network gives false.
	 */
	public boolean checkNetWork() {
		boolean flag = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null) {
			flag = cm.getActiveNetworkInfo().isAvailable();
		}
		return flag;
	}

	/**
	 * Returns the active network's getExtraInfo, which may itself be null, or "" when no network
	 * is active. The result is passed on as the connection argument to ThreadUtil and
	 * WebServiceUtils.
	 */
	public String checkNetType() {
		String netType = "";
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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

	/**
	 * Built as a field, this handler is bound to the UI thread that constructs the activity, so it
	 * can show dialogs directly. Only what 1 is handled. A returnMsg of "0" stores inputEmail
	 * under "email" and confirms; "1", "2", "3" and "mailfail" each show their own message; any
	 * other value shows netfault.
	 */
	Handler reghandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String strRet = msg.getData().get("returnMsg").toString();
				if (strRet.equals("0")) {
					SharedPreferences sp = getSharedPreferences(
							"psw_info", 0);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("email", inputEmail);
					editor.commit();
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							ActivationActivity.this);
					builder1.setMessage(R.string.reg_mail_post_success);
					builder1.setNegativeButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {

								private String getprice;

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder1.show();
				} else if (strRet.equals("1")) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							ActivationActivity.this);
					builder.setMessage(R.string.user_already_purchase);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else if (strRet.equals("2")) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							ActivationActivity.this);
					builder.setMessage(R.string.reg_mail_exist);
					builder.setPositiveButton(R.string.ifnoAccepts,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else if (strRet.equals("3")) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							ActivationActivity.this);
					builder.setMessage(R.string.otheruser_already_purchase);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else if (strRet.equals("mailfail")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ActivationActivity.this);
					builder.setMessage(R.string.send_mail_fail);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ActivationActivity.this);
					builder.setMessage(R.string.netfault);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.show();
				}

				break;

			default:
				break;
			}
		}
	};
	/**
	 * Decides on the first character of returnMsg only, so returnMsg must be at least one
	 * character long for substring to succeed. "1000" counts as "1" and activates. "0..." shows
	 * activation_error with a button to OpenOpinionActivity. Any other first character shows
	 * netfault.
	 */
	Handler acticyhandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Bundle b=msg.getData();
				String strRet=b.get("returnMsg").toString();
				String strRets=strRet.substring(0, 1);
				if(strRets.equals("1")){
					Log.i("TEST","YES");
					// This success path matches the local branch of the activate button: it sets
					// the same preferences and flags and shows the same dialog.
					SharedPreferences sp1=getSharedPreferences("psw_info", 0);
					SharedPreferences.Editor editor=sp1.edit();
					String emeiCode="1";
					editor.putString("password", emeiCode);
					editor.commit();
					AppConfig.wordEditEnabled=true;
					AppConfig.setActivated();
					AppConfig.excelEditEnabled=true; 
					String tx=getSharedPreferences("psw_info", 0).getString("ischeck", "");
					if(tx.equals("")){
						SharedPreferences.Editor editort = getSharedPreferences("psw_info", 0).edit();
						String stepl="3";
						editort.putString("whichstep", stepl);
						editort.commit();
					}else
						if(tx.equals("0")){
							SharedPreferences.Editor editors=getSharedPreferences("psw_info", 0).edit();
							String step="4";
							editors.putString("whichstep", step);
							editors.commit();
				
					}
					AppConfig.notOutTime = true;
					AlertDialog.Builder builder1 = new AlertDialog.Builder(
							ActivationActivity.this);
					builder1.setTitle(R.string.activation_success);
					builder1.setMessage(R.string.activation_successshow);
					builder1.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent=new Intent();
									intent.setClass(ActivationActivity.this, MainActivity.class);
									finish();
									startActivity(intent);
									finish();
									
								}
							});
					builder1.show();
				}else if(strRets.equals("0")){
					AlertDialog.Builder builder1 = new AlertDialog.Builder(ActivationActivity.this);
					builder1.setMessage(R.string.activation_error);
					builder1.setNegativeButton(R.string.alert_dialog_ok,new DialogInterface.OnClickListener() {								
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					// The neutral button opens OpinionActivity and closes this screen.
					builder1.setNeutralButton(R.string.returntheexcuse, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent=new Intent();
							intent.setClass(ActivationActivity.this, OpinionActivity.class);
							startActivity(intent);
							finish();
							
						}
					});
					builder1.show();
				}else if(strRets.equals("fail")){
					AlertDialog.Builder builder1 = new AlertDialog.Builder(ActivationActivity.this);
					builder1.setMessage(R.string.netfault);
					builder1.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}
					});
					builder1.show();
				}else{
					AlertDialog.Builder builder1 = new AlertDialog.Builder(ActivationActivity.this);
					builder1.setMessage(R.string.netfault);
					builder1.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}
					});
					builder1.show();
				}
				break;
			}
		};
	};
	/**
	 * Replaced on every register or activate request, so each request reports to the handler for
	 * its own type.
	 */
	private ThreadUtil threadUtil;

	/**
	 * Counts the days since installed, counting the first day as day 1. Integer division floors,
	 * so 36 hours after install gives 129,600,000 / 86,400,000 = 1, plus 1 = 2. An installed value
	 * of 0 yields the number of days since the epoch.
	 */
	private long countDate(long installed) {
		long curTime = System.currentTimeMillis();
		long dates = (curTime - installed) / (86400000) + 1;
		return dates;
	}

	/**
	 * When the activity receives a configuration change itself, this saves the typed email,
	 * reinflates the layout for the new orientation, and restores the text into the new field.
	 * setListenter must run again because findview replaces every button object.
	 */
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		inputEmail = edit.getText().toString();
		edit.setInputType(EditorInfo.TYPE_NULL);

		findview();
		setListenter();

		edit.setText(inputEmail);
		super.onConfigurationChanged(newConfig);
	};

	@Override
	public void onClick(View v) {

	}

	/**
	 * Returns TelephonyManager's line-1 number. This needs phone-state permission and can be null
	 * when the SIM does not expose a number.
	 */
	protected String getMobileNumber() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String mobileNumber = tm.getLine1Number();

		return mobileNumber;

	}
	
	/**
	 * Returns the connected Wi-Fi MAC address, or null when WifiManager or its connection info is
	 * unavailable. Only payThread calls it.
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

	/**
	 * Looks up the ANDROID_ID key through Settings.System.getString.
	 */
	protected String getAndroidID() {
		String androidID = android.provider.Settings.System.getString(
				getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidID;
	}

	/**
	 * Runs cat on /proc/cpuinfo and returns the trimmed text after the first colon on the first
	 * line containing "Serial"; for example, "Serial : ab12" gives "ab12". It falls back to the
	 * sixteen-zero default when no such line appears or the command throws IOException.
	 */
	protected String getCPUSerial() {
		String CPUserial = "0000000000000000";
		Process process = null;
		try {
			// 读取 /proc/cpuinfo 中的 Serial 行
			process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(process
					.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// The counter runs from 1 to 99, so at most 99 lines are read; a null line ends the
			// scan early at end of output.
			for (int i = 1; i < 100; i++) {
				String str = input.readLine();
				if (str == null) {
					break;
				}
				if (str.indexOf("Serial") > -1) {
					CPUserial = str.substring(str.indexOf(":") + 1,
							str.length()).trim();
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return CPUserial;
	}

	
	/**
	 * Returns TelephonyManager.getDeviceId. This needs phone-state permission and can be null on
	 * devices without telephony.
	 */
	protected String getImei() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		return imei;
	}

	/**
	 * Returns the board name from Build.BOARD, and that value is what goes under the "brand" key.
	 */
	protected String getBRAND() {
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
	/**
	 * Runs the blocking trade request off the UI thread, then starts Alix with the raw reply in
	 * the "Data" extra. It posts message 0 last, so the wait dialog stays up for the whole network
	 * call and is dismissed on the UI thread.
	 */
	class payThread extends Thread {
		public void run() {
			String model = getMODEL();
			String manufacturer = getMANUFACTURER();
			String brand = getBRAND();
			String WifiMac = getWifiMac();
			String AndroidID = getAndroidID();
			String CPUSerial = getCPUSerial();
			String Imei = getImei();
			HashMap<String, Object> mapValues = new HashMap<String, Object>();
			mapValues.put("brand", brand);
			mapValues.put("manufacturer", manufacturer);
			mapValues.put("model", model);
			mapValues.put("softId", AppConfig.regVersion);
			mapValues.put("wifiMac",WifiMac);
			mapValues.put("androidID", AndroidID);
			mapValues.put("CPUserial", CPUSerial);
			mapValues.put("imei", Imei);
			
			String connway = checkNetType();
			String urlPath = "http://www.regserver.example/nowtest/AlipayMobile/Trade.aspx";
			String getpay = WebServiceUtils.requestWebServices(connway, urlPath,
					mapValues);
			Bundle mBundle = new Bundle();
			mBundle.putString("Data", getpay);
			Intent intent = new Intent();
			intent.setClass(ActivationActivity.this, Alix.class);
			intent.putExtras(mBundle);
			startActivity(intent);
			payHandler.sendEmptyMessage(0);
			super.run();
		}
	}

	/**
	 * Null until PayDlgShow runs in onCreate.
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * Only what 0 is handled. The dismissal must run on the UI thread, which is why payThread
	 * posts a message here instead of touching the dialog itself.
	 */
	Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				progressDialog.dismiss();
				break;
			}
		}// handleMessage
	};

	/**
	 * Builds the indeterminate wait dialog without showing it. setCancelable(false) keeps the user
	 * from dismissing it with back while payThread runs.
	 */
	private void PayDlgShow() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(
				R.string.wait_dialog_message));
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
	}
}
