/*
 * Drives the embedded WebView of BrowserWapActivity. Page start and finish update the progress bar
 * and the back, forward and refresh buttons, parse the web chat session id, and maintain a
 * pendingReset flag shared with the activity. URL interception hands mailto and tel links to other
 * apps, reacts to a few app-specific page URLs, and answers wxcitycq calls from the page. Any
 * other URL is loaded in the same view. onPageStarted sets pendingReset after its checks, and
 * onPageFinished clears it.
 */
package com.cmcc.wificity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.cqcity.busmaster.WicityApplication;
import com.cmcc.wificity.plus.core.utils.PreferenceUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cmcc.wificity.utils.DensityUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class BrowserWapWebViewClient extends WebViewClient {

    public BrowserWapWebViewClient(final BrowserWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        // Cleared once the page has finished; onPageStarted sets it again, and its online-URL
        // reload check reads it.
        if (activity.pendingReset) {
            activity.pendingReset = false;
        }
        // Back is enabled only when the history allows it and the URL is not the web chat home.
        // For example, a history on the home URL still leaves the button disabled.
        if (!view.canGoBack()) {
            activity.backButton.setEnabled(false);
        } else {
            activity.backButton.setEnabled(true);
            if (activity.isWebchatHome(url)) {
                activity.backButton.setEnabled(false);
            }
        }
        if (!view.canGoForward()) {
            activity.forwardButton.setEnabled(false);
        } else {
            activity.forwardButton.setEnabled(true);
        }
        // Focus goes back to the WebView after each load so that key input reaches the page.
        activity.webView.requestFocus();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	// Runs before the checks below, which read activity.jsSessionId.
    	activity.parseSessionId(url);
        // Reaching the web chat home with a known session id starts a background thread that
        // requests the close of that session.
        if (activity.isWebchatHome(url) && activity.jsSessionId != null) {
            new WebchatSessionCloseThread(this).start();
        }
        if (activity.isWebchat()) {
            // While pendingReset is set in web chat, any URL containing "online" makes the view
            // load startUrl instead.
            if (activity.pendingReset && url != null && url.contains("online")) {
                activity.webView.loadUrl(activity.startUrl);
            }
        }
        // Refresh is disabled on pages that isInIMPage matches, and back is disabled on the web
        // chat home. onPageFinished later recomputes back from the history.
        if (activity.isInIMPage(url, false)) {
            activity.refreshButton.setEnabled(false);
        } else {
            activity.refreshButton.setEnabled(true);
        }
        if (activity.isWebchatHome(url)) {
            activity.backButton.setEnabled(false);
        } else {
            activity.backButton.setEnabled(true);
        }

        activity.resetPending(false);
        // The progress bar shows during the load. pendingReset is raised last, so the checks above
        // see the value left by the previous page.
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
        if (!activity.pendingReset) {
            activity.pendingReset = true;
        }
    }

    /**
     * Load errors are ignored here; no page or toast is shown.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    @SuppressLint("NewApi")
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        // Redirect loops are stopped by sending the cancel message instead of the continue
        // message.
        cancelMsg.sendToTarget();
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Returning false lets the WebView handle every key event itself.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// Every navigation passes through parseSessionId before branching, as in onPageStarted.
    	activity.parseSessionId(url);
        // mailto: and tel: links open through an ACTION_VIEW intent. Returning true keeps the
        // WebView from loading them.
        if (url != null && (url.startsWith("mailto:") || url.startsWith("tel:"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }
        else if(url != null && url.contains("index.php?m=activities&c=toupiao&a=succeed")){
        	// The vote success page shows a 成功 toast and closes the activity. The default result
        	// is still returned to the view.
        	NewToast.makeToast(activity.context, "成功", 3000).show();
        	activity.finish();
        	return super.shouldOverrideUrlLoading(view, url);
        }
        else if(url != null && url.contains("/index.php?m=orders&c=client&orderid=")){
        	// An order URL sets the global isDetailZf to "1", then calls finishAll and finishes
        	// this activity.
        	WicityApplication.isDetailZf = "1";
        	activity.finishAll();
        	activity.finish();
        	
        	return super.shouldOverrideUrlLoading(view, url);
        }
        else if (url != null  && url.startsWith("wxcitycq")) {

            // wxcitycq URLs are calls from the page and are never loaded. True is returned for
            // every one of them, whether or not a branch handles it.
            if (url.contains("redirect&jsParam")) {

                try {
                    String uri = URLDecoder.decode(url, "utf-8");

                    // The Android argument lies between &andriodParam= (14 characters, hence +14)
                    // and &iosParam=. For example, ...&andriodParam=abc&iosParam=x gives abc. A
                    // missing &iosParam= gives -1, substring then throws, and the catch ignores
                    // it.
                    int startNum = uri.indexOf("&andriodParam=")+14;
                  int endNum = uri.indexOf("&iosParam=");

                  String jsParamvalue = uri.substring(startNum, endNum);

                  DensityUtils.openRedirect(activity.context,jsParamvalue);
                } catch (Exception e) {

                }

            } else if (url.contains("call&jsParam") && url.contains("getUserInfo")) {
            	JSONObject object = new JSONObject();
    			try {
    				object.put("userId", PreferenceUtils.getInstance().getSettingStr("user_userId",""));
    				object.put("tokenId", PreferenceUtils.getInstance().getSettingStr("usertokenId",""));
    			} catch (JSONException e) {
    			}
                // The reply goes back by loading a javascript: URL that calls the page's
                // getUserInfo with the JSON in single quotes.
                String userInfoJson = activity.buildUserInfoJson();
                view.loadUrl("javascript:getUserInfo('" + userInfoJson+"')");

            }else if(url.contains("call&jsParam") && url.contains("getLoginUserInfo")){
            	 // A logged-in user's info is returned to getLoginUserInfo. Otherwise
            	 // WicityValidationLoginActivity is started with request code 5, and the page gets
            	 // no reply here.
            	 if (PreferenceUtils.getInstance().getSettingBool("is_login", false)) {
            		   String resultText = activity.buildUserInfoJson();
                   view.loadUrl("javascript:getLoginUserInfo('" + resultText+"')");
                 }else{
                   	Intent intent1 = new Intent(activity.context, WicityValidationLoginActivity.class);
                   	((Activity)activity.context).startActivityForResult(intent1, 5);            
                 }
            }
    		return true;
        } else if(url != null && !url.contains("/index.php?m=orders&c=client&orderid=")){
        	view.loadUrl(url);
        	return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * The activity whose views, flags and session id these callbacks read and update;
     * WebchatSessionCloseThread reads it too.
     */
    final BrowserWapActivity activity;
}
