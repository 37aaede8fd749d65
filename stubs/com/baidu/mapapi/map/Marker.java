// Stand-in for com.baidu.mapapi.map.Marker (Baidu map SDK): an icon at a point, shown as a child view of the MapView.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	LatLng position;
	BitmapDescriptor icon;
	String title;
	float anchorX, anchorY;
	View view;

	public LatLng getPosition() {
		return position;
	}
}
