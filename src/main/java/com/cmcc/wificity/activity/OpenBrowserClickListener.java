/*
 * Click listener for HomeSetActivity; each click builds an explicit Intent for BrowserWapActivity
 * with no extras.
 */
package com.cmcc.wificity.activity;

import android.content.Intent;
import android.view.View;

/**
 * 浏览器点击监听器
 *
 * 点击时只创建指向BrowserWapActivity的Intent，并不启动它
 */
final class OpenBrowserClickListener implements View.OnClickListener {
    final HomeSetActivity activity;

    OpenBrowserClickListener(HomeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new Intent(activity, BrowserWapActivity.class);
    }
}
