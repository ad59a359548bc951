/*
 * Copies one file's bytes to another path on a background thread, then reports success through a
 * Handler so a short toast appears on the thread that built the object. The caller passes a
 * Context and the input and output paths to the constructor, then calls start(). run streams the
 * data through buffered streams in 1000-byte chunks. The handler is created when the object is
 * constructed, so that thread must have a Looper. An IOException is only printed, and no toast is
 * shown for it.
 */
package com.belralin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReadWriteImageFileThread extends Thread
{
	private String inname = null;
	private String outname = null;
	Context context;
	public ReadWriteImageFileThread(Context context,String infilename, String outfilename)
	{
		this.context = context;
		inname = infilename;
		outname = outfilename;
	}
	
	public synchronized void run() 
	{
		
		File inFile = new File(inname);
		File outFile = new File(outname);
		
        InputStream in = null;
        OutputStream out = null;
        byte[] buf = new byte[1000];
        try
        {
            // open the files for input and output
            in = new BufferedInputStream(new FileInputStream(inFile));
            // FileOutputStream creates the output file, or truncates an existing one, before any
            // byte is written.
            out = new BufferedOutputStream(new FileOutputStream(outFile));
            // Transfer bytes from in to out
            int len=0;
            // read returns -1 only at end of stream, and the last chunk may be shorter than the
            // buffer, so only the first len bytes of buf are written.
            while ((len = in.read(buf)) != -1     )
            {
                out.write(buf, 0, len);
            }		
            // Reached only when the whole copy ran without an IOException, so the toast never
            // reports a failed copy.
            handler.sendEmptyMessage(Toast_Image_Save_Complete);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        } 
        finally 
        {
            try
            {
                if( in != null )
                    in.close();
                
                if( out != null )
                    out.close();
                
            } 
			catch (IOException e)
			{
				e.printStackTrace();
			}

        }
	

	}
	private static final int Toast_Image_Save_Complete = 0;
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates this
	 * object, so handleMessage and the toast run there rather than on the copying thread.
	 */
	Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case Toast_Image_Save_Complete:
				{
					Toast.makeText(context, R.string.image_save_complete, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}

	};
}
