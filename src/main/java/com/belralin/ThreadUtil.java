/*
 * Runs one web service request on a background thread while a progress dialog is showing, then
 * reports the outcome to the caller's Handler. Each do... method stores the context, connection
 * method, URL and parameters in fields, shows an indeterminate dialog with its own title and text,
 * and calls start(), which runs run() on the new thread. A Thread can be started only once, so
 * each instance serves exactly one request; a second do... call on the same instance throws
 * IllegalThreadStateException. The handler always receives what = 1 with the result under
 * "returnMsg".
 */
package com.belralin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.XOfficeRegMobile.R;

import java.util.HashMap;

/**
 * 服务线程
 * 以连接方式传参数到webservice
 *用于确认注册，发送邮件
 *
 */
public class ThreadUtil extends Thread
{
	/**
	 * Raw map handed unchanged to WebServiceUtils.requestWebService.
	 */
	private HashMap paramValues; //参数
	private String urlPath;
	private ProgressDialog progressDialog = null;
	private Handler handler;
	/**
	 * Stored as a Context but cast to Activity in run, so callers must pass an Activity.
	 */
	private Context activity;
	private String connectWay;
	
	/**
	 * run only posts to this handler, so it decides which thread processes the result.
	 */
	public ThreadUtil(Handler handler){
		this.handler = handler;
	}
	
	/**
	 *  发送邮件处理
	 * @param activity Context对象
	 * @param connectWay 连接webservices方式，get post
	 * @param urlPath 请求webservices路径
	 * @param paramValues 传递webservices参数
	 * */
	public void doSendEmail(Context activity, String connectWay,String urlPath, HashMap paramValues)
	{
		this.activity = activity;
		this.paramValues = paramValues;
		this.urlPath = urlPath;
		this.connectWay = connectWay;
		
		String postMsg = activity.getResources().getString(R.string.reg_post_loading);
		
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(R.string.reg_post);
		progressDialog.setMessage(postMsg);
		// Without cancel, the dialog stays up until run dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface dialog)
			{

			}
		});
		
		progressDialog.show();
		
		  start();
	}
	/**
	 *  发送对话
	 * */
		public void doSendtalk(Context activity, String connectWay,String urlPath, HashMap paramValues)
		{
			// Same sequence as doSendEmail, with the same title and text.
			this.activity = activity;
			this.paramValues = paramValues;
			this.urlPath = urlPath;
			this.connectWay = connectWay;
			
			String postMsg = activity.getResources().getString(R.string.reg_post_loading);
			
			progressDialog = new ProgressDialog(activity);
			progressDialog.setTitle(R.string.reg_post);
			progressDialog.setMessage(postMsg);
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(true);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialog)
				{

				}
			});
			
			progressDialog.show();
			
			  start();
		}
	
	
	
	/**
	 * 激活处理
	 * @param activity Context对象
	 * @param connectWay 连接webservices方式，get post
	 * @param urlPath 请求webservices路径
	 * @param paramValues 传递webservices参数
	 * */
	public void doActivityProsess(Context activity, String connectWay,String urlPath, HashMap paramValues)
	{
		// Same sequence as doSendEmail, but with the activation title and text.
		this.activity = activity;
		this.urlPath = urlPath;
		this.paramValues = paramValues;
		this.connectWay = connectWay;
		
		String postMsg = activity.getResources().getString(R.string.soft_activation_loading);
	
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(R.string.soft_activation);
		progressDialog.setMessage(postMsg);
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
	    {
			public void onCancel(DialogInterface dialog) 
			{

			}
		});
	
		progressDialog.show();
	
		start();
	}
	
	/**
	 * 意见處理
	 * @param activity Context对象
	 * @param connectWay 连接webservices方式，get post
	 * @param urlPath 请求webservices路径
	 * @param paramValues 传递webservices参数
	 * */
	public void doSendopinion(Context activity, String connectWay,String urlPath, HashMap paramValues)
	{
		this.activity = activity;
		this.paramValues = paramValues;
		this.urlPath = urlPath;
		this.connectWay = connectWay;
		
		String postMsg = activity.getResources().getString(R.string.reg_post_loading);
		
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(R.string.reg_post);
		progressDialog.setMessage(postMsg);
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface dialog)
			{

			}
		});
		
		progressDialog.show();
		
		  start();
	}
	
	/**版本检查
	 * @param activity Activity对象
	 * @param connectWay 连接webservices方式，get post
	 * @param urlPath 请求webservices路径
	 * @param paramValues 传递webservices参数
	 * */
	public void doCheckProsess(Activity activity, String connectWay,String urlPath, HashMap paramValues)
	{
		this.activity = activity;
		this.urlPath = urlPath;
		this.paramValues = paramValues;
		this.connectWay = connectWay;
		
		String postMsg = activity.getResources().getString(R.string.version_check_loading);
	
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(R.string.version_check);
		progressDialog.setMessage(postMsg);
		// Unlike the other do methods, this one leaves the dialog cancelable, so back can close it
		// while the check is still running.
		progressDialog.setIndeterminate(true);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
	    {
			public void onCancel(DialogInterface dialog)
			{

			}
		});
	
		progressDialog.show();
	
		start();
	}
	
	
	public void run()
	{
		// No Runnable was given to the constructor, so Thread.run does nothing here.
		super.run();
		
		Message message = handler.obtainMessage();
		Bundle b = new Bundle();
		
		try 
		{
			String retCode = WebServiceUtils.requestWebService(connectWay, urlPath, paramValues);
			// The dialog is dismissed only while the activity is not finishing.
			if (activity != null && !((Activity)activity).isFinishing())
			{
				progressDialog.dismiss();
			}
			message.what = 1;
			// A null or empty response is reported as "fail", the same value the catch block sets,
			// so only the extra "error" entry distinguishes an exception.
			if (retCode != null && !retCode.equals(""))
			{
				b.putString("returnMsg", retCode);
			}
			else
			{
				b.putString("returnMsg", "fail");
			}
		} 
		catch (Exception e) 
		{
			// 服务器无应答：关闭进度框，按网络故障（"fail"）交给结果处理
			if (activity != null && !((Activity)activity).isFinishing())
			{
				progressDialog.dismiss();
			}
			message.what = 1;
			b.putString("returnMsg", "fail");
			b.putString("error", e.getMessage());
		}
		message.setData(b);
		
		// Sent from this background thread; the handler processes it on its own looper.
		handler.sendMessage(message);
	}

	
}
