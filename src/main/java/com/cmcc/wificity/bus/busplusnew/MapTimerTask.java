/*
 * Posts message 1 to uiHandler each time the timer fires, so the refresh runs on the handler's
 * thread, not the timer's.
 */
package com.cmcc.wificity.bus.busplusnew;

import java.util.TimerTask;

final class MapTimerTask extends TimerTask
{
    final SmartBusStationBusMapActivity activity;
    MapTimerTask(SmartBusStationBusMapActivity come)
    {
        activity = come;
    }
    
    @Override
    public void run()
    {
        activity.uiHandler.sendEmptyMessage(1);
    }
}
