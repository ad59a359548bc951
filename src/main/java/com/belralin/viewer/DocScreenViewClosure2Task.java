/*
 * Timer task that calls the view's testpage each time the timer started by DocScreenViewClosure2
 * fires.
 */
package com.belralin.viewer;

import java.util.TimerTask;

class DocScreenViewClosure2Task extends TimerTask {
	final DocScreenViewClosure2 handler;

	DocScreenViewClosure2Task(DocScreenViewClosure2 handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		this.handler.screen.testpage();
	}
}
