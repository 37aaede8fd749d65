/*
 * Runnable that, when run, calls goBackOrFinish on the BrowserWapActivity given to its
 * constructor.
 */
package com.cmcc.wificity.activity;

final class BrowserWapUpdateTask implements Runnable {
	final BrowserWapActivity activity; 
	
	BrowserWapUpdateTask(final BrowserWapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goBackOrFinish();
	}
}
