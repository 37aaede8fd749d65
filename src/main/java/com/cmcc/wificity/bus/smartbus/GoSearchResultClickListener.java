/*
 * Opens the screen for a tapped search result in GoSearchActivity, chosen by the row's flag
 * string. Flags 1, 2 and 4 each build an Intent for a different activity and start it from the
 * activity returned by ProxyActivity.getRemoteActivity. Flag 3 stays on the page and asks the
 * activity to load that line's stations. Any other flag, including null, does nothing.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.SmartBusLineTimeActivity;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusDBean;
import com.tytx.plugin.ProxyActivity;

final class GoSearchResultClickListener implements AdapterView.OnItemClickListener {
	final GoSearchActivity activity;

	GoSearchResultClickListener(GoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      // The clicked position indexes activity.list directly, so that list must hold the same rows,
      // in the same order, as the adapter shows.
      SmartBusDBean localSmartBusDBean = this.activity.list.get(paramInt);
      String str = localSmartBusDBean.getFlag();
      Intent localIntent = new Intent();
      if ("1".equals(str)) {
    	localIntent.setClass(this.activity.getApplicationContext(), SmartBusLineTimeActivity.class);
		localIntent.putExtra("stationName", localSmartBusDBean.getStation_name());
        localIntent.putExtra("FBackSign", localSmartBusDBean.getFback());
        // This branch sends the coordinates as doubles, while flags 2 and 4 send the raw strings,
        // so each target activity must read its own type. A value that is not a number makes
        // parseDouble throw.
        double d5 = Double.parseDouble(localSmartBusDBean.getStation_longitude());
        localIntent.putExtra("stationLng", d5);
        double d6 = Double.parseDouble(localSmartBusDBean.getStation_latitude());
        localIntent.putExtra("stationLat", d6);
        localIntent.putExtra("endStations", localSmartBusDBean.getEnd_station());
        ProxyActivity.getRemoteActivity(activity.getActivity()).startActivity(localIntent);
        } else if ("2".equals(str)) {
        	localIntent.setClass(this.activity.getApplicationContext(), NewSmartBusLineStationTimeActivity.class);
        	localIntent.putExtra("lineNumber", localSmartBusDBean.getLine_id());
        	localIntent.putExtra("LNodeId", localSmartBusDBean.getNode_id());
        	localIntent.putExtra("stationName", localSmartBusDBean.getStation_name());
        	localIntent.putExtra("FBackSign", localSmartBusDBean.getFback());
        	localIntent.putExtra("stationLng", localSmartBusDBean.getStation_longitude());
        	localIntent.putExtra("stationLat", localSmartBusDBean.getStation_latitude());
        	// arrivleNum is sent as the string 1 under this exact key spelling; flag 4 does the
        	// same.
        	localIntent.putExtra("arrivleNum", "1");
        	ProxyActivity.getRemoteActivity(activity.getActivity()).startActivity(localIntent);
        	} else if ("3".equals(str)) {
        	// No Intent is started here; the prepared Intent is simply discarded.
        	this.activity.requestLineStations(localSmartBusDBean.getLine_id(), localSmartBusDBean.getFback());
        	} else if ("4".equals(str)) {
        	localIntent.setClass(this.activity.getApplicationContext(), MoreBusInfoActivity.class);
        	localIntent.putExtra("line", localSmartBusDBean.getLine_id());
        	localIntent.putExtra("nodeId", localSmartBusDBean.getNode_id());
        	localIntent.putExtra("stationName", localSmartBusDBean.getStation_name());
        	localIntent.putExtra("FBackSign", localSmartBusDBean.getFback());
        	// Flag 4 also passes the list number and both terminal stations, which the other flags
        	// leave out.
        	localIntent.putExtra("siteNum", localSmartBusDBean.getList_num());
        	localIntent.putExtra("start_station", localSmartBusDBean.getStart_station());
        	localIntent.putExtra("end_station", localSmartBusDBean.getEnd_station());
        	localIntent.putExtra("stationLng", localSmartBusDBean.getStation_longitude());
        	localIntent.putExtra("stationLat", localSmartBusDBean.getStation_latitude());
        	localIntent.putExtra("arrivleNum", "1");
        	ProxyActivity.getRemoteActivity(activity.getActivity()).startActivity(localIntent);
        	}
    }
}
