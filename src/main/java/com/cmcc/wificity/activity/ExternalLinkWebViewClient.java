/*
 * WebViewClient that never loads a link in its WebView. Each URL is handed to an ACTION_VIEW
 * intent started from the BrowserChromeClient's activity, and returning true tells the WebView to
 * stop.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ExternalLinkWebViewClient extends WebViewClient {
	ExternalLinkWebViewClient(final BrowserChromeClient client) {
		this.host = client;
	}

	private final BrowserChromeClient host;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		host.activity.startActivity(intent);
		return true;
	}
}
