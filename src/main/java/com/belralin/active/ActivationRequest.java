/*
 * Passes requests on to ThreadUtil: activate and requestActivation both call doActivityProsess,
 * and register calls doSendEmail, each with its context, APN, URL and parameter map unchanged; the
 * constructor's handler goes to the superclass.
 */
package com.belralin.active;

import android.content.Context;
import android.os.Handler;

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
}
