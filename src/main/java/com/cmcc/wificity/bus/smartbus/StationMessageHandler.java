/*
 * Handles two kinds of message on the fragment's thread. Values from 0 through maxCount are
 * countdown ticks: maxCount ends a load cycle and re-enables refresh, any other tick marks data as
 * loaded, and tick 1 with a known position places a my-location marker. Value 300 is a
 * location-timeout tick that spends one of locateRetries, then either requests stations or reports
 * failure. Every other value is ignored.
 */
package com.cmcc.wificity.bus.smartbus;

import com.cmcc.cqcity.busmaster.R;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cmcc.wificity.bus.busplusnew.utils.BusPlusHelper;

final class StationMessageHandler extends Handler {

	final NearbyStationFragment activity;

	StationMessageHandler(NearbyStationFragment paramNearbyStationFragment) {
		activity = paramNearbyStationFragment;
	}

	@Override
	public final void handleMessage(Message message) {
		// The range includes maxCount, so with a maxCount of 10 the values 0 to 10 are accepted.
		if (message.what >= 0
				&& message.what < BusPlusHelper.maxCount.intValue() + 1) {
			// Reaching maxCount resets the flags so the next pull-to-refresh can start a new load,
			// and clears the selection back to -1.
			if (message.what == BusPlusHelper.maxCount.intValue()) {
				if (activity.workerThread != null)
					activity.workerThread.interrupt();
				activity.dataLoaded = false;
				activity.refreshHintShown = false;
				activity.selectedPosition = -1;
				activity.refreshableView.setRefreshEnabled(true);
			} else {
				activity.dataLoaded = true;
				// Only tick 1 draws the marker, and only when neither coordinate is zero, since
				// zero means not located.
				if (message.what == 1 && BusPlusHelper.latitude != 0.0
						&& BusPlusHelper.longitude != 0.0) {
					activity.userLatLng = new LatLng(BusPlusHelper.latitude,
							BusPlusHelper.longitude);
					// followUser is cleared after the first centering, so later ticks do not move
					// the map away from where the user has panned.
					if (activity.followUser) {
						MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
								.newLatLng(activity.userLatLng);
						activity.baiduMap.setMapStatus(mMapStatusUpdate);
						activity.followUser = false;
					}
					// The cast needs the location icon resource to be a bitmap drawable.
					Drawable drawable = activity.getHostResources().getDrawable(
							R.drawable.ic_location_marker);
					MarkerOptions ooM = (new MarkerOptions())
							.position(activity.userLatLng)
							.icon(BitmapDescriptorFactory
									.fromBitmap(((BitmapDrawable) drawable)
											.getBitmap())).zIndex(9)
							.title("我的位置");

					// The field is overwritten with the newest overlay on every tick 1.
					activity.myLocationMarker = ((Marker) (activity.baiduMap
							.addOverlay(ooM)));
				}
			}
		} else if (message.what == 300)
			if (activity.locateRetries > 0) {
				// A retry is used up on every tick. As soon as both coordinates are nonzero, the
				// timer stops and the station request is sent.
				activity.locateRetries = activity.locateRetries - 1;
				if (BusPlusHelper.longitude != 0.0
						&& BusPlusHelper.latitude != 0.0) {
					activity.locateTimer.cancel();
					BusPlusHelper.dismissLoading();
					activity.requestStations();
				}
			} else {
				// With the retries used up, the timer stops and a failure tip is shown instead of
				// a request.
				activity.locateTimer.cancel();
				BusPlusHelper.dismissLoading();
				activity.showTip("定位失败");
			}
	}
}
