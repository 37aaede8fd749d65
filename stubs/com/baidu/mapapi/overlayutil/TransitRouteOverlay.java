// Stand-in for com.baidu.mapapi.overlayutil.TransitRouteOverlay (Baidu map SDK sample code): draws a transit plan's steps as lines on a BaiduMap.
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;

public class TransitRouteOverlay {
	private final BaiduMap map;
	private TransitRouteLine line;

	public TransitRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(TransitRouteLine line) {
		this.line = line;
	}

	public void addToMap() {
		if (line == null) {
			return;
		}
		for (TransitStep step : line.getAllStep()) {
			if (step.getEntrace() == null || step.getExit() == null
					|| step.getEntrace().getLocation() == null || step.getExit().getLocation() == null) {
				continue;
			}
			List<LatLng> points = new ArrayList<LatLng>();
			points.add(step.getEntrace().getLocation());
			points.add(step.getExit().getLocation());
			boolean walk = step.getStepType() == TransitStep.TransitRouteStepType.WAKLING;
			// Draws each step as one straight entrance-to-exit segment with no station markers,
			// unlike the SDK sample, which follows the step's way points.
			map.addOverlay(new PolylineOptions().points(points).color(walk ? 0xFF88AA44 : 0xFF3A70C8).width(walk ? 4 : 8));
		}
	}
}
