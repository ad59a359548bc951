/*
 * Static state of the single current download, shared by the service, the download loop and the
 * screen; the constants are its state codes.
 */
package com.belralin.Download;

public class Beandownload {
    public static String url;
    public static String name;
    public static String loadsavefile;
    public static long loadsize;
    public static long size;
    public static int state;
    public static boolean enable;

    public static final int Pause=0;
    public static final int install=1;
    public static final int continues=2;
    public static final int lose=3;
    public static final int openPdf=4;
}
