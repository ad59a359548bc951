/*
 * Screen for the current download: it shows name, percentage, size and a progress bar from the
 * static Beandownload fields, and binds to DownloadService so its buttons can drive it. The action
 * button's label and click behaviour both follow Beandownload.state: pause while running, continue
 * after a pause, retry after a failure, install an APK or open a PDF when done. Views are redrawn
 * whenever an INFOR_SET broadcast arrives, which the download loop sends after every chunk and the
 * service sends when a run ends. The second button ends the download and closes the screen.
 */
package com.belralin.Download;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.XOfficeRegMobile.R;
import com.belralin.AppConfig;
import com.belralin.HelpByActivity;
import com.belralin.viewer.HYFDocviewer;

import java.text.DecimalFormat;

public class DownloadShow extends Activity {
    private TextView textname ;
    private TextView textprogress ;
    private TextView textsize ;
    private ProgressBar progressbar ;
    /**
     * Passed to the helpers, which read only the static Beandownload fields.
     */
    private Beandownload bean ;
    private BtnListener btnListener ;
    private Button button;
    private Button uninstall;
    /**
     * Set in onServiceConnected and null before that, so the button handlers that call it depend
     * on the binding having completed.
     */
    private DownloadService binder;
    private Handler handler ;
    private InformationReceiver receiver ;
    private TextView getText;
    NotificationManager mNotificationManager;
    RemoteViews contentView;
    public static final int REFRESH = 1;
    /**
     * Request code used when launching the package installer.
     */
    public static final int CODE = 10; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download);
        initView();

        Intent intent = new Intent();
        intent.setClass(DownloadShow.this, DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; otherwise the activity binds
        // to the instance that is already downloading.
        bindService(intent, conn, BIND_AUTO_CREATE);
    }

    private void initView() {
        textname = (TextView) findViewById(R.id.txtName);
        // These first texts are drawn once here; later updates come only through handler.
        textname.setText(Beandownload.name);

        textprogress = (TextView) findViewById(R.id.txtProgress);
        textprogress.setText(getProgresstxt(bean));

        textsize = (TextView) findViewById(R.id.txtSize);
        textsize.setText(formatSizetext(Beandownload.size));

        progressbar = (ProgressBar) findViewById(R.id.progressBar);
        progressbar.setProgress(getProgressInt(bean, progressbar.getMax()));

        btnListener = new BtnListener();
        button = (Button) findViewById(R.id.btnAction);
        button.setOnClickListener(btnListener);
        uninstall =(Button) findViewById(R.id.installButton);
        button.setText(getTxt());
        button.setEnabled(isEnabled(bean));
        
        uninstall.setOnClickListener(uninst);
        
        receiver = new InformationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.INFOR_SET");
        // Registered here and unregistered in onDestroy.
        registerReceiver(receiver, filter);

        // Created on the main thread, so views change there whichever thread posted the message.
        handler =  new Handler(){
            @Override
            public void handleMessage(Message msg) {
                textprogress.setText(getProgresstxt(bean));
                textsize.setText(formatSizetext(Beandownload.size)+" "+"MB");
                progressbar.setProgress(getProgressInt(bean, progressbar.getMax()));
                button.setText(getTxt());
                button.setEnabled(isEnabled(bean));
            }
        };
    }

    private boolean isEnabled(Beandownload bean) {
        boolean result = true;
        if (result== false && (Beandownload.state == Beandownload.install)) {
            result = false;
        }
        return result;
    }

    // Label of the action button for the current download state
    private String getTxt() {
        // String resources are resolved by setting them on the gettextview TextView and reading
        // its text back; a state outside the five codes keeps the isInstall text.
        getText = (TextView) findViewById(R.id.gettextview);
        getText.setText(R.string.isInstall);
        String cue = String.valueOf(getText.getText());
        switch (Beandownload.state) {
            case Beandownload.Pause:
                getText.setText(R.string.isPause);
                cue = String.valueOf(getText.getText());
                break;
            case Beandownload.install:
                getText.setText(R.string.isInstall);
                // Once the download is finished, the second button is relabelled with close_reg.
                uninstall.setText(R.string.close_reg);
                cue = String.valueOf(getText.getText());
                break;
            case Beandownload.continues:
                getText.setText(R.string.isContinues);
                cue = String.valueOf(getText.getText());
                break;
            case Beandownload.lose:
                getText.setText(R.string.isLose);
                cue = String.valueOf(getText.getText());
                break;
            case Beandownload.openPdf:
                getText.setText(R.string.isOpenPdf);
                uninstall.setText(R.string.close_reg);
                cue = String.valueOf(getText.getText());
                break;
            default:
                break;
        }
        return cue;
    }

    // Downloaded part scaled to the progress bar maximum
    private static int getProgressInt(Beandownload bean, int max) {
        // Example: loadsize 300, size 1200 and max 100 give 25; the result stays 0 while size is 0
        // or negative.
        int result = 0;
        if (Beandownload.size > 0) {
            result = (int) (Beandownload.loadsize * max * 1.0 / Beandownload.size);
        }
        return result;
    }

    // Size in MB with one decimal digit
    private String formatSizetext(long size){
    	// Returned unchanged when size is 0 or negative.
    	String sizetext="\u672a\u77e5";
    	if(size > 0){
    		// The text is cut one character after the dot, truncating rather than rounding:
    		// 1835008 bytes give 1.75f, shown as "1.7".
    		float lMsgId =size/(1024*1024.0f);
    		sizetext =String.valueOf(lMsgId).substring(0, String.valueOf(lMsgId).lastIndexOf(".") +2);
    	}
    	return sizetext;
    }

    // Downloaded part as a percentage
    private CharSequence getProgresstxt(Beandownload bean) {
    	String resStr= "0%";
        if(Beandownload.size!=0){
           // Example: loadsize 1234 and size 10000 give 0.1234, which the #.#% pattern formats as
           // "12.3%".
           double result = Beandownload.loadsize*1.0/Beandownload.size;
           DecimalFormat decFormat=new DecimalFormat("#.#%");
           resStr =decFormat.format(result);
        }
        return resStr;
    }

    View.OnClickListener uninst = new View.OnClickListener(){	
		@Override
		public void onClick(View v) {
                // Clears enable and the notification through the service, re-enables the download
                // button in HelpByActivity, then closes this screen.
                binder.To_stop();
		   if(HelpByActivity.downloadUserManual!=null){
			HelpByActivity.downloadUserManual.setEnabled(true);
		   }
	       finish();

		}
    };
        
      
    /*
     * DownloadShow to DownloadService
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // getService returns the running service itself, so later calls reach its fields and
            // threads directly.
            binder = ((DownloadService.DownloadBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void doDownload(){
            // A new worker thread; after a pause, size and loadsize are still set, so downloadFile
            // resumes with a Range request.
            binder.startDownload();
    }
    
    private void installDownload(){
    	Intent intent = new Intent(Intent.ACTION_VIEW);
      	// The same folder-plus-name path that downloadFile wrote to.
      	String filename = Beandownload.loadsavefile + Beandownload.name;
    	intent.setDataAndType(Uri.parse("file://" + filename),"application/vnd.android.package-archive");
    	startActivityForResult(intent, CODE);  
    	finish();
    }
    
	private void openPdf() {
		Intent intent = new Intent();
		// Equal to Beandownload.loadsavefile + name, since fineview copies both values.
		String filename =DownloadService.loadfile+DownloadService.loadName;
		AppConfig.isfrominit= true;
		AppConfig.isfromoutlook = false;
		AppConfig.isselectwhere = false;
		intent.putExtra("filename", filename);
		intent.setClass(DownloadShow.this, HYFDocviewer.class);
		intent.putExtra("FromOffReader", true);
		startActivity(intent);		
		// The notification is removed and enable cleared once the viewer has been launched.
		binder.To_stop();
		finish();

	}
  
    private void pauseDownload(){
         // Only clears enable; the service thread then sets state continues and broadcasts, which
         // relabels the button.
         binder.stopServiceAction();
    }

    private void reDownload(){
      // Zero sizes send downloadFile down its start-from-zero path, which truncates the file and
      // requests the whole resource again.
      Beandownload.loadsize = 0;
      Beandownload.size = 0;
      Beandownload.enable = true;
      doDownload();
    }

    /**
     * Runs the action for the current download state.
     */
    class BtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The state is read at click time, so the same button pauses, resumes, retries,
            // installs or opens, depending on the last state the service wrote.
            switch (Beandownload.state) {
                case Beandownload.Pause:
                    pauseDownload();
                    break;
                case Beandownload.install:
                    installDownload();
                    break;
                case Beandownload.continues:
                    doDownload();
                    break;
                case Beandownload.lose:
                    reDownload();
                    break;
                case Beandownload.openPdf:
                    openPdf();
                    break;
                default:
                    break;
            }
        }
    }

    private class InformationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
              // Any INFOR_SET broadcast, whatever its extras, triggers a full redraw.
              handler.sendEmptyMessage(REFRESH);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both undo onCreate's registration and binding; the download thread is not stopped by
        // unbinding.
        unregisterReceiver(receiver);
        unbindService(conn);
    }

}
