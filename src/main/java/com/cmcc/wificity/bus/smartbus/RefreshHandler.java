/*
 * Calls activity.clearRemindIfUnset() on the thread this handler is bound to, so a message posted
 * from a timer thread, such as DelayedEmptyMessageTask's, runs it there.
 */
package com.cmcc.wificity.bus.smartbus;

import android.os.Handler;
import android.os.Message;

/**
 * Only what 1 runs clearRemindIfUnset. Any other message is dropped.
 */
final class RefreshHandler extends Handler {
    final SmartBusMainActivity activity;

    RefreshHandler(SmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.clearRemindIfUnset();
        }
    }
}
