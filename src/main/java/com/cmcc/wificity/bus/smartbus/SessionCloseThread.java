/*
 * Asks the server to close the current session on a background thread, passing the fragment's
 * sessionId in the URL; the response is not used.
 */
package com.cmcc.wificity.bus.smartbus;

final class SessionCloseThread extends Thread {
	final BusWebViewClient client;

	SessionCloseThread(BusWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		String closeUrl = "http://203.0.113.72:7091/webchat/sessionClose?jssessionID="
				+ this.client.webActivity.sessionId;
		SmartBusWebFragment.downloadText(closeUrl);
	}
}
