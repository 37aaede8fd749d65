/*
 * Receives the CountdownThread values on the UI thread. Any value below maxCount marks the
 * countdown as started, which makes pull-to-refresh show a warning instead of refreshing. Reaching
 * maxCount interrupts pollTask, clears started and resumed, resets previousState to -1 and
 * re-enables pull-to-refresh.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Handler;
import android.os.Message;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class LineTimeHandler extends Handler
{
    final SmartBusLineTimeActivity activity;
    LineTimeHandler(SmartBusLineTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what >= 0)
        {
            if (msg.what == BusPlusHelper.maxCount)
            {
                if (activity.pollTask != null)
                {
                    activity.pollTask.interrupt();
                }
                activity.started = false;
                activity.resumed = false;
                activity.previousState = -1;
                activity.refreshView.setRefreshEnabled(true);
            }
            else
            {
                activity.started = true;
                int what = msg.what;
            }
        }
    }
}
