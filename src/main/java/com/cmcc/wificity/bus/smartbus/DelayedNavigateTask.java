/*
 * Builds a Message with what 0 and posts it to the activity's uiHandler from the timer thread, so
 * the handling runs on that handler's thread instead.
 */
package com.cmcc.wificity.bus.smartbus;

import android.os.Message;

import java.util.TimerTask;

final class DelayedNavigateTask extends TimerTask {
    final SmartBusMainActivity activity;

    DelayedNavigateTask(SmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        msg.what = 0;
        activity.uiHandler.sendMessage(msg);
    }
}
