/*
 * Runs on pull-to-refresh of the line-time screen. While no countdown is running, it refreshes.
 * During a countdown, the first pull shows the frequent-operation toast with duration 3000 and
 * sets resumed, so later pulls do nothing until LineTimeHandler clears the flags.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import com.cmcc.wificity.bus.busplusnew.views.ActionListener;

/**
 * 下拉刷新事件
 */
final class LineTimeRefreshListener implements ActionListener
{
    final SmartBusLineTimeActivity activity;
    LineTimeRefreshListener(SmartBusLineTimeActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onRetry()
    {
        if (!activity.started)
        {
            activity.refresh();
        }
        else if (!activity.resumed)
        {
            activity.refreshView.onRefreshComplete();
            SmartBusLineTimeActivity.showToastMessage(activity, activity
                    .getResources().getString(R.string.smartbus_frequent_operate), 3000);
            activity.resumed = true;
        }
    }
}
