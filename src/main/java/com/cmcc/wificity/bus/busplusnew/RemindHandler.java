/*
 * Calls stopReminder when message 1 arrives, as posted by RemindTimerTask; other message codes are
 * ignored.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Handler;
import android.os.Message;

final class RemindHandler extends Handler
{
    final SmartBusRemindActivity activity;
    RemindHandler(SmartBusRemindActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 1)
        {
            activity.stopReminder();
        }
    }
}
