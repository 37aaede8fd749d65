/*
 * Timer task that posts message 1 to the activity's refreshHandler, so the refresh runs on that
 * handler's thread, not the timer's.
 */
package com.cmcc.wificity.bus.smartbus;

import java.util.TimerTask;

/**
 * 实时公交刷新页面Task
 * 
 */
final class RefreshTimerTask extends TimerTask {
    final NewSmartBusMainActivity activity;

    RefreshTimerTask(NewSmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshHandler.sendEmptyMessage(1);
    }
}
