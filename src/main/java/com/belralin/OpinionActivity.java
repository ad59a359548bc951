/*
 * A feedback screen where the user enters a contact email, picks a title from a chooser of four
 * preset texts, writes a note and submits. On submit, checks run in a fixed order: network
 * available, email non-empty, email matches the pattern, title non-empty, note non-empty, note
 * longer than five characters. The first check that fails shows a one-button message dialog and
 * stops. When all checks pass, the network's extra info, the URL and a map of the three fields go
 * to WebServiceUtils.requestWebServicetalk, and a confirmation dialog follows whose OK button
 * closes the activity.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.XOfficeRegMobile.R;

import java.util.HashMap;

public class OpinionActivity extends Activity {
	EditText retalkman = null;
	EditText title = null;
	EditText write = null;
	Button ok;
	Button canael;
	InputMethodManager imm;
	private String netTypeDetail = "";//网络状态
	private String inputEmail =null;//注册邮箱
	private String inputnote =null;//输入的信息
	private String inputtitle =null;//输入的标题
	private LinearLayout linershow;
	private LinearLayout linershow1;
	private LinearLayout linershow2;
	private LinearLayout linershow3;
	private View view = null;
	private TextView email = null;
	private TextView question = null;
	/**
	 * The title chooser currently shown; it is dismissed before a new one opens, so at most one is
	 * up at a time.
	 */
	private AlertDialog altdlg = null; 
	private ThreadUtil threadUtil;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//隐藏Title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.opinion); 
		
        // findview must run first because every listener set up in setListener dereferences the
        // fields it fills.
        findview();
        setListener();
          
		
	}
	private void findview() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		retalkman = (EditText) this.findViewById(R.id.retalkman);
		email = (TextView) this.findViewById(R.id.retalkmanget);
		title = (EditText) this.findViewById(R.id.piiniontitle);
		question = (TextView) this.findViewById(R.id.titleget);
		write = (EditText) this.findViewById(R.id.piinionwrite);
		ok = (Button) this.findViewById(R.id.opinionget);
		canael = (Button) this.findViewById(R.id.noAccepts);
	}
	
	
	private void setListener() {
		//显示标题
		title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(altdlg!=null)
					altdlg.dismiss();
				// Tapping the title field opens the chooser instead of typing, and the soft
				// keyboard is hidden before the dialog appears.
				imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
				
				// A fresh layout is inflated on each tap, so the four row views and their
				// listeners are rebound each time.
				view = View.inflate(OpinionActivity.this, R.layout.opinionshow, null);
				AlertDialog.Builder bulider1 = new AlertDialog.Builder(OpinionActivity.this);
				bulider1.setView(view);
				
				linershow = (LinearLayout) view.findViewById(R.id.laybth);
				linershow1 = (LinearLayout) view.findViewById(R.id.laybth1);
				linershow2 = (LinearLayout) view.findViewById(R.id.laybth2);
				linershow3 = (LinearLayout) view.findViewById(R.id.laybth3);

				// show() returns the dialog, which is kept so each row's listener can dismiss it
				// after filling in the title.
				altdlg = bulider1.show();
				
				linershow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Each row writes its fixed string resource into the title field,
						// replacing any typed text.
						title.setText(R.string.showwhathave);
						altdlg.dismiss();
					}
				});
				linershow1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						title.setText(R.string.problemwhathave);
						altdlg.dismiss();
					}
				});
				linershow2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						title.setText(R.string.problemwithsoft);
						altdlg.dismiss();
					}
				});
				linershow3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						title.setText(R.string.connwithus);
						altdlg.dismiss();
					}
				});
			}
		});
		//对输入的信息进行检验
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inputs are read at click time, so edits made up to the tap are included.
				inputEmail = retalkman.getText().toString();
				inputnote = write.getText().toString();
				inputtitle = title.getText().toString();
				
				//判断网络
				boolean flag = checkNetWork();
				// With no usable network, none of the field checks run.
				if(!flag)
				{
					AlertDialog.Builder bulider = new AlertDialog.Builder(OpinionActivity.this);
					bulider.setMessage(R.string.netmessage);
					bulider.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					bulider.show();
				}
				else
				{
					//判断email
					String mail="[\\w.-]+@([\\w-]+\\.)+[a-zA-Z]{2,}";
					if(inputEmail!=null&&!"".equals(inputEmail))
					{
						boolean emailflag = inputEmail.matches(mail);
						if(!emailflag)
						{
							AlertDialog.Builder bulider = new AlertDialog.Builder(OpinionActivity.this);
							bulider.setMessage(R.string.mail_address_error);
							bulider.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener()
							{
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							bulider.show();
						}
						else
						{
							//判断标题
							if(inputtitle!=null&&!"".equals(inputtitle))
							{
								//判断内容
								if(inputnote!=null&&!"".equals(inputnote))
								{
									//信息的简短长度
									if(inputnote.length()<=5)
									{
										// The note is non-empty here, so this branch catches one
										// to five characters; "hello" is rejected and "hello!"
										// goes on.
										AlertDialog.Builder bulider = new AlertDialog.Builder(OpinionActivity.this);
										bulider.setMessage(R.string.shortlength);
										bulider.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener()
										{
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
											}
										});
										bulider.show();
									}
									else
									{
										// The result is the active network's extra info, which may
										// be null, and is passed as the connection argument.
										String connway = checkNetType();//获取网络类型
										String url="http://feedback.example/nowtest/AlipayMobile/MessageRequest.aspx";
										HashMap<String, String> mapValues=new HashMap<String, String>();
										// The map values are read again from the views; they match
										// the strings captured at the start of the click.
										mapValues.put("user",retalkman.getText().toString());
										mapValues.put("title",title.getText().toString());
										mapValues.put("write",write.getText().toString());

										// The confirmation below is built as soon as this call
										// returns; its outcome is not checked here.
										WebServiceUtils.requestWebServicetalk(connway,url,mapValues);
										
										//正确回复					
										AlertDialog.Builder bulider = new AlertDialog.Builder(OpinionActivity.this);
										bulider.setMessage(R.string.retalkok);
										bulider.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener()
										{
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												finish();
												finish();
												}
										});
										bulider.show();
										
									}									
								}
								else
								{
									// An empty note and an empty title show the same message
									// resource.
									AlertDialog.Builder bulider = new AlertDialog.Builder(OpinionActivity.this);
									bulider.setMessage(R.string.notitleornote);
									bulider.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener()
									{
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									});
									bulider.show();
								}
								
							}
							else
							{
								AlertDialog.Builder bulider = new AlertDialog.Builder(OpinionActivity.this);
								bulider.setMessage(R.string.notitleornote);
								bulider.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener()
								{
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});
								bulider.show();
							}
						}
					}
					else
					{
						AlertDialog.Builder bulider = new AlertDialog.Builder(OpinionActivity.this);
						bulider.setMessage(R.string.input_empty_mail);
						bulider.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						bulider.show();
					}
				}
			}
				
			});
		// Cancel closes the screen without sending anything.
		canael.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	/**
	 * Returns "" when there is no active network, otherwise getExtraInfo() of that network. As a
	 * side effect it sets netTypeDetail to "WIFI" or "3G" when the type name is "WIFI" or "EDGE",
	 * and leaves it unchanged for any other type.
	 */
	public String checkNetType() {
		String netType = "";
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null) {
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
	
	
	
	// 判断网络,没网络返回false有网络返回true
	public boolean checkNetWork() {
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// The result stays false when there is no active network; otherwise it is that network's
		// isAvailable() value.
		boolean flag = false;
		if (cwjManager.getActiveNetworkInfo() != null)
			flag = cwjManager.getActiveNetworkInfo().isAvailable();
		return flag;
	}
}
