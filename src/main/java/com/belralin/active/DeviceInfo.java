/*
 * Static helpers that read device identifiers and network state through a given Context: CPU
 * serial from /proc/cpuinfo, phone number, Android ID, Wi-Fi MAC address, telephony device ID, and
 * active-network checks. Every call queries the system again; nothing is cached or shared between
 * methods.
 */
package com.belralin.active;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public final class DeviceInfo {
	public final static String getCpuSerial() {
		String str = "";
		String strCPU = "";
		// Returned as is when no Serial line is found, the output ends first, or reading throws
		// IOException.
		String cpuAddress = "0000000000000000";

		// 读取CPU信息
		try {
			Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			// 查找CPU序列号
			for (int i = 1; i < 100; i++) {
				str = input.readLine();
				if (str != null) {
					// 查找到序列号所在行
					if (str.indexOf("Serial") >= 0) {
						// 提取序列号
						strCPU = str.substring(str.indexOf(":") + 1,
								str.length());
						// 去空格
						cpuAddress = strCPU.trim();
						break;
					}
				} else {
					// 文件结尾
					break;
				}
			}

		} catch (IOException e) {

			e.printStackTrace();
		}

		return cpuAddress;
	}
	
	/**
	 * True only when an active network exists and reports itself available.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
		Context.CONNECTIVITY_SERVICE);
		if(manager.getActiveNetworkInfo() != null) {
		return manager.getActiveNetworkInfo().isAvailable();
		}
		return false;
		}

	/**
	 * Returns an empty string when no network is active; the WIFI and EDGE checks only print to
	 * standard output and leave the result unchanged.
	 */
	public static String getNetworkExtraInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
		Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		if (network == null) {
			return "";
		}
		network.getTypeName();

		if (network.getTypeName().equals("WIFI")) {
			System.out.println("WIFI");
		}
		if (network.getTypeName().equals("EDGE")) {
			System.out.println("EDGE");
		}

		return network.getExtraInfo();
	}
	
	
	public static String getPhoneNumber(Context context) {
		TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber =  tel.getLine1Number();
		return phoneNumber;
	}
	
	public static String getAndroidId(Context context) {
		return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
	}
	
	/**
	 * Returns null when there is no Wi-Fi service or it has no connection info.
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); 
		WifiInfo info = (null == wifi ? null : wifi.getConnectionInfo());
		if (null != info) {
		return info.getMacAddress();
		} else {
		return null;
		}
	}
	
	public static String getDeviceId2(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceID = telephonyManager.getDeviceId();
        return deviceID;
       
	}
	
}
