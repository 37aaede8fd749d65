/*
 * Keeps the navigation controls of a SmartBusWebFragment in step with its WebView and decides
 * where each link goes. onPageStarted and onPageFinished read and write the fragment's shared
 * fields: sessionId, backPressed, urlLoaded, and the progress bar and the back, forward and
 * refresh buttons. Those views must therefore exist before the first page loads.
 * shouldOverrideUrlLoading hands mail and phone links to other apps and reacts to vote and order
 * pages. It also answers wxcitycq calls made from page script and reloads every other non-null URL
 * in the same WebView.
 */
package com.cmcc.wificity.bus.smartbus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.activity.WicityValidationLoginActivity;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.DensityUtils;
import com.tytx.plugin.ProxyActivity;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class BusWebViewClient extends WebViewClient {
	/**
	 * Every callback reads and writes this fragment's views and fields, and SessionCloseThread
	 * reads its sessionId through this reference.
	 */
	final SmartBusWebFragment webActivity;

	public BusWebViewClient(SmartBusWebFragment fragment) {
		this.webActivity = fragment;
	}

	@Override
	public final void onLoadResource(WebView webView, String str) {
	}

	@Override
	public final void onPageFinished(WebView webView, String str) {
		super.onPageFinished(webView, str);
		// 8 is View.GONE, which hides the progress bar once the page is done; onPageStarted shows
		// it again with 0, View.VISIBLE.
		this.webActivity.progressBar.setVisibility(8);
		if (this.webActivity.urlLoaded) {
			this.webActivity.urlLoaded = false;
		}
		// Back follows the WebView history but stays off on advisory URLs even when history
		// exists; forward follows history alone.
		if (!webView.canGoBack()) {
			this.webActivity.backButton.setEnabled(false);
		} else {
			this.webActivity.backButton.setEnabled(true);
			if (this.webActivity.isAdvisoryUrl(str))
				this.webActivity.backButton.setEnabled(false);
		}
		if (!webView.canGoForward()) {
			this.webActivity.forwardButton.setEnabled(false);
		} else {
			this.webActivity.forwardButton.setEnabled(true);
		}
		this.webActivity.webView.requestFocus();
	}

	@Override
	public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
		// The session id is parsed first so the close check below sees the id from this URL.
		this.webActivity.parseSessionId(str);
		if (this.webActivity.isAdvisoryUrl(str)
				&& this.webActivity.sessionId != null) {
			// The close request does network I/O, so it runs on its own thread instead of the UI
			// thread.
			new SessionCloseThread(this).start();
		}
		// Going back out of the advisory page onto a URL containing online sends the WebView to
		// homeUrl instead.
		if (this.webActivity.isAdvisoryPage()
				&& this.webActivity.backPressed && str != null
				&& str.contains("online")) {
			this.webActivity.webView.loadUrl(this.webActivity.homeUrl);
		}
		// A URL that handleSpecialUrl claims turns refresh off, and any other URL turns it on.
		if (this.webActivity.handleSpecialUrl(str, false)) {
			this.webActivity.refreshButton.setEnabled(false);
		} else {
			this.webActivity.refreshButton.setEnabled(true);
		}
		if (this.webActivity.isAdvisoryUrl(str))
			this.webActivity.backButton.setEnabled(false);
		else
			this.webActivity.backButton.setEnabled(true);
		// This runs after the backPressed check above, so that check still sees the value from
		// before this navigation.
		this.webActivity.clearBackPressed(false);
		this.webActivity.progressBar.setVisibility(0);
		super.onPageStarted(webView, str, bitmap);
		if (!this.webActivity.urlLoaded) {
			this.webActivity.urlLoaded = true;
		}
	}

	@Override
	public final void onReceivedError(WebView webView, int i, String str,
			String str2) {
	}

	@SuppressLint("NewApi")
	@Override
	public final void onReceivedSslError(WebView webView,
			SslErrorHandler sslErrorHandler, SslError sslError) {
		super.onReceivedSslError(webView, sslErrorHandler, sslError);
		// Any page with a certificate error is cancelled, so it never loads.
		sslErrorHandler.cancel();
	}

	@Override
	public final void onTooManyRedirects(WebView webView, Message message,
			Message message2) {
		// WebView passes the cancel message first, so sending it stops the load instead of
		// following more redirects.
		message.sendToTarget();
	}

	@Override
	public final void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
	}

	@Override
	public final boolean shouldOverrideKeyEvent(WebView webView,
			KeyEvent keyEvent) {
		return false;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		this.webActivity.parseSessionId(url);
		boolean result = false;
		// Mail and phone links go to an external app through ACTION_VIEW, and returning true keeps
		// the WebView from loading them.
		if ((url != null)
				&& ((url.startsWith("mailto:")) || (url.startsWith("tel:")))) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			webActivity.startActivity(i);
			result = true;
		} else if ((url != null)
				&& url.contains("index.php?m=activities&c=toupiao&a=succeed")) {
			NewToast.makeToast(webActivity.context, "成功", 3000).show();
			if (ProxyActivity.getRemoteActivity(webActivity.context) instanceof FragmentButtonListener) {
				((FragmentButtonListener) ProxyActivity
						.getRemoteActivity(webActivity.context))
						.onFragmentBtnClick(0);
			}
			// This returns the base WebViewClient result, which is false, so the WebView still
			// loads the page.
			result = super.shouldOverrideUrlLoading(webView, url);
		} else if ((url != null)
				&& (url
						.contains("/index.php?m=orders&c=client&orderid="))) {
			// The flag is set before the listener is told, so the listener can read it.
			WicityApplication.isDetailZf = "1";
			if (ProxyActivity.getRemoteActivity(webActivity.context) instanceof FragmentButtonListener) {
				((FragmentButtonListener) ProxyActivity
						.getRemoteActivity(webActivity.context))
						.onFragmentBtnClick(0);
			}
			result = super.shouldOverrideUrlLoading(webView, url);
		} else {
			// Custom-scheme URLs are calls from page script. Each one returns true, even when no
			// branch matches or decoding fails.
			if ((url != null) && (url.startsWith("wxcitycq"))) {
				if (url.contains("redirect&jsParam")) {
					try {
						url = URLDecoder.decode(url, "utf-8");
						// This takes the text between the two markers. For
						// ...&andriodParam=X&iosParam=Y, the start is indexOf plus 14, the
						// marker's length, which gives X. The catch drops the call when decoding
						// or the substring fails.
						String andriodUrl = url.substring(url
								.indexOf("&andriodParam=") + 14,
								url.indexOf("&iosParam="));
						DensityUtils.handleRedirect(webActivity.context, andriodUrl);
					} catch (Exception e) {
					}
				} else if (url.contains("call&jsParam")
						&& url.contains("getUserInfo")) {
					JSONObject reqData = new JSONObject();
					try {
						reqData.put(
								"userId",
								PreferenceUtils.getInstance()
										.getSettingStr("user_userId", ""));
						reqData.put(
								"tokenId",
								PreferenceUtils.getInstance()
										.getSettingStr("usertokenId", ""));
					} catch (JSONException e) {
					}
					// The page gets its answer by calling its own getUserInfo function with the
					// fragment's JSON wrapped in single quotes.
					webView.loadUrl("javascript:getUserInfo('"
							+ webActivity.getUserInfoJson() + "')");
				} else if (url.contains("call&jsParam")
						&& url.contains("getLoginUserInfo")) {
					// A logged-in user gets the JSON at once. Otherwise the login screen opens,
					// and request code 5 tags its result for the hosting activity.
					if (PreferenceUtils.getInstance().getSettingBool(
							"is_login", false)) {
						webView.loadUrl("javascript:getLoginUserInfo('"
								+ webActivity.getUserInfoJson() + "')");
					} else {
						Intent intent = new Intent(webActivity.context,
								WicityValidationLoginActivity.class);
						((Activity) webActivity.context).startActivityForResult(
								intent, 5);
					}
				}
				return true;
			}
			// Every remaining non-null URL loads in this same WebView and is consumed, so ordinary
			// links never open another app.
			if ((url != null)
					&& (!url.contains("/index.php?m=orders&c=client&orderid="))) {
				webView.loadUrl(url);
				return true;
			}
			// Only a null URL reaches this line.
			result = super.shouldOverrideUrlLoading(webView, url);
		}
		return result;
	}
}
