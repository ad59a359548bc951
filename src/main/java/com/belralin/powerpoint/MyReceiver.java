/*
 * Handles broadcasts that insert a new object into the slide the surface view is showing: a
 * picture, an empty text box, a grid of text boxes forming a table, or a shape built by the view.
 * Each broadcast first converts the last touch point to slide units and clears existing selections
 * and the text cursor. The object is then placed at the touch point when it falls inside the first
 * slide's bounds, and otherwise around the screen centre. Picture and text box inserts are pushed
 * onto the view's undo lists, and every broadcast ends with one redraw and sets the view's
 * inserted flag.
 */
package com.belralin.powerpoint;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;

import java.util.ArrayList;
import java.util.Vector;

class MyReceiver extends BroadcastReceiver {
    final PPTSurfaceView surfaceView;

    MyReceiver(PPTSurfaceView view) {
        surfaceView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The screen size feeds only the fallback placements, which therefore use screen-derived
        // values as slide coordinates.
        String action = intent.getAction();
        Activity activity = surfaceView.mPptActivity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int sreenWidth = display.getWidth();
        int sreenHigh = display.getHeight();
        // Slide 1's size serves as the bounds for whichever slide is current.
        PPTSlide pptslide = surfaceView.mdoc.getSlide(1);
        // Example: mdownpos (500,300), pos (100,50) and mZoom 2.0 give down (200,125), which is
        // then tested against this rect.
        Rect rect = new Rect(0, 0, pptslide.getmSlideWidth(), pptslide.getmSlideHigh());
        // the tap, in slide units
        Point down = new Point((int) ((surfaceView.mdownpos.x - surfaceView.pos.x) / surfaceView.mZoom),
                (int) ((surfaceView.mdownpos.y - surfaceView.pos.y) / surfaceView.mZoom));
        // Runs before the action is checked, so even an unrecognised action clears the selections
        // and the cursor.
        surfaceView.cancelAllSelect();
        surfaceView.mdoc.getSlide(surfaceView.mcurrentSlideNumber).cancelCursorInTextBox();
        if ("com.hyf.action.INSERT_IMAGE_FORM_FILE".equals(action)) {
            // Extra value 1 gives a 100x100 picture added without an undo entry; any other value
            // gives a 300x200 picture that is also selected and recorded. Both need inserted to be
            // false, but every broadcast sets it true at the end, so it must be false again before
            // another picture is added.
            if (intent.getIntExtra("shape", 0) == 1) {
                if (!surfaceView.inserted && surfaceView.insertBitmap != null) {
                    PPTImage img3 = new PPTImage();
                    String pictreName3 = surfaceView.mPptActivity.picturename;
                    Log.i("PPTName", "PPTName2:" + pictreName3);
                    if (rect.contains(down.x, down.y)) {
                        img3.setImageInfo(down.x, down.y,
                                down.x + 100, down.y + 100,
                                new String(pictreName3).getBytes(), 0, 0, surfaceView.getImageType(pictreName3),
                                0, 0, (byte) 0);
                    } else if (surfaceView.mdownpos.x == 0 && surfaceView.mdownpos.y == 0) {
                    } else {
                        // Fallback on a 1280x800 screen: (440,250) to (540,350).
                        img3.setImageInfo(sreenWidth / 2 - 200, sreenHigh / 2 - 150, sreenWidth / 2 - 100, sreenHigh / 2 - 50,
                                new String(pictreName3).getBytes(), 0, 0, surfaceView.getImageType(pictreName3),
                                0, 0, (byte) 0);
                    }
                    surfaceView.mdoc.getSlide(surfaceView.mcurrentSlideNumber).getobjs().add(img3);
                }
            } else if (!surfaceView.inserted && surfaceView.insertBitmap != null) {
                PPTImage img = new PPTImage();
                String pictreName = surfaceView.mPptActivity.picturename;
                Log.i("PPTName", "PPTName2:" + pictreName);
                if (rect.contains(down.x, down.y)) {
                    img.setImageInfo(down.x, down.y,
                            down.x + 300, down.y + 200,
                            new String(pictreName).getBytes(), 0, 0, surfaceView.getImageType(pictreName), 0,
                            0, (byte) 0);
                } else if (surfaceView.mdownpos.x == 0 && surfaceView.mdownpos.y == 0) {
                } else {
                    // Fallback on a 1280x800 screen: (440,250) to (740,450), the same 300x200 size
                    // as at the tap.
                    img.setImageInfo(sreenWidth / 2 - 200, sreenHigh / 2 - 150, sreenWidth / 2 + 100, sreenHigh / 2 + 50,
                            new String(pictreName).getBytes(), 0, 0, surfaceView.getImageType(pictreName), 0, 0,
                            (byte) 0);
                }
                surfaceView.mdoc.getSlide(surfaceView.mcurrentSlideNumber).getobjs().add(img);
                // The new picture becomes the only selected object, and its undo entry also stores
                // the scroll offset and touch point.
                surfaceView.listobject = new ArrayList<PPTObject>();
                surfaceView.listobject.add(img);
                surfaceView.del = new DelteBean();
                surfaceView.del.setObject(img);
                surfaceView.del.setPicturename(pictreName);
                surfaceView.del.setPosx(surfaceView.pos.x);
                surfaceView.del.setInsertedObject(1);
                surfaceView.del.setPosy(surfaceView.pos.y);
                surfaceView.del.setMdownposx(surfaceView.mdownpos.x);
                surfaceView.del.setMdownposy(surfaceView.mdownpos.y);
                surfaceView.lists.add(surfaceView.del);
                surfaceView.lists3.add(surfaceView.del);
            }

        } else if ("com.hyf.action.INSERT_TEXTBOX".equals(action)) {
            TextBox txtbox = null;
            TextBlock block = null;
            char[] textstr = new char[]{' ', ' '};
            if (rect.contains(down.x, down.y)) {
                // At the tap the box is 300x200 in slide units, but its TextBlock starts at the
                // raw screen touch point; the fallback box is 200x150, ending at the screen centre
                // where its block starts.
                txtbox = new TextBox(textstr, 0, down.x, down.y, down.x + 300, down.y + 200, 0.0F, 0, 0, 0);
                block = new TextBlock(surfaceView.mdownpos.x, surfaceView.mdownpos.y);
            } else if (surfaceView.mdownpos.x == 0 && surfaceView.mdownpos.y == 0) {
            } else {
                txtbox = new TextBox(textstr, 0, sreenWidth / 2 - 200, sreenHigh / 2 - 150, sreenWidth / 2, sreenHigh / 2,
                        0.0F, 0, 0, 0);
                block = new TextBlock(sreenWidth / 2, sreenHigh / 2);
            }
            // A single Line holding that one block forms the box's initial layout, replacing
            // anything set by the constructor.
            Line lin = new Line(true);
            lin.addBlock(block);
            Vector vector = new Vector();
            vector.add(lin);
            txtbox.setLines(vector);
            txtbox.addCharaterInf(2, 0, 0, 20, -1);
            txtbox.addParaGraph(2, 0, 0, 0, 0, 1, 5, 0, 0, 0);
            txtbox.checkSelected(down.x, down.y - 1);
            surfaceView.mdoc.getSlide(surfaceView.mcurrentSlideNumber).getobjs().add(txtbox);
            surfaceView.listobject = new ArrayList<PPTObject>();
            surfaceView.listobject.add(txtbox);
            surfaceView.del = new DelteBean();
            surfaceView.del.setObject(txtbox);
            surfaceView.del.setPosx(surfaceView.pos.x);
            surfaceView.del.setPosy(surfaceView.pos.y);
            surfaceView.del.setInsertedObject(1);
            surfaceView.del.setMdownposx(surfaceView.mdownpos.x);
            surfaceView.del.setMdownposy(surfaceView.mdownpos.y);
            surfaceView.lists.add(surfaceView.del);
            surfaceView.lists3.add(surfaceView.del);
            surfaceView.setfontsize = true;
            surfaceView.setfontcolor = true;
            surfaceView.setflag = true;
            surfaceView.setfontflag = true;
            surfaceView.setondown = true;
            surfaceView.secondsetcolor = false;
            surfaceView.secondsetflag = false;
            surfaceView.secondsetfontsize = false;
            surfaceView.secondsetsflag = false;
        } else if ("com.hyf.action.INSERT_TABLE".equals(action)) {
            TextBox box = null;
            char[] textstr = new char[]{' ', ' '};
            // The outer frame is 400x200 in both cases, the fallback running from (sw/2-200,
            // sh/2-150) to (sw/2+200, sh/2+50).
            if (rect.contains(down.x, down.y)) {
                box = new TextBox(textstr, 0, down.x, down.y, down.x + 400, down.y + 200, 0.0F, 0, 0, 0);
            } else {
                box = new TextBox(textstr, 0, sreenWidth / 2 - 200, sreenHigh / 2 - 150, sreenWidth / 2 + 200, sreenHigh / 2 + 50,
                        0.0F, 0, 0, 0);
            }
            box.checkSelected(surfaceView.mdownpos.x, surfaceView.mdownpos.y);
            box.addLineInfo(1, 1, 1, 0xff0000ff);
            // The frame takes the view's current numid, which is also recorded in listid; numid is
            // not advanced here.
            box.id = surfaceView.numid;
            box.setSelect();
            surfaceView.listid.add(surfaceView.numid);
            surfaceView.mdoc.getSlide(surfaceView.mcurrentSlideNumber).getobjs().add(box);
            // Both extras must be decimal integer strings, or parseInt throws and the frame
            // already added stays without cells. lie counts columns and hang counts rows.
            int lie = Integer.parseInt(intent.getStringExtra("returnmEtext02"));
            int hang = Integer.parseInt(intent.getStringExtra("returnmEtext01"));
            // Each cell must come out at least one unit wide and high, otherwise no cells are
            // made. Example: mwidth 400 and 3 columns give cells 398/3 = 132 wide, starting at
            // mposx+2; the last ends at mposx+398, so integer division leaves 2 units unused.
            if (lie >= 1 && hang >= 1 && lie <= box.mwidth - 2 && hang <= box.mhigh - 2) {
                int linwidht = (box.mwidth - 2) / lie;
                int linhigh = (box.mhigh - 2) / hang;
                int startposx = box.mposx + 2;
                int startposy = box.mposy + 2;
                for (int j = 0; j < hang; j++) {
                    for (int i = 0; i < lie; i++) {
                        TextBox tempBox = new TextBox(textstr, 0, startposx + i * linwidht, startposy + j * linhigh, startposx
                                + (i + 1) * linwidht, startposy + (j + 1) * linhigh, 0.0F, 0, 0, 0);
                        tempBox.addLineInfo(1, 1, 1, 0xff00ff00);
                        TextBlock block2 = new TextBlock(startposx + i * linwidht, startposy + j * linhigh);
                        Line lin2 = new Line(true);
                        lin2.addBlock(block2);
                        Vector vector2 = new Vector();
                        vector2.add(lin2);
                        tempBox.setLines(vector2);
                        tempBox.addCharaterInf(2, 0, 0, 20, -1);
                        tempBox.addParaGraph(2, 0, 0, 0, 0, 1, 0, 0, 0, 0);
                        tempBox.checkSelected(surfaceView.mdownpos.x, surfaceView.mdownpos.y);
                        tempBox.setSelect();
                        // Each cell is a separate TextBox added after the frame and also kept as a
                        // one-item list in listtext; the table gets no undo entry.
                        surfaceView.mdoc.getSlide(surfaceView.mcurrentSlideNumber).getobjs().add(tempBox);
                        ArrayList listobject2 = new ArrayList<PPTObject>();
                        listobject2.add(tempBox);
                        surfaceView.listtext.add(listobject2);
                    }
                }
            }
        } else if ("com.hyf.action.INSERT_RECT".equals(action)) {
            // Shape creation is delegated to insertshape, using type 0 when the extra is missing.
            surfaceView.insertshape(intent.getIntExtra("shapetype", 0));
            surfaceView.setfontsize = true;
            surfaceView.setfontcolor = true;
            surfaceView.setflag = true;
            surfaceView.setfontflag = true;
            surfaceView.setondown = true;
            surfaceView.secondsetcolor = false;
            surfaceView.secondsetflag = false;
            surfaceView.secondsetfontsize = false;
            surfaceView.secondsetsflag = false;
        }
        // Runs for every action, including unrecognised ones.
        surfaceView.updateOnce();
        surfaceView.inserted = true;
    }

}
