/*
 * Timer task for the test timer started by DocScreenViewClosure; each run calls the view's
 * testpage.
 */
package com.belralin.viewer;

import java.util.TimerTask;

class DocScreenViewClosureTask extends TimerTask {
	final DocScreenViewClosure handler;

	DocScreenViewClosureTask(DocScreenViewClosure handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		this.handler.screen.testpage();
	}
}
