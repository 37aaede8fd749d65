package com.cmcc.wificity.bus.smartbus;

import android.util.Log;

import java.util.Timer;

/**
 * 实时公交页面的生命周期Task
 */
final class ResumeRefreshTask implements Runnable {
    final NewSmartBusMainActivity activity;

    ResumeRefreshTask(NewSmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Log.e("LEO", "activity_onResume");
        // resumed is set true only after this check, so requestGiftState is skipped on the first run
        // and runs on every later one.
        if (activity.resumed) {
            activity.requestGiftState();
        }
        activity.resumed = true;
        activity.giftShown = true;
        // The old timer is cancelled so that each resume leaves only one poll schedule running.
        if (activity.remindTimer != null) {
            activity.remindTimer.cancel();
            activity.remindTimer.purge();
        }
        activity.remindTimer = new Timer();
        activity.remindTask = new PollTimerTask(activity);
        // The first poll comes after 10 s, then one every 5 s.
        activity.remindTimer.schedule(activity.remindTask, 10 * 1000, 5 * 1000);
        activity.startLoad();
    }
}
