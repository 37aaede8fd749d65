/*
 * Runnable that finishes the activity held in the given BrowserWapClickListener's own activity
 * field.
 */
package com.cmcc.wificity.activity;

/**
 * 关闭页面
 */
final class FinishRunnable implements Runnable {
    final BrowserWapClickListener activity;

    FinishRunnable(BrowserWapClickListener browserWapClickListener) {
        this.activity = browserWapClickListener;
    }

    @Override
    public final void run() {
        this.activity.activity.finish();
    }
}
