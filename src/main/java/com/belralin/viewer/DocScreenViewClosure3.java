/*
 * Timer task that advances the view by calling nextPage each time it runs.
 */
package com.belralin.viewer;

import java.util.TimerTask;

class DocScreenViewClosure3 extends TimerTask {
	final DocScreenView screen;

	DocScreenViewClosure3(DocScreenView screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void run() {
		this.screen.nextPage();

	}
}
