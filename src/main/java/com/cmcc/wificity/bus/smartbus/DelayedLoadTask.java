/*
 * Builds a Message with what 1 and posts it to the activity's uiHandler from the timer thread, so
 * the handling runs on that handler's thread instead.
 */
package com.cmcc.wificity.bus.smartbus;

import android.os.Message;

import java.util.TimerTask;

final class DelayedLoadTask extends TimerTask {
    final SmartBusMainActivity activity;

    DelayedLoadTask(SmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.uiHandler.sendMessage(msg);
    }
}
