/*
 * Manual refresh of the station map. It cancels and purges the running refresh timer, then
 * requests arrivals with firstLoad false, so ArrivalCallback shows loading and restarts the timer
 * afterwards.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

final class MapRefreshClickListener implements View.OnClickListener
{
    final SmartBusStationBusMapActivity activity;
    MapRefreshClickListener(SmartBusStationBusMapActivity come)
    {
        activity = come;
    }
    
    @Override
    public void onClick(View v)
    {
        if (activity.refreshTimer != null)
        {
            activity.refreshTimer.cancel();
            activity.refreshTimer.purge();
        }
        activity.firstLoad = false;
        activity.requestArrivalData();
    }
}
