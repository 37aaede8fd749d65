/*
 * Broadcast receiver that calls refreshLoginState on its HomeSetActivity for every intent it gets;
 * it does not check the action, so the filter it is registered with decides which broadcasts
 * refresh the screen.
 */
package com.cmcc.wificity.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 首页设置刷新接收器
 *  收到广播时执行refreshHeaderView
 */
final class HomeSetRefreshReceiver extends BroadcastReceiver {
    final HomeSetActivity activity;

    HomeSetRefreshReceiver(HomeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.refreshLoginState();
    }
}
