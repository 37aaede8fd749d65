/*
 * Chrome client for the web fragment's WebView. It mirrors load progress into the fragment's
 * progress bar and grants geolocation to every origin without keeping the grant. It answers pop-up
 * window requests with a fresh WebView, and on the advisory page it reloads homeUrl when the
 * console reports an uncaught reference error.
 */
package com.cmcc.wificity.bus.smartbus;

import android.annotation.SuppressLint;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class SmartBusChromeClient extends WebChromeClient
{
	final SmartBusWebFragment fragment;
	
	public SmartBusChromeClient(SmartBusWebFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@SuppressLint("NewApi")
	@Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
		// Only an advisory home recovers this way; console messages from other pages go straight
		// to the default handling.
		if (fragment.isAdvisoryPage() && consoleMessage.message().contains("Uncaught ReferenceError"))
		{
            fragment.webView.loadUrl(fragment.homeUrl);
        }
		return super.onConsoleMessage(consoleMessage);
	}
	
	@Override
	public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
	{
		WebView newWebView = new WebView(view.getContext());
		// Links in the pop-up never load in it: this client opens each one in an external viewing
		// activity.
		newWebView.setWebViewClient(new SmartBusWebViewClient(this));
		// Handing the new view to the transport and sending the message is how WebView learns the
		// window exists; returning true confirms it was created.
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(newWebView);
		resultMsg.sendToTarget();
		return true;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
	{
		boolean isAllow = true;
		// 是否保留appalication权限，如果为true就直接应用
		// 如果是false，用户每次登陆需要重新授权
		boolean retain = false;
		callback.invoke(origin, isAllow, retain);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		fragment.progressBar.setProgress(newProgress);
		super.onProgressChanged(view, newProgress);
	}
}
