// Stand-in for com.baidu.mapapi.map.PolylineOptions (Baidu map SDK).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class PolylineOptions extends OverlayOptions {
	private List<LatLng> points;
	private int color = 0xFF000000;
	private int width = 5;
	private int zIndex;
	private boolean visible = true;

	public PolylineOptions points(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions width(int width) {
		this.width = width;
		return this;
	}

	public PolylineOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public PolylineOptions visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	@Override
	Overlay build() {
		if (points == null || points.size() < 2) {
			throw new IllegalStateException("polyline needs at least two points");
		}
		Polyline line = new Polyline();
		line.points = points;
		line.color = color;
		line.width = width;
		line.zIndex = zIndex;
		line.visible = visible;
		return line;
	}
}
