/*
 * Shows an info window when a map marker is tapped. The location marker gets a simple "我的位置"
 * window. For a station marker, its index in markers picks the station, whose name, line numbers
 * and distinct end stations fill the header texts. A tap on that header then opens the details
 * through StopDetailClickListener.
 */
package com.cmcc.wificity.bus.smartbus;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.cmcc.wificity.bus.busplusnew.bean.SmartBusStopBean;

final class StopMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final NearbyStationFragment outer;

	StopMarkerClickListener(NearbyStationFragment nearbystationfragment) {
		super();
		outer = nearbystationfragment;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		outer.baiduMap.hideInfoWindow();

		LatLng latlng = marker.getPosition();
		// The position is projected to the screen and back before it anchors the window.
		Point point = outer.baiduMap.getProjection().toScreenLocation(latlng);
		LatLng latlng2 = outer.baiduMap.getProjection().fromScreenLocation(point);

		// Markers are matched by identity, and the matched index is used on stations, so markers
		// and stations must be kept in the same order.
		if (marker == outer.myLocationMarker) {
			outer.footer1Text.setText("我的位置");
			outer.infoWindow = new InfoWindow(outer.hiddenFooter, latlng2, 0);
			outer.baiduMap.showInfoWindow(outer.infoWindow);
		} else {
			for (int i = 0; i < outer.markers.size(); i++) {
				if (outer.markers.get(i) == marker) {
					outer.selectedIndex = i;
					SmartBusStopBean stop = outer.stations.get(i);
					outer.header1Text.setText(stop.getStationName());

					StringBuffer linesBuff = new StringBuffer();
					linesBuff.append("车次");
					StringBuffer directionsBuff = new StringBuffer();
					directionsBuff.append("开往：");

					int lineCount = stop.getLines().size();
					int j;
					for (j = 0; j < lineCount; j++) {
						if (j == stop.getLines().size() - 1) {
							linesBuff.append(stop.getLines().get(j).getLineNumber() + "路");
						} else {
							linesBuff.append(stop.getLines().get(j).getLineNumber() + "路,");
						}
						// 终点站去重
						if (!directionsBuff.toString().contains(
								"," + stop.getLines().get(j).getEndStation() + ",")
								&& !directionsBuff.toString().contains(
										"：" + stop.getLines().get(j).getEndStation() + ",")) {
							// Each end station is added once: for ends A, B and A the text grows
							// to "开往：A," and then "开往：A,B,", and the third is skipped because
							// "：A," is already present.
							if (j != lineCount - 1) {
								String endStationName = stop.getLines().get(j).getEndStation() + ",";
								directionsBuff.append(endStationName);
							} else {
								String endStationName = stop.getLines().get(j).getEndStation();
								directionsBuff.append(endStationName);
							}
						}
					}
					// Removes the comma left when the last end station added did not belong to the
					// last line, turning "开往：A,B," into "开往：A,B".
					if (directionsBuff.charAt(directionsBuff.length() - 1) == ',') {
						directionsBuff.deleteCharAt(directionsBuff.length() - 1);
					}
					outer.header2Text.setText(linesBuff.toString());
					outer.header3Text.setText(directionsBuff.toString());

					// The window shows emptyHeader at the marker, and clicks on it go to the
					// detail listener, which reads the selectedIndex set above.
					StopDetailClickListener detailListener = new StopDetailClickListener(this);
					outer.infoWindow = new InfoWindow(outer.emptyHeader, latlng2, 0);
					outer.baiduMap.showInfoWindow(outer.infoWindow);

					outer.emptyHeader.setOnClickListener(detailListener);
				}
			}

		}
		// Returning true marks the marker click as handled.
		return true;
	}
}
