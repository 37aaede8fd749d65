/*
 * Timer task that posts message 1 to the activity's pollHandler. ResumeRefreshTask schedules it
 * after 10 seconds, then every 5 seconds.
 */
package com.cmcc.wificity.bus.smartbus;

import java.util.TimerTask;

/**
 * 实时公交页面轮询Task
 *
 */
final class PollTimerTask extends TimerTask {
    final NewSmartBusMainActivity activity;

    PollTimerTask(NewSmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.pollHandler.sendEmptyMessage(1);
    }
}
