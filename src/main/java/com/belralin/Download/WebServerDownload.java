/*
 * Downloads Beandownload.url into loadsavefile + name over HTTP, keeping progress in the static
 * Beandownload fields so callers read the outcome afterwards. With size 0 or less it truncates the
 * file and requests the whole resource, taking size from the Content-Length; otherwise it resumes
 * from loadsize into a file preset to the full size. After each written chunk it adds to loadsize
 * and broadcasts INFOR_SET, and it messages the given handler as the whole percentage rises. The
 * loop stops once Beandownload.enable is cleared; errors are only printed, leaving loadsize short
 * of size.
 */
package com.belralin.Download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebServerDownload {
    private static Context context;
    /**
     * One Intent is reused for every progress broadcast.
     */
    private static Intent intent = new Intent();
    /**
     * Last whole percentage sent to the handler; static, so it carries over between calls.
     */
    static int setNumber = 0;

    /**
     * Returns null if the URL is malformed or opening fails; no request is sent until connect.
     */
    public static HttpURLConnection openURL(Context context,String url) {
        HttpURLConnection httpConn = null;
        try {
            URL urlconn = new URL(url);
            httpConn = (HttpURLConnection) urlconn.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return httpConn;
    }
    // Returns the HTTP response code, or -1 if the connection failed
    public static int connect(HttpURLConnection httpConn) {
        int result = -1;
        if (httpConn != null) {
            try {
                httpConn.connect();
                result = httpConn.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void downloadFile(Context context, Handler handler) {
        int readLength = 0;
        // Each read takes at most 2048 bytes, and each written chunk triggers one broadcast.
        int dataforLength = 2048;
        byte[] data = new byte[dataforLength];
        HttpURLConnection httpConn = null;
        InputStream is = null;
        String filePath = Beandownload.loadsavefile + Beandownload.name;
        File file = new File(filePath);
        RandomAccessFile randomFile = null;
        FileOutputStream info = null;
        try {
            if (Beandownload.size <= 0) {   // size unknown: download from the start
                Beandownload.loadsize = 0;
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opened without append, so an earlier partial file is truncated.
                info = new FileOutputStream(file);
                httpConn = openURL(context, Beandownload.url);
                int responeCode = connect(httpConn);
                if (responeCode == HttpURLConnection.HTTP_OK) {
                    // getContentLength gives -1 when the server sends no length, which leaves size
                    // negative.
                    Beandownload.size = httpConn.getContentLength();
                    is = httpConn.getInputStream();
                    while ((readLength = is.read(data)) != -1) {
                        // Checked before each write: once enable is false the chunk just read is
                        // dropped uncounted, keeping loadsize equal to the bytes on disk.
                        if(Beandownload.enable){
                            info.write(data, 0, readLength);
                            Beandownload.loadsize += readLength;
                           // Fires only when the percentage is exactly one above setNumber; e.g.
                           // size 1000, setNumber 4, loadsize reaching 50 gives 5, so a message is
                           // sent and setNumber becomes 5.
                           if ((int)(Beandownload.loadsize*1.0/Beandownload.size*100)-setNumber==1) {
                        	   handler.sendEmptyMessage(1);
                        	   setNumber = (int)(Beandownload.loadsize*1.0/Beandownload.size*100);   
                           }
                          intent.setAction("android.intent.action.INFOR_SET");
                          intent.putExtra("SEND_MEG",1);
                           context.sendBroadcast(intent);  
                        }else{
                            break;
                        }

                    }
                }
            } else {          // resume from loadsize with a Range request
                randomFile = new RandomAccessFile(file, "rw");
                // Presizing to the full length keeps every later seek and write inside the file.
                randomFile.setLength(Beandownload.size);
                httpConn = openURL(context, Beandownload.url);
                // Example: size 1000 and loadsize 400 request bytes=400-999, the remaining 600
                // bytes.
                httpConn.setRequestProperty("Range", "bytes=" + Beandownload.loadsize + "-" + (Beandownload.size - 1));
                int responeCode = connect(httpConn);
                // Only 206 Partial Content is accepted; any other code writes nothing and leaves
                // loadsize unchanged.
                if (responeCode == HttpURLConnection.HTTP_PARTIAL) {
                    is = httpConn.getInputStream();
                    while ((readLength = is.read(data)) != -1) {
                        if(Beandownload.enable){
                            // Seeking to loadsize places each chunk right after the bytes already
                            // saved.
                            randomFile.seek( Beandownload.loadsize);
                            randomFile.write(data, 0, readLength);
                            Beandownload.loadsize += readLength;
                            if ((int)(Beandownload.loadsize*1.0/Beandownload.size*100)-setNumber==1) {
                         	   handler.sendEmptyMessage(1);
                         	   setNumber = (int)(Beandownload.loadsize*1.0/Beandownload.size*100);
                            }
                            intent.setAction("android.intent.action.INFOR_SET");
                            intent.putExtra("SEND_MEG",1);
                            context.sendBroadcast(intent); 
                        }else{
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (httpConn != null) {
                    disconnect(httpConn);
                }
                if (info != null) {
                    info.close();
                }
                if (randomFile != null) {
                    randomFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void disconnect(HttpURLConnection httpConn) {
        if (httpConn != null) {
            httpConn.disconnect();
        }
    }
}
