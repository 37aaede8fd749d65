/*
 * Handles the station-list request that requestStations starts. Both success branches store a list
 * in the fragment's stations field and rebuild the expandable list with a new StopListAdapter and
 * LineChildClickListener. An empty or null result installs an empty list, so emptyView is shown,
 * and adds a no-data tip. Both success and failure dismiss the loading dialog and close the
 * pull-to-refresh header.
 */
package com.cmcc.wificity.bus.smartbus;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;
import com.cmcc.wificity.bus.core.callback.ResultCallback;
import com.cmcc.wificity.bus.smartbus.adapter.StopListAdapter;

final class NearbyStationCallback implements ResultCallback {

	final NearbyStationFragment activity;

	NearbyStationCallback(NearbyStationFragment paramNearbyStationFragment) {
		activity = paramNearbyStationFragment;
	}

	@Override
	public final void onStart() {
		activity.showMessage("");
	}

	@Override
	public final void onSuccess(Object obj) {
		List list = (List) obj;
		BusPlusHelper.dismissLoading();
		// The header is closed on every outcome so pull-to-refresh does not stay spinning.
		activity.refreshableView.hideHeader();
		if (list != null && list.size() > 0) {
			// The list is kept on the fragment because toggleListMap later draws one map marker
			// per entry of stations.
			activity.stations = list;
			activity.stationList.setVisibility(View.VISIBLE);
			activity.stationList.setEmptyView(activity.emptyView);
			StopListAdapter stopListAdapter = new StopListAdapter(
					activity.context, activity.stations);
			activity.stationList.setAdapter(stopListAdapter);
			// A null group indicator removes the default expand arrow from group rows.
			activity.stationList.setGroupIndicator(null);
			activity.stationList
					.setOnChildClickListener(new LineChildClickListener(
							activity));
		} else {
			// An empty list is used instead of null, so the adapter and the marker loop in
			// toggleListMap both see zero rows.
			activity.stations = new ArrayList();
			activity.stationList.setVisibility(View.VISIBLE);
			activity.stationList.setEmptyView(activity.emptyView);
			StopListAdapter stopListAdapter = new StopListAdapter(
					activity.context, activity.stations);
			activity.stationList.setAdapter(stopListAdapter);
			activity.stationList.setGroupIndicator(null);
			activity.stationList
					.setOnChildClickListener(new LineChildClickListener(
							activity));
			activity.showTip("暂无数据！");
		}
	}

	@Override
	public final void onFailure(String s) {
		BusPlusHelper.dismissLoading();
		activity.refreshableView.hideHeader();
		activity.showTip(s);
	}

	@Override
	public final void onFinish() {
	}
}
