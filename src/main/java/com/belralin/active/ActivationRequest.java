package com.belralin.active;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.belralin.AppConfig;
import com.belralin.ThreadUtil;

import java.util.HashMap;

/**
 * 注册、激活请求线程（新版界面用）：显示进度框，向服务器发送参数，应答以 "returnMsg" 交给 handler。
 */
public class ActivationRequest extends ThreadUtil {

	public ActivationRequest(Handler handler) {
		super(handler);
	}

	/** 激活请求 */
	public void activate(Context activity, String apn, String urlPath, HashMap params) {
		doActivityProsess(activity, apn, urlPath, params);
	}

	/** 邮箱注册请求 */
	public void register(Context activity, String apn, String urlPath, HashMap params) {
		doSendEmail(activity, apn, urlPath, params);
	}

	/** 激活请求（关于界面） */
	public void requestActivation(Context activity, String apn, String urlPath, HashMap params) {
		doActivityProsess(activity, apn, urlPath, params);
	}

	/** 注册、激活所发送的本机信息（email 为空串时即激活请求） */
	static HashMap params(Context context, String email) {
		HashMap params = new HashMap();
		params.put("brand", Build.BOARD.toString());
		params.put("manufacturer", Build.MANUFACTURER.toString());
		params.put("model", Build.MODEL.toString());
		params.put("email", email);
		params.put("softId", AppConfig.regVersion);
		params.put("mobileNumber", DeviceInfo.getPhoneNumber(context));
		params.put("wifiMac", DeviceInfo.getMacAddress(context));
		params.put("androidID", DeviceInfo.getAndroidId(context));
		params.put("CPUserial", DeviceInfo.getCpuSerial());
		params.put("imei", DeviceInfo.getDeviceId2(context));
		return params;
	}
}
