/*
 * WebViewClient for pop-up windows made by SmartBusChromeClient: rather than loading a link
 * itself, it opens every URL in an external ACTION_VIEW activity through the fragment.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SmartBusWebViewClient extends WebViewClient
{
	final SmartBusChromeClient chromeClient;

	SmartBusWebViewClient(SmartBusChromeClient client)
	{
		this.chromeClient = client;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		chromeClient.fragment.startActivity(intent);
		return true;
	}
}
