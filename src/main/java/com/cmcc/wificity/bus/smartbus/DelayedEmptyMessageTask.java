package com.cmcc.wificity.bus.smartbus;

import java.util.TimerTask;

/**
 * Timer-thread task that sends what 1 to refreshHandler, which runs clearRemindIfUnset.
 */
final class DelayedEmptyMessageTask extends TimerTask {
    final SmartBusMainActivity activity;

    DelayedEmptyMessageTask(SmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshHandler.sendEmptyMessage(1);
    }
}
