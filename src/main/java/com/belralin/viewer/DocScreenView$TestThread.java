/*
 * Moves the view to the page after the current one, first waiting 15 seconds when the view's
 * misTest flag is set.
 */
package com.belralin.viewer;

import android.util.Log;

class DocScreenView$TestThread extends Thread {
	final DocScreenView screen;
	public DocScreenView$TestThread(final DocScreenView screen) {
		super();
		this.screen = screen;
		
	}

	@Override
	public synchronized void run() {
		
		if(this.screen.misTest){
			try {
				Thread.sleep(15000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
		    Log.i("TestThread mcurPageNumber", String.valueOf(this.screen.mcurPageNumber+1));
		    this.screen.goPage(this.screen.mcurPageNumber+1);
	}
}
