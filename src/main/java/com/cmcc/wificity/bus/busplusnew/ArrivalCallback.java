/*
 * Handles the arrival-time request for the station map, keeping the activity's isRefreshing flag
 * set while a request is in flight so MapRefreshHandler skips overlapping timer ticks. firstLoad
 * true marks a timer-driven refresh, which runs silently; false marks a manual refresh, which
 * shows loading and restarts the refresh timer.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.bean.LineArraivlTime;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

final class ArrivalCallback implements ResultCallback
{
    final SmartBusStationBusMapActivity activity;
    ArrivalCallback(SmartBusStationBusMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        activity.isRefreshing = true;
        if (!activity.firstLoad)
        {
            activity.showLoading("");
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        LineArraivlTime time = (LineArraivlTime) result;
        activity.dismissLoading();
        activity.isRefreshing = false;
        if (!activity.firstLoad)
        {
            activity.restartRefreshTimer();
        }
        // An empty or missing bus list leaves the previous map markers and bus info untouched.
        if (time != null && time.getBusList().size() > 0)
        {
            activity.filterBusList(time);
            activity.updateMapAndBusInfo();
        }
    }

    @Override
    public void onFailure(String message)
    {
        activity.showErrorToast(message);
        activity.isRefreshing = false;
        if (!activity.firstLoad)
        {
            activity.restartRefreshTimer();
        }
    }

    @Override
    public void onFinish()
    {
        
    }
}
