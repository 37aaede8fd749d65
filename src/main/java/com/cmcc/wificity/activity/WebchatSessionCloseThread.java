/*
 * Background thread that sends the web chat sessionClose request for the activity's current
 * jsSessionId through BrowserWapActivity.fetchUrlContent.
 */
package com.cmcc.wificity.activity;

final class WebchatSessionCloseThread extends Thread {
	WebchatSessionCloseThread(BrowserWapWebViewClient client) {
		this.owner = client;
	}
	
	@Override
	public void run() {
		// The id is read when the thread runs, not when it was created.
		BrowserWapActivity.fetchUrlContent("http://203.0.113.1:7091/webchat/sessionClose?jssessionID="
                + owner.activity.jsSessionId);
	}
	
	private final BrowserWapWebViewClient owner;
}
