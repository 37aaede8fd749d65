/*
 * Changes the selected station when a list row is tapped, then refreshes arrival times for that
 * station.
 */
package com.cmcc.wificity.bus.smartbus;

import android.view.View;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.bean.ArraivlTimeBean;

final class StationItemClickListener implements AdapterView.OnItemClickListener {

	final NewSmartBusLineStationTimeActivity activity;

	StationItemClickListener(NewSmartBusLineStationTimeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 列表点击事件
	 */
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Only even positions are stations, with two rows per station: position 4 selects station
		// 2, while odd positions and the station already selected are ignored.
		if (position % 2 != 0 || position / 2 == activity.currentIndex) {
			return;
		}

		activity.routeAdapter.setSelected(position / 2);
		activity.currentIndex = position / 2;
		ArraivlTimeBean temp = activity.arrivalTimeInfo.getList().get(position / 2);
		activity.stationNodeId = temp.getLNodeId();
		activity.stationName = temp.getStationName();
		// selectedBus 3 marks a refresh started by a tap, so LineTimeRefreshCallback shows loading
		// and later clears it.
		activity.selectedBus = 3;

		// 刷新到站时间
		activity.refreshArrivalTime();
	}

}
