/*
 * Clears the browser WebView's focus, its cache including disk files, its history and its form
 * data, then stops loading and destroys it.
 */
package com.cmcc.wificity.activity;

/**
 * 清理并销毁WebView
 */
final class WebViewCleanupRunnable implements Runnable {
    final BrowserWapActivity activity;

    WebViewCleanupRunnable(BrowserWapActivity browserWapActivity) {
        this.activity = browserWapActivity;
    }

    @Override
    public final void run() {
        this.activity.webView.clearFocus();
        this.activity.webView.clearCache(true);
        this.activity.webView.clearHistory();
        this.activity.webView.clearFormData();
        this.activity.webView.stopLoading();
        // Destroy comes last because the WebView must not be used after it.
        this.activity.webView.destroy();
    }
}
