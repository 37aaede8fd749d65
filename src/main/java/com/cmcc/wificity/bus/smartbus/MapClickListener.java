/*
 * Closes any open info window on a plain map tap, and returns false from POI taps so they are left
 * unhandled.
 */
package com.cmcc.wificity.bus.smartbus;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

final class MapClickListener implements BaiduMap.OnMapClickListener {

	final NearbyStationFragment activity;

	MapClickListener(NearbyStationFragment paramNearbyStationFragment) {
		activity = paramNearbyStationFragment;
	}

	@Override
	public final void onMapClick(LatLng latlng) {
		activity.baiduMap.hideInfoWindow();
	}

	@Override
	public final boolean onMapPoiClick(MapPoi mappoi) {
		return false;
	}
}
