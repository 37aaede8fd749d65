package com.cmcc.wificity.activity;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The web page screen's chrome: shows the load progress and opens links meant for a new window outside the app. */
final class BrowserChromeClient extends WebChromeClient {
	final BrowserWapActivity activity;

	BrowserChromeClient(BrowserWapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		WebView external = new WebView(activity);
		external.setWebViewClient(new ExternalLinkWebViewClient(this));
		((WebView.WebViewTransport) resultMsg.obj).setWebView(external);
		resultMsg.sendToTarget();
		return true;
	}
}
