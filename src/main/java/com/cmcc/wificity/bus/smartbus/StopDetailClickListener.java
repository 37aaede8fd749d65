/*
 * Opens the line time screen for the station last picked on the map, reading the selected index
 * from the fragment held by the marker listener.
 */
package com.cmcc.wificity.bus.smartbus;

import android.content.Intent;
import android.view.View;

import com.cmcc.wificity.bus.busplusnew.SmartBusLineTimeActivity;

/**
 * 站点详情按钮点击事件，打开详情页面
 *
 */
final class StopDetailClickListener implements View.OnClickListener {

	final StopMarkerClickListener marker;

	StopDetailClickListener(StopMarkerClickListener listener) {
		super();
		marker = listener;
	}

	@Override
	public final void onClick(View view) {
		// selectedIndex is checked against the stations list, so an index of -1 or one beyond the
		// list opens nothing.
		if (marker.outer.selectedIndex >= 0 && marker.outer.selectedIndex < marker.outer.stations.size()) {
			Intent intent = new Intent();
			intent.setClass(marker.outer.context.getApplicationContext(), SmartBusLineTimeActivity.class);
			intent.putExtra("stationName", marker.outer.stations.get(marker.outer.selectedIndex).getStationName());
			intent.putExtra("FBackSign", marker.outer.stations.get(marker.outer.selectedIndex).getFBackSign());
			intent.putExtra("stationLng", marker.outer.stations.get(marker.outer.selectedIndex).getMinlongitude());
			intent.putExtra("stationLat", marker.outer.stations.get(marker.outer.selectedIndex).getMinlatitude());
			// endStations is sent empty; the station's name, FBackSign and minimum longitude and
			// latitude are the values that describe it.
			intent.putExtra("endStations", "");
			marker.outer.startHostActivity(intent);
		}
	}
}
