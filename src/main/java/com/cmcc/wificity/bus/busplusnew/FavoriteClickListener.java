/*
 * Toggles whether the current station is a saved favourite. collectState 0 means not saved, and a
 * click saves the station with its end-station summary; any other value deletes it by station
 * name, direction and coordinates. The count check runs first, so a full list blocks only
 * additions.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.cqcity.busmaster.R;

import android.view.View;

import com.cmcc.wificity.bus.busplusnew.database.SmartBusDatabase;
import com.cmcc.wificity.bus.core.views.CustomToast;

final class FavoriteClickListener implements View.OnClickListener
{
    final SmartBusLineTimeActivity activity;
    FavoriteClickListener(SmartBusLineTimeActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        int size = SmartBusDatabase.getSharedInstance(
                activity.getApplicationContext()).countCollects();
        // At 50 or more saved collects adding is refused; removing an existing favourite is
        // still allowed.
        if (size < 50 || activity.collectState != 0)
        {
            // The icon is updated before collectState flips, so updateCollectIcon sees the state
            // from before this click.
            SmartBusLineTimeActivity.updateCollectIcon(activity);
            if (activity.collectState == 0)
            {
                activity.collectState = 1;
                // endStations is filled by LineStopCallback; if the click comes before that
                // request succeeds, whatever value the field holds at that moment is stored.
                SmartBusDatabase.getSharedInstance(
                        activity.getApplicationContext()).saveCollect(
                        activity.stationName, activity.backSign,
                        activity.stationLng, activity.stationLat,
                        activity.endStations);
                SmartBusLineTimeActivity.showToast(activity, "已添加收藏");
            }
            else
            {
                activity.collectState = 0;
                SmartBusDatabase.getSharedInstance(
                        activity.getApplicationContext()).deleteCollectByStation(
                        activity.stationName, activity.backSign,
                        activity.stationLng, activity.stationLat);
                SmartBusLineTimeActivity.showToast(activity,
                        "收藏已取消");
            }
        }
        else
        {
            CustomToast.makeCustomToast(activity.getActivity(), R.string.smartbus_collection_max);
        }
    }
}
