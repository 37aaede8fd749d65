/*
 * Second stage of the line-time refresh, started by LineStopCallback. On success it stores the
 * list in lineTimes and shows it; otherwise it hides the list and shows a "暂无数据！" toast. Progress
 * and the pull-to-refresh view are closed on every result before branching.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.view.View;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusLineTime;
import com.cmcc.wificity.bus.core.callback.ResultCallback;

import java.util.List;

final class LineTimeCallback implements ResultCallback
{
    final SmartBusLineTimeActivity activity;
    LineTimeCallback(SmartBusLineTimeActivity activity)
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
        List<SmartBusLineTime> list = (List<SmartBusLineTime>) result;
        SmartBusLineTimeActivity.dismissProgress(activity);
        activity.refreshView.onRefreshComplete();
        if (list != null)
        {
            if (list.size() > 0)
            {
                // LineTimeItemClickListener looks up clicked rows in lineTimes by position.
                activity.lineTimes = list;
                SmartBusLineTimeActivity.showLineList(activity);
            }
            else
            {
                activity.lineListView.setVisibility(View.GONE);
                SmartBusLineTimeActivity.showToast(activity, "暂无数据！");
            }
        }
        else
        {
            activity.lineListView.setVisibility(View.GONE);
            SmartBusLineTimeActivity.showToast(activity, "暂无数据！");
        }
    }

    /**
     * Unlike a null or empty result, a failure keeps the list's current visibility and shows the
     * server message as the toast.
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
