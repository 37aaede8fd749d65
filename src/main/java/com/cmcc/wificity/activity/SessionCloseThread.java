/*
 * Thread that fetches the chat session-close URL for the activity's current jsSessionId.
 */
package com.cmcc.wificity.activity;

/**
 * 通知服务器关闭会话的线程
 */
final class SessionCloseThread extends Thread {
    final BrowserWapActivity activity;

    SessionCloseThread(BrowserWapActivity browserWapActivity) {
        this.activity = browserWapActivity;
    }

    @Override
    public final void run() {
        BrowserWapActivity.fetchUrlContent("http://203.0.113.3:7091/webchat/sessionClose?jssessionID=" + this.activity.jsSessionId);
    }
}
