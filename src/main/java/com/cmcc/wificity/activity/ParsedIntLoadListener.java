/*
 * Web-load listener that turns the parsed unread count into HomeSetActivity.unreadOffset and
 * redraws it; OnError also redraws, using the old value.
 */
package com.cmcc.wificity.activity;

import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;

/**
 * 解析整型消息加载监听器
 *
 * 作用解析加载的信息，如果toastStr不为空，就为unreadOffset赋值，随后更新未读数显示。
 */
final class ParsedIntLoadListener implements AbstractWebLoadManager.OnWebLoadListener {
    final HomeSetActivity activity;

    ParsedIntLoadListener(HomeSetActivity homeSetActivity) {
        activity = homeSetActivity;
    }

    @Override
    public final void OnCancel() {
    }

    @Override
    public final void OnError(String s) {
        activity.refreshUnreadCount(activity);
    }

    @Override
    public final void OnPaserComplete(Object obj) {
        String toastStr = (String) obj;
        // Null or empty text keeps the previous unreadOffset; "7" sets it to 7 before the refresh.
        if (toastStr != null && !toastStr.equals("")) {
            activity.unreadOffset = Integer.parseInt(toastStr);
        }
        activity.refreshUnreadCount(activity);
    }

    @Override
    public final void OnStart() {
    }
}
