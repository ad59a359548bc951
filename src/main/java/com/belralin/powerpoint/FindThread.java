/*
 * Searches the slides of the document for a string on a background thread and records each match
 * in the surface view's result list. run() walks the slides in order and, within each slide, its
 * objects, searching plain text boxes, the text boxes of auto shapes, and those kinds nested one
 * level inside groups; searchInTextBox appends one FindInfo per non-overlapping hit. The first hit
 * of a run goes through setFindContext, which moves the view to that slide and marks the hit.
 * While the loader is still running, the scan waits for slides not yet loaded, and waiting,
 * no-result and stop are reported to the view's handler as numbered messages.
 */
package com.belralin.powerpoint;

import android.os.Message;
import android.util.Log;

import com.belralin.AppConfig;

import java.util.ArrayList;
import java.util.Vector;

public class FindThread extends Thread {
    final PPTSurfaceView surfaceView;
    private String mfindText;
    /**
     * Set by safeStop on the caller's thread; run() reads it only once, after every slide has been
     * scanned.
     */
    private boolean misStop =false;
    /**
     * True from the start of run(); only the stop branch of run() sets it back to false, and
     * safeStop uses it to decide whether to sleep.
     */
    private boolean misRuning =false;
    boolean timeOut =false;

    public FindThread(PPTSurfaceView view, String findStr){
        surfaceView = view;
        mfindText = findStr;
        Log.i("PPT--MSG","FindThread str : "+findStr);
    }

    /**
     * Appends a FindInfo for each non-overlapping occurrence, holding the zero-based slide index,
     * object index, start and exclusive end offset. After a hit the loop resumes at the hit's end:
     * searching "aa" in "aaaa" finds 0–2, sets begin to 1, the loop raises it to 2, finds 2–4,
     * then indexOf from 4 returns -1, so the overlapping hit at 1 is never recorded.
     */
    private void searchInTextBox(TextBox textBox, int slideIndex, int shapeIndex) {
        int findBeginNumber = 0;
        int findEndNumber = 0;

        for (int begin = 0; begin <= textBox.getmText().length(); begin++) {
            findBeginNumber = textBox.getmText().indexOf(mfindText, begin);// 查找一串字符串在一个总的字符串的位置。
            if (findBeginNumber >= 0) {
                // The list is created only on a hit, so it stays null when nothing matches; run()
                // relies on that null to send message 5.
                if (surfaceView.mfindResult == null) {
                    surfaceView.mfindResult = new ArrayList<FindInfo>();
                }
                findEndNumber = findBeginNumber + mfindText.length();
                FindInfo findInfo = new FindInfo();
                // 下面开始设置FindInfo
                findInfo.setmBeginNumber(findBeginNumber);
                findInfo.setmEndNumber(findEndNumber);
                findInfo.setmFindStr(mfindText);
                findInfo.setmSlideNumber(slideIndex);
                findInfo.setmObjectNumber(shapeIndex);
                findInfo.setmTextBox(textBox);
                surfaceView.addMfindResult(findInfo);
                surfaceView.mPptActivity.setMfindText(mfindText);
                // Only the first hit of a run moves the view; clearing the flag keeps later hits
                // from changing that position.
                if (surfaceView.misfirstFind) {
                    surfaceView.mPptActivity.setMfirstFind(surfaceView.misfirstFind);
                    surfaceView.misfirstFind = false;
                    setFindContext(textBox, slideIndex, shapeIndex,
                            findBeginNumber, findEndNumber);
                }
                // 下一轮从匹配结束处继续查找
                begin = findEndNumber - 1;
            }
        }
    }

    @Override
    public void run() {
        // misFoundFirst is static, so resetting it here affects every surface view.
        misRuning = true;
        surfaceView.misfirstFind = true;
        PPTSurfaceView.misFoundFirst= false;
        // activityIndex is zero-based while getSlide takes a one-based number, hence
        // activityIndex+1 below.
        for (int activityIndex = 0; activityIndex < surfaceView.mdoc.getSlideNumber(); activityIndex++) {

            if( !PPTSurfaceView.pptLoadFinish){//ppt的load线程没有运行结束
                if(activityIndex >= surfaceView.mdoc.getCurrentSlideNo()){
                    //如果已经搜索到了最新的slide需要的等待那么消息给surface
                    Message msg = new Message();
                    msg.what = 6;                      //发送等待的消息
                    surfaceView.mhandler.sendMessage(msg);
                    // Polls every 10 ms until the loader finishes or getCurrentSlideNo() passes
                    // activityIndex; an interrupt is only logged and the wait goes on.
                    while (!PPTSurfaceView.pptLoadFinish
                            && activityIndex >= surfaceView.mdoc.getCurrentSlideNo()) {
                    try {
                        sleep(10);                 //休眠10ms;用于同步线程
                    } catch (InterruptedException e) {
                        e.printStackTrace();        //sleep异常
                    }
                    }
                }
            }
            surfaceView.misSearching = true; // 标志查找正在进行
            AppConfig.searchMode = true;
            // While no hit has been found in this run, a list left over from an earlier search is
            // dropped, so two searches never mix.
            if ((surfaceView.mfindResult != null) && surfaceView.misfirstFind) {
                surfaceView.mfindResult = null;
            }
                Log.i("PPT--MSG", "FindThreading");
                PPTSlide pptslide = surfaceView.mdoc.getSlide(activityIndex+1);
                if (pptslide == null) {
                    Log.d("PPT--MSG", "pptslide is null");
                    continue;
                } else {
                    Vector vect2 = pptslide.getobjs();
                    for (int shapeIndex = 0; shapeIndex < vect2.size(); shapeIndex++) {
                        PPTObject pptObject = (PPTObject)vect2.get(shapeIndex);
                        int pptType = pptObject.getObjType();
                        // Types 3, 4 and 5 are handled by casting to TextBox, PPTAutoShape and
                        // PPTGroupShape respectively; other objects are not searched.
                        if(pptType ==3 ||pptType ==4 ||pptType ==5 ){
                            if(pptType ==5 ){
                                // Only direct children of a group are examined, and a hit inside
                                // one records the group's shapeIndex, not the child's position i.
                                for (int i = 0; i <((PPTGroupShape)pptObject).objs.size(); i++) {
                                    PPTObject pptObject2 = (PPTObject)((PPTGroupShape)pptObject).objs.get(i);
                                    int pptType2 = pptObject2.getObjType();
                                    if(pptType2 ==3 ||pptType2 ==4) {
                                        TextBox textBox = null;
                                        if (pptType2 == 4) {
                                            textBox = ((PPTAutoShape) pptObject2).getmTextBox();
                                            if (textBox == null) {
                                                continue;
                                            }

                                            if (textBox.getmText() == null) {
                                                continue;
                                            }
                                        } else if (pptType2 == 3) {
                                            textBox = (TextBox) pptObject2;
                                            if (textBox == null) {
                                                continue;
                                            }
                                            if (textBox.getmText() == null) {
                                                continue;
                                            }
                                        }
                                        searchInTextBox(textBox, activityIndex, shapeIndex);
                                    }
                                }
                            }
                            else{
                                TextBox textBox = null;
                                if (pptType == 4) {
                                    textBox = ((PPTAutoShape) pptObject).getmTextBox();
                                    if (textBox == null) {
                                        continue;
                                    }
                                    if (textBox.getmText() == null) {
                                        continue;
                                    }

                                } else {
                                    textBox = (TextBox) pptObject;
                                    if (textBox == null) {
                                        continue;
                                    }
                                    if (textBox.getmText() == null) {
                                        continue;
                                    }
                                }
                                searchInTextBox(textBox, activityIndex, shapeIndex);
                            }
                        }
                    } // end for in shape
                }// end else
        } // end for
        // A null list here means no slide had a hit, because the list is only created on a match.
        if (surfaceView.mfindResult == null) {
            Message msg = new Message();
            msg.what = 5;
            surfaceView.mhandler.sendMessage(msg);

        }
        surfaceView.mPptActivity.setMfindResult(surfaceView.mfindResult);
        Log.i("PPT--MSG", "finish the search 'for'");
        // The stop flag is checked only after the loop, so a stop request does not shorten the
        // scan; it only decides whether message 4 is sent and the search flags are reset.
        if (misStop) {
            Log.i("PPT--MSG", "in the misStop");
            misRuning = false;// 已经向线程发出停止命令，在此处设置运行标志为false。
            Message msg = new Message();
            msg.what = 4;
            surfaceView.mhandler.sendMessage(msg);
            surfaceView.misSearching = false;
            surfaceView.misfirstFind = false;
            System.gc();
        }
        // The thread was constructed without a Runnable, so Thread.run() does nothing here.
        super.run();
    }

    /**
     * Waits a fixed 100 ms if run() is active rather than joining the thread. Clearing
     * misfirstFind means any later hit in the current run no longer moves the view.
     */
    public void safeStop(){
    	misStop = true;
        Log.i("HYF======saveStop","0");
        if (misRuning) {
            try {
            	Thread.sleep(100);//如果线程还在执行中，就由系统休眠一段时间(0.1s)
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        surfaceView.misfirstFind = false;
    }

    public void setContinueThread(){
        timeOut = false;
    }

    /**
     * Converts the zero-based slide index to the view's one-based slide number, refreshes the
     * thumbnail selection, resets the activity's count to 1, stores the hit range and search text
     * on the text box, sets misFoundFirst, and only then redraws once.
     */
    public void setFindContext(TextBox textBox, int currentSlideNumber,int objectNumber,
 	                               int begin, int end) {
     	surfaceView.mcurrentSlideNumber = currentSlideNumber +1;
         surfaceView.mPptActivity.sendMessageForUpdateThumbnailSelection();
         surfaceView.mPptActivity.msearchCount = 1;   //设置第一次查找的计数为1
         
         Log.v("PPT--MSG", "mPptActivity.msearchCount : " + surfaceView.mPptActivity.msearchCount);
         
         
 		textBox.setMfindBeginNum(begin);
 		textBox.setMfindEndNum(end);
 		textBox.setMfindText(mfindText);
        PPTSurfaceView.misFoundFirst= true;
 		surfaceView.updateOnce();
 		
 		
     }

     public void setMfindText(String findText) {
         mfindText = findText;
     }


}
