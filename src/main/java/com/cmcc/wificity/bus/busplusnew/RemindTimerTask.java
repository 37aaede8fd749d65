/*
 * Posts message 1 to the activity's handler each time the timer fires, so the work itself runs on
 * the handler's thread.
 */
package com.cmcc.wificity.bus.busplusnew;

import java.util.TimerTask;

final class RemindTimerTask extends TimerTask
{
    final SmartBusRemindActivity activity;
    RemindTimerTask(SmartBusRemindActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.handler.sendEmptyMessage(1);
    }
}
