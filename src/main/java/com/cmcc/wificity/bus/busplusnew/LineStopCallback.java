/*
 * First stage of loading the station's line times. From the stops returned, it picks the one at
 * the activity's exact coordinates, builds a "开往：" summary of distinct end stations, records it in
 * the history table and then calls loadLineTimes, whose LineTimeCallback finishes the refresh. Any
 * missing data ends the refresh with the list hidden and a "暂无数据！" toast. On the success path the
 * progress stays up until the second request completes.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStopBean;
import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

final class LineStopCallback implements ResultCallback
{
    final SmartBusLineTimeActivity activity;
    LineStopCallback(SmartBusLineTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        SmartBusLineTimeActivity.showProgress(activity);
    }

    @Override
    public void onSuccess(Object result)
    {
        List<SmartBusStopBean> list = (List) result;
        if (list != null)
        {
            if (list.size() > 0)
            {
                SmartBusStopBean smartBusStopBean = null;
                // Coordinates are compared with ==, so only an exact match counts; the loop does
                // not stop early, so the last matching stop wins.
                for (SmartBusStopBean bean : list)
                {
                    if (activity.stationLng == bean.getMinlongitude()
                            && activity.stationLat == bean.getMinlatitude())
                    {
                        smartBusStopBean = bean;
                    }
                }
                if (smartBusStopBean == null
                        || smartBusStopBean.getLines() == null)
                {
                    activity.refreshView.onRefreshComplete();
                    SmartBusLineTimeActivity.dismissProgress(activity);
                    activity.lineListView.setVisibility(View.GONE);
                    SmartBusLineTimeActivity.showToast(activity, "暂无数据！");
                    return;
                }
                String endStationStr = "开往：";
                int length = smartBusStopBean.getLines().size();
                // append each end station only once
                for (int i = 0; i < length; i++)
                {
                    // Checks both ",X," and "：X," so a name is skipped whether it sits first
                    // (after the colon) or later. Example with end stations A, B, A: the string
                    // becomes "开往：A," then "开往：A,B,", and the last A is skipped because "：A," is
                    // already present.
                    if (!endStationStr.contains(","
                            + smartBusStopBean.getLines().get(i)
                                    .getEndStation() + ",")
                            && !endStationStr.contains("："
                                    + smartBusStopBean.getLines().get(i)
                                            .getEndStation() + ","))
                    {
                        endStationStr = endStationStr
                                + smartBusStopBean.getLines().get(i)
                                        .getEndStation()
                                + (i == length - 1 ? "" : ",");
                    }
                }
                // A comma is left off only after the final index, so when that item is a duplicate
                // the string keeps a trailing comma, which is trimmed here; the example above ends
                // as "开往：A,B".
                if (endStationStr.endsWith(","))
                {
                    endStationStr = endStationStr.substring(0, endStationStr.length() - 1);
                }
                activity.endStations = endStationStr;
                SmartBusDatabase.getSharedInstance(
                        activity.getApplicationContext()).saveHistory(
                        activity.stationName, activity.backSign,
                        activity.stationLng, activity.stationLat,
                        activity.endStations);
                SmartBusLineTimeActivity.loadLineTimes(activity);
            }
            else
            {
                activity.refreshView.onRefreshComplete();
                SmartBusLineTimeActivity.dismissProgress(activity);
                activity.lineListView.setVisibility(View.GONE);
                SmartBusLineTimeActivity.showToast(activity, "暂无数据！");
            }
        }
        else
        {
            activity.refreshView.onRefreshComplete();
            SmartBusLineTimeActivity.dismissProgress(activity);
            activity.lineListView.setVisibility(View.GONE);
            SmartBusLineTimeActivity.showToast(activity, "暂无数据！");
        }
    }

    /**
     * On failure the refresh view is completed, but lineListView keeps its previous visibility.
     */
    @Override
    public void onFailure(String message)
    {
        SmartBusLineTimeActivity.dismissProgress(activity);
        SmartBusLineTimeActivity.showToast(activity, message);
        activity.refreshView.onRefreshComplete();
    }

    @Override
    public void onFinish()
    {
    }
}
