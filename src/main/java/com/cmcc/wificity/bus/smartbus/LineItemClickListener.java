/*
 * Opens something for a tapped station row, chosen by the row's flag string. Flags "1", "2" and
 * "4" each start a different activity through ProxyActivity's remote activity for the host, and
 * each packs its own set of extras from the same bean. Flag "3" asks the owner fragment to load
 * the line's stations. Any other flag, including null, does nothing.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.SmartBusLineTimeActivity;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusDBean;
import com.tytx.plugin.ProxyActivity;

final class LineItemClickListener implements AdapterView.OnItemClickListener {
    final SmartBusFragment2 owner;

    LineItemClickListener(SmartBusFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as an index into owner.stationList, so that list
        // has to match what the ListView shows.
        SmartBusDBean station = owner.stationList.get(position);
        String type = station.getFlag();
        Intent intent = new Intent();
        // Putting the constant first in equals means a null flag matches no branch instead of
        // throwing.
        if ("1".equals(type)) {
            intent.setClass(owner.context.getApplicationContext(), SmartBusLineTimeActivity.class);
            intent.putExtra("stationName", station.getStation_name());
            intent.putExtra("FBackSign", station.getFback());
            // Only this branch parses the coordinates into doubles, so a null or non-numeric
            // string throws here before the activity starts. The other branches pass the raw
            // strings.
            intent.putExtra("stationLng", Double.parseDouble(station.getStation_longitude()));
            intent.putExtra("stationLat", Double.parseDouble(station.getStation_latitude()));
            intent.putExtra("endStations", station.getEnd_station());
            ProxyActivity.getRemoteActivity(owner.getHostActivity()).startActivity(intent);
            return;
        }
        if ("2".equals(type)) {
            intent.setClass(owner.context.getApplicationContext(), NewSmartBusLineStationTimeActivity.class);
            intent.putExtra("lineNumber", station.getLine_id());
            intent.putExtra("LNodeId", station.getNode_id());
            intent.putExtra("stationName", station.getStation_name());
            intent.putExtra("FBackSign", station.getFback());
            intent.putExtra("stationLng", station.getStation_longitude());
            intent.putExtra("stationLat", station.getStation_latitude());
            intent.putExtra("arrivleNum", "1");
            ProxyActivity.getRemoteActivity(owner.getHostActivity()).startActivity(intent);
            return;
        }
        // This flag starts no activity here. The owner loads the line's stations using the line id
        // and the fback value.
        if ("3".equals(type)) {
            SmartBusFragment2.loadLineStation(owner, station.getLine_id(), station.getFback());
            return;
        }
        if ("4".equals(type)) {
            intent.setClass(owner.context.getApplicationContext(), MoreBusInfoActivity.class);
            intent.putExtra("line", station.getLine_id());
            intent.putExtra("nodeId", station.getNode_id());
            intent.putExtra("stationName", station.getStation_name());
            intent.putExtra("FBackSign", station.getFback());
            intent.putExtra("siteNum", station.getList_num());
            intent.putExtra("start_station", station.getStart_station());
            intent.putExtra("end_station", station.getEnd_station());
            intent.putExtra("stationLng", station.getStation_longitude());
            intent.putExtra("stationLat", station.getStation_latitude());
            intent.putExtra("arrivleNum", "1");
            ProxyActivity.getRemoteActivity(owner.getHostActivity()).startActivity(intent);
        }
    }
}
