// Stand-in for com.baidu.mapapi.map.Polyline (Baidu map SDK): a line through points, drawn by the MapView.
package com.baidu.mapapi.map;

import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class Polyline extends Overlay {
	List<LatLng> points;
	int color;
	int width;
}
