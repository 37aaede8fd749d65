/*
 * Handler that turns message code 1 into a call to requestArrivalReminds, on the thread of the
 * looper it was created on. It ignores any other code.
 */
package com.cmcc.wificity.bus.smartbus;

import android.os.Handler;
import android.os.Message;

/**
 * 实时公交页面的Handler
 */
final class SmartBusHandler extends Handler {
    final NewSmartBusMainActivity activity;

    SmartBusHandler(NewSmartBusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.requestArrivalReminds();
        }
    }
}
