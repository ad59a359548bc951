/*
 * Help screen offering an update notice, activation, feedback, and downloading and opening a PDF
 * user manual. findview picks a layout by orientation and sets button states, then setListener
 * wires the buttons; both run again on a configuration change because setContentView replaces
 * every view. Downloads go through DownloadService, whose static hasDownload flag is read here to
 * block a second download or opening the file mid-download. Viewing hands the path to
 * HYFDocviewer.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.Download.DownloadService;
import com.belralin.viewer.HYFDocviewer;

import java.io.File;

public class HelpByActivity extends Activity {

	private static final int RG_REQUEST_SAVEASFILE_NAME = 3;

	private Button update;
	private Button feedbackButton;
	private Button iscanuse,morestandard, returnfrist;
	private Button standard;
	/**
	 * Static, so these two buttons can be reached through the class without this instance; each
	 * findview call points them at the newest layout's views.
	 */
	public static Button downloadUserManual;
	public static Button viewUserManual;

	private Button downloadUserHelp;
	private TextView textview;
	public static String mDir = null;
	private String FileName;
	private TextView mFileList;
	private TextView mFileName;
	private TextView mFileSize;
	private AlertDialog downDialog;

	private AlertDialog.Builder downBuilder;
	private View view;

	private File userManualFile = null;

	
	/**
	 * Size threshold in bytes for judging whether a manual on disk is complete. At load, a file
	 * under 2800000 bytes leaves viewing disabled. The download button treats a file as already
	 * present only when it is larger than this.
	 */
	private final long MANUAL_LENGTH = 2800000;
	

	/**
	 * Read from AppConfig once, when the activity object is created.
	 */
	private String downloadfilePath = AppConfig.getStorageRoot();
	private String downloadUrl = "http://manuals.example/user/apk/user_manual2.pdf";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findview();
		setListener();

	}

	private void findview() {

		// The layout is chosen from the current orientation; both layouts need the same view ids,
		// since the lookups below do not depend on which one was inflated.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.setContentView(R.layout.help_by_us_hor);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setContentView(R.layout.help_by_us);
		}

		textview = (TextView) this.findViewById(R.id.helpshow);
		update = (Button) this.findViewById(R.id.regetshow);
		iscanuse = (Button) this.findViewById(R.id.iscanuse);
		feedbackButton = (Button) this.findViewById(R.id.returntheopoin);
		downloadUserManual = (Button) this.findViewById(R.id.download_user_manual);
		viewUserManual = (Button) this.findViewById(R.id.view_user_manual);
		returnfrist = (Button) this.findViewById(R.id.returnthefrist);
		userManualFile = new File(downloadfilePath + "/" + this.getResources().getString(R.string.user_manual) + ".pdf");
		SharedPreferences spk = getSharedPreferences("psw_info", 0);
		String upgradeable = spk.getString("password", "");
		// A stored "password" value of "1" disables the activation button.
		if (upgradeable.equals("1")) {
			iscanuse.setEnabled(false);
		}
		if(!userManualFile.exists()
				|| userManualFile.length() < MANUAL_LENGTH)
		{
			viewUserManual.setEnabled(false);
		}
		// While a download is running, the download button starts disabled.
		if (DownloadService.hasDownload){
			downloadUserManual.setEnabled(false);
		}

	}

	/**
	 * Called when the activity handles the change itself instead of being recreated. Views are
	 * rebuilt and listeners set again, since the old listeners belong to discarded views.
	 */
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		findview();
		setListener();

	}

	private void setListener() {
		update.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						HelpByActivity.this);
				builder.setTitle(R.string.updatetitle);
				builder.setMessage(R.string.updatenate);
				builder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();
			}
		});

		iscanuse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intentl = new Intent();
				intentl.setClass(HelpByActivity.this, ActivationActivity.class);
				HelpByActivity.this.startActivity(intentl);
			}
		});


		feedbackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intentl = new Intent();

				intentl.setClass(HelpByActivity.this, OpinionActivity.class);

				HelpByActivity.this.startActivity(intentl);
			}
		});

		downloadUserManual.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Branches are checked in order. No network shows a notice; a running download
				// shows a toast; a complete file asks before replacing it; anything else opens the
				// confirm dialog in downDlg.
				boolean flag = checkNetWork();
				if (!flag) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							HelpByActivity.this);
					builder.setMessage(R.string.netmessage);
					builder.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder.show();
				}
				else if(DownloadService.hasDownload)
				{
					Toast toast = Toast.makeText(HelpByActivity.this,
							R.string.downloading_wait,
							2000);
					toast.show();
				}
				else if(userManualFile.exists()
						&& userManualFile.length() > MANUAL_LENGTH)
				{
					AlertDialog.Builder manualExistsDlg = new AlertDialog.Builder(HelpByActivity.this);
					manualExistsDlg.setTitle(R.string.manual_exist);
					manualExistsDlg.setMessage(R.string.manual_exist_redown);
					manualExistsDlg.setPositiveButton(R.string.manual_re_download, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Both buttons are disabled before the download starts, so the file
							// cannot be opened or requested again from this screen while the
							// service writes it.
							viewUserManual.setEnabled(false);
        					downloadUserManual.setEnabled(false);
        					downloadManual();
						}
					});
					manualExistsDlg.setNegativeButton(R.string.wordeditor_cancel, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					manualExistsDlg.show();
					
				}
				else {
					downDlg();
				}
			}
		});

		viewUserManual.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				File manualFile = null;
				String mUserManualpath = downloadfilePath
						+ "/"
						+ HelpByActivity.this.getResources().getString(
								R.string.user_manual) + ".pdf";
				manualFile = new File(mUserManualpath);
				// Only checks that the file exists, not its size, so a file shorter than
				// MANUAL_LENGTH can still be opened when no download is running.
				if(DownloadService.hasDownload)
				{
					Toast toast = Toast.makeText(HelpByActivity.this,
							R.string.downloading_wait,
							2000);
					toast.show();
				}
				else if (manualFile.exists()) {
					openPDF(manualFile.toString());
				} else {
					Toast toast = Toast.makeText(HelpByActivity.this,
							R.string.fileexplore_file_not_exist,
							2000);
					toast.show();
				}
			}
		});

		returnfrist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HelpByActivity.this.finish();
			}
		});

	}

	/**
	 * Builds the confirm dialog from the saveasfiledlg_user_manual layout, filling in the manual
	 * name, the target directory and a fixed size label. OK disables both buttons and calls
	 * downloadManual; Cancel only dismisses.
	 */
	private void downDlg() {
		view = View.inflate(HelpByActivity.this, R.layout.saveasfiledlg_user_manual,
				null);
		downBuilder = new AlertDialog.Builder(HelpByActivity.this);
		downBuilder.setTitle(R.string.whether_download_user_manual);
		downBuilder.setMessage(R.string.whether_download);
		downBuilder.setView(view);
		mFileList = (TextView) view.findViewById(R.id.filelist);
		mFileName = (TextView) view.findViewById(R.id.saveasfilename);
		mFileSize = (TextView) view.findViewById(R.id.filesize);
		FileName = getString(R.string.user_manual);
		mFileName.setText(FileName);
		mFileList.setText(downloadfilePath);
		mFileSize.setText(" 2.6 MB");
		downBuilder.setPositiveButton(R.string.wordeditor_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
        					viewUserManual.setEnabled(false);
        					downloadUserManual.setEnabled(false);
        					downloadManual();
					}
				});
		downBuilder.setNegativeButton(R.string.wordeditor_cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		downDialog = downBuilder.show();
	}

	/**
	 * Opens SaveAsApkFile with the starting directory and proposed file name as extras, under
	 * request code 3.
	 */
	public void startSaveAsActivity(String dir, String filename) {
		Intent saveasfile = new Intent(HelpByActivity.this, SaveAsApkFile.class);
		saveasfile.putExtra("LastPathName", dir);
		saveasfile.putExtra("typedSaveAsFileName", filename);
		startActivityForResult(saveasfile, RG_REQUEST_SAVEASFILE_NAME);

	}

	/**
	 * Returns true only when an active network exists and reports itself available; with no active
	 * network the result is false.
	 */
	public boolean checkNetWork() {
		boolean flag = false;
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity.getActiveNetworkInfo() != null) {
			flag = connectivity.getActiveNetworkInfo().isAvailable();
		}
		return flag;
	}

	/**
	 * DownloadService receives the source URL, the file name and the target directory under the
	 * extras Url, LoadName and Loadfile.
	 */
	private void downloadManual()
	{
		FileName = getResources().getString(R.string.user_manual);
		// A duration of 1 is Toast.LENGTH_LONG.
		Toast.makeText(HelpByActivity.this, R.string.ItdownloadNow, 1).show();
		Intent i = new Intent();
		i.putExtra("Url", downloadUrl);
		i.putExtra("LoadName", FileName);
		i.putExtra("Loadfile", downloadfilePath);
		i.setClass(HelpByActivity.this, DownloadService.class);
		HelpByActivity.this.startService(i);
	}
	/**
	 * Shows a download-finished dialog whose two buttons only dismiss it.
	 */
	public void donePdfDlg()
	{
		AlertDialog.Builder donePdfDlg = new AlertDialog.Builder(HelpByActivity.this);
		donePdfDlg.setTitle(R.string.manual_done_title);
		donePdfDlg.setMessage(R.string.manual_done);
		donePdfDlg.setPositiveButton(R.string.manual_view, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		donePdfDlg.setNegativeButton(R.string.wordeditor_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		donePdfDlg.show();
	}
	/**
	 * Sets three static AppConfig flags before starting the viewer, then passes the full path as
	 * the filename extra with FromOffReader set to true.
	 */
	private void openPDF(String filename) {
		Intent i = new Intent();		
		AppConfig.isfrominit=true;
		AppConfig.isfromoutlook=false;
		AppConfig.isselectwhere=false;
		i.putExtra("filename", filename);
		i.setClass(this, HYFDocviewer.class);
		i.putExtra("FromOffReader", true);
		startActivity(i);
	}

}
