/*
 * Turns message 1 into a silent arrival refresh on the handler's thread by setting firstLoad true.
 * Ticks that arrive while isRefreshing is set are dropped, not queued.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.os.Handler;
import android.os.Message;

final class MapRefreshHandler extends Handler
{
    final SmartBusStationBusMapActivity activity;
    MapRefreshHandler(SmartBusStationBusMapActivity come)
    {
        activity = come;
    }
    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 1)
        {
            if (!activity.isRefreshing)
            {
                activity.firstLoad = true;
                activity.requestArrivalData();
            }
        }
    }
}
