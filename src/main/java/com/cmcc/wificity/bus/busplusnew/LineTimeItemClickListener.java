/*
 * Opens the per-line station-time screen for a tapped row of lineTimes. It passes the line number,
 * direction sign, node id, station name, arrival count and station coordinates as extras.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusLineTime;
import com.cmcc.wificity.bus.smartbus.NewSmartBusLineStationTimeActivity;

final class LineTimeItemClickListener implements AdapterView.OnItemClickListener
{
    final SmartBusLineTimeActivity activity;
    LineTimeItemClickListener(SmartBusLineTimeActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // position indexes lineTimes directly, so the adapter rows must be in the same order as
        // that list.
        SmartBusLineTime time = activity.lineTimes.get(position);
        // Rows marked invalid by isValid "0" or "false", or with a negative arrival time, are
        // ignored. Any other isValid value passes, including null.
        if (time == null
                || "0".equals(time
                        .getIsValid())
                || "false"
                        .equals(time.getIsValid())
                || time.getArrivle_time() < 0)
        {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(),
                NewSmartBusLineStationTimeActivity.class);
        intent.putExtra("lineNumber", time.getLineNumber());
        intent.putExtra("FBackSign", time.getFBackSign());
        intent.putExtra("LNodeId", time.getLNodeId());
        intent.putExtra("stationName", time.getStationName());
        intent.putExtra("arrivleNum", time.getArrivleNum());
        intent.putExtra("stationLat", time.getMinlatitude());
        intent.putExtra("stationLng", time.getMinlongitude());
        activity.startActivity(intent);
    }
}
