/*
 * Runnable that calls goBackOrFinish on the held BrowserWapActivity whenever it is run.
 */
package com.cmcc.wificity.activity;

final class BrowserWapRetryTask implements Runnable {
	final BrowserWapActivity activity;
	BrowserWapRetryTask(final BrowserWapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goBackOrFinish();
	}
}
