/*
 * Runs one download in the background. A start intent supplies the URL, base name and folder,
 * which are copied into Beandownload before a worker thread calls WebServerDownload.downloadFile.
 * A main-thread Handler redraws an ongoing progress notification whenever the download loop
 * messages it. When the thread returns, the result is read back from Beandownload: a complete file
 * sets the install or open-PDF state and removes the notification, while a paused or failed run
 * sets the resume or retry state and broadcasts INFOR_SET. Pausing works only by clearing
 * Beandownload.enable, which the download loop checks before each write.
 */
package com.belralin.Download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.XOfficeRegMobile.R;
import com.belralin.HelpByActivity;

import java.io.File;

public class DownloadService extends Service {

    private Context context;
    /**
     * One fixed ID, so each refresh replaces the previous notification and To_stop cancels it.
     */
    private static final int NOTIFY_ID = 0;
    private NotificationManager mNotificationManager;
    RemoteViews contentView;
    private String url = null;
    /**
     * loadfile ends with "/" and loadName carries the .pdf or .apk suffix, so joining them gives
     * the saved file's path; DownloadShow.openPdf reads both directly.
     */
    public static String loadfile =null;
    public static String loadName = null;
    /**
     * True from onStart until To_stop runs.
     */
    public static boolean hasDownload = false;
    private IBinder binder;
    private Handler handler;

    public class DownloadBinder extends Binder {
        DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public DownloadService() {
        this.context = this;
        // One binder per instance, returned to every onBind call.
        binder = new DownloadBinder();
    }

    @Override
    public void onCreate() {
       super.onCreate();
    }

    public static final int REFRESH = 1;


    /**
     * Seeds Beandownload for a fresh run: both sizes 0 send downloadFile down its start-from-zero
     * path, and enable true lets it write.
     */
    private void fineview() {
        Beandownload.url = url;
        Beandownload.name = loadName;
        Beandownload.state = Beandownload.continues;
        Beandownload.loadsize = 0;
        Beandownload.size = 0;
        Beandownload.enable = true;
        Beandownload.loadsavefile = loadfile;
    }

    private void initView() {
            // Created on the main thread, where onStart runs, so progress messages sent from the
            // download thread are handled there.
            handler = new Handler() {
                  @Override
                  public void handleMessage(Message msg) {
                      // Each message rebuilds the whole notification from the current Beandownload
                      // values; the message content is not read.
                      mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                      int icon = android.R.drawable.stat_sys_download;
                      Intent notificationIntent = new Intent(context,DownloadShow.class);
                      PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                      notificationIntent, 0);
                      Notification notification =  new Notification(icon, "download", System.currentTimeMillis());
                      // Ongoing notification: stays in place while the download runs.
                      notification.flags |= Notification.FLAG_ONGOING_EVENT;
                      contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);
                      contentView.setTextViewText(R.id.notificationTitle, "Download:"+Beandownload.name);
                      contentView.setTextViewText(R.id.notificationPercent,String.valueOf(getNotificationProgresstxt(  ) ));
                      // Bar maximum 100 matches the whole-percent value.
                      contentView.setProgressBar(R.id.notificationProgress, 100, getNotificationProgresstxt(), false);
                      notification.contentView = contentView;
                      notification.contentIntent = contentIntent;
                      mNotificationManager.notify(NOTIFY_ID, notification);
                  }
            };
     }

   /**
    * Whole percentage, truncated; stays 0 while size is 0. Example: loadsize 512 and size 2048
    * give 25.
    */
   private int getNotificationProgresstxt( ) {
	   int resStr=0;
       if(Beandownload.size!=0){
    	   resStr=(int) (Beandownload.loadsize*1.0/Beandownload.size*100);
       }
       return resStr;
   }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        hasDownload = true;
        if(intent!=null){
        // With empty extras fineview is skipped, so the thread restarts with the values already in
        // Beandownload.
        if(!intent.getExtras().isEmpty()){
        url = intent.getStringExtra("Url");
        Log.i("mytest2",url);
        // A URL ending in .pdf gives name.pdf and any other gives name.apk; the same test later
        // picks the openPdf or install state.
        if(url.endsWith(".pdf")){
            loadName = intent.getStringExtra("LoadName")+".pdf";
        }else{
            loadName = intent.getStringExtra("LoadName")+".apk";
        }
        Log.i("mytest1",loadName);
        loadfile = intent.getStringExtra("Loadfile")+"/";
        Log.i("mytest",loadfile);
        fineview();
        }

        // The handler must exist before the thread starts, because downloadFile sends it progress
        // messages.
        initView();
        handler.sendEmptyMessage(REFRESH);
        startDownload();
       }
    }

    public void startDownload() {
        // Each call starts a new thread; DownloadShow calls this to resume or retry with the
        // values left in Beandownload.
        new DownloadThread().start();
    }

    class DownloadThread extends Thread {
        @Override
        public void run() {
            // Pause is the running state (the screen's button then offers to pause); enable is set
            // true so a resume after a pause writes data again.
            Beandownload.state = Beandownload.Pause;
            Beandownload.enable=true;
            WebServerDownload.downloadFile(context,handler);
            // Complete only when a known size was reached exactly, e.g. size 2048 and loadsize
            // 2048.
            if ((Beandownload.size > 0) && (Beandownload.loadsize == Beandownload.size)) {
                String loaclPath = loadfile+Beandownload.name;
                File tmpFlie = new File(loaclPath);
                tmpFlie.renameTo(new File(loaclPath));
                Beandownload.enable=false;
                if(url.endsWith(".pdf")){
                      Beandownload.state = Beandownload.openPdf;
                }else{
                      Beandownload.state =Beandownload.install;
                }
                // Pause is the only message value donePDFHandler acts on; posting it moves the
                // toast and button updates onto the main thread.
                donePDFHandler.sendEmptyMessage(Beandownload.Pause);
            } else {
                    // enable false with an incomplete file means stopServiceAction paused it; the
                    // kept size and loadsize let the next run resume with a Range request.
                    if(Beandownload.enable==false){
                        Beandownload.state = Beandownload.continues;
                        // Notify DownloadShow
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.INFOR_SET");
                        context.sendBroadcast(intent);
                    }else{
                       // enable still true means the loop ended early by itself (stream end,
                       // non-OK response or caught error), so the state offers a retry.
                       Beandownload.state = Beandownload.lose;
                        // Notify DownloadShow
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.INFOR_SET");
                        context.sendBroadcast(intent);
                    }
                 }
            }
     }

    /**
     * Stops the service and re-enables the user manual buttons once the download is complete.
     */
    Handler donePDFHandler = new Handler(){
    	@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			 case Beandownload.Pause:
              	  To_stop();
              	  Toast.makeText(context, R.string.manual_done_title, Toast.LENGTH_LONG).show();
              	  HelpByActivity.viewUserManual.setEnabled(true);
              	  HelpByActivity.downloadUserManual.setEnabled(true);
			}
		     }
		};
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing enable here also stops a running download loop at its next chunk.
        To_stop();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


   public void stopServiceAction(){
       // The download loop breaks at its next read once enable is false, and the worker thread
       // then records the continues state.
       Beandownload.enable = false;
   }

    public void To_stop() {
    	hasDownload = false;
        stopServiceAction();
    	// The manager is only set once the notification handler has run, so before that there is
    	// nothing to cancel.
    	if(mNotificationManager!=null){
    		mNotificationManager.cancel(NOTIFY_ID);
    	}
    }
}
