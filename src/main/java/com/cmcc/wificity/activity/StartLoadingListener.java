/*
 * Web-load listener whose only action is calling HomeSetActivity.logout from OnStart, so logout
 * runs as soon as the request starts, before and regardless of its outcome; cancel, error and
 * completion are ignored.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

/**
 * 开始加载监听器
 *
 * 开始加载时调用logout
 */
final class StartLoadingListener implements AbstractWebLoadManager.OnWebLoadListener {
    final HomeSetActivity activity;

    StartLoadingListener(HomeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCancel() {
    }
    @Override
    public final void OnError(String s) {
    }
    @Override
    public final void OnPaserComplete(Object obj) {
    }
    @Override
    public final void OnStart() {
        activity.logout();
    }
}
